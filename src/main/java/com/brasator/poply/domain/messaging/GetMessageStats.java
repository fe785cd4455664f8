/*
 * Loads message statistics for an invite through getMessagesStats and passes the resulting
 * MessageStatsItem or the error details to the use case callback. Each response builds a new
 * ResponseValues, so item is null on failure and errorCode is 0 on success.
 */
package com.brasator.poply.domain.messaging;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.MessageStatsItem;

public class GetMessageStats extends UseCase<GetMessageStats.RequestValues, GetMessageStats.ResponseValues> {

    public static class RequestValues implements UseCase.RequestValues {
        private Integer inviteId;

        public RequestValues(Integer inviteId) {
            this.inviteId = inviteId;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public MessageStatsItem item;
        public int errorCode;
        public String errorMessage;
    }

    protected void executeUseCase(final GetMessageStats.RequestValues values) {
        Poply.get().data().getMessagesStats(values.inviteId, (item, responseInfo) -> {
            GetMessageStats.ResponseValues r = new GetMessageStats.ResponseValues();
            if (responseInfo.isSuccessful()) {
                r.item = item;
                getUseCaseCallback().onSuccess(r);
            } else {
                // Errors carry the HTTP status code, not the melvitra status code.
                r.errorCode = responseInfo.httpStatusCode();
                r.errorMessage = responseInfo.errorMessage();
                getUseCaseCallback().onError(r);
            }
        });

    }
}
