/*
 * Holds a batch of contacts serialized under the contacts key and converts every incoming
 * ContactItem to a remote Contact as it is stored. fromItem, update, add and setContacts fill the
 * list and ignore null lists and null items, while getContacts hands out a copy.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.ContactCreateMultipleItem;
import com.brasator.poply.domain.ContactItem;

import java.util.ArrayList;
import java.util.List;

public class ContactCreateMultiple implements ContactCreateMultipleItem {
  @SerializedName("contacts")
  private final List<Contact> contacts = new ArrayList<>();

  public static ContactCreateMultiple fromItem(
      ContactCreateMultipleItem contactCreateMultipleItem) {
    ContactCreateMultiple contactCreate = new ContactCreateMultiple();
    if (contactCreateMultipleItem != null
        && contactCreateMultipleItem.getContacts() != null) {
      for (ContactItem contactItem : contactCreateMultipleItem.getContacts()) {
        contactCreate.contacts.add(Contact.fromItem(contactItem));
      }
    }
    return contactCreate;
  }

  @Override
  public void clear() {
    contacts.clear();
  }

  @Override
  public void update(List<ContactItem> contacts) {
    // Clearing first makes this a full replacement, so an empty or null argument leaves the batch
    // empty.
    clear();
    add(contacts);
  }

  @Override
  public void add(List<ContactItem> contacts) {
    if (contacts != null) {
      for (ContactItem contactItem : contacts) {
        this.contacts.add(Contact.fromItem(contactItem));
      }
    }
  }

  @Override
  public void add(ContactItem contact) {
    if (contact != null) {
      this.contacts.add(Contact.fromItem(contact));
    }
  }


  @Override
  public void remove(ContactItem contactItem) {
    if (contactItem != null) {
      // List.remove uses the fresh Contact's equals, so the first stored contact that matches its
      // userIdentifier and phoneOrEmail is removed, or its contactId when userIdentifier is null.
      // If none matches, nothing changes.
      contacts.remove(Contact.fromItem(contactItem));
    }
  }

  @Override
  public int countSelectedContacts() {
    // Returns the size of the whole list; no per-contact checked flag is consulted.
    return this.contacts.size();
  }

  @Override
  public List<ContactItem> getContacts() {
    return new ArrayList<>(contacts);
  }

  @Override
  public void setContacts(List<ContactItem> contactItems) {
    contacts.clear();
    if (contactItems != null) {
      for (ContactItem contactItem : contactItems) {
        this.contacts.add(Contact.fromItem(contactItem));
      }
    }
  }
}
