/*
 * Drives user login by email and password, Facebook, Google and Apple sign-in, with every provider
 * ending in the private login call that runs the Login use case through the app's request
 * allowance handler. The presenter is a process-wide singleton that outlives its view. takeView
 * and dropView attach and detach the view, and the isLoginRunning and showGDPRScreen flags let a
 * newly attached view restore the progress indicator and a pending consent dialog. After a
 * successful login it fetches payment settings, then either sends unverified members to the verify
 * screen or resolves GDPR consent before closing the activity with RESULT_OK. Google and Facebook
 * results arrive only if the host forwards them to handleActivityResult.
 */
package com.brasator.poply.feature.onboarding.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.FirebaseAnalyticsUtils;
import com.brasator.poply.data.source.remote.Member;
import com.brasator.poply.data.source.settings.GoogleUserSettings;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.ConsentItem;
import com.brasator.poply.domain.MemberItem;
import com.brasator.poply.domain.gdpr.GetGDPRConsent;
import com.brasator.poply.domain.payment.GetPaymentSettings;
import com.brasator.poply.domain.user.Login;
import com.brasator.poply.domain.user.Logout;
import com.brasator.poply.feature.onboarding.apple.AppleLoginUtil;
import com.brasator.poply.feature.onboarding.registration.VerifyFragment;
import com.brasator.poply.old_structure.enums.LoginType;
import com.brasator.poply.old_structure.util.GoogleLoginUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

/**
 * Logic to log in a user.
 */
public class LoginPresenter implements LoginContract.Presenter {

    /**
     * Request code passed to startIntentForResult for Google sign-in; handleActivityResult matches
     * it to send the result to the Google handler instead of the Facebook callback manager.
     */
    public static final int RC_GOOGLE_LOGIN = 102;

    /**
     * Shared instance handed out by get(); destroy() clears it, so the next get() builds a fresh
     * presenter with default flags.
     */
    private static LoginContract.Presenter Instance;

    /**
     * Current view, or null between dropView and takeView; callbacks that can finish after the
     * screen is gone check it before touching the UI.
     */
    private LoginContract.View view;

    /**
     * Created anew for each Facebook attempt and fed activity results by handleActivityResult;
     * while it is null, non-Google results are ignored.
     */
    private CallbackManager callbackManager;

    /**
     * Built lazily from the navigator's current activity, in takeView or on a Google failure, and
     * reused for Google sign-in and sign-out.
     */
    private GoogleApiClient googleApiClient;

    /**
     * Member from the last successful login response. The consent check and gdprAccepted read it
     * to build the isNewUser result, so they rely on a login success having set it first.
     */
    private MemberItem loggedInMember;

    /**
     * True from the start of an attempt until its success, failure or cancel; takeView uses it to
     * show or hide progress on a newly attached view.
     */
    private boolean isLoginRunning = false;

    /**
     * Set when the consent dialog is due while no view is attached; takeView shows the dialog once
     * and clears the flag.
     */
    private boolean showGDPRScreen = false;

    /**
     * When true, finishing login resets the event-creation flag and closes with no result data
     * instead of an isNewUser extra.
     */
    private boolean startedDuringCreation = false;

    /**
     * Creates the shared presenter on the first call and returns that same instance until
     * destroy() clears it.
     */
    public static LoginContract.Presenter get() {
        if (Instance == null)
            Instance = new LoginPresenter();
        return Instance;
    }

    @Override
    public void takeView(LoginContract.View view) {
        this.view = view;

        // The client is built once per presenter instance, from whichever activity the navigator
        // reports as current at that moment.
        if (googleApiClient == null) {
            googleApiClient = GoogleLoginUtils.getGoogleApiClient(Poply.get().navigator().getCurrentActivity());
        }

        // Connecting on every attach keeps the client usable for the sign-out in handleLoginError,
        // which only signs out while connected.
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        }

