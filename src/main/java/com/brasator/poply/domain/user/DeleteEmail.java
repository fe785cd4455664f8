/*
 * Removes an email from the member's account by passing its id and address to the data layer, then
 * reports the outcome to the use case callback. Success sends an empty response; failure sends the
 * melvitra status code and message.
 */
package com.brasator.poply.domain.user;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;

public class DeleteEmail extends UseCase<DeleteEmail.RequestValues, DeleteEmail.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        Poply.get().data().deleteEmail(requestValues.emailId,requestValues.emailAddress, info -> {
            final ResponseValues responseValues = new ResponseValues();

            if (info.isSuccessful()) {

                getUseCaseCallback().onSuccess(responseValues);

            } else {

                responseValues.errorCode = info.melvitraStatusCode();
                responseValues.errorMessage = info.errorMessage();

                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        private String emailId;
        private String emailAddress;

        /**
         * Both values are forwarded unchanged to deleteEmail in this order, id first; neither is
         * checked for null here.
         */
        public RequestValues(String emailId, String emailAddress ) {
            this.emailId = emailId;
            this.emailAddress = emailAddress;

        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public int errorCode;

        public String errorMessage;
    }
}
