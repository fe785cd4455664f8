/*
 * Loads contacts from the app's data layer for one event id and passes them to the use-case
 * callback. The Integer eventId is forwarded unchanged, including null. On success, onList gives a
 * fresh ResponseValues a copy of the items and sends it to onSuccess. On failure it gives that
 * response the status code and message and sends it to onError, with the contacts list left empty.
 */
package com.brasator.poply.domain.contacts;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ContactItem;

import java.util.ArrayList;
import java.util.List;

public class GetContacts extends UseCase<GetContacts.RequestValues, GetContacts.ResponseValues> {

    @Override
    protected void executeUseCase(final RequestValues requestValues) {

        Poply.get().data().getContacts(requestValues.eventId, new ListLoadedCallback<ContactItem>() {
            @Override
            public void onList(List<ContactItem> items, ListResponseInfo responseInfo) {
                ResponseValues responseValues = new ResponseValues();

                if (responseInfo.isSuccessful()) {
                    responseValues.contacts.addAll(items);
                    getUseCaseCallback().onSuccess(responseValues);
                } else {
                    responseValues.errorCode = responseInfo.melvitraStatusCode();
                    responseValues.errorMessage = responseInfo.errorMessage();
                    getUseCaseCallback().onError(responseValues);
                }
            }
        });

    }

    public static class RequestValues implements UseCase.RequestValues{
        /**
         * Package-private, so executeUseCase in the enclosing class reads it directly.
         */
        Integer eventId;

        public RequestValues(Integer eventId) {
            this.eventId = eventId;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        /**
         * Final and created empty, so contacts is non-null in both outcomes; on error it has no
         * elements.
         */
        public final List<ContactItem> contacts = new ArrayList<>();
        public int errorCode;
        public String errorMessage;
    }

}
