/*
 * Declares the operations on contact lists, each returning void and reporting its result only
 * through a callback passed last. Reads arrive through a ListLoadedCallback, list deletion through
 * a PlainLoadedCallback, and create, update and membership changes hand back a ContactListItem
 * through a DetailLoadedCallback.
 */
package com.brasator.poply.data.source;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.PlainLoadedCallback;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.ContactListItem;

import java.util.List;

public interface ContactListDataSource {

    public abstract void getContactLists(ListLoadedCallback<ContactListItem> callback);

    /**
     * The list id is a String here, in getContactsOfContactList and in addContactToList and
     * deleteContactFromList, where the contact id is an int.
     */
    public abstract void deleteContactList(String listId, PlainLoadedCallback callback);

    /**
     * The name and the initial contacts are passed together, so a list and its members go out in
     * one call rather than a create followed by several addContactToList calls.
     */
    public abstract void createContactList(String listName, List<ContactItem> contacts, DetailLoadedCallback<ContactListItem> callback);

    public abstract void updateContactList(ContactListItem list, DetailLoadedCallback<ContactListItem> callback);

    public abstract void getContactsOfContactList(String listId, ListLoadedCallback<ContactItem> callback);

    /**
     * Adding or removing one contact answers with the containing ContactListItem, not the contact,
     * so callers get the list as it stands after the change.
     */
    public abstract void addContactToList(int contactId, String contactListId, DetailLoadedCallback<ContactListItem> callback);

    public abstract void deleteContactFromList(int contactId, String contactListId, DetailLoadedCallback<ContactListItem> callback);
}
