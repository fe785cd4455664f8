/*
 * Deletes a whole contact list, named by its String id, through the app's data layer. The reply
 * comes to an anonymous PlainLoadedCallback, which carries only response info and no item. For
 * that reason ResponseValues has no payload field, and success is signalled only by onSuccess
 * being called. On failure the status code and message are copied in before onError.
 */
package com.brasator.poply.domain.contactlists;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.PlainLoadedCallback;
import com.brasator.poply.application.Poply;

public class DeleteContactList extends UseCase<DeleteContactList.RequestValues, DeleteContactList.ResponseValues> {

    @Override
    protected void executeUseCase(final RequestValues requestValues) {

        Poply.get().data().deleteContactList(requestValues.contactListId, new PlainLoadedCallback() {
            @Override
            public void onLoaded(PlainLoadedCallback.PlainResponseInfo responseInfo) {
                DeleteContactList.ResponseValues responseValues = new ResponseValues();

                if (responseInfo.isSuccessful()) {
                    // The response sent here holds errorCode 0 and a null errorMessage, the field
                    // defaults, since nothing is set on success.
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
        private String contactListId;

        public RequestValues(String contactListId) {
            this.contactListId = contactListId;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

}
