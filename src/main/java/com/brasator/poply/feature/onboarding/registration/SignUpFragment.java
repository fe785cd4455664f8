/*
 * Shows the sign-up form and forwards each button click, with the typed text, to a shared
 * presenter from SignUpPresenter.get(), which calls back through the View methods to show
 * progress, errors and toasts. The presenter is attached in onResume, detached in onPause and
 * destroyed in onDestroy, so it reaches this view only while the fragment is resumed. ButterKnife
 * binds the views in onCreateView and unbinds them in onDestroyView. Logout signs out of the
 * provider stored in user settings, then queues a logout use case through the app's request
 * allowance handler.
 */
package com.brasator.poply.feature.onboarding.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.user.Logout;
import com.brasator.poply.feature.gdpr.ConsentBottomSheet;
import com.brasator.poply.old_structure.enums.LoginType;
import com.brasator.poply.old_structure.util.GoogleLoginUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

public class SignUpFragment extends Fragment implements SignUpContract.View {

  private static final String TAG = SignUpFragment.class.getSimpleName();

  @BindView(R.id.scrollView) protected ScrollView scrollView;
  @BindView(R.id.name) protected TextView name;
  @BindView(R.id.mail) protected TextView mail;
  @BindView(R.id.password) protected TextView password;
  @BindView(R.id.progress) protected View progress;

  /**
   * Obtained in the constructor, so it exists before any view is created and is never replaced.
   */
  private final SignUpContract.Presenter presenter;
  /**
   * Kept so showGDPRConsentDialog can tell whether a sheet is still added and skip showing
   * another.
   */
  private ConsentBottomSheet bottomSheet;
  private Unbinder unbinder;

  public static SignUpFragment newInstance() {
    return new SignUpFragment();
  }

  public SignUpFragment() {
    presenter = SignUpPresenter.get();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_sign_up_login_selection, container, false);
    // Until this runs, and again after onDestroyView, the bound fields are null and the button
    // clicks are not wired.
    unbinder = ButterKnife.bind(this, v);
    getActivity().setTitle(getString(R.string.sign_up_title));
    return v;
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstance) {
  }

  @Override
  public void onResume() {
    super.onResume();
    // Paired with dropView in onPause, so presenter callbacks only reach this view while it is
    // resumed.
    presenter.takeView(this);
  }

  @OnClick(R.id.btn_facebook)
  void onClickedFacebook() {
    presenter.registerWithFacebook(this);
  }

  @OnClick(R.id.btn_apple)
  void onClickedApple() {
    // getContext() is null when the fragment is not attached; the click is then ignored.
    if (getContext() != null) {
      presenter.registerWithApple(getContext());
    }
  }

  @OnClick(R.id.btn_google)
  void onClickedGoogle() {
    presenter.registerWithGoogle();
  }

  @OnClick(R.id.btn_continue)
  void onClickedContinue() {
    // Arguments go in the order mail, name, password, as registerWithEmail declares them.
    presenter.registerWithEmail(mail.getText().toString(), name.getText().toString(), password.getText().toString());
  }

  @OnClick(R.id.btn_login)
  void onClickedLogin() {
    // Login is opened only when the host is a SignUpActivity; in any other host the click does
    // nothing.
    if (getActivity() instanceof SignUpActivity) {
      ((SignUpActivity) getActivity()).openLogin();
    }
  }

  @OnClick(R.id.btn_terms)
  void onClickedTerms() {
    presenter.openPrivacyPolicy();
  }

  @Override
  public void hideKeyboard() {
    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hiding the keyboard needs the window token of a focused view; with nothing focused no call
    // is made.
    if (getActivity().getCurrentFocus() != null) {
      inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }
  }

  @Override
  public void showGDPRConsentDialog(ConsentBottomSheet.ConsentInteractionListener listener) {
    // If the presenter asks again while a sheet is still added, this returns, so sheets never
    // stack.
    if (bottomSheet != null && bottomSheet.isAdded()) {
      return;
    }

    bottomSheet = ConsentBottomSheet.getInstance(listener, false);
    // Not cancelable, so back press or an outside tap cannot dismiss it and the user must answer
    // inside the sheet.
    bottomSheet.setCancelable(false);
    bottomSheet.show(getChildFragmentManager(), bottomSheet.getTag());
  }

  @Override
  public void logout() {
    String loginType = UserSettings.getLoginType(getActivity());

    /** logout from facebook */
    if (loginType != null && loginType.equals(LoginType.FACEBOOK.getType())) {
      LoginManager.getInstance().logOut();
    }
    /** logout from google */
    else if (loginType != null && loginType.equals(LoginType.GOOGLE.getType())) {
      GoogleApiClient apiClient = GoogleLoginUtils.getGoogleApiClient(getActivity());

      if (apiClient != null && apiClient.isConnected()) {
        // Sign-out runs only on a connected client, and its result is ignored by the empty
        // callback.
        Auth.GoogleSignInApi.signOut(apiClient).setResultCallback(status -> {
        });
      }
    }
    else {
      Log.w(TAG, "[logout] no action defined for login type \"" + loginType + "\"");
    }

    // The server logout is not run directly but registered with the request allowance handler,
    // which calls execute with a tag; both onSuccess and onError call done(tag), so the handler is
    // released whatever the outcome.
    RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
      @Override
      public void execute(String reqTag) {
        final String tag = reqTag;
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
        // Fixed tag that identifies this logout request to the allowance handler.
        return "LogoutSignUp";
      }
    };
    Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
  }

  @Override
  public void showGDPRDeclinedToast() {
    Toast.makeText(getContext(), R.string.login_gdpr_error_declined, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showGetConsentErrorDefault() {
    Toast.makeText(getContext(), R.string.login_gdpr_error_loading_default, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every activity result is passed on unfiltered; the presenter decides what to do by request
    // code.
    presenter.handleActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void showProgress() {
    progress.setVisibility(View.VISIBLE);
  }

  @Override
  public void setNameError(String error) {
    name.setError(error);
  }

  @Override
  public void setMailError(String error) {
    mail.setError(error);
  }

  @Override
  public void setPasswordError(String error) {
    password.setError(error);
  }

  @Override
  public void hideProgress() {
    progress.setVisibility(View.GONE);
  }

  @Override
  public void showRegistrationError(String error) {
    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onPause() {
    super.onPause();

    // Detaching here stops the presenter from touching views while the fragment is paused or being
    // torn down.
    presenter.dropView();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The null check skips unbinding when binding never happened, and clearing the field prevents
    // a second unbind, which would throw.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Destroying here comes after the view was already dropped in onPause.
    presenter.destroy();
  }
}
