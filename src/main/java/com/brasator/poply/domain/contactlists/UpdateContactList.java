/*
 * Sends an edited ContactListItem to the app's data layer and reports the list it hands back. The
 * request holds a reference to the caller's item, not a copy. The reply lambda puts the returned
 * item in contactList on success, or the status code and message on failure, and then fires the
 * matching callback.
 */
package com.brasator.poply.domain.contactlists;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ContactListItem;

public class UpdateContactList extends UseCase<UpdateContactList.RequestValues, UpdateContactList.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        Poply.get().data().updateContactList(requestValues.contactListItem, (contactListItem, responseInfo) -> {
            UpdateContactList.ResponseValues responseValues = new UpdateContactList.ResponseValues();
            if (responseInfo.isSuccessful()) {
                // contactList is the item from the reply, not the one stored in the request; the
                // two need not be the same object.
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

        private ContactListItem contactListItem;

        public RequestValues(ContactListItem contactListItem) {
            this.contactListItem = contactListItem;
        }

    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public ContactListItem contactList;
        public int errorCode;
        public String errorMessage;
    }

}
