/*
 * Runs sign-up by email form, Facebook, Google or Apple, and keeps the outcome across view detach
 * and reattach. Each route gathers identity data and shows the GDPR consent dialog. On acceptance
 * it builds a Member and calls register, which queues the Register use case through the app's
 * request allowance handler. The success and error handlers then navigate, close the activity or
 * show an error. While no view is attached, callbacks leave flags, a deferred Google result or a
 * pending Runnable, and takeView replays them. takeView must run before registerWithGoogle because
 * it creates the Google client, and handleActivityResult routes activity results to the right
 * provider.
 */
package com.brasator.poply.feature.onboarding.registration;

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
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.ConsentItem;
import com.brasator.poply.domain.MemberItem;
import com.brasator.poply.domain.gdpr.SaveGDPRConsent;
import com.brasator.poply.domain.user.Register;
import com.brasator.poply.feature.gdpr.ConsentBottomSheet;
import com.brasator.poply.feature.onboarding.apple.AppleLoginUtil;
import com.brasator.poply.feature.onboarding.login.ForgotPasswordFragment;
import com.brasator.poply.feature.onboarding.registration.connect.SignUpFacebookFinalizationFragment;
import com.brasator.poply.old_structure.enums.LoginType;
import com.brasator.poply.old_structure.util.GoogleLoginUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.Arrays;

import org.json.JSONException;

/**
 * Shared through the static get() so a flow started before a configuration change can finish on
 * the recreated view.
 */
public class SignUpPresenter implements SignUpContract.Presenter {

    /**
     * handleActivityResult treats any result carrying this code as Google sign-in and never passes
     * it to the Facebook callback manager.
     */
    private static final int RC_REGISTER_WITH_GOOGLE = 102;
    /**
     * Set lazily by get() and set back to null by destroy, so the next get() after destroy builds
     * a presenter with all flags at their defaults.
     */
    private static SignUpContract.Presenter Instance;

    /**
     * One Bundle is reused for every Graph request this presenter sends; each call rewrites the
     * same "fields" key before executing.
     */
    Bundle parameters = new Bundle();

    /**
     * Attaches the view, makes sure the Google client exists and is connecting, then either
     * resumes an unfinished registration or shows an outcome that arrived while detached. Example:
     * a Facebook user rotates the screen during the Graph request, so the callback stores
     * pendingConsentStep; this call shows progress again and runs that step, which now finds a
     * view and opens the consent dialog.
     */
    @Override
    public void takeView(SignUpContract.View view) {
        this.view = view;

        // The client is created once per presenter and bound to whatever activity is current at
        // the first attach.
        if (googleApiClient == null) {
            googleApiClient = GoogleLoginUtils
                    .getGoogleApiClient(Poply.get().navigator().getCurrentActivity());
        }
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        }

