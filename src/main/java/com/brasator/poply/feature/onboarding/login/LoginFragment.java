/*
 * Hosts the email login screen as a LoginContract.View and forwards every button press and
 * activity result to the presenter from LoginPresenter.get(). The presenter is given this view in
 * onResume and has it dropped in onPause. A local broadcast receiver, registered for the whole
 * fragment lifetime, shows the password-reset confirmation banner sent by ForgotPasswordFragment.
 * When no view exists, it defers the banner through pendingPasswordResentSnack. The GDPR consent
 * sheet reports its answer back to the presenter.
 */
package com.brasator.poply.feature.onboarding.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.SnackBarUtils;
import com.brasator.poply.feature.gdpr.ConsentBottomSheet;

public class LoginFragment extends Fragment implements LoginContract.View {

    public static final String TAG = LoginFragment.class.getSimpleName();
    /**
     * Action string shared with ForgotPasswordFragment, which sends it after a successful reset
     * request.
     */
    static final String ACTION_SHOW_SNACK = "show snack";

    private final LoginContract.Presenter presenter = LoginPresenter.get();
    private final BroadcastReceiver showPasswordResentSnackReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "[showPasswordResentSnack.onReceive]");

            // The receiver stays registered from onCreate to onDestroy. It can therefore fire
            // while the view is not created, and then the snackbar waits for onViewCreated.
            if (getView() != null && coordinatorLayout != null) {
                SnackBarUtils.showSnackbar(coordinatorLayout, getString(R.string.green_banner_forgot_password), getActivity());
            } else {
                pendingPasswordResentSnack = true;
            }
        }
    };
    @BindView(R.id.coordinator_layout) protected CoordinatorLayout coordinatorLayout;
    @BindView(R.id.mail) protected TextView mail;
    @BindView(R.id.password) protected TextView password;
    @BindView(R.id.progress) protected View progress;
    private Unbinder unbinder;
    /**
     * Set when the banner broadcast arrives without a view. onViewCreated consumes it once.
     */
    private boolean pendingPasswordResentSnack;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() must be non-null here. onDestroy unregisters the same receiver object.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(showPasswordResentSnackReceiver, new IntentFilter(ACTION_SHOW_SNACK));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login_mail, container, false);

        // The unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, rootView);

        getActivity().setTitle(getString(R.string.login_title));

        return rootView;
    }

    @Override public void onResume() {
        super.onResume();
        // The presenter holds this view only while the fragment is resumed; onPause drops it.
        presenter.takeView(this);

    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is cleared before showing, so the banner appears only once even if the view is
        // created again.
        if (pendingPasswordResentSnack) {
            pendingPasswordResentSnack = false;
            SnackBarUtils.showSnackbar(coordinatorLayout, getString(R.string.green_banner_forgot_password), getActivity());
        }
    }

    @OnClick(R.id.btn_continue) void onClickedContinue() {
        presenter.performLogin(mail.getText().toString(), password.getText().toString());
    }

    @OnClick(R.id.btn_facebook) void onClickedFacebook() {
        presenter.performFacebookLogin(this);
    }

    @OnClick(R.id.btn_apple) void onClickedApple() {
        // A detached fragment has no context, so the tap is ignored instead of passing null to the
        // presenter.
        if (getContext() != null) {
            presenter.performAppleLogin(getContext());
        }
    }

    @OnClick(R.id.btn_google) void onClickedGoogle() {
        presenter.performGoogleLogin();
    }

    @OnClick(R.id.btn_forgot_pw) void onClickedForgotPassword() {
        // The current field text is passed on, possibly empty. ForgotPasswordFragment prefills
        // with it only when it is non-empty.
        presenter.openResetPassword(mail.getText().toString());
    }

    @OnClick(R.id.btn_terms) void onClickedTerms() {
        presenter.openPrivacyPolicy();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to the presenter, and super is not called.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override public void onPause() {
        super.onPause();
        presenter.dropView();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // After unbind the bound fields are null, so methods such as showProgress depend on
            // onCreateView having bound them again.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(showPasswordResentSnackReceiver);
        super.onDestroy();
    }

    @Override public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override public void showNoEmailEnteredWarning(String warningMessage) {
        mail.setError(warningMessage);
    }

    @Override public void showInvalidEmailWarning(String warningMessage) {
        mail.setError(warningMessage);
    }

    @Override public void showNoPasswordWarning(String warningMessage) {
        password.setError(warningMessage);
    }

    @Override public void showLoginError(String errorMessage) {
        // Uses the Context from Poply.get() instead of the fragment's own, so the toast does not
        // depend on the fragment being attached.
        Toast.makeText(Poply.get(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override public void showGDPRDeclinedToast() {
        Toast.makeText(getContext(), R.string.login_gdpr_error_declined, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showGDPRConsentDialog() {
        // Each answer goes straight to the presenter. Because the sheet is not cancelable, back
        // press and outside touches do not close it, so the user has to accept or decline.
        ConsentBottomSheet consentBottomSheet = ConsentBottomSheet.getInstance(new ConsentBottomSheet.ConsentInteractionListener() {
            @Override
            public void declined() {
                presenter.gdprDeclined();
            }

            @Override
            public void accepted() {
                presenter.gdprAccepted();
            }
        }, true);
        consentBottomSheet.setCancelable(false);
        // Shown through the child fragment manager, so the sheet belongs to this fragment.
        consentBottomSheet.show(getChildFragmentManager(), consentBottomSheet.getTag());
    }
}
