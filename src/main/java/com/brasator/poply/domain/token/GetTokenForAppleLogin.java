/*
 * Fetches an Apple login data key for a given guid through the app's data layer and hands it to
 * the use case callback. Success fills appleToken and calls onSuccess; failure fills errorCode and
 * errorMessage and calls onError instead.
 */
package com.brasator.poply.domain.token;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.AppleLoginDataKey;

public class GetTokenForAppleLogin extends UseCase<GetTokenForAppleLogin.RequestValues, GetTokenForAppleLogin.ResponseValues> {

    @Override
    protected void executeUseCase(GetTokenForAppleLogin.RequestValues requestValues) {
        Poply.get().data().getAppleLoginDataKey(requestValues.guid, (appleToken, info) -> {

            final ResponseValues responseValues = new GetTokenForAppleLogin.ResponseValues();

            if(info.isSuccessful()){
                responseValues.appleToken = appleToken;
                getUseCaseCallback().onSuccess(responseValues);
            }else{
                // Here errorCode holds the HTTP status from info. The user use cases copy
                // melvitraStatusCode instead, so codes from the two kinds of use case are not
                // comparable.
                responseValues.errorCode = info.httpStatusCode();
                responseValues.errorMessage = info.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * Passed unchanged as the only argument the data call takes besides its callback.
         */
        private String guid;

        public RequestValues(String guid) {
            this.guid = guid;

        }
    }


    public static class ResponseValues implements UseCase.ResponseValues {

        /**
         * Set only on success and null on failure; on success errorCode stays 0 and errorMessage
         * stays null, Java's defaults.
         */
        public AppleLoginDataKey appleToken;

        public int errorCode;

        public String errorMessage;

    }
}
