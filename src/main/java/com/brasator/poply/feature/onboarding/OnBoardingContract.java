/*
 * Defines the two-way contract between the onboarding screen and its presenter. The view exposes
 * display actions for the endpoint button, the consent sheet and the consent toasts. The presenter
 * receives navigation requests, activity results, consent answers and a teardown call.
 */
package com.brasator.poply.feature.onboarding;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

public interface OnBoardingContract {
	interface View extends BaseView<Presenter> {
		void setChangeEndpointActionVisible(boolean isVisible);

		void showGDPRConsentDialog();
		void showGDPRDeclinedToast();
		void showLoadingConsentError();
	}

	interface Presenter extends BasePresenter<View> {
		void openEventCreation();
		void openLogin(Fragment fragment);
		void openRegistration(Fragment fragment);
		void openChangeEndpoint();

		void handleActivityResult(int requestCode, int resultCode, Intent data);
		void gdprDeclined();
		void gdprAccepted();

		void destroy();
	}
}
