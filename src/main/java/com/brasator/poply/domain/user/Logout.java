/*
 * Logs the current member out through the data layer and reports the outcome to the use case
 * callback. The request is empty, so logout is called with only a callback.
 */
package com.brasator.poply.domain.user;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;

public class Logout extends UseCase<Logout.RequestValues, Logout.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        Poply.get().data().logout(info -> {

            final ResponseValues responseValues = new ResponseValues();

            // Success sends an empty response. Only a failure carries the melvitra status code and
            // message.
            if (info.isSuccessful()) {

                getUseCaseCallback().onSuccess(responseValues);


            } else {
                responseValues.errorCode = info.melvitraStatusCode();
                responseValues.errorMessage = info.errorMessage();

                getUseCaseCallback().onError(responseValues);
            }
        });

    }

    /**
     * Has no fields, so one instance can serve every call.
     */
    public static class RequestValues implements UseCase.RequestValues { }

    /**
     * A 0 errorCode alone does not show which path ran; whether onSuccess or onError was called
     * tells the outcome.
     */
    public static class ResponseValues implements UseCase.ResponseValues {

        public int errorCode;
        public String errorMessage;

    }
}
