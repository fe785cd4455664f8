/*
 * Deletes a social connection, identified by its numeric id, through the data layer and tells the
 * use case callback whether it worked. No data comes back on success, so the response holds no
 * updated list of connections.
 */
package com.brasator.poply.domain.user;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;

public class DeleteSocialConnection extends UseCase<DeleteSocialConnection.RequestValues, DeleteSocialConnection.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        Poply.get().data().deleteSocialConnection(requestValues.socialConnectionId, info -> {

            final ResponseValues responseValues = new ResponseValues();

            if (info.isSuccessful()) {

                getUseCaseCallback().onSuccess(responseValues);

            } else {

                // errorCode holds the melvitra status code, so callers matching on it need those
                // values, not HTTP ones.
                responseValues.errorCode = info.melvitraStatusCode();
                responseValues.errorMessage = info.errorMessage();

                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * Because this is a primitive int, the request can never hold a null id. The value is
         * passed to the data layer unchecked, zero or negative included.
         */
        private int socialConnectionId;

        public RequestValues(int socialConnectionId ) {
            this.socialConnectionId = socialConnectionId;

        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public int errorCode;

        public String errorMessage;
    }
}
