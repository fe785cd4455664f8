/*
 * Pairs a contact with a flag saying whether it was already added, and returns both through the
 * ContactAdapterItem accessors; the flag is only set in the constructor.
 */
package com.brasator.poply.old_structure.fragment.contacts.create.ui;

import com.brasator.poply.data.source.remote.Contact;

public class ContactAdapterDataItem implements ContactAdapterItem {

    private final Contact contact;
    private boolean alreadyAdded;

    public ContactAdapterDataItem(Contact contact, boolean alreadyAdded) {
        this.contact = contact;
        this.alreadyAdded = alreadyAdded;
    }

    @Override
    public Contact item() {
        return contact;
    }

    @Override
    public boolean alreadyAdded() {
        return alreadyAdded;
    }
}
