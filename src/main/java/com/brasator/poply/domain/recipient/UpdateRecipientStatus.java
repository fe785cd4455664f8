/*
 * Changes the status of one recipient of an invite through the data layer's updateRecipientStatus
 * and passes the recipient object from the reply to the use case callback. The request bundles the
 * invite id, the recipient id and a recipient object that is forwarded unchanged. Each reply
 * builds a new ResponseValues. Success sets recipient and calls onSuccess. Failure sets the error
 * fields and calls onError, leaving recipient null.
 */
package com.brasator.poply.domain.recipient;

import androidx.annotation.NonNull;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.RecipientItem;

public class UpdateRecipientStatus extends UseCase<UpdateRecipientStatus.RequestValues, UpdateRecipientStatus.ResponseValues> {

    @Override
    protected void executeUseCase(@NonNull RequestValues requestValues) {
        // Argument order is invite id, recipient id, recipient. Both ids are ints, so the compiler
        // would not catch a swap.
        Poply.get().data().updateRecipientStatus(requestValues.inviteId,
                requestValues.recipientId,
                requestValues.recipient,
                (recipient, callInfo) -> {

                    ResponseValues responseValues = new ResponseValues();
                    if (callInfo.isSuccessful()) {
                        responseValues.recipient = recipient;

                        getUseCaseCallback().onSuccess(responseValues);
                    }
                    else{
                        // Error fields carry the melvitra status code and are filled only on
                        // failure. Success leaves errorCode at 0.
                        responseValues.errorCode = callInfo.melvitraStatusCode();
                        responseValues.errorMessage = callInfo.errorMessage();

                        getUseCaseCallback().onError(responseValues);
                    }
                });
    }

    public static class RequestValues implements UseCase.RequestValues {
        private int recipientId;
        private int inviteId;
        private RecipientItem recipient;

        /**
         * No checks are made. recipient may be null here, and whatever is given is sent as is.
         */
        public RequestValues(int inviteId, int recipientId, RecipientItem recipient) {
            this.recipientId = recipientId;
            this.inviteId = inviteId;
            this.recipient = recipient;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
        /**
         * Set only from a successful reply. It stays null on error.
         */
        public RecipientItem recipient;
    }
}
