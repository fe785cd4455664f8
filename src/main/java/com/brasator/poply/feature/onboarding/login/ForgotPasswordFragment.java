/*
 * Collects an email address, checks it locally and asks the web service to send a password reset.
 * On success it broadcasts ACTION_SHOW_SNACK through LocalBroadcastManager and goes back through
 * the activity, so LoginFragment can show its confirmation banner. On failure it shows the server
 * message as a toast. A KeyboardListener is attached to the window's decor view in onViewCreated
 * and removed in onDestroyView.
 */
package com.brasator.poply.feature.onboarding.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.KeyboardListener;
import com.brasator.poply.data.source.remote.ResetPassword;
import com.brasator.poply.old_structure.network.ApiResponse;
import com.brasator.poply.old_structure.network.interfaces.OnApiResponseListener;

public class ForgotPasswordFragment extends Fragment implements KeyboardListener.KeyboardListenerCallback {

    public static final String TAG = ForgotPasswordFragment.class.getSimpleName();

    /**
     * Prefill address passed to newInstance. setupView copies it into the mail field only when it
     * is non-empty.
     */
    private String email;

    private View decorView;
    private KeyboardListener keyboardListener;

    @BindView(R.id.mail) protected TextView mail;
    @BindView(R.id.progress) protected View progress;

    public static ForgotPasswordFragment newInstance(String mail) {

        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        fragment.email = mail;
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_forgot_password, container, false);

        ButterKnife.bind(this, rootView);

        getActivity().setTitle(getString(R.string.forgot_pw_title));

        setupView();

        return rootView;
    }

    private void setupView() {
        // A null or empty email leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(email)) {
            mail.setText(email);
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        decorView = getActivity().getWindow().getDecorView();
        keyboardListener = new KeyboardListener(decorView, this);
        // Removal in onDestroyView needs the same decorView and listener references, which is why
        // both are kept in fields.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    @Override public void onDestroyView() {
        if (decorView != null && keyboardListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        decorView = null;
        keyboardListener = null;
        super.onDestroyView();
    }

    @OnClick(R.id.btn_continue) void onClickedContinue() {
        // Progress appears only after validation passes. Invalid input just sets an error on the
        // field and sends nothing.
        if (validateInput()) {
            progress.setVisibility(View.VISIBLE);

            // The address is read again from the field, so any edits made after the prefill are
            // what gets sent.
            Poply.webservice().resetPassword(ResetPassword.get(mail.getText().toString()), new OnApiResponseListener() {
                @Override public void onSuccess(ApiResponse response) {
                    Log.i(TAG, "[onSuccess] " + response);
                    final Activity activity = getActivity();
                    // A null activity means the fragment is no longer attached when the response
                    // arrives. The callback then returns without touching the views.
                    if (activity == null)
                        return;

                    progress.setVisibility(View.GONE);

                    // LoginFragment's receiver for this action shows the banner, or keeps it for
                    // its next onViewCreated.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(LoginFragment.ACTION_SHOW_SNACK));

                    activity.onBackPressed();
                }

                @Override public void onFailure(int errorCode, String message, Throwable t) {
                    Log.i(TAG, "[onFailure] errorCode = " + errorCode + "; message = " + message);
                    final Activity activity = getActivity();
                    if (activity == null)
                        return;

                    // A null or empty message shows no toast, but progress is still hidden.
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                    progress.setVisibility(View.GONE);
                }
            });
        }
    }

    private boolean validateInput() {
        if (TextUtils.isEmpty(mail.getText().toString())) {
            mail.setError(getString(R.string.login_error_no_mail));
            return false;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(mail.getText().toString()).matches()) {
            mail.setError(getString(R.string.login_error_mail_incorrect));
            return false;
        }
        return true;
    }

    @Override
    public void onKeyboardHidden() {

    }

    @Override
    public void onKeyboardShown(int keyboardHeight, int bottomNavigationHeight) {

    }

}
