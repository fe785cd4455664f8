package com.brasator.poply.domain.event;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.EventItem;

/**
 * Use case to fetch a single event using the specified inviteId
 */
public class GetDetail extends UseCase<GetDetail.RequestValues, GetDetail.ResponseValues> {

    public static class RequestValues implements UseCase.RequestValues {
        private int inviteId;
        private boolean forceReload;

        /**
         * forceReload is passed unchanged to the data layer together with the id.
         */
        public RequestValues(int inviteId, boolean forceReload) {
            this.inviteId = inviteId;
            this.forceReload = forceReload;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public EventItem event;
        public int errorCode;
        public String errorMessage;
    }

    /**
     * The item from the detail callback is reported on success. On failure event stays null and
     * errorCode holds the melvitra status code rather than the HTTP status.
     */
    protected void executeUseCase(final RequestValues values) {
        Poply.get().data().getEventById(values.inviteId, values.forceReload,
                new DetailLoadedCallback<EventItem>() {
                    @Override
                    public void onItem(EventItem item, DetailResponseInfo responseInfo) {
                        ResponseValues r = new ResponseValues();
                        if (responseInfo.isSuccessful()) {
                            r.event = item;
                            getUseCaseCallback().onSuccess(r);
                        } else {
                            r.errorMessage = responseInfo.errorMessage();
                            r.errorCode = responseInfo.melvitraStatusCode();
                            getUseCaseCallback().onError(r);
                        }
                    }
                });
    }


}
