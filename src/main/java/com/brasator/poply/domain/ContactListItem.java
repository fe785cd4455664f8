/*
 * Serializable Item contract for a named list of contacts with an id, type, title, picture and
 * selection flag. Contacts can be replaced as a whole through setContactList or contacts, or
 * changed one at a time through addContact and removeContact. getContacts reads them back.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

import java.io.Serializable;
import java.util.List;

public interface ContactListItem extends Item, Serializable {
    String getContactListId();
    String getContactListType();
    String getTitleTx();
    /**
     * The title is read through getTitleTx but written through setTitle.
     */
    void setTitle(String title);

    ProfileImageItem contactListPicture();
    void contactListPicture(ProfileImageItem image);
    String getImageUrl();

    void setContactList(List<ContactItem> contacts);
    void contacts(List<ContactItem> contacts);
    List<ContactItem> getContacts();

    void addContact(ContactItem contactItem);
    void removeContact(ContactItem contactItem);

    void setSelected(boolean isSelected);
    boolean isSelected();
}
