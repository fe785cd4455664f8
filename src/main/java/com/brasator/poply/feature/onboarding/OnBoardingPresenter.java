/*
 * Holds onboarding logic in a singleton shared by fragment instances. It starts the event
 * creation, login, registration and endpoint screens. After a login or sign-up result for a
 * logged-in, verified user, it queues a consent lookup whose outcome either opens home in a
 * cleared task or asks the view for the consent dialog. The answer to that dialog comes back
 * through gdprAccepted or gdprDeclined. Network work is queued through the application's request
 * allowance handler, and each callback reports done with its tag.
 */
package com.brasator.poply.feature.onboarding;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.ScreenshotUtils;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.ConsentItem;
import com.brasator.poply.domain.gdpr.GetGDPRConsent;
import com.brasator.poply.domain.user.Logout;
import com.brasator.poply.feature.dynamic_endpoint.ChangeEndpointFragment;
import com.brasator.poply.feature.event.management.CreateInviteActivity;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.onboarding.login.ForgotPasswordFragment;
import com.brasator.poply.feature.onboarding.login.LoginFragment;
import com.brasator.poply.feature.onboarding.registration.SignUpActivity;
import com.brasator.poply.feature.onboarding.registration.SignUpFragment;
import com.brasator.poply.old_structure.activity.OverlayActivity;
import com.brasator.poply.old_structure.enums.LoginType;
import com.brasator.poply.old_structure.util.GoogleLoginUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

public class OnBoardingPresenter implements OnBoardingContract.Presenter {
	/**
	 * Returns the existing instance or creates one; destroy() resets it to null, so the next call
	 * builds a new presenter.
	 */
	public static OnBoardingContract.Presenter get() {
		if (Instance == null) {
			Instance = new OnBoardingPresenter();
		}

		return Instance;
	}

	/**
	 * Request codes for the login and sign-up results that handleActivityResult reacts to; results
	 * with any other code are ignored.
	 */
	private final static int RC_LOGIN = 601;
	private final static int RC_SIGN_UP = 602;

	private static OnBoardingContract.Presenter Instance;

	private OnBoardingContract.View view;

	@Override
	public void takeView(OnBoardingContract.View view) {
		this.view = view;

		checkIfChangeEndpointFeatureIsAvailable();
	}

	private void checkIfChangeEndpointFeatureIsAvailable() {
		// The button is shown only when the isLive boolean resource is false.
		this.view.setChangeEndpointActionVisible(!Poply.get().getResources().getBoolean(R.bool.isLive));
	}

	@Override
	public void openEventCreation() {
		Poply.get().navigator().startActivityWithTransition(CreateInviteActivity.class, null, R.anim.enter_from_right_fast, R.anim.exit_to_left_fast);
	}

	@Override
	public void openLogin(Fragment fragment) {
		Bundle bundle = new Bundle();
		// The "fragment" key carries the simple class name of the fragment to open in
		// SignUpActivity; login and registration differ only in this name and the request code.
		bundle.putString("fragment", LoginFragment.class.getSimpleName());

		Poply.get().navigator().startActivityForResultWithTransition(fragment, bundle, RC_LOGIN, SignUpActivity.class, R.anim.enter_from_right_fast, R.anim.exit_to_left_fast);
	}

	@Override
	public void openRegistration(Fragment fragment) {
		Bundle bundle = new Bundle();
		bundle.putString("fragment", SignUpFragment.class.getSimpleName());

		Poply.get().navigator().startActivityForResultWithTransition(fragment, bundle, RC_SIGN_UP, SignUpActivity.class, R.anim.enter_from_right_fast, R.anim.exit_to_left_fast);
	}

	@Override
	public void openChangeEndpoint() {
		// A screenshot of the current activity becomes the overlay's background before it starts,
		// so the endpoint screen appears over the onboarding screen.
		OverlayActivity.setBackground(new BitmapDrawable(Poply.get().getResources(), ScreenshotUtils.getScreenshot(Poply.get().navigator().getCurrentActivity())));

		Bundle bundle = new Bundle();
		bundle.putString("fragment", ChangeEndpointFragment.class.getSimpleName());
		Poply.get().navigator().startActivity(OverlayActivity.class, bundle);
	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not consulted; the stored settings decide. Consent is checked only for the
		// two onboarding request codes, and only when the user is both logged in and verified; if
		// either is false, nothing happens.
		if ((requestCode == RC_LOGIN || requestCode == RC_SIGN_UP) && UserSettings.isLoggedIn(Poply.get()) && UserSettings.isVerified(Poply.get())) {
			checkGDPRConsent();
		}
	}

