/*
 * Loads the recipients of one invite by its id and hands them to the use case callback. The
 * request holds only the invite id. The reply lambda builds a new ResponseValues each time. It
 * copies the returned list on success and calls onSuccess, or it sets the error fields and calls
 * onError with the list left empty.
 */
package com.brasator.poply.domain.recipient;

import androidx.annotation.NonNull;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.RecipientItem;

import java.util.ArrayList;
import java.util.List;

public class GetRecipientsByInviteId extends UseCase<GetRecipientsByInviteId.RequestValues, GetRecipientsByInviteId.ResponseValues> {

    @Override
    protected void executeUseCase(@NonNull RequestValues requestValues) {
        Poply.get().data().getRecipientsByInviteId(
                requestValues.inviteId,
                (recipients, callInfo) -> {

                    ResponseValues responseValues = new ResponseValues();
                    if (callInfo.isSuccessful()) {
                        // Copies the reply's items into the response's own list. A null list would
                        // throw NullPointerException before any callback.
                        responseValues.recipients.addAll(recipients);

                        getUseCaseCallback().onSuccess(responseValues);
                    }
                    else{
                        // Only failures fill these fields, with the melvitra status code. Success
                        // leaves errorCode at 0.
                        responseValues.errorCode = callInfo.melvitraStatusCode();
                        responseValues.errorMessage = callInfo.errorMessage();

                        getUseCaseCallback().onError(responseValues);
                    }
                });
    }

    public static class RequestValues implements UseCase.RequestValues {
        /**
         * Not validated here, so any int, including zero or a negative number, is sent to the data
         * layer.
         */
        private int inviteId;

        public RequestValues(int inviteId) {
            this.inviteId = inviteId;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
        /**
         * Never null. It is empty on error or when the returned list is empty.
         */
        public final List<RecipientItem> recipients = new ArrayList<RecipientItem>();
    }
}