        // While a registration is running, both a deferred Google result and a pending Facebook or
        // Apple step can be replayed here.
        if (isRegistrationInProgress) {
            view.showProgress();
            if (signInResultFromIntent != null) {
                handleGdprAfterGoogleRegistration(signInResultFromIntent);
            }
            if (pendingConsentStep != null) {
                // The field is cleared before the step runs, so the step never runs twice and can
                // store a fresh step if it defers again.
                Runnable step = pendingConsentStep;
                pendingConsentStep = null;
                step.run();
            }
        } else {
            view.hideProgress();
            // These flags are set only when a callback finished with no view. Each is reset right
            // after its outcome is shown, so the outcome appears once.
            if (isRegistrationCompletedSuccessfully) {
                handleRegistrationSuccess();
                isRegistrationCompletedSuccessfully = false;
            } else if (isRegistrationCompletedWithError) {
                handleRegistrationError();
                isRegistrationCompletedWithError = false;
            } else if (isRegistrationAbortedDueToMissingEmailAddress) {
                // The token and profile are re-read from the Facebook SDK because the originals
                // were not stored. handleNoEmailAddressProvidedByFacebook clears the flag itself,
                // and only once it has navigated.
                handleNoEmailAddressProvidedByFacebook(AccessToken.getCurrentAccessToken(),
                        Profile.getCurrentProfile());
            }
        }
    }

    /**
     * True from the start of any route until its last callback ends; takeView uses it to choose
     * between resuming and reporting.
     */
    private boolean isRegistrationInProgress = false;
    /**
     * Set only when registration succeeds with no view attached, so takeView can run
     * handleRegistrationSuccess later.
     */
    private boolean isRegistrationCompletedSuccessfully = false;
    /**
     * Set only when a failure arrives with no view attached; takeView then shows the error.
     */
    private boolean isRegistrationCompletedWithError = false;
    /**
     * Filled by an Apple failure, a missing Play Services check or a server error.
     * handleRegistrationError shows it and clears it, and falls back to the generic message when
     * it is null.
     */
    private String registrationErrorMessage = null;
    /**
     * Each route sets this before calling register. The register callbacks read it for the
     * analytics event and to pick which provider session to sign out of.
     */
    LoginType typeOfRegistration = null;
    /**
     * Marks that Facebook returned no usable email, so the finalization screen has to be shown
     * when a view is available.
     */
    private boolean isRegistrationAbortedDueToMissingEmailAddress = false;
    /**
     * A successful Google result that arrived with no view. takeView replays it, and accepting
     * consent clears it.
     */
    private GoogleSignInResult signInResultFromIntent = null;
    /**
     * Holds a Facebook or Apple consent step that arrived while detached, until takeView runs it.
     */
    private Runnable pendingConsentStep = null;

    /**
     * Creates the presenter on the first call and returns that same instance until destroy clears
     * it.
     */
    public static SignUpContract.Presenter get() {
        if (Instance == null) Instance = new SignUpPresenter();

        return Instance;
    }

    /**
     * Null between dropView and takeView. Most provider callbacks check it first, and when it is
     * null they record their outcome instead of touching the UI.
     */
    SignUpContract.View view;
    /**
     * Recreated on every Facebook attempt; handleActivityResult forwards every non-Google result
     * to it.
     */
    private CallbackManager callbackManager;
    private GoogleApiClient googleApiClient;

    /**
     * Registers a fresh callback with the LoginManager and starts login from the given fragment,
     * asking for public_profile and email. The login result comes back through
     * handleActivityResult into callbackManager.
     */
    @Override
    public void registerWithFacebook(Fragment fragment) {
        if (view != null) {
            view.showProgress();
            view.hideKeyboard();
        }
        isRegistrationInProgress = true;

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            private ProfileTracker profileTracker;

            @Override
            public void onSuccess(LoginResult loginResult) {
                // The SDK's current token is used rather than the one in loginResult, and a
                // missing token is treated as a failed registration.
                final AccessToken token = AccessToken.getCurrentAccessToken();
                if (token == null) {
                    isRegistrationInProgress = false;
                    // With no view the error is only recorded for takeView, because
                    // handleRegistrationError returns early without a view.
                    if (view == null) {
                        isRegistrationCompletedWithError = true;
                    }
                    handleRegistrationError();
                    return;
                }

                Profile profile = Profile.getCurrentProfile();
                // Right after login the profile may not be loaded yet, so a tracker waits for the
                // SDK to report it.
                if (profile == null) {
                    profileTracker = new ProfileTracker() {
                        @Override
                        protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                            requestFacebookMemberForRegistration(loginResult, token, currentProfile);
                            // Tracking stops after the first change, so the Graph request is sent
                            // only once per login.
                            profileTracker.stopTracking();
                        }
                    };
                } else {
                    requestFacebookMemberForRegistration(loginResult, token, profile);
                }
            }

            // A cancelled login only hides progress. No error is shown and no flag is set for
            // takeView.
            @Override
            public void onCancel() {
                Log.d(ForgotPasswordFragment.TAG, "[onCancel]");
                isRegistrationInProgress = false;
                if (view == null) return;
                view.hideProgress();
            }

            @Override
            public void onError(FacebookException e) {
                Log.d(ForgotPasswordFragment.TAG, "[onError]");
                isRegistrationInProgress = false;
                if (view == null) {
                    isRegistrationCompletedWithError = true;
                }
                handleRegistrationError();
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(fragment,
                                                            Arrays.asList("public_profile", "email"));
    }

    /**
     * Sends a Graph "me" request for id, name, email, gender and birthday, and lets the email
     * decide the route. A non-empty email leads to the consent dialog and then to a member built
     * from the token, user id, "facebook", the email and the profile name. An empty or missing
     * email leads to the finalization screen.
     */
    private void requestFacebookMemberForRegistration(LoginResult loginResult, AccessToken token,
            Profile profile) {
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
            Log.v(ForgotPasswordFragment.TAG, response.toString());
            // A null object means the Graph call produced no data. The flow ends with progress
            // hidden but no error message.
            if (object == null) {
                isRegistrationInProgress = false;
                if (view != null) {
                    view.hideProgress();
                }
                return;
            }
            try {
                // getString throws JSONException when the field is absent; the catch below handles
                // that like an empty email.
                String email = object.getString("email");
                if (TextUtils.isEmpty(email)) {
                    isRegistrationInProgress = false;
                    isRegistrationAbortedDueToMissingEmailAddress = true;
                    handleNoEmailAddressProvidedByFacebook(
                            token,
                            profile);
                } else {
                    // With no view, the whole call is kept as a Runnable. On replay the Graph
                    // request is sent again instead of reusing this email.
                    if (view == null) {
                        pendingConsentStep = () -> requestFacebookMemberForRegistration(loginResult, token, profile);
                        return;
                    }
                    // Accepting stores the route type and starts register. Declining ends the flow
                    // with a toast.
                    view.showGDPRConsentDialog(new ConsentBottomSheet.ConsentInteractionListener() {
                        @Override
                        public void declined() {
                            isRegistrationInProgress = false;
                            view.hideProgress();
                            view.showGDPRDeclinedToast();
                        }

                        @Override
                        public void accepted() {
                            Member member = Member
                                    .getMemberForSocialRegistration(token.getToken(),
                                                                    token.getUserId(), "facebook",
                                                                    email, profile.getName(), false);
                            typeOfRegistration = LoginType.FACEBOOK;
                            register(member);
                        }
                    });
                }
            } catch (JSONException e) {
                isRegistrationInProgress = false;
                isRegistrationAbortedDueToMissingEmailAddress = true;
                handleNoEmailAddressProvidedByFacebook(
                        token,
                        profile);
            }
        });
        parameters.putString("fields", "id,name,email,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Opens the finalization fragment with the token and profile name so the user can supply an
     * email. With no view it returns with the flag still set, so takeView retries; the flag is
     * cleared only after navigation.
     */
    private void handleNoEmailAddressProvidedByFacebook(AccessToken token,
            Profile profile) {
        if (view == null) {
            return;
        }
        view.hideProgress();
        Poply.get().navigator().showFragment(
                SignUpFacebookFinalizationFragment.newInstance(token, profile.getName()),
                R.id.container, true);

        isRegistrationAbortedDueToMissingEmailAddress = false;
    }

    /**
     * Builds the sign-in intent from the client created in takeView. The result returns to
     * handleActivityResult under RC_REGISTER_WITH_GOOGLE.
     */
    @Override
    public void registerWithGoogle() {
        isRegistrationInProgress = true;
        if (view != null) {
            view.showProgress();
            view.hideKeyboard();
        }
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        if (googleApiClient != null && googleApiClient.isConnected()) {
            // Clearing the default account means the next sign-in is not tied to the account
            // chosen last time.
            googleApiClient.clearDefaultAccountAndReconnect();
        }

        Poply.get().navigator().startIntentForResult(signInIntent, RC_REGISTER_WITH_GOOGLE, null);
    }

    /**
     * Needs Google Play Services. When they are missing, the flow ends at once with the generic
     * error. Otherwise AppleLoginUtil receives a string resource, the device's ANDROID_ID and a
     * listener. success leads to consent, failed shows the given message, and onDismissed hides
     * progress.
     */
    @Override
    public void registerWithApple(Context context) {
        isRegistrationInProgress = true;
        if (view != null) {
            view.showProgress();
            view.hideKeyboard();
        }

        int availability =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (availability != ConnectionResult.SUCCESS) {

            if (view != null) {
                view.hideProgress();
            }
            isRegistrationInProgress = false;
            registrationErrorMessage =
                    Poply.get().getString(R.string.general_error_message);
            handleRegistrationError();
            return;
        }

        String deviceUUID = Settings.Secure.getString(Poply.get().getContentResolver(),
                                                      Settings.Secure.ANDROID_ID);
        AppleLoginUtil appleLoginUtil = new AppleLoginUtil(
                Poply.get().getString(R.string.APPLE_LOGIN),
                deviceUUID,
                new AppleLoginUtil.AppleLoginListener() {
                    @Override
                    public void success(String authToken, String clientId, String email) {
                        typeOfRegistration = LoginType.APPLE;
                        if (view == null) {
                            // The success call is replayed on reattach with the same token, client
                            // id and email. The Apple member is built with empty name fields.
                            pendingConsentStep = () -> success(authToken, clientId, email);
                            return;
                        }
                        view.showGDPRConsentDialog(new ConsentBottomSheet.ConsentInteractionListener() {
                            @Override
                            public void declined() {
                                isRegistrationInProgress = false;
                                view.hideProgress();
                                view.showGDPRDeclinedToast();
                            }

                            @Override
                            public void accepted() {
                                Member member = Member.getMemberForSocialRegistration(authToken,
                                                                                      clientId,
                                                                                      "apple",
                                                                                      email, "",
                                                                                      "", false);
                                typeOfRegistration = LoginType.APPLE;
                                register(member);
                            }
                        });
                    }

                    @Override
                    public void failed(String message) {
                        if (view != null) {
                            view.hideProgress();
                        }
                        isRegistrationInProgress = false;
                        registrationErrorMessage = message;
                        handleRegistrationError();
                    }

                    @Override
                    public void onDismissed(boolean isDismissed) {
                        // Progress is hidden only for a real dismissal while a view is attached.
                        if (!isDismissed || view == null) {
                            return;
                        }
                        view.hideProgress();
                    }
                });
        appleLoginUtil.performAppleLogin();
    }

    /**
     * Validates first. Invalid input leaves registration state untouched and shows one field
     * error. With no view, validateInput returns false, so nothing happens at all.
     */
    @Override
    public void registerWithEmail(final String mail, final String name, final String password) {
        if (validateInput(mail, name, password)) {

            isRegistrationInProgress = true;
            view.showProgress();
            view.hideKeyboard();

            view.showGDPRConsentDialog(new ConsentBottomSheet.ConsentInteractionListener() {
                @Override
                public void declined() {
                    isRegistrationInProgress = false;
                    view.hideProgress();
                    view.showGDPRDeclinedToast();
                }

                @Override
                public void accepted() {
                    Member member = Member.getMemberForEmailRegistration(mail, name, false, password);
                    typeOfRegistration = LoginType.EMAIL;
                    register(member);
                }
            });
        }
    }

    /**
     * Wraps the Register use case in a RequestListener tagged "RegisterSignUp" and hands it to the
     * request allowance handler, which later calls execute with a tag. Both use-case callbacks
     * call done with that tag before anything else.
     */
    final void register(final MemberItem registerMember) {
        RequestAllowanceHandler.RequestListener request = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                UseCaseHandler.getInstance().execute(new Register(), new Register.RequestValues(registerMember, typeOfRegistration),
                                                     new UseCase.UseCaseCallback<Register.ResponseValues>() {
                                                         @Override
                                                         public void onSuccess(Register.ResponseValues response) {
                                                             Poply.get().requestAllowanceHandler().done(tag);
                                                             // typeOfRegistration is always set by the route
                                                             // before register, so getType can be read here.
                                                             FirebaseAnalyticsUtils.signUp(typeOfRegistration.getType());
                                                             isRegistrationInProgress = false;
                                                             if (view == null) {
                                                                 // handleRegistrationSuccess below returns early
                                                                 // without a view. This flag lets takeView run it
                                                                 // after reattach.
                                                                 isRegistrationCompletedSuccessfully = true;
                                                             }

                                                             Poply.get().registerPush();

                                                             if (Poply.get().data().getMember()
                                                                     .isVerified()) {
                                                                 UserSettings.setVerified(Poply.get());
                                                             }

                                                             // Registration only starts after the user accepted
                                                             // consent. A server member still flagged
                                                             // do-not-track therefore gets a consent record with
                                                             // doNotTrack false, instead of the normal success
                                                             // navigation.
                                                             if (response.memberItem.privacyDoNotTrack()) {
                                                                 saveGDPRAfterRegistration();
                                                             } else {
                                                                 handleRegistrationSuccess();
                                                             }
                                                         }

                                                         @Override
                                                         public void onError(
                                                                 Register.ResponseValues response) {
                                                             Poply.get().requestAllowanceHandler().done(tag);
                                                             isRegistrationInProgress = false;
                                                             if (view == null) {
                                                                 isRegistrationCompletedWithError = true;
                                                             }
                                                             registrationErrorMessage = response.errorMessage;
                                                             // Ends the provider session after a server error, so
                                                             // a retry starts a new provider login. The Google
                                                             // sign-out runs only while the client is connected.
                                                             if (typeOfRegistration == LoginType.FACEBOOK) {
                                                                 LoginManager.getInstance().logOut();
                                                             } else if (typeOfRegistration == LoginType.GOOGLE) {
                                                                 if (googleApiClient != null &&
                                                                     googleApiClient.isConnected()) {
                                                                     Auth.GoogleSignInApi.signOut(googleApiClient)
                                                                             .setResultCallback(status -> {
                                                                             });
                                                                 }
                                                             } else if (typeOfRegistration == LoginType.APPLE) {

                                                             }

                                                             handleRegistrationError();
                                                         }
                                                     });

            }

            @Override
            public String tag() {
                return "RegisterSignUp";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(request);
    }

    /**
     * Saves consent for the stored email with doNotTrack false, queued under its own tag. Success
     * closes the activity through gdprAccepted and failure shows the declined toast through
     * gdprDeclined. Neither branch checks verification, so the verify screen is skipped on this
     * path.
     */
    private void saveGDPRAfterRegistration() {

        ConsentItem consentItem = new ConsentItem() {
            @Override
            public String email() {
                return UserSettings.getEmail(Poply.get());
            }

            @Override
            public boolean doNotTrack() {
                return false;
            }
        };

        RequestAllowanceHandler.RequestListener request = new RequestAllowanceHandler.RequestListener() {
            @Override
            public String tag() {
                return "SaveGDPRConsentSignUp";
            }

            @Override
            public void execute(String tag) {
                UseCaseHandler.getInstance().execute(new SaveGDPRConsent(), new SaveGDPRConsent.RequestValues(consentItem),
                                                     new UseCase.UseCaseCallback<SaveGDPRConsent.ResponseValues>() {
                                                         @Override
                                                         public void onSuccess(
                                                                 SaveGDPRConsent.ResponseValues response) {
                                                             Poply.get().requestAllowanceHandler().done(tag);
                                                             gdprAccepted();
                                                         }

                                                         @Override
                                                         public void onError(
                                                                 SaveGDPRConsent.ResponseValues response) {
                                                             Poply.get().requestAllowanceHandler().done(tag);
                                                             gdprDeclined();
                                                         }
                                                     });
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(request);
    }

    /**
     * An unverified member is sent to VerifyFragment with slide animations. A verified member
     * clears the started-during-creation flag and closes the activity with RESULT_OK. Without a
     * view nothing happens, which is why the success flag exists.
     */
    private void handleRegistrationSuccess() {
        if (view == null) {
            return;
        }
        if (!Poply.get().data().getMember().isVerified()) {
            Poply.get().navigator().showFragment(
                    VerifyFragment.newInstance(),
                    R.id.container, true,
                    R.anim.enter_from_right_fast, R.anim.exit_to_left_fast,
                    R.anim.enter_from_left_fast, R.anim.exit_to_right_fast);
        } else {
            Poply.get().eventDetailData().setEventCreationStartedBeforeSignUp(false);
            Poply.get().navigator().closeCurrentActivityWithResult(Activity.RESULT_OK, null);
        }
        view.hideProgress();
    }

    /**
     * Shows the stored message or the generic one, then clears it so a later error cannot reuse
     * stale text.
     */
    private void handleRegistrationError() {
        if (view == null) {
            return;
        }
        view.hideProgress();
        view.showRegistrationError(
                registrationErrorMessage != null ? registrationErrorMessage :
                        Poply.get().getString(R.string.general_error_message));
        registrationErrorMessage = null;
    }

    /**
     * Checks in this order: name present, mail present, mail matching the platform email pattern,
     * password present. It stops at the first failure, so one field error is shown per attempt.
     * Example: name "" and mail "x" report only the name error. The password is checked only for
     * emptiness.
     */
    private boolean validateInput(String mail, String name, String password) {
        if (view == null) {
            return false;
        }

        if (TextUtils.isEmpty(name)) {
            view.setNameError(
                    Poply.get().getString(R.string.sign_up_with_mail_no_name));
            return false;
        }

        if (TextUtils.isEmpty(mail)) {
            view.setMailError(
                    Poply.get().getString(R.string.sign_up_with_mail_no_mail));
            return false;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
            view.setMailError(
                    Poply.get().getString(R.string.sign_up_with_mail_incorrect_mail));
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            view.setPasswordError(
                    Poply.get().getString(R.string.sign_up_with_mail_no_password));
            return false;
        }

        return true;
    }

    @Override
    public void openPrivacyPolicy() {
        Poply.get().navigator().openCustomChromeTab(Poply.get().getString(R.string.sign_up_privacy_policy),
                                                    Poply.get().
                                                            getString(R.string.intent_chooser_title));
    }

    /**
     * Results with the Google request code are handled here. All other results go to the Facebook
     * callback manager, but only after a Facebook attempt has created one.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_REGISTER_WITH_GOOGLE) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(result);
            return;
        }

        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    private void handleGoogleSignInResult(GoogleSignInResult result) {
        // A failed sign-in ends registration. If the view is gone, the error is recorded for
        // takeView.
        if (result.isSuccess()) {
            // Without a view the result is kept until takeView is called again.
            if (view == null) {
                signInResultFromIntent = result;
                return;
            }
            handleGdprAfterGoogleRegistration(result);
        } else {
            isRegistrationInProgress = false;
            if (view == null) {
                isRegistrationCompletedWithError = true;
            }
            handleRegistrationError();
        }
    }

    /**
     * Called with a non-null view, either from handleGoogleSignInResult or from takeView. On
     * acceptance the member is built from the account's id token, id, email and given and family
     * names, and the stored result is then cleared.
     */
    private void handleGdprAfterGoogleRegistration(GoogleSignInResult result) {
        view.showGDPRConsentDialog(new ConsentBottomSheet.ConsentInteractionListener() {
            @Override
            public void declined() {
                isRegistrationInProgress = false;
                view.hideProgress();
                view.showGDPRDeclinedToast();
            }

            @Override
            public void accepted() {
                GoogleSignInAccount account = result.getSignInAccount();

                Member member = Member.getMemberForSocialRegistration(account.getIdToken(),
                                                                      account.getId(), "google",
                                                                      account.getEmail(), account.getGivenName(),
                                                                      account.getFamilyName(), false);

                typeOfRegistration = LoginType.GOOGLE;
                register(member);
                signInResultFromIntent = null;
            }
        });
    }

    /**
     * Resets the outcome flags and drops the singleton, so the next get() returns a new presenter.
     */
    @Override
    public void destroy() {
        isRegistrationInProgress = false;
        isRegistrationCompletedWithError = false;
        isRegistrationCompletedSuccessfully = false;
        isRegistrationAbortedDueToMissingEmailAddress = false;

        Instance = null;
    }

    /**
     * Used when saving consent fails after registration: progress is hidden and the declined toast
     * is shown.
     */
    @Override
    public void gdprDeclined() {
        if (view == null) return;
        view.hideProgress();
        view.showGDPRDeclinedToast();
    }

    /**
     * Closes the activity with RESULT_OK without checking whether a view is attached.
     */
    @Override
    public void gdprAccepted() {
        Poply.get().navigator().closeCurrentActivityWithResult(Activity.RESULT_OK, null);
    }

    /**
     * Forwards the flag to the shared event data. The verified-success path in
     * handleRegistrationSuccess sets it back to false.
     */
    @Override
    public void setStartedDuringCreation(boolean value) {
        Poply.get().eventDetailData().setEventCreationStartedBeforeSignUp(value);
    }

    /**
     * After this call, callbacks record their outcomes in the flags and pending fields for the
     * next takeView instead of updating the UI.
     */
    @Override
    public void dropView() {
        view = null;
    }
}
