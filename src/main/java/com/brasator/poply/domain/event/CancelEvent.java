/*
 * Cancels an event through the shared data source from Poply.get().data() and turns the single
 * response into a success or error callback. RequestValues carries the event in, and
 * ResponseValues carries only error details out, so a successful cancel reports an empty response
 * whose errorCode is 0 and errorMessage is null.
 */
package com.brasator.poply.domain.event;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.EventItem;

public class CancelEvent extends UseCase<CancelEvent.RequestValues, CancelEvent.ResponseValues> {

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * This is the caller's reference, assigned without copying, so cancelEvent receives the
         * same object.
         */
        private EventItem event;

        public RequestValues(EventItem event) {
            this.event = event;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

    /**
     * Exactly one of onSuccess or onError runs per response. On error the melvitra status code is
     * reported, not the HTTP status code.
     */
    protected void executeUseCase(final RequestValues values) {
        Poply.get().data().cancelEvent(values.event, responseInfo -> {
            // A new response is built for each callback, so no error fields carry over between
            // executions.
            ResponseValues responseValues = new ResponseValues();
            if (responseInfo.isSuccessful()) getUseCaseCallback().onSuccess(responseValues);
            else {
                responseValues.errorCode = responseInfo.melvitraStatusCode();
                responseValues.errorMessage = responseInfo.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }

        });
    }

}
