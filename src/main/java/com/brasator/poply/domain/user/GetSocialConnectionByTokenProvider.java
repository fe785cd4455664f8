/*
 * Fetches the Apple social connection of the current account from the data layer and passes it to
 * the use case callback.
 */
package com.brasator.poply.domain.user;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.SocialConnectionItem;

public class GetSocialConnectionByTokenProvider extends UseCase<GetSocialConnectionByTokenProvider.RequestValues, GetSocialConnectionByTokenProvider.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        // The data method called is fixed to Apple, so whatever request is passed, only that
        // provider's connection is asked for.
        Poply.get().data().getSocialConnectionForApple((socialConnectionItem, info) -> {

            final ResponseValues responseValues = new ResponseValues();

            if (info.isSuccessful()) {

                responseValues.socialConnectionItem = socialConnectionItem;

                getUseCaseCallback().onSuccess(responseValues);

            } else {

                // The error fields are filled only on failure and hold the melvitra status code.
                responseValues.errorCode = info.melvitraStatusCode();
                responseValues.errorMessage = info.errorMessage();

                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    /**
     * Has no fields, so every request is the same and any instance will do.
     */
    public static class RequestValues implements UseCase.RequestValues {}

    public static class ResponseValues implements UseCase.ResponseValues {

        public int errorCode;

        public String errorMessage;

        /**
         * Null on failure; on success it holds whatever the data layer returned.
         */
        public SocialConnectionItem socialConnectionItem;
    }
}
