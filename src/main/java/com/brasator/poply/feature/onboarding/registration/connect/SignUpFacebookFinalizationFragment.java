/*
 * Form where a user who came through Facebook enters name, email and password to finish
 * registration, acting as the view for the shared presenter. newInstance hands the token and name
 * to the presenter instead of the fragment arguments. onResume attaches the view so that a stored
 * name is shown, and every edit of the name field is pushed back to the presenter. The connect
 * button forwards all three fields, and onPause and onDestroy both call destroy on the presenter.
 */
package com.brasator.poply.feature.onboarding.registration.connect;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.facebook.AccessToken;
import com.brasator.poply.R;
import com.brasator.poply.feature.gdpr.ConsentBottomSheet;

public class SignUpFacebookFinalizationFragment extends Fragment implements ConnectFacebookContract.View {

    private static final String TAG = SignUpFacebookFinalizationFragment.class.getSimpleName();

    @BindView(R.id.name)
    protected TextView name;

    @BindView(R.id.mail)
    protected TextView mail;

    @BindView(R.id.password)
    protected TextView password;

    @BindView(R.id.progress)
    protected View progress;

    /**
     * Captured once when the fragment is constructed; if destroy later resets the singleton, this
     * field still points to the same presenter object.
     */
    private final ConnectFacebookContract.Presenter presenter = ConnectFacebookPresenter.get();

    public static SignUpFacebookFinalizationFragment newInstance(AccessToken token, String name) {
        SignUpFacebookFinalizationFragment fragment = new SignUpFacebookFinalizationFragment();
        // The token and name live in the presenter, not in the fragment's arguments.
        fragment.presenter.setInitialData(token, name);

        return fragment;
    }

    public SignUpFacebookFinalizationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_signup_facebook_final, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching in onResume gives the presenter the view each time the fragment returns to the
        // foreground.
        presenter.takeView(this);
    }

    @OnClick(R.id.btn_connect)
    void onClickedConnect() {
        presenter.connect(name.getText().toString(), mail.getText().toString(), password.getText().toString());
    }

    @Override
    public void showInvalidPasswordError(String string) {
        password.setError(string);
    }

    @Override
    public void showInvalidEmailError(String string) {
        mail.setError(string);
    }

    @Override
    public void showInvalidNameError(String string) {
        name.setError(string);
    }

    @Override
    public void setName(String name) {
        this.name.setText(name);
    }

    /**
     * Also fires when setName writes the stored name into the field, which stores the same value
     * again.
     */
    @OnTextChanged(R.id.name)
    void onTextChangedName(CharSequence charSequence) {
        presenter.setName(charSequence.toString());
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showRegistrationError(String string) {

        // Registration errors can arrive after the fragment is detached; with no context, no toast
        // is shown.
        if (getContext() == null) {
            return;
        }

        Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void showGDPRConsentDialog(ConsentBottomSheet.ConsentInteractionListener consentInteractionListener) {
        ConsentBottomSheet bottomSheetDialogFragment = ConsentBottomSheet.getInstance(consentInteractionListener, false);
        // Back presses and taps outside the sheet do not dismiss it.
        bottomSheetDialogFragment.setCancelable(false);
        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    @Override
    public void showGDPRDeclinedToast() {
        Toast.makeText(getContext(), R.string.login_gdpr_error_declined, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground cancels any running registration and resets the presenter
        // singleton.
        presenter.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls destroy again; a second call finds no running task and only clears the static
        // field.
        presenter.destroy();
    }
}
