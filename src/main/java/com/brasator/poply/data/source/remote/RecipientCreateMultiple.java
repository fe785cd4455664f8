/*
 * Wraps a list of Recipient objects under the recipients key. Every incoming RecipientItem is
 * converted with Recipient.fromItem, so the list holds only Recipient copies. Each instance method
 * first creates the list if it is null, so an instance that Gson built without a recipients key
 * still works.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.RecipientCreateMultipleItem;
import com.brasator.poply.domain.RecipientItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecipientCreateMultiple implements RecipientCreateMultipleItem, Serializable {
    @SerializedName("recipients")
    private List<Recipient> recipients;

    public static RecipientCreateMultiple fromItem(RecipientCreateMultipleItem rcmi) {
        RecipientCreateMultiple r = new RecipientCreateMultiple();
        r.recipients = new ArrayList<>();
        for (RecipientItem ri : rcmi.getRecipients()) {
            r.recipients.add(Recipient.fromItem(ri));
        }

        return r;
    }

    @Override
    public void setContacts(List<RecipientItem> recipients) {
        if (this.recipients == null)
            this.recipients = new ArrayList<>();

        // Clears the list before copying, so the call replaces the contents rather than appending.
        // A null argument leaves the list empty.
        this.recipients.clear();
        if (recipients == null)
            return;

        for (RecipientItem recipientItem : recipients) {
            this.recipients.add(Recipient.fromItem(recipientItem));
        }
    }

    @Override
    public List<RecipientItem> getRecipients() {
        if (this.recipients == null)
            this.recipients = new ArrayList<>();

        // Returns a new list, so adding to or removing from it leaves this object's list
        // unchanged, although the Recipient objects themselves are shared.
        return new ArrayList<>(this.recipients);
    }

    @Override
    public boolean contains(RecipientItem contact) {
        if (this.recipients == null)
            this.recipients = new ArrayList<>();

        // Matching goes through Recipient.equals, so any recipient with the same contactId counts
        // as contained.
        return this.recipients.contains(contact);
    }

    @Override
    public void remove(RecipientItem contact) {
        if (this.recipients == null)
            this.recipients = new ArrayList<>();

        // Removes only the first element that is equal by that same contactId rule.
        this.recipients.remove(contact);
    }
}
