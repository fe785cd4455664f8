/*
 * Fetches the event list from the data source using a search term and a filter, and hands the
 * items back through the use case callback. On success the returned items are copied into a list
 * owned by ResponseValues. On failure that list stays empty rather than null.
 */
package com.brasator.poply.domain.event;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.EventItem;

import java.util.ArrayList;
import java.util.List;

public class GetList extends UseCase<GetList.RequestValues, GetList.ResponseValues> {

    public static class RequestValues implements UseCase.RequestValues {
        /**
         * The fields are public and there is no constructor, so both start as null unless the
         * caller sets them.
         */
        public String filter;
        public String searchTerm;
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public List<EventItem> events = new ArrayList<>();
        public int errorCode;
        public String message;
    }

    protected void executeUseCase(final RequestValues values) {
        // getEvents takes the search term first and the filter second, the reverse of the field
        // order above.
        Poply.get().data().getEvents(values.searchTerm, values.filter,
                (response, responseInfo) -> {
                    ResponseValues r = new ResponseValues();
                    if (responseInfo.isSuccessful()) {
                        r.events.addAll(response);
                        getUseCaseCallback().onSuccess(r);
                    } else {
                        r.errorCode = responseInfo.melvitraStatusCode();
                        r.message = responseInfo.errorMessage();
                        getUseCaseCallback().onError(r);
                    }
                });
    }
}
