/*
 * Links an existing contact to a contact list. It passes the contact's int id and the list's
 * String id to the app's data layer and relays the asynchronous answer. Each reply builds a fresh
 * ResponseValues and calls exactly one of onSuccess or onError on the use-case callback.
 */
package com.brasator.poply.domain.contactlists;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ContactListItem;

public class AddContactToContactList extends UseCase<AddContactToContactList.RequestValues, AddContactToContactList.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        Poply.get().data().addContactToList(requestValues.contactId, requestValues.contactListId, (contactListItem, responseInfo) -> {
            AddContactToContactList.ResponseValues responseValues = new AddContactToContactList.ResponseValues();
            if (responseInfo.isSuccessful()) {
                responseValues.contactList = contactListItem;
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                // On failure contactList stays null; the status code and message from responseInfo
                // are copied so the caller can tell why the link was refused.
                responseValues.errorCode = responseInfo.melvitraStatusCode();
                responseValues.errorMessage = responseInfo.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        private String contactListId;
        private int contactId;

        /**
         * The contact id comes first and the list id second, the reverse of the field order; the
         * types differ, so swapped arguments do not compile.
         */
        public RequestValues(int contactId, String contactListId) {
            this.contactListId = contactListId;
            this.contactId = contactId;
        }

    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public ContactListItem contactList;
        public int errorCode;
        public String errorMessage;
    }

}
