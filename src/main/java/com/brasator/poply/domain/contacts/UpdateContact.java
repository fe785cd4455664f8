/*
 * Updates a contact through the app's data layer, sending its int id and the new ContactItem
 * separately to updateContact. On success the reply lambda fills a new ResponseValues with the
 * contact the data layer hands back. On failure it fills in the status code and message, then
 * calls the matching callback.
 */
package com.brasator.poply.domain.contacts;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ContactItem;

public class UpdateContact extends UseCase<UpdateContact.RequestValues, UpdateContact.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        Poply.get().data().updateContact(requestValues.contactId, requestValues.contactItem, (contactItem, responseInfo) -> {
            ResponseValues responseValues = new ResponseValues();
            if (responseInfo.isSuccessful()) {
                // The returned contact goes in a field named contactItem, where the sibling use
                // cases use contact or contactList.
                responseValues.contactItem = contactItem;
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                responseValues.errorCode = responseInfo.melvitraStatusCode();
                responseValues.errorMessage = responseInfo.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues{

        private int contactId;
        private ContactItem contactItem;

        /**
         * The id and the item are stored as given; nothing here checks that they refer to the same
         * contact.
         */
        public RequestValues(int contactId, ContactItem contactItem) {
            this.contactId = contactId;
            this.contactItem = contactItem;
        }

    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public ContactItem contactItem;
        public int errorCode;
        public String errorMessage;
    }

}
