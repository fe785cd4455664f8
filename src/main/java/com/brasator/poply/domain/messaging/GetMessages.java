/*
 * Loads the messages of one conversation within an invite and returns them in a list owned by
 * ResponseValues. The invite id and conversation id go unchanged to getMessagesOfConversation. On
 * success the returned messages are copied into the new list, and on failure the list stays empty
 * while the error fields are set.
 */
package com.brasator.poply.domain.messaging;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.MessageItem;

import java.util.ArrayList;
import java.util.List;

public class GetMessages extends UseCase<GetMessages.RequestValues, GetMessages.ResponseValues> {


    public static class RequestValues implements UseCase.RequestValues {
        private Integer inviteId;
        private String conversationId;

        public RequestValues(Integer inviteId, String conversationId) {
            this.inviteId = inviteId;
            this.conversationId = conversationId;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public final List<MessageItem> messages = new ArrayList<>();
        public int errorCode;
        public String errorMessage;
    }

    protected void executeUseCase(final RequestValues values) {
        Poply.get().data().getMessagesOfConversation(values.inviteId, values.conversationId, (response, responseInfo) -> {
            ResponseValues r = new ResponseValues();
            if (responseInfo.isSuccessful()) {
                // This copies the elements, so the response list is independent of the one the
                // data source passed in.
                r.messages.addAll(response);
                getUseCaseCallback().onSuccess(r);
            } else {
                // This is the HTTP status code, not the melvitra code.
                r.errorCode = responseInfo.httpStatusCode();
                r.errorMessage = responseInfo.errorMessage();
                getUseCaseCallback().onError(r);
            }

        });
    }
}
