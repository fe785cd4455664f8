/*
 * Asks the data layer to resend the verification message for a given email address and tells the
 * use case callback whether it worked. Success sends an empty response; failure sends the melvitra
 * status code and message.
 */
package com.brasator.poply.domain.user;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;

public class ResendVerifyEmail extends UseCase<ResendVerifyEmail.RequestValues, ResendVerifyEmail.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        Poply.get().data().resendVerifyEmail(requestValues.emailAddress, info -> {
            // A new response for each callback keeps the results of separate runs apart.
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

        /**
         * Forwarded unchanged to resendVerifyEmail; no format or null check is made here.
         */
        private String emailAddress;

        public RequestValues(String emailAddress) {
            this.emailAddress = emailAddress;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public int errorCode;

        public String errorMessage;
    }
}
