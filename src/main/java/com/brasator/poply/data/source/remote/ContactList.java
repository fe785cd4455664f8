/*
 * Named contact list sent to and read from the server, holding title, id, type, image URL, picture
 * and a list of remote Contact objects. The static get factories and fromItem build instances from
 * domain data, converting each contact through Contact.fromItem, and the mutators convert incoming
 * contacts the same way. Identity rests on contactListId: equals and hashCode depend only on it,
 * while removeContact relies on Contact.equals.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.ContactListItem;
import com.brasator.poply.domain.ProfileImageItem;

import java.util.ArrayList;
import java.util.List;

public class ContactList extends PoplyApiModel implements ContactListItem {
  @SerializedName("title_tx")
  private String titleTx;

  @SerializedName("contact_list_id")
  private String contactListId;

  @SerializedName("contacts")
  private List<Contact> contacts;

  @SerializedName("contact_list_type")
  private String contactListType;

  @SerializedName("image_url")
  private String imageUrl;

  /**
   * Selection flag without a SerializedName; fromItem copies it.
   */
  private boolean selected;

  @SerializedName("contact_list_picture")
  private ProfileImage contactListPicture;

  /**
   * Creates a contact list without a contactListId.
   */
  public static ContactList get(List<ContactItem> contacts, String title) {
    // The contacts argument must be non-null because it is iterated. contactListId stays null, so
    // the new list equals no other list until an id is set.
    ContactList contactList = new ContactList();
    contactList.contacts = new ArrayList<>();
    for (ContactItem contactItem : contacts) {
      contactList.contacts.add(Contact.fromItem(contactItem));
    }
    contactList.titleTx = title;
    return contactList;
  }

  public static ContactList get(List<ContactItem> contacts, String title, String contactListId) {
    ContactList contactList = ContactList.get(contacts, title);
    contactList.contactListId = contactListId;
    return contactList;
  }

  /**
   * We use this method as a mapper from a poply (domain) object to a remote object
   *
   * @param contactList the {@link ContactListItem} domain object
   */
  public static ContactList fromItem(ContactListItem contactList) {
    ContactList remoteContactList = new ContactList();
    // A null item yields an empty ContactList whose contacts field is still null.
    if (contactList != null) {
      if (contactList.contactListPicture() != null) {
        remoteContactList.contactListPicture = ProfileImage
            .fromItem(contactList.contactListPicture());
      }

      remoteContactList.contacts = new ArrayList<>();
      // A null contact list on the item leaves an empty list rather than null.
      if (contactList.getContacts() != null) {
        for (ContactItem remoteContactItem : contactList.getContacts()) {
          remoteContactList.contacts.add(Contact.fromItem(remoteContactItem));
        }
      }
      remoteContactList.titleTx = contactList.getTitleTx();
      remoteContactList.contactListId = contactList.getContactListId();
      remoteContactList.imageUrl = contactList.getImageUrl();
      remoteContactList.contactListType = contactList.getContactListType();
      remoteContactList.selected = contactList.isSelected();
    }
    return remoteContactList;
  }

  @Override
  public boolean equals(Object contactListItem) {
    // Lists match only when this list has a non-null id equal to the other's, so lists without an
    // id are unequal to every object. For those lists, hashCode falls back to the identity hash.
    if (contactListItem instanceof ContactList) {
      ContactList other = (ContactList) contactListItem;
      if (contactListId != null && contactListId.equals(other.getContactListId())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    return contactListId != null ? contactListId.hashCode() : System.identityHashCode(this);
  }

  @Override
  public String getContactListId() {
    return contactListId;
  }

  @Override
  public String getTitleTx() {
    return titleTx;
  }

  @Override
  public List<ContactItem> getContacts() {
    // Returns a shallow copy: changing the returned list doesn't touch this one, but the Contact
    // objects are shared.
    return new ArrayList<>(contacts);
  }

  @Override
  public String getContactListType() {
    return contactListType;
  }

  @Override
  public String getImageUrl() {
    return imageUrl;
  }

  @Override
  public void setTitle(String title) {
      this.titleTx = title;
  }

  @Override
  public void addContact(ContactItem contact) {
    contacts.add(Contact.fromItem(contact));
  }

  @Override
  public void removeContact(ContactItem contactItem) {
    // Removes the first stored contact that equals the freshly mapped one under Contact.equals;
    // nothing happens if none does.
    contacts.remove(Contact.fromItem(contactItem));
  }

  @Override
  public void setContactList(List<ContactItem> contacts) {
    // Installs a brand-new list; a null argument throws, unlike contacts(List).
    this.contacts = new ArrayList<>();
    for (ContactItem remoteContactItem : contacts) {
      this.contacts.add(Contact.fromItem(remoteContactItem));
    }
  }

  @Override
  public boolean isSelected() {
    return selected;
  }

  @Override
  public void setSelected(boolean isSelected) {
    this.selected = isSelected;
  }

  @Override
  public void contactListPicture(ProfileImageItem profileImage) {
    this.contactListPicture = ProfileImage.fromItem(profileImage);
  }

  @Override
  public ProfileImageItem contactListPicture() {
    return contactListPicture;
  }

  @Override
  public void contacts(List<ContactItem> contactItemList) {
    // Reuses the existing list object and creates one only when the field is null. A null argument
    // is treated as an empty list.
    if(contacts == null) {
      contacts = new ArrayList<>();
    }
    contacts.clear();
    if(contactItemList != null) {
      for (ContactItem contactItem : contactItemList) {
        contacts.add(Contact.fromItem(contactItem));
      }
    }
  }
}
