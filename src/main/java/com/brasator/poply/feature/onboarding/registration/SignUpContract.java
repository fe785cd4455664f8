/*
 * Defines the two sides of the sign-up screen: the Presenter takes user actions such as social or
 * e-mail registration, activity results and consent answers, and drives the View, which shows
 * progress, field errors, toasts and the consent sheet and can log the user out.
 */
package com.brasator.poply.feature.onboarding.registration;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;
import com.brasator.poply.feature.gdpr.ConsentBottomSheet;

public class SignUpContract {

  public interface Presenter extends BasePresenter<View> {
    void destroy();

    void registerWithFacebook(Fragment fragment);

    void registerWithGoogle();

    void registerWithApple(Context context);

    void registerWithEmail(String mail, String name, String password);

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void openPrivacyPolicy();

    void gdprAccepted();

    void gdprDeclined();

    void setStartedDuringCreation(boolean startedDuringCreation);
  }

  /**
   * View is package-private, so only classes in this package, such as SignUpFragment, can
   * implement it, while Presenter is public.
   */
  interface View extends BaseView<Presenter> {
    void showProgress();

    void setNameError(String error);

    void setMailError(String error);

    void setPasswordError(String error);

    void hideProgress();

    void showRegistrationError(String error);

    void hideKeyboard();

    /**
     * The listener passed in is handed to the consent sheet, which reports the user's answer to
     * it.
     */
    void showGDPRConsentDialog(ConsentBottomSheet.ConsentInteractionListener listener);

    void logout();

    void showGDPRDeclinedToast();

    void showGetConsentErrorDefault();
  }
}
