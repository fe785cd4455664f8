/*
 * Deletes the current account through the data layer. The request carries nothing, so
 * deleteAccount is called with only a callback.
 */
package com.brasator.poply.domain.user;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;

public class DeleteAccount extends UseCase<DeleteAccount.RequestValues, DeleteAccount.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {

        Poply.get().data().deleteAccount(info -> {

            final ResponseValues responseValues = new ResponseValues();

            // Unlike the other user use cases shown, both error fields are copied before the
            // branch, so onSuccess also receives the status code and message from info.
            responseValues.errorCode = info.melvitraStatusCode();
            responseValues.errorMessage = info.errorMessage();

            if (info.isSuccessful()) {

                getUseCaseCallback().onSuccess(responseValues);

            } else {

                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {


        public RequestValues() {

        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public int errorCode;

        public String errorMessage;
    }
}
