/*
 * Runs Apple sign-in as a chain of asynchronous steps started by performAppleLogin: push
 * registration, then a request for a login data key, then an Apple authorization dialog, then
 * polling the backend for the login result. Each step starts the next one from its own callback,
 * so the order is fixed and the caller is never blocked. Two running flags stop push registration
 * or the key request from starting twice while one is pending. Results go back to the caller
 * through AppleLoginListener: success with token, user id and email, failed with an error message,
 * or onDismissed when the dialog closes.
 */
package com.brasator.poply.feature.onboarding.apple;

import android.os.Handler;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.melvitra.push.Push;
import com.melvitra.push.PushFactory;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.token.GetAppleLoginStat;
import com.brasator.poply.domain.token.GetTokenForAppleLogin;
import com.brasator.poply.domain.user.GetSocialConnectionByTokenProvider;

public class AppleLoginUtil {

    /**
     * Set when push registration begins. It is cleared only when the observer sees
     * "device_registered", and while it is true, further performAppleLogin calls do nothing.
     */
    private boolean isPushRegistrationRunning = false;
    /**
     * Blocks a second token request while one is in flight. Both the success and the error
     * callback of the use case clear it.
     */
    private boolean isGetAppleLoginDataKeyRunning = false;
    private final AppleLoginListener listener;
    /**
     * Sent unchanged as the state parameter of the authorization URL. It also picks the polling
     * branch: when it equals the APPLE_CONNECT string, polling checks the user's social connection
     * instead of the Apple login status.
     */
    private final String state;
    private final String nonce;

    public AppleLoginUtil(String state, String nonce, AppleLoginListener listener) {
        this.listener = listener;
        this.state = state;
        this.nonce = nonce;

    }

    /**
     * Must be called on a thread with a Looper, because registerPush creates a Handler with the
     * no-argument constructor, which binds to the calling thread's Looper.
     */
    public void performAppleLogin() {
        registerPush();
    }

    /**
     * Any status other than "device_registered" is ignored, and the observer stays registered for
     * the next status. It is removed in getAppleLoginDataKey.
     */
    private final Push.PushRegistrationObserver pushRegistrationObserver = status -> {
        if (status.equals("device_registered")) {
            isPushRegistrationRunning = false;
            getAppleLoginDataKey();
        }
    };

