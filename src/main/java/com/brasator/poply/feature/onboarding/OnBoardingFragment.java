/*
 * Shows the onboarding buttons and forwards every click, activity result and consent answer to the
 * shared presenter. It attaches itself to the presenter in onResume and detaches in onPause, so
 * the presenter only calls back into a resumed fragment. Destroying the fragment clears the
 * presenter singleton, so the next fragment constructor gets a fresh presenter.
 */
package com.brasator.poply.feature.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.feature.gdpr.ConsentBottomSheet;

public class OnBoardingFragment extends Fragment implements OnBoardingContract.View {
	public static OnBoardingFragment newInstance() {
		return new OnBoardingFragment();
	}

	@BindView(R.id.btn_change_endpoint) protected View changeEndpointButton;

	private OnBoardingContract.Presenter presenter;

	/**
	 * The presenter is fetched at construction, so it exists before onCreateView binds the click
	 * handlers that call it.
	 */
	public OnBoardingFragment() {
		presenter = OnBoardingPresenter.get();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View inflatedView = inflater.inflate(R.layout.fragment_on_boarding, container, false);
		ButterKnife.bind(this, inflatedView);

		// Blanks the host's title and turns off up navigation while this screen shows; the cast is
		// guarded because only an AppCompatActivity host has a support action bar.
		getActivity().setTitle("");
		if (getActivity() instanceof AppCompatActivity) {
			((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}

		return inflatedView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// takeView also makes the presenter set the change-endpoint button's visibility, so the
		// button state is refreshed on every resume.
		presenter.takeView(this);
	}

	@OnClick(R.id.btn_new_event)
	void onClickedNewEvent() {
		presenter.openEventCreation();
	}

	@OnClick(R.id.btn_login)
	void onClickedLogin() {
		presenter.openLogin(this);
	}

	@OnClick(R.id.btn_register)
	void onClickedRegisterTORsvp() {
		presenter.openRegistration(this);
	}

	@OnClick(R.id.btn_change_endpoint)
	void onClickedChangeEndpoint() {
		presenter.openChangeEndpoint();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// Login and registration are started with this fragment as the caller, so their results
		// arrive here; the presenter filters them by request code.
		presenter.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setChangeEndpointActionVisible(boolean isVisible) {
		changeEndpointButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showGDPRConsentDialog() {
		ConsentBottomSheet consentBottomSheet = ConsentBottomSheet.getInstance(new ConsentBottomSheet.ConsentInteractionListener() {
			@Override public void declined() {
				presenter.gdprDeclined();
			}

			@Override public void accepted() {
				presenter.gdprAccepted();
			}
		}, true);
		// Non-cancelable, so back press or an outside touch cannot dismiss the sheet without an
		// accept or decline answer.
		consentBottomSheet.setCancelable(false);
		consentBottomSheet.show(getChildFragmentManager(), consentBottomSheet.getTag());
	}

	@Override
	public void showGDPRDeclinedToast() {
		Toast.makeText(getContext(), R.string.login_gdpr_error_declined, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showLoadingConsentError() {
		Toast.makeText(getContext(), R.string.login_gdpr_error_loading_default, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPause() {
		super.onPause();
		// With the view dropped, the presenter's null checks skip view updates for consent results
		// that arrive while this fragment is paused.
		presenter.dropView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		presenter.destroy();
	}
}
