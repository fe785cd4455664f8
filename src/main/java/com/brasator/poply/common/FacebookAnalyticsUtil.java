/*
 * Lazily creates one shared Facebook AppEventsLogger and forwards custom events and purchases to
 * it.
 */
package com.brasator.poply.common;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookAnalyticsUtil {

    private AppEventsLogger logger;

    private static FacebookAnalyticsUtil Instance;

    private FacebookAnalyticsUtil(Context context) {
        this.logger = AppEventsLogger.newLogger(context);
    }

    /**
     * Only the context from the first call builds the logger, and contexts passed later are
     * ignored.
     */
    public static FacebookAnalyticsUtil get(Context context) {
        if (Instance == null) {
            Instance = new FacebookAnalyticsUtil(context);
        }
        return Instance;
    }

    public void logEventWithParameters(String eventName, Bundle bundle) {
        this.logger.logEvent(eventName, bundle);
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle bundle) {
        this.logger.logPurchase(amount, currency, bundle);
    }

}
