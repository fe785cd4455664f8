/*
 * Adds a social connection through the app's data layer and returns the connection the data layer
 * reports back. The caller's item goes in through RequestValues. On success the response holds the
 * callback's item, not the object that was sent, and on failure onError receives the status code
 * and message instead.
 */
package com.brasator.poply.domain.user;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.SocialConnectionItem;

public class AddSocialConnection extends UseCase<AddSocialConnection.RequestValues, AddSocialConnection.ResponseValues> {

    @Override
    protected void executeUseCase(AddSocialConnection.RequestValues requestValues) {

        Poply.get().data().addSocialConnection(requestValues.socialConnectionItem, (socialConnectionItem, info) -> {

            // A fresh response object is made for each answer, so no state carries over between
            // runs of the use case.
            final ResponseValues responseValues = new ResponseValues();

            if (info.isSuccessful()) {
                responseValues.socialConnectionItem = socialConnectionItem;
                getUseCaseCallback().onSuccess(responseValues);

            } else {

                // errorCode holds the melvitra status code, not an HTTP status. Both error fields
                // stay unset on success.
                responseValues.errorCode = info.melvitraStatusCode();
                responseValues.errorMessage = info.errorMessage();

                getUseCaseCallback().onError(responseValues);
            }
        });
    }


    public static class RequestValues implements UseCase.RequestValues {

        private SocialConnectionItem socialConnectionItem;

        public RequestValues(SocialConnectionItem socialConnectionItem) {
            this.socialConnectionItem = socialConnectionItem;
        }

    }

    public static class ResponseValues implements UseCase.ResponseValues {

        public int errorCode;

        public String errorMessage;

        /**
         * Null unless the call succeeded; then it holds the item handed back by the data layer.
         */
        public SocialConnectionItem socialConnectionItem;
    }
}
