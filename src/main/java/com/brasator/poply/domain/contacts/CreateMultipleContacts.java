/*
 * Imports several contacts in one request through the app's data layer, optionally tied to an
 * invite by Integer id. The selection is carried as a single ContactCreateMultipleItem, while the
 * reply is a list of ContactItem. On success the returned items are copied into the response's
 * final contacts list before onSuccess. On failure that list stays empty and the status code and
 * message go to onError.
 */
package com.brasator.poply.domain.contacts;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ContactCreateMultipleItem;
import com.brasator.poply.domain.ContactItem;

import java.util.ArrayList;
import java.util.List;

public class CreateMultipleContacts extends UseCase<CreateMultipleContacts.RequestValues, CreateMultipleContacts.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        Poply.get().data().createMultipleContacts(requestValues.inviteId, requestValues.selectedContactsForImport, (contactItems, responseInfo) -> {
            CreateMultipleContacts.ResponseValues responseValues = new CreateMultipleContacts.ResponseValues();
            if (responseInfo.isSuccessful()) {
                responseValues.contacts.addAll(contactItems);
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                responseValues.errorCode = responseInfo.melvitraStatusCode();
                responseValues.errorMessage = responseInfo.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues{

        /**
         * Package-private and stored by reference, so the object the caller built is the one
         * handed to the data layer.
         */
        ContactCreateMultipleItem selectedContactsForImport;
        /**
         * A null inviteId is accepted by this Integer field and forwarded unchanged to
         * createMultipleContacts.
         */
        public Integer inviteId;

        public RequestValues(ContactCreateMultipleItem selectedContactsForImport,Integer inviteId) {
            this.selectedContactsForImport = selectedContactsForImport;
            this.inviteId = inviteId;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues{
        public final List<ContactItem> contacts = new ArrayList<>();
        public int errorCode;
        public String errorMessage;
    }
}
