/*
 * Verifies a member by passing a verify token and verify data to the data layer's verify method,
 * then reports success or failure to the use case callback. It has the same shape as VerifyEmail
 * but calls verify. The member item the callback provides is not forwarded, so success carries no
 * data.
 */
package com.brasator.poply.domain.user;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;

public class VerifyUser extends UseCase<VerifyUser.RequestValues, VerifyUser.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {

        Poply.get().data().verify(requestValues.verifyToken,
                requestValues.verifyData, (memberItem, info) -> {

                    final ResponseValues responseValues = new ResponseValues();

                    if (info.isSuccessful()) {
                        getUseCaseCallback().onSuccess(responseValues);
                    } else {

                        // The error fields hold the melvitra status code and message and are set
                        // only on failure.
                        responseValues.errorCode = info.melvitraStatusCode();
                        responseValues.errorMessage = info.errorMessage();

                        getUseCaseCallback().onError(responseValues);
                    }
                });
    }

    public static class RequestValues implements UseCase.RequestValues {
        private String verifyToken;

        private String verifyData;

        /**
         * Both strings are forwarded unchanged, token first, in the order verify is called with
         * here.
         */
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
