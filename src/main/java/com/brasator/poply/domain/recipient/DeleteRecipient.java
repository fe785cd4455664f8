/*
 * Removes one recipient from an invite through the data layer and delivers the recipient list that
 * comes back with the reply to the use case callback. Each reply produces a new ResponseValues.
 * Success fills the list, while failure leaves it empty and fills the error fields instead. The
 * request carries the invite id and the recipient object, both forwarded to removeRecipient
 * unchanged.
 */
package com.brasator.poply.domain.recipient;

import androidx.annotation.NonNull;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.RecipientItem;

import java.util.ArrayList;
import java.util.List;

public class DeleteRecipient extends UseCase<DeleteRecipient.RequestValues, DeleteRecipient.ResponseValues> {

    @Override
    protected void executeUseCase(@NonNull RequestValues requestValues) {
        Poply.get().data().removeRecipient(requestValues.inviteId,
                requestValues.recipient,
                (recipients, callInfo) -> {

                    ResponseValues responseValues = new ResponseValues();
                    if (callInfo.isSuccessful()) {
                        // The list in the reply is copied into the response, not derived from
                        // local state. A null list would throw NullPointerException before
                        // onSuccess runs.
                        responseValues.recipients.addAll(recipients);

                        getUseCaseCallback().onSuccess(responseValues);
                    }
                    else{
                        // Error fields are set only on failure and hold the melvitra status code. On
                        // success errorCode stays 0.
                        responseValues.errorCode = callInfo.melvitraStatusCode();
                        responseValues.errorMessage = callInfo.errorMessage();

                        getUseCaseCallback().onError(responseValues);
                    }
                });
    }

    /**
     * recipient is annotated non-null. inviteId is passed first to removeRecipient and is not
     * checked here, so any int is forwarded.
     */
    public static class RequestValues implements UseCase.RequestValues {
        private final RecipientItem recipient;
        private int inviteId;

        public RequestValues(int inviteId, @NonNull RecipientItem recipient) {
            this.recipient = recipient;
            this.inviteId = inviteId;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
        /**
         * Empty on error. On success it holds the list the data layer passed back.
         */
        public final List<RecipientItem> recipients = new ArrayList<>();
    }
}
