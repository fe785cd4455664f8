/*
 * Adds a batch of recipients to the invite with the given id through the data layer and reports
 * the recipients returned in the reply to the use case callback. A successful reply fills the
 * recipient list and the isProcessing flag. A failed one fills only the error fields. The response
 * exposes public mutable fields instead of getters, so handlers read them directly and can also
 * change them.
 */
package com.brasator.poply.domain.recipient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.RecipientItem;

import java.util.ArrayList;
import java.util.List;

public class CreateMultipleRecipients extends UseCase<CreateMultipleRecipients.RequestValues, CreateMultipleRecipients.ResponseValues> {


    @Override
    protected void executeUseCase(@NonNull RequestValues requestValues) {
        Poply.get().data().createRecipients(
                requestValues.inviteId,
                requestValues.recipients,
                (recipients, callInfo) -> {

                    ResponseValues responseValues = new ResponseValues();
                    // Success is decided by callInfo.isSuccessful() alone. The 202 check inside
                    // only sets the flag, so any other successful status such as 200 leaves
                    // isProcessing false.
                    if(callInfo.isSuccessful()) {
                        // HTTP 202: the server accepted the recipients but is still processing them
                        responseValues.isProcessing = callInfo.httpStatusCode() == 202;
                        // addAll copies the returned items. A null list would throw
                        // NullPointerException before onSuccess runs.
                        responseValues.recipients.addAll(recipients);

                        getUseCaseCallback().onSuccess(responseValues);
                    }
                    else{
                        // Error fields hold the melvitra status code, not the HTTP one. On success
                        // errorCode stays 0 and errorMessage stays null.
                        responseValues.errorCode = callInfo.melvitraStatusCode();
                        responseValues.errorMessage = callInfo.errorMessage();

                        getUseCaseCallback().onError(responseValues);
                    }
                });
    }

    /**
     * recipients may be null and is passed to createRecipients as it is. What happens to null is
     * decided in the data layer.
     */
    public static class RequestValues implements UseCase.RequestValues {
        private final List<RecipientItem> recipients;
        private final int inviteId;

        public RequestValues(int inviteId, @Nullable List<RecipientItem> recipients) {
            this.recipients = recipients;
            this.inviteId = inviteId;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
        public final List<RecipientItem> recipients = new ArrayList<>();
        /**
         * isProcessing is true only when the call succeeded with status 202. On error it is always
         * false.
         */
        public boolean isProcessing;
    }
}
