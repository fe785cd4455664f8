/*
 * Posts text through sendMessage using an invite id and a conversation id, and relays the returned
 * MessageItem or the error through the use case callback. Unlike the create use case for single
 * messages, which targets a recipient by numeric id, this one targets a conversation by string id.
 */
package com.brasator.poply.domain.messaging;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.MessageItem;

public class SendSingleMessage extends UseCase<SendSingleMessage.RequestValues, SendSingleMessage.ResponseValues> {

    public static class RequestValues implements UseCase.RequestValues {
        private Integer inviteId;
        /**
         * This is passed to sendMessage as received, between the invite id and the text.
         */
        private String conversationId;
        private String message;

        /**
         * Sends a message to the given conversation of the invite.
         */
        public RequestValues(Integer inviteId, String conversationId, String message) {
            this.inviteId = inviteId;
            this.conversationId = conversationId;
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
        Poply.get().data().sendMessage(values.inviteId, values.conversationId, values.message,
                (messageItem, responseInfo) -> {
                    // A new response is built for each callback: on error messageItem stays null,
                    // and on success errorCode stays 0.
                    ResponseValues r = new ResponseValues();
                    if (responseInfo.isSuccessful()) {
                        r.messageItem = messageItem;
                        getUseCaseCallback().onSuccess(r);
                    } else {
                        // The HTTP status code is reported as errorCode.
                        r.errorCode = responseInfo.httpStatusCode();
                        r.errorMessage = responseInfo.errorMessage();
                        getUseCaseCallback().onError(r);
                    }
                });
    }
}
