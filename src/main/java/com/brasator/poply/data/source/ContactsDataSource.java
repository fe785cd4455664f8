/*
 * Declares contact operations whose results come back only through callbacks: lists of ContactItem
 * for reads and bulk creation, a single ContactItem for create and update, and a plain callback
 * for deletion.
 */
package com.brasator.poply.data.source;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.PlainLoadedCallback;
import com.brasator.poply.domain.ContactCreateMultipleItem;
import com.brasator.poply.domain.ContactItem;

/**
 * Invite-scoped calls take a boxed Integer inviteId, while per-contact calls take a primitive int
 * contactId.
 */
public interface ContactsDataSource {
    public abstract void getContacts(Integer inviteId, ListLoadedCallback<ContactItem> callback);

    /**
     * The contacts go in wrapped in one ContactCreateMultipleItem, but the created contacts come
     * back as a ListLoadedCallback of ContactItem.
     */
    public abstract void createMultipleContacts(Integer inviteId, ContactCreateMultipleItem contactList, ListLoadedCallback<ContactItem> callback);

    public abstract void createContact(Integer inviteId, ContactItem contact, DetailLoadedCallback<ContactItem> callback);

    public abstract void updateContact(int contactId, ContactItem contact, DetailLoadedCallback<ContactItem> callback);

    /**
     * Deletion reports through a PlainLoadedCallback, so callers get no ContactItem back.
     */
    public abstract void deleteContact(int contactId, PlainLoadedCallback callback);
}
