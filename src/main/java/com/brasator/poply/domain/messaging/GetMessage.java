/*
 * Marks a single message of an invite as read through the data source's setMessageReadStat, and
 * reports only success or failure. The callback also delivers a MessageItem, but it is not kept,
 * so a caller gets nothing from this use case beyond the error fields.
 */
package com.brasator.poply.domain.messaging;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.MessageItem;

public class GetMessage extends UseCase<GetMessage.RequestValues, GetMessage.ResponseValues> {


    public static class RequestValues implements UseCase.RequestValues {
        private Integer inviteId;
        private Integer messageId;
        /**
         * Always true: the constructor sets it and nothing else assigns it, so each call requests
         * the read state.
         */
        private boolean setRead;

        public RequestValues(Integer inviteId, Integer messageId) {
            this.inviteId = inviteId;
            this.messageId = messageId;
            setRead = true;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        Poply.get().data().setMessageReadStat(
                values.inviteId, values.messageId, values.setRead, new DetailLoadedCallback<MessageItem>() {

                    @Override
                    public void onItem(MessageItem item, DetailResponseInfo responseInfo) {
                        // ResponseValues has no item field, so the item passed to onItem is not
                        // forwarded.
                        ResponseValues r = new ResponseValues();
                        if (responseInfo.isSuccessful()) {
                            getUseCaseCallback().onSuccess(r);
                        } else {
                            // The HTTP status code is reported as errorCode.
                            r.errorCode = responseInfo.httpStatusCode();
                            r.errorMessage = responseInfo.errorMessage();
                            getUseCaseCallback().onError(r);
                        }
                    }
                });
    }
}
