/*
 * Fetches the user's purchase history from the data layer and hands the items to the use case
 * callback. No request inputs are needed. Each reply creates a new ResponseValues and copies the
 * HTTP status and error message into it. It then fills the item list and calls onSuccess when
 * callInfo reports success, or calls onError with the list left empty.
 */
package com.brasator.poply.domain.payment;

import androidx.annotation.NonNull;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.PurchaseHistoryItem;

import java.util.ArrayList;
import java.util.List;

public class GetPaymentHistory extends UseCase<GetPaymentHistory.RequestValues, GetPaymentHistory.ResponseValues> {

    @Override
    protected void executeUseCase(@NonNull RequestValues requestValues) {
        Poply.get().data().purchaseHistory(
                (purchaseHistoryItems, callInfo) -> {

                    ResponseValues responseValues = new ResponseValues();
                    responseValues.errorCode = callInfo.httpStatusCode();
                    responseValues.errorMessage = callInfo.errorMessage();
                    if (callInfo.isSuccessful()) {
                        // addAll copies the items into this response's own list, so later changes
                        // to the data layer's list do not reach the caller. A null list would
                        // throw NullPointerException here, before any callback runs.
                        responseValues.purchaseHistoryItems.clear();
                        responseValues.purchaseHistoryItems.addAll(purchaseHistoryItems);

                        getUseCaseCallback().onSuccess(responseValues);
                    } else {
                        getUseCaseCallback().onError(responseValues);
                    }
                });
    }

    /**
     * Empty because purchaseHistory takes only the reply callback and no parameters.
     */
    public static final class RequestValues implements UseCase.RequestValues {

    }

    public static final class ResponseValues implements UseCase.ResponseValues {

        private final List<PurchaseHistoryItem> purchaseHistoryItems = new ArrayList<>();
        private int errorCode;
        private String errorMessage;

        /**
         * Returns the response's own list. It is never null and is empty on error.
         */
        @NonNull
        public List<PurchaseHistoryItem> purchaseHistoryItems() {
            return purchaseHistoryItems;
        }

        public int errorCode() {
            return errorCode;
        }

        public String errorMessage() {
            return errorMessage;
        }
    }
}
