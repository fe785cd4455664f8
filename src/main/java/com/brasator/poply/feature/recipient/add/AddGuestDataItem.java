/*
 * Wraps one ContactItem as a row item whose selection lives in the contact's checked flag.
 * Changing the selection therefore changes that contact object, as seen by anyone else holding it.
 */
package com.brasator.poply.feature.recipient.add;

import com.brasator.poply.domain.ContactItem;

public class AddGuestDataItem implements AddGuestAdapterItem {

    private ContactItem contactItem;

    AddGuestDataItem(ContactItem contactItem) {
        this.contactItem = contactItem;
    }

    @Override
    public ContactItem contact() {
        return contactItem;
    }

    @Override
    public boolean isSelected() {
        return contactItem.isChecked();
    }

    @Override
    public void setSelected(boolean selected) {
        contactItem.setChecked(selected);
    }
}
