/*
 * Asks the data layer to resend member verification for an email address and reports the outcome
 * to the use case callback. It has the same shape as ResendVerifyEmail but calls
 * resendVerifyMember, so the two differ only in which data method handles the address.
 */
package com.brasator.poply.domain.user;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;

public class ResendVerifyMember extends UseCase<ResendVerifyMember.RequestValues, ResendVerifyMember.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        Poply.get().data().resendVerifyMember(requestValues.emailAddress, info -> {
            final ResponseValues responseValues = new ResponseValues();

            if (info.isSuccessful()) {

                getUseCaseCallback().onSuccess(responseValues);

            } else {

                // The error fields hold the melvitra status code and message and are set only on
                // failure.
                responseValues.errorCode = info.melvitraStatusCode();
                responseValues.errorMessage = info.errorMessage();

                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * Passed unchanged as the only argument besides the callback; nothing here checks it.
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
