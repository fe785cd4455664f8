/*
 * Records a payment for an event invite by handing the event, order, product, payment token and
 * price to the application's data layer, then turns the asynchronous reply into a ResponseValues
 * for the use case callback. executeUseCase only starts the request. The result arrives later in
 * the lambda, which calls onSuccess or onError depending on callInfo.isSuccessful(). RequestValues
 * is immutable input, and ResponseValues is read-only output whose fields are written only inside
 * this class.
 */
package com.brasator.poply.domain.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.EventItem;

public class CreateInvitePayment extends UseCase<CreateInvitePayment.RequestValues, CreateInvitePayment.ResponseValues> {

    @Override
    protected void executeUseCase(@NonNull RequestValues requestValues) {
        Poply.get().data().createInvitePayment(requestValues.event, requestValues.orderId, requestValues.productId,
                requestValues.paymentToken, requestValues.price,
                (eventItem, callInfo) -> {

                    // A new response object is built for each reply, so nothing carries over from
                    // an earlier payment call.
                    CreateInvitePayment.ResponseValues responseValues = new CreateInvitePayment.ResponseValues();
                    // Status and message are copied before the branch, so onSuccess also carries
                    // them. This class reports the HTTP status, while the recipient use cases
                    // report the melvitra code.
                    responseValues.errorCode = callInfo.httpStatusCode();
                    responseValues.errorMessage = callInfo.errorMessage();
                    if (callInfo.isSuccessful()) {
                        // The returned event is attached only on success. On error eventItem stays
                        // null, which is why its getter is marked nullable.
                        responseValues.eventItem = eventItem;

                        getUseCaseCallback().onSuccess(responseValues);
                    } else {
                        getUseCaseCallback().onError(responseValues);
                    }
                });
    }

    /**
     * Holds the inputs in final fields set once by the constructor. event may be null, while the
     * four strings are annotated non-null and are forwarded to createInvitePayment as they are.
     */
    public static final class RequestValues implements UseCase.RequestValues {
        private final EventItem event;
        private final String orderId;
        private final String productId;
        private final String paymentToken;
        private final String price;

        public RequestValues(@Nullable EventItem event, @NonNull String orderId, @NonNull String productId,
                             @NonNull String paymentToken, @NonNull String price) {
            this.event = event;
            this.orderId = orderId;
            this.productId = productId;
            this.paymentToken = paymentToken;
            this.price = price;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValues {

        @Nullable
        private EventItem eventItem;
        private int errorCode;
        private String errorMessage;

        @Nullable
        public EventItem eventItem() {
            return eventItem;
        }

        public int errorCode() {
            return errorCode;
        }

        public String errorMessage() {
            return errorMessage;
        }
    }
}
