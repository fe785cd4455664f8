/*
 * Creates a message for an invite addressed to one recipient and relays the created MessageItem or
 * the error through the use case callback. The three request values are passed to createMessage in
 * the order invite id, recipient id, text.
 */
package com.brasator.poply.domain.messaging;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.MessageItem;

public class CreateSingleMessage extends UseCase<CreateSingleMessage.RequestValues, CreateSingleMessage.ResponseValues> {

    public static class RequestValues implements UseCase.RequestValues {
        /**
         * The ids are boxed Integer fields passed on as given, and the constructor does no null
         * checks.
         */
        private Integer inviteId;
        private Integer recipientId;
        private String message;
        /**
         * Creates a new message for the invite, addressed to the given recipient.
         */
        public RequestValues(Integer inviteId, Integer recipientId, String message) {
            this.inviteId = inviteId;
            this.recipientId = recipientId;
            this.message = message;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public MessageItem messageItem;
        public int errorCode;
        public String errorMessage;
    }

    @Override
    protected void executeUseCase(final RequestValues values) {
        Poply.get().data().createMessage(values.inviteId, values.recipientId, values.message,
                (messageItem, responseInfo) -> {
                    // A new response is built for each callback: on success errorCode stays 0, and
                    // on error messageItem stays null.
                    ResponseValues r = new ResponseValues();
                    if (responseInfo.isSuccessful()) {
                        r.messageItem = messageItem;
                        getUseCaseCallback().onSuccess(r);
                    } else {
                        // The error code is the HTTP status here, unlike the event use cases,
                        // which report the melvitra status code.
                        r.errorCode = responseInfo.httpStatusCode();
                        r.errorMessage = responseInfo.errorMessage();
                        getUseCaseCallback().onError(r);
                    }
                });
    }
}