        // A consent dialog deferred while no view was attached is shown now, and the flag is
        // cleared so it appears only once.
        if (showGDPRScreen) {

            view.showGDPRConsentDialog();
            showGDPRScreen = false;
        }
        // Progress follows isLoginRunning, so a view attached in the middle of a login shows the
        // spinner until a callback ends the attempt.
        if (isLoginRunning) {
            view.showProgress();
        } else {
            view.hideProgress();
        }
    }

    @Override
    public void performLogin(final String email, final String password) {
        // With no view there is nowhere to show validation warnings, so the attempt is dropped
        // without feedback.
        if (view == null) {
            return;
        }

        // Invalid input leaves isLoginRunning false; validateInput has already shown the matching
        // field warning.
        if (validateInput(email, password)) {
            view.showProgress();
            isLoginRunning = true;

            login(Member.getMemberForEmailLogin(email, password), LoginType.EMAIL);
        }
    }

    /**
     * Shared tail of every login method. It wraps the Login use case in a listener registered with
     * the request allowance handler, which later calls execute with a tag. Each outcome reports
     * done(tag) back to the handler with that tag.
     */
    private void login(final Member loginMember, final LoginType loginType) {
        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {

            @Override
            public void execute(final String tag) {

                UseCaseHandler.getInstance().execute(
                        new Login(), new Login.RequestValues(loginMember, loginType),
                        new UseCase.UseCaseCallback<Login.ResponseValues>() {

                            @Override
                            public void onSuccess(Login.ResponseValues response) {

                                // done(tag) is reported before the follow-up payment request below
                                // is registered with the same handler.
                                Poply.get().requestAllowanceHandler().done(tag);

                                isLoginRunning = false;

                                FirebaseAnalyticsUtils.login(loginType.getType());

                                Poply.get().registerPush();

                                // Payment settings are fetched on every successful login, whatever
                                // the verification or consent outcome.
                                getPaymentSettings();

                                // Verification is read from the member stored in app data, not
                                // from response.member. Unverified members go to VerifyFragment
                                // and skip the consent step entirely.
                                if (!Poply.get().data().getMember().isVerified()) {

                                    Poply.get().navigator().showFragment(VerifyFragment.newInstance(),
                                            R.id.container, true,
                                            R.anim.enter_from_right_fast, R.anim.exit_to_left_fast,
                                            R.anim.enter_from_left_fast, R.anim.exit_to_right_fast);
                                } else {
                                    UserSettings.setVerified(Poply.get());

                                    // A member with privacyDoNotTrack needs the consent dialog at
                                    // once, deferred through showGDPRScreen if no view is
                                    // attached; otherwise the stored consent is looked up first.
                                    if (response.member.privacyDoNotTrack()) {
                                        loggedInMember = response.member;
                                        if (view == null) {
                                            showGDPRScreen = true;
                                        } else {
                                            view.showGDPRConsentDialog();
                                        }
                                    } else {
                                        loggedInMember = response.member;
                                        checkGPDRConsent();
                                    }
                                }
                                // Progress is hidden in every success branch, including the verify
                                // navigation, while the activity may still stay open.
                                if (view != null) {
                                    view.hideProgress();
                                }
                            }

                            @Override
                            public void onError(Login.ResponseValues errorResponse) {
                                // Error UI and provider sign-out happen only with a view attached;
                                // with no view the error is dropped and the provider session is
                                // left as it is.
                                Poply.get().requestAllowanceHandler().done(tag);

                                isLoginRunning = false;
                                if (view != null) {
                                    view.hideProgress();
                                    handleLoginError(loginType, errorResponse.errorMessage);
                                }
                            }
                        });
            }

            @Override
            public String tag() {
                return "LoginLogin";
            }
        };

        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    /**
     * Fetches payment settings through the same allowance handler. Both outcomes only report done,
     * so a failure here has no effect on the login.
     */
    private void getPaymentSettings() {
        RequestAllowanceHandler.RequestListener requestListener;
        requestListener = new RequestAllowanceHandler.RequestListener() {

            @Override
            public void execute(final String tag) {

                UseCaseHandler.getInstance().execute(
                        new GetPaymentSettings(), new GetPaymentSettings.RequestValues(),
                        new UseCase.UseCaseCallback<GetPaymentSettings.ResponseValues>() {

                            @Override
                            public void onSuccess(GetPaymentSettings.ResponseValues response) {

                                Poply.get().requestAllowanceHandler().done(tag);
                            }

                            @Override
                            public void onError(GetPaymentSettings.ResponseValues errorResponse) {

                                Poply.get().requestAllowanceHandler().done(tag);
                            }
                        });
            }

            @Override
            public String tag() {
                return "FetchPaymentSettings";
            }
        };

        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    /**
     * Queries GetGDPRConsent for the logged-in member, sending the email with doNotTrack false.
     * The returned item's doNotTrack decides between showing the consent dialog and finishing the
     * activity.
     */
    private void checkGPDRConsent() {
        // The anonymous item reads loggedInMember at call time, so the email is taken when the use
        // case calls email(), not when the item is built.
        ConsentItem consentItem = new ConsentItem() {
            @Override
            public String email() {
                return loggedInMember.email();
            }

            @Override
            public boolean doNotTrack() {
                return false;
            }
        };

        RequestAllowanceHandler.RequestListener requestListener;
        requestListener = new RequestAllowanceHandler.RequestListener() {

            @Override
            public void execute(final String tag) {

                UseCaseHandler.getInstance().execute(
                        new GetGDPRConsent(), new GetGDPRConsent.RequestValues(consentItem),
                        new UseCase.UseCaseCallback<GetGDPRConsent.ResponseValues>() {

                            @Override
                            public void onSuccess(GetGDPRConsent.ResponseValues response) {

                                Poply.get().requestAllowanceHandler().done(tag);
                                // The branches dereference view only when it is non-null. With no
                                // view, a required dialog is deferred to takeView. A case with no
                                // dialog needed falls through to closing the activity, which needs
                                // no view.
                                if (view == null && response.consentItem.doNotTrack()) {
                                    showGDPRScreen = true;
                                } else {

                                    if (response.consentItem.doNotTrack()) {
                                        view.showGDPRConsentDialog();
                                    } else if (startedDuringCreation) {
                                        Poply.get().eventDetailData()
                                                .setEventCreationStartedBeforeSignUp(false);
                                        Poply.get().navigator().closeCurrentActivityWithResult(Activity.RESULT_OK, null);
                                    } else {
                                        // isNewUser is true only when the member's isNewUser()
                                        // equals 1; 0 or any other value gives false.
                                        Intent result = new Intent();
                                        result.putExtra("isNewUser", loggedInMember.isNewUser() == 1);
                                        Poply.get().navigator().closeCurrentActivityWithResult(Activity.RESULT_OK, result);
                                    }
                                }
                            }

                            @Override
                            public void onError(GetGDPRConsent.ResponseValues errorResponse) {

                                Poply.get().requestAllowanceHandler().done(tag);

                                // A failed consent lookup is handled like a lookup that needs no
                                // dialog: the activity still closes with RESULT_OK.
                                if (startedDuringCreation) {
                                    Poply.get().eventDetailData()
                                            .setEventCreationStartedBeforeSignUp(false);
                                    Poply.get().navigator().closeCurrentActivityWithResult(Activity.RESULT_OK, null);
                                } else {
                                    Intent result = new Intent();
                                    result.putExtra("isNewUser", loggedInMember.isNewUser() == 1);
                                    Poply.get().navigator().closeCurrentActivityWithResult(Activity.RESULT_OK, result);
                                }
                            }
                        });
            }

            @Override
            public String tag() {
                return "SaveGDPRConsentLogin";
            }
        };

        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    /**
     * Shows the error, then signs out of the provider that produced the failed login. Email and
     * Apple logins only get the message.
     */
    private void handleLoginError(LoginType loginType, String error) {
        if (view != null) {
            view.showLoginError(error);
        }

        if (loginType == LoginType.FACEBOOK) {
            LoginManager.getInstance().logOut();
        } else if (loginType == LoginType.GOOGLE) {
            // Sign-out is skipped when the client is missing or disconnected, and its result
            // callback does nothing.
            if (googleApiClient != null && googleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                        status -> {
                        });
            }
        }
    }

    /**
     * Validates the entered data. Changes UI depending on validation.
     *
     * @param email    is the {@link String} entered in the mail field.
     * @param password is the {@link String} entered in the password field.
     * @return true if validation was successful, false otherwise.
     */
    private boolean validateInput(String email, String password) {
        // Checks run in order and return on the first failure, so an empty email with an empty
        // password shows only the no-email warning.
        if (TextUtils.isEmpty(email)) {
            if (view != null) {
                view.showNoEmailEnteredWarning(Poply.get().getString(R.string.login_error_no_mail));
            }
            return false;
        }

        // The email format is matched against Android's Patterns.EMAIL_ADDRESS; the password is
        // only checked for emptiness, with no length rule.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            if (view != null) {
                view.showInvalidEmailWarning(Poply.get().getString(R.string.login_error_mail_incorrect));
            }
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            if (view != null) {
                view.showNoPasswordWarning(Poply.get().getString(R.string.login_error_no_password));
            }
            return false;
        }

        return true;
    }

    @Override
    public void performFacebookLogin(final Fragment loginFragment) {

        if (view != null) {
            view.showProgress();
        }
        // Unlike email login, the running flag is set even when no view is attached.
        isLoginRunning = true;

        // A fresh CallbackManager is made for each attempt and bound to the callback below.
        // handleActivityResult must forward the Facebook activity result to this instance for any
        // of these callbacks to run.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(
                callbackManager,
                new FacebookCallback<LoginResult>() {
                    // Kept so onCurrentProfileChanged can stop the tracker after its first change.
                    private ProfileTracker profileTracker;

                    @Override
                    public void onSuccess(final LoginResult loginResult) {

                        // The token comes from the SDK's current access token, not from
                        // loginResult; if it is absent, the attempt ends with no error message.
                        final AccessToken token = AccessToken.getCurrentAccessToken();

                        if (token == null) {
                            if (view != null) {
                                view.hideProgress();
                            }
                            isLoginRunning = false;
                            return;
                        }

                        // The profile may not be loaded yet right after login. In that case a
                        // tracker waits for the first profile change and continues from there.
                        final Profile currentProfile = Profile.getCurrentProfile();
                        if (null == currentProfile) {
                            profileTracker = new ProfileTracker() {
                                @Override
                                protected void onCurrentProfileChanged(Profile oldProfile,
                                                                       Profile profile) {
                                    if (profile != null) {
                                        requestTheEmailAddressForTheFacebookProfile(
                                                loginResult, token, profile);
                                    } else {
                                        if (view != null) {
                                            view.hideProgress();
                                        }
                                        isLoginRunning = false;
                                    }
                                    // Tracking stops after the first change whether or not a
                                    // profile arrived, so the flow continues at most once per
                                    // tracker.
                                    profileTracker.stopTracking();
                                }
                            };
                        } else {
                            requestTheEmailAddressForTheFacebookProfile(
                                    loginResult, token, currentProfile);
                        }

                    }

                    @Override
                    public void onCancel() {
                        Log.d(ForgotPasswordFragment.TAG, "[onCancel]");
                        isLoginRunning = false;
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.d(ForgotPasswordFragment.TAG, "[onError]");
                        isLoginRunning = false;
                        if (view != null) {
                            view.hideProgress();
                        }
                    }
                });

        // The email permission matters because the graph callback reads the email field. Without
        // that field its JSONException path reports a no-mail error.
        List<String> permissionNeeds = Arrays.asList("public_profile", "email");
        LoginManager.getInstance().logInWithReadPermissions(loginFragment, permissionNeeds);
    }

    /**
     * Fetches the Graph /me object for the email, then logs in with the Facebook token and user
     * id, that email, and the profile's first and last names.
     */
    private void requestTheEmailAddressForTheFacebookProfile(final LoginResult loginResult,
                                                             final AccessToken token,
                                                             final Profile profile) {
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                (object, response) -> {
                    // A null object ends the attempt silently, with no error shown.
                    if (object == null) {
                        isLoginRunning = false;
                        if (view != null) {
                            view.hideProgress();
                        }
                        return;
                    }
                    try {
                        // getString throws JSONException when the email field is absent. That path
                        // clears the running flag, shows the no-mail error and logs out of
                        // Facebook.
                        String email = object.getString("email");
                        login(Member.getMemberForSocialLogin(
                                token.getToken(), token.getUserId(), "facebook",
                                email, profile.getFirstName(), profile.getLastName()), LoginType.FACEBOOK);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        isLoginRunning = false;
                        if (view != null) {
                            view.hideProgress();
                        }
                        handleLoginError(LoginType.FACEBOOK,
                                Poply.get().getString(R.string.login_error_no_mail));
                    }
                });
        Bundle parameters = new Bundle();
        // Several fields are requested, but only email is read from the response.
        parameters.putString("fields", "id,name,email,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void performGoogleLogin() {

        if (view != null) {
            view.showProgress();
        }

        // The sign-in intent is built from the client before its default account is cleared and it
        // reconnects.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.clearDefaultAccountAndReconnect();
        }
        isLoginRunning = true;

        // The result comes back through handleActivityResult under RC_GOOGLE_LOGIN.
        Poply.get().navigator().startIntentForResult(signInIntent, RC_GOOGLE_LOGIN, null);
    }

    @Override
    public void openPrivacyPolicy() {
        Poply.get().navigator().openCustomChromeTab(
                Poply.get().getString(R.string.sign_up_privacy_policy),
                Poply.get().getString(R.string.intent_chooser_title));
    }

    @Override
    public void openResetPassword(String email) {
        Poply.get().navigator().showFragment(ForgotPasswordFragment.newInstance(email),
                R.id.container, true, R.anim.enter_from_right_fast, R.anim.exit_to_left_fast,
                R.anim.enter_from_left_fast, R.anim.exit_to_right_fast);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

        // Google results are matched by request code. Any other result goes to the Facebook
        // callback manager, if a Facebook attempt has created one.
        if (requestCode == RC_GOOGLE_LOGIN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(result);
        } else if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleGoogleSignInResult(GoogleSignInResult result) {

        Log.d(ForgotPasswordFragment.TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            // Signed in successfully, show authenticated UI.
            GoogleSignInAccount acct = result.getSignInAccount();
            // The id token, account id, email and given and family names form the social login
            // member. The id token is also saved in GoogleUserSettings before the request.
            Member loginMember = Member.getMemberForSocialLogin(
                    acct.getIdToken(), acct.getId(), "google", acct.getEmail(),
                    acct.getGivenName(), acct.getFamilyName());

            GoogleUserSettings.setGoogleToken(Poply.get(), acct.getIdToken());

            login(loginMember, LoginType.GOOGLE);
        } else {

            // On failure the client is rebuilt if needed and, when connected, signed out. Only a
            // successful sign-out queues the Logout use case, whose outcomes just report done.
            isLoginRunning = false;
            // Signed out, show unauthenticated UI.
            if (googleApiClient == null) {
                googleApiClient = GoogleLoginUtils.getGoogleApiClient(
                        Poply.get().navigator().getCurrentActivity());
            }
            if (googleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(status -> {
                    if (status.isSuccess()) {

                        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {

                            @Override
                            public void execute(final String tag) {

                                UseCaseHandler.getInstance().execute(
                                        new Logout(), new Logout.RequestValues(),
                                        new UseCase.UseCaseCallback<Logout.ResponseValues>() {

                                            @Override
                                            public void onSuccess(Logout.ResponseValues response) {

                                                Poply.get().requestAllowanceHandler().done(tag);
                                            }

                                            @Override
                                            public void onError(Logout.ResponseValues errorResponse) {

                                                Poply.get().requestAllowanceHandler().done(tag);
                                            }
                                        });
                            }

                            @Override
                            public String tag() {
                                return "LogoutLogin";
                            }
                        };

                        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
                    }
                });
            }
            // The failure message is shown whether or not the sign-out above ran.
            if (view != null) {
                view.hideProgress();
                view.showLoginError(Poply.get().getString(R.string.google_login_failed));
            }
        }
    }

    /**
     * Only detaches the view. Running requests continue, and their callbacks check for a null
     * view.
     */
    @Override
    public void dropView() {
        view = null;
    }

    /**
     * Clears flags and clients and drops the singleton, so the next get() returns a new presenter.
     * loggedInMember and startedDuringCreation go away with the old instance.
     */
    @Override
    public void destroy() {
        isLoginRunning = false;
        callbackManager = null;
        googleApiClient = null;
        Instance = null;
    }

    /**
     * Finishes login the same way as a consent lookup that needs no dialog. It relies on
     * loggedInMember from the preceding login success for the isNewUser extra.
     */
    @Override
    public void gdprAccepted() {

        if (startedDuringCreation) {
            Poply.get().eventDetailData().setEventCreationStartedBeforeSignUp(false);
            Poply.get().navigator().closeCurrentActivityWithResult(Activity.RESULT_OK, null);
        } else {
            Intent result = new Intent();
            result.putExtra("isNewUser", loggedInMember.isNewUser() == 1);
            Poply.get().navigator().closeCurrentActivityWithResult(Activity.RESULT_OK, result);
        }
    }

    /**
     * Undoes a login after the user refuses consent. It hides progress, signs out of the provider
     * recorded in UserSettings, then queues the Logout use case for every provider.
     */
    @Override
    public void gdprDeclined() {

        // perform logout

        view.hideProgress();
        view.showGDPRDeclinedToast();

        // The stored login type is a string compared with each LoginType's getType(). Email, Apple
        // or a missing value only logs a warning before the shared logout.
        String loginType = UserSettings.getLoginType(Poply.get().navigator().getCurrentActivity());

        if (loginType != null && loginType.equals(LoginType.FACEBOOK.getType())) {

            LoginManager.getInstance().logOut();
        } else if (loginType != null && loginType.equals(LoginType.GOOGLE.getType())) {

            if (googleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                        status -> {
                        });
            }
        } else {

            Log.w(ForgotPasswordFragment.TAG, "[logout] no action defined for login type \""
                    + loginType + "\"");
        }

        // Logout is queued through the allowance handler like the other requests, and both
        // outcomes only report done.
        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {

            @Override
            public void execute(final String tag) {

                UseCaseHandler.getInstance().execute(
                        new Logout(), new Logout.RequestValues(),
                        new UseCase.UseCaseCallback<Logout.ResponseValues>() {

                            @Override
                            public void onSuccess(Logout.ResponseValues response) {

                                Poply.get().requestAllowanceHandler().done(tag);
                            }

                            @Override
                            public void onError(Logout.ResponseValues errorResponse) {

                                Poply.get().requestAllowanceHandler().done(tag);
                            }
                        });
            }

            @Override
            public String tag() {
                return "LogoutLogin";
            }
        };

        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    @Override
    public void performAppleLogin(Context context) {

        if (view == null) {
            return;
        }

        view.showProgress();

        // Play services availability is checked first. Any result other than SUCCESS ends the
        // attempt with the default Apple error.
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {

            if (view != null) {
                view.hideProgress();
                view.showLoginError(Poply.get().getString(R.string.apple_login_failed_default_error_message));
            }

            isLoginRunning = false;
            return;
        }

        // AppleLoginUtil gets the APPLE_LOGIN string resource, the device ANDROID_ID and a
        // listener. Its success callback feeds login the same way as the other providers.
        AppleLoginUtil login = new AppleLoginUtil(
                Poply.get().getString(R.string.APPLE_LOGIN),
                Settings.Secure.getString(
                        Poply.get().getContentResolver(), Settings.Secure.ANDROID_ID),
                new AppleLoginUtil.AppleLoginListener() {

                    @Override
                    public void success(String token, String userID, String userName) {

                        // The running flag is set only once a token arrives, so a view attached
                        // while the Apple dialog is open gets its progress hidden.
                        isLoginRunning = true;

                        // userName is passed in the email position of getMemberForSocialLogin,
                        // with empty first and last names.
                        Member loginMember = Member.getMemberForSocialLogin(
                                token, userID, "apple", userName, "", "");

                        login(loginMember, LoginType.APPLE);
                    }

                    @Override
                    public void failed(String errorMessage) {

                        if (view != null) {
                            view.hideProgress();
                            view.showLoginError(Poply.get().getString(
                                    R.string.apple_login_failed_default_error_message));
                        }

                        isLoginRunning = false;
                    }

                    @Override
                    public void onDismissed(boolean cancel) {

                        // Only a cancelled dismissal with a view attached ends the attempt. Any
                        // other dismissal leaves the state to success or failed.
                        if (cancel && view != null) {
                            view.hideProgress();
                            isLoginRunning = false;
                        }
                    }
                });

        login.performAppleLogin();
    }

    /**
     * Must be set before login finishes, since every finishing path reads it to choose between the
     * event-creation close and the isNewUser result.
     */
    @Override
    public void setStartedDuringCreation(boolean started) {
        this.startedDuringCreation = started;
    }
}
