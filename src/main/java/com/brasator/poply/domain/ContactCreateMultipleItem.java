/*
 * Item contract for a changeable batch of ContactItem objects, read and changed both as whole
 * lists and one contact at a time.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

import java.util.List;

public interface ContactCreateMultipleItem extends Item {
    List<ContactItem> getContacts();

    void setContacts(List<ContactItem> contacts);

    void add(ContactItem contactItem);

    void add(List<ContactItem> contacts);

    void remove(ContactItem contactItem);

    void clear();

    void update(List<ContactItem> contactsToUpdate);

    /**
     * Returns a count rather than a list; ContactItem has both isChecked and isAutoSelected, and
     * this contract does not fix which flag is counted.
     */
    int countSelectedContacts();
}
