/*
 * Creates one contact through the app's data layer, optionally tied to an invite by its Integer
 * id. The inviteId and the request's ContactItem are passed to createContact. The reply lambda
 * sets the created contact on success, or the status code and message on failure, then calls
 * onSuccess or onError once per reply.
 */
package com.brasator.poply.domain.contacts;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ContactItem;

public class CreateContact extends UseCase<CreateContact.RequestValues, CreateContact.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        Poply.get().data().createContact(requestValues.inviteId, requestValues.contactItem, (contactItem, responseInfo) -> {
            CreateContact.ResponseValues responseValues = new CreateContact.ResponseValues();
            if (responseInfo.isSuccessful()) {
                responseValues.contact = contactItem;
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                responseValues.errorCode = responseInfo.melvitraStatusCode();
                responseValues.errorMessage = responseInfo.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues{

        private ContactItem contactItem;
        /**
         * Integer, not int, so null is accepted here and passed on unchanged; what the data layer
         * does with null is decided there.
         */
        public Integer inviteId;

        /**
         * Parameter order is contact first, invite id second, the reverse of the order in the
         * createContact call.
         */
        public RequestValues( ContactItem contactItem, Integer inviteId) {
            this.contactItem = contactItem;
            this.inviteId = inviteId;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues{

        public ContactItem contact;
        public int errorCode;
        public String errorMessage;
    }
}
