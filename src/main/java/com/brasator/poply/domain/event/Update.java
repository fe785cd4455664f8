/*
 * Updates an event by passing the request item to the data source's updateEvent and relaying the
 * outcome through the use case callback. The request object is handed over as is. ResponseValues
 * is built new in the callback and filled with either the returned item or the error details,
 * never both.
 */
package com.brasator.poply.domain.event;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.EventItem;

public class Update extends UseCase<Update.RequestValues, Update.ResponseValues> {

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * This is the same reference the caller passed in, assigned without a copy before the
         * update call.
         */
        private EventItem event;

        public RequestValues(EventItem event) {
            this.event = event;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public EventItem event;
        public int errorCode;
        public String errorMessage;
    }

    /**
     * The reported event is the callback's item, not the request object. On error event stays null
     * and errorCode holds the melvitra status code.
     */
    protected void executeUseCase(final RequestValues values) {
        Poply.get().data().updateEvent(values.event, (item, responseInfo) -> {
            ResponseValues r = new ResponseValues();
            if (responseInfo.isSuccessful()) {
                r.event = item;
                getUseCaseCallback().onSuccess(r);
            } else {
                r.errorCode = responseInfo.melvitraStatusCode();
                r.errorMessage = responseInfo.errorMessage();
                getUseCaseCallback().onError(r);
            }
        });
    }
}
