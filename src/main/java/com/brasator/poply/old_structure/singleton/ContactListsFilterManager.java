/*
 * Tracks which contact lists are picked as filters. set loads all lists and flags as selected
 * those already in the selection, and addToSelected and removeFromSelected change that selection,
 * whose size countSelectedFilters reports. A snapshot taken by setOriginallySelectedContactLists
 * lets resetSelectionOnCancel restore the earlier choice.
 */
package com.brasator.poply.old_structure.singleton;

import android.util.Log;

import com.brasator.poply.domain.ContactListItem;

import java.util.ArrayList;
import java.util.List;

public final class ContactListsFilterManager {

    private static final String TAG = ContactListsFilterManager.class.getSimpleName();

    /**
     * All three lists are final and are only cleared or refilled, so the reference returned by
     * getSelectedContactLists reflects later changes.
     */
    private final List<ContactListItem> allContactLists;
    private final List<ContactListItem> selectedContactLists;
    private final List<ContactListItem> originallySelectedContactLists;

    public ContactListsFilterManager(){
        allContactLists = new ArrayList<>();
        selectedContactLists = new ArrayList<>();
        originallySelectedContactLists = new ArrayList<>();
    }

    /*all lists have empty filters by default*/
    public void reset(){
        // The originally selected snapshot is kept, so resetSelectionOnCancel still restores it
        // after a reset.
        allContactLists.clear();
        selectedContactLists.clear();
    }

    public void setOriginallySelectedContactLists(List<ContactListItem> allOriginallySelected){
        originallySelectedContactLists.clear();
        if(allOriginallySelected != null){
            originallySelectedContactLists.addAll(allOriginallySelected);
        }
    }

    /**
     * Replaces the current selection with the snapshot but leaves the selected flags already set
     * on items in allContactLists untouched.
     */
    public void resetSelectionOnCancel(){
        selectedContactLists.clear();
        selectedContactLists.addAll(originallySelectedContactLists);
    }

    /**
     * A null argument empties the lists without running setSelection.
     */
    public void set(List<ContactListItem> contactLists){
        allContactLists.clear();
        if(contactLists != null){
            allContactLists.addAll(contactLists);
            setSelection();
        }
    }

    /**
     * Only ever sets the flag to true, so items outside the selection keep whatever flag they had.
     * Matching uses contains, so it relies on ContactListItem equality.
     */
    private void setSelection(){
        for(ContactListItem allContactListItem: allContactLists){
            if(selectedContactLists.contains(allContactListItem)){
                allContactListItem.setSelected(true);
                Log.i(TAG, "[setSelection] "+allContactListItem.getTitleTx()+" is selected");
            }
        }
    }

    public ContactListItem get(int position){
        return allContactLists.get(position);
    }

    public int size(){
        return allContactLists.size();
    }


    public int countSelectedFilters(){
        return selectedContactLists.size();
    }

    public void addToSelected(ContactListItem contactListItem){
        selectedContactLists.add(contactListItem);
    }

    public void removeFromSelected(ContactListItem contactListItem){
        selectedContactLists.remove(contactListItem);
    }

    public List<ContactListItem> getSelectedContactLists(){
        return selectedContactLists;
    }




}
