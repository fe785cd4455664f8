/*
 * Asks the data layer to send an invite again to one recipient, identified by invite id, recipient
 * id and email, and reports the recipient object from the reply. The lambda creates a new
 * ResponseValues for each reply. On success it sets recipient and calls onSuccess. Otherwise it
 * sets the error fields and calls onError with recipient left null.
 */
package com.brasator.poply.domain.recipient;

import androidx.annotation.NonNull;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.RecipientItem;

public class ResendInvite extends UseCase<ResendInvite.RequestValues, ResendInvite.ResponseValues> {

    @Override
    protected void executeUseCase(@NonNull RequestValues requestValues) {
        // Arguments go in the order invite id, recipient id, email. Swapping the two ints would
        // still compile but would send the wrong ids.
        Poply.get().data().resentInvite(requestValues.inviteId,
                requestValues.recipientId,
                requestValues.email,
                (recipient, callInfo) -> {

                    ResponseValues responseValues = new ResponseValues();
                    if (callInfo.isSuccessful()) {
                        responseValues.recipient = recipient;

                        getUseCaseCallback().onSuccess(responseValues);
                    }
                    else{
                        // Error fields are filled only on failure and carry the melvitra status
                        // code. Success leaves errorCode at 0.
                        responseValues.errorCode = callInfo.melvitraStatusCode();
                        responseValues.errorMessage = callInfo.errorMessage();

                        getUseCaseCallback().onError(responseValues);
                    }
                });
    }

    public static class RequestValues implements UseCase.RequestValues {
        private int recipientId;
        private int inviteId;
        private String email;

        /**
         * The constructor takes inviteId before recipientId. email has no null annotation and is
         * forwarded without any check.
         */
        public RequestValues(int inviteId, int recipientId, String email) {
            this.recipientId = recipientId;
            this.inviteId = inviteId;
            this.email = email;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
        /**
         * null on error. On success it holds the recipient object returned in the reply.
         */
        public RecipientItem recipient;
    }
}
