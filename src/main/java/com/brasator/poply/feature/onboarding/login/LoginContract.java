/*
 * Pairs the login screen's view and presenter. The view only shows progress, field warnings, error
 * toasts and the GDPR consent dialog. The presenter receives user actions, activity results and
 * consent answers. LoginFragment attaches itself with takeView in onResume and detaches with
 * dropView in onPause.
 */
package com.brasator.poply.feature.onboarding.login;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

public interface LoginContract {

    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        void showNoEmailEnteredWarning(String warningMessage);

        void showInvalidEmailWarning(String warningMessage);

        void showNoPasswordWarning(String warningMessage);

        void showLoginError(String errorMessage);

        void showGDPRConsentDialog();

        void showGDPRDeclinedToast();

    }


    interface Presenter extends BasePresenter<View> {

        void performLogin(String user, String password);

        void performFacebookLogin(Fragment fragment);

        void performGoogleLogin();

        void performAppleLogin(Context context);

        void openResetPassword(String email);

        void openPrivacyPolicy();

        void handleActivityResult(int requestCode, int resultCode, Intent data);

        void destroy();

        void gdprAccepted();

        void gdprDeclined();

        void setStartedDuringCreation(boolean startedDuringCreation);

    }
}
