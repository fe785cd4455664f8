/*
 * Drives the last step of a Facebook sign-up as a process-wide singleton that keeps the access
 * token, the typed name and the attached view. connect checks that name, mail and password are
 * non-empty, shows progress and asks for GDPR consent. On acceptance it builds a
 * social-registration member from the token and queues the Register use case through the request
 * allowance handler. Success either opens the verify screen for an unverified member or closes the
 * activity with RESULT_OK; failure logs out of Facebook and shows the error. destroy cancels a
 * running registration and clears the singleton.
 */
package com.brasator.poply.feature.onboarding.registration.connect;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.Member;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.MemberItem;
import com.brasator.poply.domain.user.Register;
import com.brasator.poply.feature.gdpr.ConsentBottomSheet;
import com.brasator.poply.feature.onboarding.registration.VerifyFragment;
import com.brasator.poply.old_structure.enums.LoginType;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.concurrent.Future;

public class ConnectFacebookPresenter implements ConnectFacebookContract.Presenter {

    private static final String TAG = ConnectFacebookPresenter.class.getSimpleName();
    private static ConnectFacebookContract.Presenter Instance = null;

    /**
     * Created lazily on the first call and reused until destroy resets the static field; callers
     * that hold the old reference keep using the old object.
     */
    public static ConnectFacebookContract.Presenter get() {
        if (Instance == null) {
            Instance = new ConnectFacebookPresenter();
        }

        return Instance;
    }

    private ConnectFacebookContract.View view;
    private AccessToken token;
    private String name;
    private Future currentlyRunningConnectUserCase = null;

    @Override
    public void takeView(ConnectFacebookContract.View view) {
        this.view = view;
        // Restores a stored name when a view attaches, so the field is refilled after the fragment
        // is recreated.
        if (!TextUtils.isEmpty(name)) {
            view.setName(name);
        }
    }

    @Override
    public void setInitialData(AccessToken token, String name) {
        this.token = token;
        this.name = name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void connect(String name, final String mail, final String password) {

        // The keyboard is hidden even when a check below fails, so it does not cover the error
        // hints.
        view.hideKeyboard();

        // The checks run in field order and stop at the first empty field; with an empty name and
        // an empty mail, only the name error appears.
        if (TextUtils.isEmpty(name)) {
            view.showInvalidNameError(Poply.get().getString(R.string.sign_up_facebook_final_error_invalid_name));
            return;
        }

        if (TextUtils.isEmpty(mail)) {
            view.showInvalidEmailError(Poply.get().getString(R.string.sign_up_facebook_final_error_invalid_email));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            view.showInvalidPasswordError(Poply.get().getString(R.string.sign_up_facebook_final_error_invalid_password));
            return;
        }

        // Progress stays visible while the consent sheet is open; the declined path hides it
        // again, and the accepted path leaves it up until a registration callback runs.
        view.showProgress();

        view.showGDPRConsentDialog(new ConsentBottomSheet.ConsentInteractionListener() {
            @Override
            public void declined() {
                view.hideProgress();
                view.showGDPRDeclinedToast();
            }

            @Override
            public void accepted() {
                // Reads token, which only setInitialData sets; calling connect before that fails
                // here with a NullPointerException.
                final MemberItem member = Member.getMemberForSocialRegistrationWithCustomEmail(token.getToken(), token.getUserId(), "facebook", mail, name, password, false);
                register(member);
            }
        });
    }

    private void register(final MemberItem registerMember) {
        RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public String tag() {
                return "RegisterConnectFacebook";
            }

            @Override
            public void execute(final String tag) {
                // The returned Future is kept so that destroy can cancel the request while it
                // runs.
                currentlyRunningConnectUserCase = UseCaseHandler.getInstance().execute(
                        new Register(),
                        new Register.RequestValues(registerMember, LoginType.FACEBOOK),
                        new UseCase.UseCaseCallback<Register.ResponseValues>() {
                            @Override
                            public void onSuccess(Register.ResponseValues response) {
                                // The tag is released on both paths before anything else, so the
                                // handler learns the request ended whatever the state of the view.
                                Poply.get().requestAllowanceHandler().done(tag);
                                currentlyRunningConnectUserCase = null;

                                // The view may have been dropped in the meantime; the navigation
                                // below still runs without it.
                                if (view != null) {
                                    view.hideProgress();
                                }
                                Poply.get().registerPush();
                                // Decides by the member held in the app data: an unverified member
                                // gets the verify screen pushed into the container with slide
                                // animations, and a verified one is marked in settings before the
                                // activity closes with RESULT_OK.
                                if (!Poply.get().data().getMember().isVerified()) {
                                    Poply.get().navigator()
                                            .showFragment(VerifyFragment.newInstance(), R.id.container, true, R.anim.enter_from_right_fast, R.anim.exit_to_left_fast, R.anim.enter_from_left_fast, R.anim.exit_to_right_fast);
                                } else {
                                    UserSettings.setVerified(Poply.get());
                                    Poply.get().navigator().closeCurrentActivityWithResult(Activity.RESULT_OK, null);
                                }
                            }

                            @Override
                            public void onError(Register.ResponseValues errorResponse) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                currentlyRunningConnectUserCase = null;
                                // Ends the Facebook login session on every registration failure,
                                // whether or not a view is attached.
                                LoginManager.getInstance().logOut();

                                if (view == null) {
                                    return;
                                }

                                view.hideProgress();
                                view.showRegistrationError(errorResponse.errorMessage);
                            }
                        }
                );
            }
        };

        Poply.get().requestAllowanceHandler().registerForRequest(listener);
    }

    @Override
    public void destroy() {

        // cancel(true) lets the running task be interrupted; the field is cleared so that a later
        // destroy does not cancel it again.
        if (currentlyRunningConnectUserCase != null) {
            currentlyRunningConnectUserCase.cancel(true);
            currentlyRunningConnectUserCase = null;
        }

        // Clearing the singleton makes the next get build a new presenter with no token or name,
        // while this object keeps its own fields.
        Instance = null;
    }

    @Override
    public void dropView() {
        // Callbacks that check for a null view skip their UI updates after this.
        this.view = null;
    }
}
