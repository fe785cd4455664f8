/*
 * Holds one ContactList between screens: set stores it, getContactList hands it back typed as
 * ContactListItem, and reset drops it so later reads return null.
 */
package com.brasator.poply.old_structure.singleton;

import com.brasator.poply.data.source.remote.ContactList;
import com.brasator.poply.domain.ContactListItem;

public final class AddContactToContactListManager {
    private ContactList originalContactList;

    public void set(ContactList contactList){
        originalContactList = contactList;
    }

    public ContactListItem getContactList(){
        return originalContactList;
    }

    public void reset(){
        originalContactList = null;
    }


}
