/*
 * Creates an event by passing the request item to the data source's createEvent and relaying the
 * outcome. The callback delivers both an item and response info. Only a successful response copies
 * the item into ResponseValues, so callers should read the created event from the response rather
 * than from their own request object.
 */
package com.brasator.poply.domain.event;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.EventItem;

public class Create extends UseCase<Create.RequestValues, Create.ResponseValues> {

    public static class RequestValues implements UseCase.RequestValues {

        /**
         * This is passed unchanged to createEvent when the use case runs.
         */
        private EventItem eventItem;

        public RequestValues(EventItem event) {
            this.eventItem = event;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public EventItem event;
        public int errorCode;
        public String errorMessage;
    }

    /**
     * On success the callback's item is reported, not the request item. On error event stays null
     * and errorCode holds the melvitra status code.
     */
    protected void executeUseCase(final RequestValues values) {
        Poply.get().data().createEvent(values.eventItem, (item, responseInfo) -> {
            // This is built inside the callback, so fields the chosen path does not set keep Java
            // defaults: errorCode is 0 on success and errorMessage is null.
            ResponseValues responseValues = new ResponseValues();

            if (responseInfo.isSuccessful()) {
                responseValues.event = item;
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                responseValues.errorCode = responseInfo.melvitraStatusCode();
                responseValues.errorMessage = responseInfo.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });
    }

}
