/*
 * Loads payment settings from the data layer and reports them to the use case callback. On success
 * it first stores them through UserSettings.savePaymentSettings, so the save finishes before any
 * onSuccess handler runs. Each reply copies the HTTP status and message into a new ResponseValues.
 * On failure nothing is stored, and onError receives a response whose paymentSettings is null.
 */
package com.brasator.poply.domain.payment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.PaymentSettingItem;

public class GetPaymentSettings extends UseCase<GetPaymentSettings.RequestValues, GetPaymentSettings.ResponseValues> {

    @Override
    protected void executeUseCase(@NonNull RequestValues requestValues) {
        Poply.get().data().paymentSettings(
                (paymentSettingItem, callInfo) -> {

                    ResponseValues responseValues = new ResponseValues();
                    responseValues.errorCode = callInfo.httpStatusCode();
                    responseValues.errorMessage = callInfo.errorMessage();
                    if (callInfo.isSuccessful()) {
                        // Saving comes before the callback, so the stored settings are updated
                        // even if a handler later throws. On error this use case leaves stored
                        // settings untouched.
                        UserSettings.savePaymentSettings(Poply.get(), paymentSettingItem);
                        responseValues.paymentSettings = paymentSettingItem;

                        getUseCaseCallback().onSuccess(responseValues);
                    } else {
                        getUseCaseCallback().onError(responseValues);
                    }
                });
    }

    /**
     * Empty because paymentSettings takes only the reply callback.
     */
    public static final class RequestValues implements UseCase.RequestValues {

    }

    public static final class ResponseValues implements UseCase.ResponseValues {

        @Nullable
        private PaymentSettingItem paymentSettings;
        /**
         * errorCode holds the HTTP status from callInfo and is filled on success as well as on
         * failure.
         */
        private int errorCode;
        private String errorMessage;

        @Nullable
        public PaymentSettingItem paymentSettings() {
            return paymentSettings;
        }

        public int errorCode() {
            return errorCode;
        }

        public String errorMessage() {
            return errorMessage;
        }
    }
}