	private void checkGDPRConsent() {
		// The request uses the stored email with doNotTrack fixed at false.
		final ConsentItem consentItem = new ConsentItem() {

			@Override public String email() {
				return UserSettings.getEmail(Poply.get());
			}

			@Override public boolean doNotTrack() {
				return false;
			}
		};

		// The lookup runs only when the allowance handler calls execute, and both outcomes call
		// done with the tag they were given.
		RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
			@Override
			public void execute(final String tag) {
				UseCaseHandler.getInstance().execute(new GetGDPRConsent(), new GetGDPRConsent.RequestValues(consentItem), new UseCase.UseCaseCallback<GetGDPRConsent.ResponseValues>() {
					@Override
					public void onSuccess(GetGDPRConsent.ResponseValues response) {
						Poply.get().requestAllowanceHandler().done(tag);

						if (view != null) {
							// Neither branch runs when no view is attached, so a result that
							// arrives while the fragment is paused neither prompts nor navigates.
							if (response.consentItem.doNotTrack()) {
								// show dialog to send out the consent again
								view.showGDPRConsentDialog();
							} else {
								// NEW_TASK with CLEAR_TASK starts home as the only activity in a
								// fresh task, and finish also closes the current activity.
								Intent homeScreenIntent = new Intent(Poply.get().navigator().getCurrentActivity(), HomeActivity.class);
								homeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								Poply.get().navigator().startIntent(homeScreenIntent);
								Poply.get().navigator().finish();
							}
						}
					}

					@Override
					public void onError(GetGDPRConsent.ResponseValues response) {
						Poply.get().requestAllowanceHandler().done(tag);

						// On error, a verified user still goes home whether or not a view is
						// attached; the dialog shows only for an unverified user with a view
						// attached.
						if (UserSettings.isVerified(Poply.get())) {
							Intent homeScreenIntent = new Intent(Poply.get().navigator().getCurrentActivity(), HomeActivity.class);
							homeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							Poply.get().navigator().startIntent(homeScreenIntent);
							Poply.get().navigator().finish();
						} else if (view != null) {
							view.showGDPRConsentDialog();
						}
					}
				});
			}

			@Override
			public String tag() {
				return "GetGDPRConsentOnBoarding";
			}
		};

		Poply.get().requestAllowanceHandler().registerForRequest(listener);
	}

	@Override
	public void gdprDeclined() {
		view.showGDPRDeclinedToast();

		// The stored login type picks which provider sign-out to run: Facebook logs out directly,
		// Google signs out only if its client is already connected, and any other or missing type
		// only logs a warning.
		String loginType = UserSettings.getLoginType(Poply.get().navigator().getCurrentActivity());

		if (loginType != null && loginType.equals(LoginType.FACEBOOK.getType())) {
			LoginManager.getInstance().logOut();
		} else if (loginType != null && loginType.equals(LoginType.GOOGLE.getType())) {
			GoogleApiClient mGoogleApiClient = GoogleLoginUtils.getGoogleApiClient(Poply.get().navigator().getCurrentActivity());
			if (mGoogleApiClient.isConnected()) {
				Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
								new ResultCallback<Status>() {
									@Override
									public void onResult(Status status) {
										// nothing to do
									}
								}
				);
			}
		} else {
			Log.w(ForgotPasswordFragment.TAG, "[logout] no action defined for login type \"" + loginType + "\"");
		}

		// The app-side logout is queued whichever provider branch ran, and its tag is released on
		// success and on error alike.
		RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
			@Override
			public void execute(final String tag) {
				UseCaseHandler.getInstance().execute(new Logout(), new Logout.RequestValues(), new UseCase.UseCaseCallback<Logout.ResponseValues>() {
					@Override
					public void onSuccess(Logout.ResponseValues response) {
						Poply.get().requestAllowanceHandler().done(tag);
					}

					@Override
					public void onError(Logout.ResponseValues response) {
						Poply.get().requestAllowanceHandler().done(tag);
					}
				});
			}

			@Override
			public String tag() {
				return "LogoutOnBoarding";
			}
		};
		Poply.get().requestAllowanceHandler().registerForRequest(listener);
	}

	@Override
	public void gdprAccepted() {
		// Same transition as the consent success path: home becomes the only activity in a cleared
		// task, then the current activity finishes.
		Intent homeScreenIntent = new Intent(Poply.get().navigator().getCurrentActivity(), HomeActivity.class);
		homeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		Poply.get().navigator().startIntent(homeScreenIntent);
		Poply.get().navigator().finish();
	}

	@Override
	public void destroy() {
		// Only the static reference is cleared; the view held by this object is left as is.
		Instance = null;
	}

	@Override
	public void dropView() {
		this.view = null;
	}
}
