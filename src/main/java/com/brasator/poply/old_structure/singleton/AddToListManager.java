/*
 * Keeps a working set of contact lists whose selection flag can be cleared by list id.
 */
package com.brasator.poply.old_structure.singleton;

import com.brasator.poply.domain.ContactListItem;

import java.util.ArrayList;
import java.util.List;

public final class AddToListManager {
    private List<ContactListItem> allLists;

    public AddToListManager(){
        allLists = new ArrayList<>();
    }

    public List<ContactListItem> getAllLists(){
        return allLists;
    }

    /**
     * Copies the items into the existing list instead of keeping the caller's list, and a null
     * argument leaves it empty.
     */
    public void setAllLists(List<ContactListItem> allLists){
        this.allLists.clear();
        if(allLists != null){
            this.allLists.addAll(allLists);
        }
    }

    /**
     * Compares ids with equals, so every held item with the same id is deselected, even if it is
     * not the instance passed in.
     */
    public void deselectList(ContactListItem list){
        for(ContactListItem item: allLists){
            if(item.getContactListId().equals(list.getContactListId())){
                item.setSelected(false);
            }
        }
    }
}
