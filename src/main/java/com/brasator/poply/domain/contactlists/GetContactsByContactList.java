/*
 * Loads the contacts that belong to one contact list, named by String id, from the app's data
 * layer. On success the reply lambda copies the returned items into the response's final contacts
 * list and calls onSuccess. On failure it leaves that list empty and passes the status code and
 * message to onError. A new ResponseValues is made for each reply, so no response object is shared
 * between calls.
 */
package com.brasator.poply.domain.contactlists;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ContactItem;

import java.util.ArrayList;
import java.util.List;

public class GetContactsByContactList extends UseCase<GetContactsByContactList.RequestValues, GetContactsByContactList.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        Poply.get().data().getContactsOfContactList(requestValues.contactListId, (items, responseInfo) -> {
            GetContactsByContactList.ResponseValues responseValues = new GetContactsByContactList.ResponseValues();
            if (responseInfo.isSuccessful()) {
                responseValues.contacts.addAll(items);
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                responseValues.errorCode = responseInfo.melvitraStatusCode();
                responseValues.errorMessage = responseInfo.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues{

        private String contactListId;

        public RequestValues(String contactListId) {
            this.contactListId = contactListId;
        }
    }

    /**
     * contacts is final and created up front, so callers can iterate it in both the success and
     * the error case without a null check.
     */
    public static class ResponseValues implements UseCase.ResponseValues {
        public final List<ContactItem> contacts = new ArrayList<>();
        public int errorCode;
        public String errorMessage;
    }

}
