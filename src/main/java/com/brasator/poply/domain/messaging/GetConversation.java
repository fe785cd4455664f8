/*
 * Fetches one conversation of an invite, identified by invite id and conversation id, and reports
 * the resulting ConversationItem or the error through the use case callback. Both ids go straight
 * to getConversation; the use case neither validates nor transforms them.
 */
package com.brasator.poply.domain.messaging;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ConversationItem;

public class GetConversation extends UseCase<GetConversation.RequestValues, GetConversation.ResponseValues> {


    public static class RequestValues implements UseCase.RequestValues {
        private Integer inviteId;
        /**
         * This is a string id, unlike the Integer invite id, and both are passed on as received.
         */
        private String conversationId;

        public RequestValues(Integer inviteId, String conversationId) {
            this.inviteId = inviteId;
            this.conversationId = conversationId;
        }

    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public ConversationItem conversationItem;
        public int errorCode;
        public String errorMessage;
    }

    @Override
    protected void executeUseCase(RequestValues values) {
        Poply.get().data().getConversation(values.inviteId, values.conversationId, (conversationItem, responseInfo) -> {
            // A new response is built for each callback, so conversationItem stays null on
            // failure.
            ResponseValues r = new ResponseValues();
            if (responseInfo.isSuccessful()) {
                r.conversationItem = conversationItem;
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
