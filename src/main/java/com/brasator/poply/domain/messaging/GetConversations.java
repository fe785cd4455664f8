/*
 * Fetches the conversations of an invite and returns them in a list owned by ResponseValues. The
 * list is final and created empty with each response. On success the callback's items are copied
 * into it, and on failure callers receive an empty list rather than null.
 */
package com.brasator.poply.domain.messaging;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ConversationItem;

import java.util.ArrayList;
import java.util.List;

public class GetConversations extends UseCase<GetConversations.RequestValues, GetConversations.ResponseValues> {


    public static class RequestValues implements UseCase.RequestValues {
        private Integer inviteId;

        public RequestValues(Integer inviteId) {
            this.inviteId = inviteId;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public final List<ConversationItem> conversationItems = new ArrayList<>();
        public int errorCode;
        public String errorMessage;
    }

    protected void executeUseCase(final GetConversations.RequestValues values) {
        Poply.get().data().getConversations(values.inviteId, (responses, responseInfo) -> {
            GetConversations.ResponseValues r = new GetConversations.ResponseValues();
            if (responseInfo.isSuccessful()) {
                // addAll copies the elements, so later changes to the callback's list do not reach
                // r.conversationItems.
                r.conversationItems.addAll(responses);
                getUseCaseCallback().onSuccess(r);
            } else {
                // errorCode is the HTTP status code, not the melvitra one.
                r.errorCode = responseInfo.httpStatusCode();
                r.errorMessage = responseInfo.errorMessage();
                getUseCaseCallback().onError(r);
            }
        });

    }
}
