/*
 * Declares recipient calls scoped by an int inviteId, each returning void and reporting through a
 * list or detail callback of RecipientItem.
 */
package com.brasator.poply.data.source;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.domain.RecipientItem;

import java.util.List;

public interface RecipientsDataSource {


    public abstract void getRecipientsByInviteId(int inviteId, ListLoadedCallback<RecipientItem> callback);

    public abstract void createRecipients(int inviteId, List<RecipientItem> recipientItems, ListLoadedCallback<RecipientItem> callback);

    public abstract void updateRecipient(int inviteId, int recipientId, RecipientItem recipientItem, DetailLoadedCallback<RecipientItem> callback);

    /**
     * updateRecipient and updateRecipientStatus share one signature, so only the method chosen
     * decides which update is made.
     */
    public abstract void updateRecipientStatus(int inviteId, int recipientId, RecipientItem recipientItem, DetailLoadedCallback<RecipientItem> callback);

    public abstract void resentInvite(int inviteId, int recipientId, String email, DetailLoadedCallback<RecipientItem> callback);

    /**
     * Removal takes the whole RecipientItem rather than a recipient id and answers with a list of
     * recipients, not a single one.
     */
    public abstract void removeRecipient(int inviteId, RecipientItem recipient, ListLoadedCallback<RecipientItem> callback);

}
