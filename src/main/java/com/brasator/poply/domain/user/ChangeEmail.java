/*
 * Asks the data layer to change the member's email to a new address and reports only whether that
 * worked. The email item the callback returns is not passed on, so a successful response carries
 * no data; a failed one carries the melvitra status code and message.
 */
package com.brasator.poply.domain.user;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;

public class ChangeEmail extends UseCase<ChangeEmail.RequestValues, ChangeEmail.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {


        Poply.get().data().changeEmail(requestValues.newEmail, (emailItem, info) -> {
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

        private String newEmail;

        public RequestValues(String newEmail) {

            this.newEmail = newEmail;
        }
    }

    /**
     * On success errorCode is 0 and errorMessage null, Java's defaults.
     */
    public static class ResponseValues implements UseCase.ResponseValues {
        public int errorCode;

        public String errorMessage;
    }
}
