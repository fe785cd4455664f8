/*
 * Deletes one contact, named by int id, through the app's data layer. The reply reaches an
 * anonymous PlainLoadedCallback, which carries only response info. A new ResponseValues is made
 * for each reply. It goes to onSuccess with no fields set, or to onError after the status code and
 * message are copied in.
 */
package com.brasator.poply.domain.contacts;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.PlainLoadedCallback;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ContactItem;

public class DeleteContact extends UseCase<DeleteContact.RequestValues, DeleteContact.ResponseValues> {

    @Override
    protected void executeUseCase(final RequestValues requestValues) {

        Poply.get().data().deleteContact(requestValues.contactId, new PlainLoadedCallback() {
            @Override
            public void onLoaded(final PlainResponseInfo responseInfo) {

                ResponseValues responseValues = new ResponseValues();

                if (responseInfo.isSuccessful()) {
                    // On success errorCode stays 0 and errorMessage null, so callers tell the
                    // outcomes apart by which callback was invoked.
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
        private int contactId;

        public RequestValues(int contactId) {
            this.contactId = contactId;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues{
        public ContactItem contact;
        public int errorCode;
        public String errorMessage;
    }

}
