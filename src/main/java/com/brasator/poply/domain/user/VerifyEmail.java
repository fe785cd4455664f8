/*
 * Completes email verification by passing a verify token and verify data to the data layer, then
 * reports only success or failure to the use case callback. The email item the callback provides
 * is not forwarded.
 */
package com.brasator.poply.domain.user;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;

public class VerifyEmail extends UseCase<VerifyEmail.RequestValues, VerifyEmail.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {


        // The token goes first and the data second, the same order as the constructor parameters.
        Poply.get().data().verifyEmail(requestValues.verifyToken,
                requestValues.verifyData,
                (emailItem, info) -> {

                    final ResponseValues responseValues = new ResponseValues();

                    if (info.isSuccessful()) {
                        getUseCaseCallback().onSuccess(responseValues);

                    } else {

                        // On failure errorCode takes the melvitra status code rather than an HTTP
                        // status.
                        responseValues.errorCode = info.melvitraStatusCode();
                        responseValues.errorMessage = info.errorMessage();

                        getUseCaseCallback().onError(responseValues);
                    }

                });


    }

    public static class RequestValues implements UseCase.RequestValues {



        private String verifyToken;

        private String verifyData;

        public RequestValues(String verifyToken, String verifyData) {

            this.verifyToken = verifyToken;
            this.verifyData = verifyData;
        }
    }


    public static class ResponseValues implements UseCase.ResponseValues {
        public int errorCode;

        public String errorMessage;
    }
}
