/*
 * Removes a contact from a contact list through the app's data layer and returns the list the data
 * layer hands back. The contact is named by int id and the list by String id, passed in that order
 * to deleteContactFromList. The reply lambda builds a new ResponseValues each time and sends it to
 * onSuccess with the list, or to onError with the status code and message.
 */
package com.brasator.poply.domain.contactlists;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ContactListItem;

public class DeleteContactFromContactList extends UseCase<DeleteContactFromContactList.RequestValues, DeleteContactFromContactList.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        Poply.get().data().deleteContactFromList(requestValues.contactId, requestValues.contactListId, (contactListItem, responseInfo) -> {
            DeleteContactFromContactList.ResponseValues responseValues = new DeleteContactFromContactList.ResponseValues();
            if (responseInfo.isSuccessful()) {
                // On success errorCode is left at 0 and errorMessage at null, the Java field
                // defaults. Callers should branch on which callback fired, not on these fields.
                responseValues.contactList = contactListItem;
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                responseValues.errorCode = responseInfo.melvitraStatusCode();
                responseValues.errorMessage = responseInfo.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        private String contactListId;
        private int contactId;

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