    /**
     * When Google Play services are not reported as available, nothing is registered, the flag
     * stays false and no listener method is called.
     */
    private void registerPush() {
        if (!isPushRegistrationRunning) {
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(Poply.get()) == ConnectionResult.SUCCESS) {
                // The observer is added before registration is triggered, so the registration
                // status cannot arrive before anyone is listening for it.
                PushFactory.get().registerObserver(pushRegistrationObserver);
                isPushRegistrationRunning = true;
                // register() runs 500 ms later on the Looper of the thread that called
                // performAppleLogin.
                new Handler().postDelayed(() -> PushFactory.get().registration().register(), 500);
            }
        }
    }

    private void getAppleLoginDataKey() {
        // The observer is removed before the guard check, so later registration statuses cannot
        // start another key request.
        PushFactory.get().unregisterObserver(pushRegistrationObserver);
        if (isGetAppleLoginDataKeyRunning) {
            return;
        }
        isGetAppleLoginDataKeyRunning = true;
        // The device's ANDROID_ID is the only value the key request sends.
        String androidId = Settings.Secure.getString(Poply.get().getContentResolver(), Settings.Secure.ANDROID_ID);
        GetTokenForAppleLogin.RequestValues requestValues = new GetTokenForAppleLogin.RequestValues(androidId);
        UseCaseHandler.getInstance().execute(new GetTokenForAppleLogin(), requestValues,
                new UseCase.UseCaseCallback<GetTokenForAppleLogin.ResponseValues>() {
                    @Override
                    public void onSuccess(GetTokenForAppleLogin.ResponseValues response) {
                        isGetAppleLoginDataKeyRunning = false;
                        // The dialog gets only the authorization URL. The key is captured by the
                        // dialog's onComplete callback and later sent by the GetAppleLoginStat
                        // branch of polling.
                        String appleLoginDataKey = response.appleToken.appleLoginDataKey();
                        startAppleLogin(appleLoginDataKey);

                    }

                    @Override
                    public void onError(GetTokenForAppleLogin.ResponseValues response) {
                        isGetAppleLoginDataKeyRunning = false;
                        listener.failed(response.errorMessage);
                    }
                }
        );
    }

    private void startAppleLogin(String appleLoginDataKey) {
        // onComplete starts polling at counter 0 with the captured key. onDismiss passes the
        // dialog's error flag straight to the listener.
        AppleDialog appleDialog = AppleDialog.newInstance(getAppleAuthURLFull(), new AppleDialog.AppleLoginListener() {
            @Override
            public void onComplete() {
                getAppleLoginStatus(appleLoginDataKey, 0);
            }

            @Override
            public void onDismiss(Boolean isErrorThrown) {
                listener.onDismissed(isErrorThrown);
            }
        });
        Poply.get().navigator().showDialog(appleDialog);
    }


    /**
     * Values are joined without encoding, so state, nonce and the two resource strings must
     * already be usable inside a query string.
     */
    private String getAppleAuthURLFull() {
        return "https://appleid.apple.com/auth/authorize" +
                "?response_type=code&response_mode=form_post" +
                "&client_id=" + Poply.get().getString(R.string.CLIENT_ID) +
                "&scope=name email" +
                "&state=" + state +
                "&redirect_uri=" + Poply.get().getString(R.string.REDIRECT_URL) +
                "&nonce=" + nonce;
    }


    // Polls every 5 seconds until the login result is available or the retries are used up
    private void getAppleLoginStatus(String loginToken, int counterForPolling) {

        // Connect branch: the request carries no key. Success needs a social connection whose
        // tokenProvider equals "apple" ignoring case, so "Apple" also matches.
        if (state.equals(Poply.get().getString(R.string.APPLE_CONNECT))) {
            GetSocialConnectionByTokenProvider.RequestValues requestValues = new GetSocialConnectionByTokenProvider.RequestValues();
            UseCaseHandler.getInstance().execute(new GetSocialConnectionByTokenProvider(), requestValues,
                    new UseCase.UseCaseCallback<GetSocialConnectionByTokenProvider.ResponseValues>() {
                        @Override
                        public void onSuccess(GetSocialConnectionByTokenProvider.ResponseValues response) {
                            if (response.socialConnectionItem != null && response.socialConnectionItem.tokenProvider().equalsIgnoreCase("apple")) {
                                listener.success(response.socialConnectionItem.token(), response.socialConnectionItem.userId(), response.socialConnectionItem.email());
                            } else if (counterForPolling < 6) {
                                new Handler().postDelayed(() -> getAppleLoginStatus(loginToken, counterForPolling + 1), 5000);
                            } else {
                                listener.failed(response.errorMessage);
                            }

                        }

                        @Override
                        public void onError(GetSocialConnectionByTokenProvider.ResponseValues response) {
                            // A use case error ends polling at once, with no retry.
                            listener.failed(response.errorMessage);
                        }
                    }
            );
        } else {
            // Login branch: the key from GetTokenForAppleLogin is sent, and any non-null
            // appleLoginStat counts as success.
            GetAppleLoginStat.RequestValues requestValues = new GetAppleLoginStat.RequestValues(loginToken);
            UseCaseHandler.getInstance().execute(new GetAppleLoginStat(), requestValues,
                    new UseCase.UseCaseCallback<GetAppleLoginStat.ResponseValues>() {
                        @Override
                        public void onSuccess(GetAppleLoginStat.ResponseValues response) {
                            if (response.appleLoginStat != null) {
                                listener.success(response.appleLoginStat.token(), response.appleLoginStat.userId(), response.appleLoginStat.email());
                            } else if (counterForPolling < 6) {
                                new Handler().postDelayed(() -> getAppleLoginStatus(loginToken, counterForPolling + 1), 5000);
                            } else {
                                listener.failed(response.errorMessage);
                            }
                        }

                        @Override
                        public void onError(GetAppleLoginStat.ResponseValues response) {
                            listener.failed(response.errorMessage);
                        }
                    }
            );
        }
    }


    /**
     * Callbacks to the owner. success carries the token, user id and email from whichever polling
     * branch ran.
     */
    public interface AppleLoginListener {
        void failed(String errorMessage);

        void success(String token, String userId, String email);

        void onDismissed(boolean isErrorThrown);
    }
}
