/*
 * Declares the calls to the push backend, each asynchronous and answered through a listener. Push
 * calls register and unregister and hands them an OnCompletionListener that posts the matching
 * state.
 */
package com.melvitra.push;

/**
 * The backend that push registrations are sent to. The app supplies it to
 * {@link PushFactory#with}.
 */
public interface PushWebservice {

    /**
     * Until the implementation calls the listener's onComplete, a registration started by
     * register() stays at STATE_REGISTERING.
     */
    void register(String pushToken, Push.RegistrationConfiguration configuration, OnCompletionListener listener);

    void unregister(OnCompletionListener listener);

    void update(String pushToken, Push.RegistrationConfiguration configuration, OnCompletionListener listener);

    void enableSetting(String setting, Push.RegistrationConfiguration configuration, OnCompletionListener listener);

    void getSettings(Push.RegistrationConfiguration configuration, OnSettingsLoadedListener listener);

    void disableSetting(String setting, Push.RegistrationConfiguration configuration, OnCompletionListener listener);

    void trackNotification(String notificationId, OnCompletionListener listener);

    void promotions(OnPromotionsLoadedListener listener);

    void promotion(String promotionId, OnPromotionLoadedListener listener);

    void instantPromotion(PushContent.OnPromotionListener listener);

    void markInstantPromotionAsRead(String promotionId, PushContent.OnCompletionListener listener);

    /**
     * onComplete takes no arguments, so a caller learns only that the call ended, not whether it
     * succeeded.
     */
    interface OnCompletionListener {
        void onComplete();
    }

    interface OnSettingsLoadedListener {
    }

    interface OnPromotionsLoadedListener {
    }

    interface OnPromotionLoadedListener {
    }
}
