/*
 * Creates a broadcast message for an invite, addressed to a set of group ids, and reports the
 * created MessageItem or the error. The request copies the caller's group ids into its own list at
 * construction, so later changes to the caller's list do not affect what is sent. The invite id
 * goes to createBroadcastMessage beside the packed body.
 */
package com.brasator.poply.domain.messaging;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.SendMessage;
import com.brasator.poply.domain.MessageItem;

import java.util.ArrayList;
import java.util.List;

public class CreateOrSendBroadcastMessage extends UseCase<CreateOrSendBroadcastMessage.RequestValues, CreateOrSendBroadcastMessage.ResponseValues> {

    public static class RequestValues implements UseCase.RequestValues {
        private Integer inviteId;
        private String message;
        /**
         * This list is final and owned by this object. The constructor fills it with addAll, which
         * throws NullPointerException if the groupIds argument is null.
         */
        private final List<String> groupIds = new ArrayList<>();


        /**
         * Creeaza un mesaj nou
         */
        public RequestValues(final List<String> groupIds, final Integer inviteId, final String message) {
            this.groupIds.addAll(groupIds);
            this.message = message;
            this.inviteId = inviteId;

        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public MessageItem messageItem;
        public int errorCode;
        public String errorMessage;
    }

    protected void executeUseCase(final RequestValues values) {
        // The text and group ids are packed into one send body before the call. On failure
        // errorCode holds the melvitra status code.
        Poply.get().data().createBroadcastMessage(
                values.inviteId,
                SendMessage.get(values.message, values.groupIds),
                (messageItem, responseInfo) -> {
            // A new response is built for each callback, so on error messageItem stays null.
            ResponseValues r = new ResponseValues();
            if (responseInfo.isSuccessful()) {
                r.messageItem = messageItem;
                getUseCaseCallback().onSuccess(r);
            } else {
                r.errorCode = responseInfo.melvitraStatusCode();
                r.errorMessage = responseInfo.errorMessage();
                getUseCaseCallback().onError(r);
            }
        });
    }
}
