/*
 * Looks up the login state for an Apple sign-in token through the app's data layer and reports it
 * to the use case callback. The data call answers asynchronously with a result and an info object.
 * On success the result goes into the response; on failure the melvitra status code and message go
 * in instead.
 */
package com.brasator.poply.domain.token;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.AppleLoginStat;

public class GetAppleLoginStat extends UseCase<GetAppleLoginStat.RequestValues, GetAppleLoginStat.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {

        // The response is built inside the callback, so nothing reaches the caller until the data
        // layer answers.
        Poply.get().data().getUserAfterAppleLogin(requestValues.tokenId, (appleLoginStat, info) -> {

            final ResponseValues responseValues = new ResponseValues();

            if (info.isSuccessful()) {

                responseValues.appleLoginStat = appleLoginStat;
                getUseCaseCallback().onSuccess(responseValues);

            } else {

                responseValues.errorCode = info.melvitraStatusCode();
                responseValues.errorMessage = info.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {


        private String tokenId;

        public RequestValues(String tokenId) {

            this.tokenId = tokenId;
        }
    }


    public static class ResponseValues implements UseCase.ResponseValues {

        public int errorCode;

        public String errorMessage;

        public AppleLoginStat appleLoginStat;
    }
}
