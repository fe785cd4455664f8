/*
 * Collects contacts picked for a bulk import. Every added or removed contact goes through a
 * ContactCreateMultiple, and those flagged as CSV are mirrored in a second list, so
 * removeAllCsvContacts can take them out of both. A third list, fed by addSelectedContactId, is
 * independent of the others and only reset clears it.
 */
package com.brasator.poply.old_structure.singleton;

import com.brasator.poply.data.source.remote.ContactCreateMultiple;
import com.brasator.poply.domain.ContactCreateMultipleItem;
import com.brasator.poply.domain.ContactItem;

import java.util.ArrayList;
import java.util.List;

public final class ImportContactsManager {
    private final ContactCreateMultipleItem selectedContacts;
    private final List<ContactItem> selectedContactIds;
    private final List<ContactItem> selectedCsvContacts;

    public ImportContactsManager(){
        selectedContacts= new ContactCreateMultiple();
        selectedContactIds = new ArrayList<>();
        selectedCsvContacts = new ArrayList<>();
    }

    public void reset(){
        selectedContacts.clear();
        selectedContactIds.clear();
        selectedCsvContacts.clear();
    }

    public ContactCreateMultipleItem getSelectedContactsForImport(){
        return selectedContacts;
    }

    public void addContact(ContactItem contact, boolean isCsv){
        selectedContacts.add(contact);
        if(isCsv){
            selectedCsvContacts.add(contact);
        }
    }

    /**
     * Pass the same isCsv flag used when adding. With false, a CSV contact leaves the combined set
     * but stays in the CSV list.
     */
    public void removeContact(ContactItem contact, boolean isCsv){
        selectedContacts.remove(contact);
        if(isCsv){
            selectedCsvContacts.remove(contact);
        }
    }

    public void removeAllCsvContacts(){
        // iterate over a copy, removeContact modifies selectedCsvContacts
        for(ContactItem csvContact: new ArrayList<>(selectedCsvContacts)){
            removeContact(csvContact, true);
        }
    }

    /**
     * Counts through ContactCreateMultiple, not through either local list.
     */
    public int getSelectedContactsSize(){
        return selectedContacts.countSelectedContacts();
    }

    public void addSelectedContactId(ContactItem contact){
        selectedContactIds.add(contact);
    }

    public List<ContactItem> getSelectedContactIds(){
        return selectedContactIds;
    }
}
