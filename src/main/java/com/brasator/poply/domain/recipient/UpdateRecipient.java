/*
 * Sends changed data for one recipient of an invite to the data layer and delivers the recipient
 * object from the reply to the use case callback. The request carries the invite id, the recipient
 * id and the recipient object holding the new values. Each reply gets a new ResponseValues. On
 * success only recipient is set before onSuccess. On failure only the error fields are set before
 * onError.
 */
package com.brasator.poply.domain.recipient;

import androidx.annotation.NonNull;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.RecipientItem;

public class UpdateRecipient extends UseCase<UpdateRecipient.RequestValues, UpdateRecipient.ResponseValues> {

    @Override
    protected void executeUseCase(@NonNull RequestValues requestValues) {
        // Invite id comes first and recipient id second, matching the constructor's parameter
        // order but not the order the fields are declared in.
        Poply.get().data().updateRecipient(requestValues.inviteId,
                requestValues.recipientId,
                requestValues.recipient,
                (recipient, callInfo) -> {

                    ResponseValues responseValues = new ResponseValues();
                    if (callInfo.isSuccessful()) {
                        responseValues.recipient = recipient;

                        getUseCaseCallback().onSuccess(responseValues);
                    }
                    else{
                        // Only failures set these fields, with the melvitra status code. On success
                        // errorCode stays 0 and errorMessage stays null.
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
         * Both ids are plain ints, so passing them in the wrong order compiles and silently
         * targets a different recipient or invite.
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
         * On success this is the object returned in the reply, not the one sent in the request. On
         * error it is null.
         */
        public RecipientItem recipient;
    }
}
