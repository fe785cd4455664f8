/*
 * Screen for changing the signed-in member's password, or for creating one when the member has
 * none. onCreateView binds the views, sizes the toolbar and status-bar placeholders, and registers
 * a keyboard listener on the activity's decor view; onDestroyView removes it. The save menu action
 * runs changePassword, which calls the webservice only once isInputValid accepts the fields.
 * Poply.getMember().hasPassword() drives three choices: whether the current-password field and
 * forgot button show, whether the current field is checked, and which webservice call is made.
 * Success finishes the host activity and failure shows a toast.
 */
package com.brasator.poply.feature.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.KeyboardListener;
import com.brasator.poply.data.source.remote.ChangePassword;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.feature.onboarding.login.ForgotPasswordFragment;
import com.brasator.poply.old_structure.network.ApiResponse;
import com.brasator.poply.old_structure.network.interfaces.OnApiResponseListener;
import com.brasator.poply.old_structure.util.StatusBarUtils;

public class ChangePasswordFragment extends Fragment implements KeyboardListener.KeyboardListenerCallback {

    private static final String TAG = ChangePasswordFragment.class.getSimpleName();

    /**
     * Bound by ButterKnife in onCreateView, so these fields are null before then.
     */
    @BindView(R.id.container) protected View container;
    @BindView(R.id.placeholder_toolbar) protected View toolbarPlaceholder;
    @BindView(R.id.placeholder_statusbar) protected View placeholderStatusbar;

    @BindView(R.id.container_current_password) protected View currentPwContainer;
    @BindView(R.id.input_current_password) protected EditText currentPw;
    @BindView(R.id.input_new_password) protected EditText newPw;
    @BindView(R.id.input_confirm_new_password) protected EditText confirmNewPw;
    @BindView(R.id.btn_forgot_pw) protected View forgotPwBtn;

    /**
     * Kept so onDestroyView can unregister the exact instance it registered.
     */
    private KeyboardListener keyboardListener;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    public ChangePasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is never called and no save action
        // appears.
        setHasOptionsMenu(true);
        getActivity().setTitle(getString(R.string.change_password_title));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
        final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_change_password, container, false);
        // Must run before the placeholder code below, which reads the bound fields.
        ButterKnife.bind(this, rootView);

        // Init Toolbar Container
        ViewGroup.LayoutParams layoutParams = toolbarPlaceholder.getLayoutParams();
        // The placeholders take the measured toolbar and status-bar heights so the content starts
        // below both bars.
        layoutParams.height = StatusBarUtils.getToolbarHeight(getActivity());
        toolbarPlaceholder.setLayoutParams(layoutParams);
        toolbarPlaceholder.setVisibility(View.VISIBLE);
        toolbarPlaceholder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        // Init Statusbar Container
        layoutParams = placeholderStatusbar.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusbar.setLayoutParams(layoutParams);
        placeholderStatusbar.setVisibility(View.VISIBLE);
        placeholderStatusbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        // Install KeyboardListener and add Callback to get notified when KeyboardStates changed
        View activityRootView = getActivity().getWindow().getDecorView();
        keyboardListener = new KeyboardListener(activityRootView, this);
        // Registered on the activity's decor view, which outlives this fragment's view, so
        // onDestroyView must remove it or callbacks keep reaching a destroyed view.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

        // A member without a password has no current password to enter or recover, so both
        // controls are hidden; isInputValid and changePassword make the same check.
        if (!Poply.getMember().hasPassword()) {
            currentPwContainer.setVisibility(View.GONE);
            forgotPwBtn.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The null check on the activity guards the case where the fragment is already detached
        // when its view is torn down.
        if (keyboardListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Reuses the profile-editing menu; only its action_save item is handled below.
        inflater.inflate(R.menu.fragment_edit_profile, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_save) {
            changePassword();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onKeyboardShown(int height, int statusBarHeight) {
        // Lift the content above the keyboard
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Setting the bottom margin to the keyboard height, say 800 px, lifts the content by 800
        // px; onKeyboardHidden resets it to 0.
        params.bottomMargin = height;
        container.setLayoutParams(params);
    }

    @Override
    public void onKeyboardHidden() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.bottomMargin = 0;
        container.setLayoutParams(params);
    }

    private void changePassword() {
        if (isInputValid()) {
            OnApiResponseListener listener = new OnApiResponseListener() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    // The request can finish after the fragment has left its activity, so there
                    // may be nothing left to finish.
                    if (getActivity() == null) { return; }
                    getActivity().finish();
                }

                @Override
                public void onFailure(int statusCode, String errorMessage, Throwable throwable) {
                    // Uses Poply.get() as the toast context, so no attached activity is needed
                    // here.
                    Toast.makeText(Poply.get(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            };

            // Existing passwords are changed with the old one supplied; otherwise a password is
            // created and null is sent as the current password.
            if (Poply.getMember().hasPassword()) {
                Poply.webservice().changePassword(UserSettings.getToken(Poply.get()), ChangePassword.get(currentPw.getText().toString(), newPw.getText().toString(), confirmNewPw.getText().toString()), listener);
            } else {
                Poply.webservice().createPassword(UserSettings.getToken(Poply.get()), ChangePassword.get(null, newPw.getText().toString(), confirmNewPw.getText().toString()), listener);
            }
        }
    }

    /**
     * Checks in order and stops at the first failure, so only one field shows an error at a time.
     * Example: with current and new both empty, only the current field is flagged; once it is
     * filled, the next save flags the new field.
     */
    private boolean isInputValid() {
        if (Poply.getMember().hasPassword() && TextUtils.isEmpty(currentPw.getText().toString())) {
            currentPw.setError(getString(R.string.change_password_error_no_current_pw));
        } else if (TextUtils.isEmpty(newPw.getText().toString())) {
            newPw.setError(getString(R.string.change_password_error_no_new_pw));
        } else if (TextUtils.isEmpty(confirmNewPw.getText().toString())) {
            confirmNewPw.setError(getString(R.string.change_password_error_no_confirm_pw));
        } else if (!newPw.getText().toString().equals(confirmNewPw.getText().toString())) {
            confirmNewPw.setError(getString(R.string.change_password_error_pw_not_equals));
        } else {
            return true;
        }

        return false;
    }

    @OnClick(R.id.btn_forgot_pw)
    public void onClickedForgotPw() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so pressing back plays the
        // reverse slide.
        transaction.setCustomAnimations(R.anim.enter_from_right_fast, R.anim.exit_to_left_fast, R.anim.enter_from_left_fast, R.anim.exit_to_right_fast);
        // The forgot-password screen is pre-filled with the email kept in UserSettings.
        transaction.replace(R.id.container, ForgotPasswordFragment.newInstance(UserSettings.getEmail(getContext())));
        // Adding to the back stack lets back return to this form instead of leaving it.
        transaction.addToBackStack("forgot password");
        transaction.commit();
    }
}
