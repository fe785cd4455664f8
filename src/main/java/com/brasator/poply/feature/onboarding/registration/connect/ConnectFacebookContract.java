/*
 * Pairs the view and presenter interfaces for finishing a Facebook sign-up: the view shows field
 * errors, progress, toasts and the consent dialog, while the presenter holds the token and name,
 * checks the input and registers.
 */
package com.brasator.poply.feature.onboarding.registration.connect;

import com.facebook.AccessToken;
import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;
import com.brasator.poply.feature.gdpr.ConsentBottomSheet;

class ConnectFacebookContract {

    interface View extends BaseView<Presenter> {

        void showInvalidPasswordError(String string);

        void showInvalidEmailError(String string);

        void showInvalidNameError(String string);

        void setName(String name);

        void showProgress();

        void hideProgress();

        void showRegistrationError(String string);

        void hideKeyboard();

        /**
         * The listener passed here receives the user's accept or decline choice and drives the
         * rest of the registration.
         */
        void showGDPRConsentDialog(ConsentBottomSheet.ConsentInteractionListener consentInteractionListener);

        void showGDPRDeclinedToast();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Must be called before connect, which reads the token.
         */
        void setInitialData(AccessToken token, String name);

        void setName(String name);

        void connect(String name, String mail, String password);

        void destroy();
    }


}
