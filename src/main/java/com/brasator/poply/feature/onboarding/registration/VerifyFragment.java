/*
 * Shows the screen that asks a newly registered member to verify their email address, with the
 * address filled into the description and a button that resends the verification mail. The resend
 * does not run directly: a listener with a fixed tag is handed to the app's request allowance
 * handler, which later calls execute to start the ResendVerifyMember use case. Both callbacks
 * report the tag as done before checking that the fragment is still attached, and only then touch
 * views. Resume and destroy are reported to the application class, and the home menu item finishes
 * the hosting activity.
 */
package com.brasator.poply.feature.onboarding.registration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.FirebaseAnalyticsUtils;
import com.brasator.poply.common.SnackBarUtils;
import com.brasator.poply.domain.user.ResendVerifyMember;
import com.brasator.poply.old_structure.util.StatusBarUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

public class VerifyFragment extends Fragment {

    private static final String TAG = VerifyFragment.class.getSimpleName();

    public static VerifyFragment newInstance() {
        return new VerifyFragment();
    }

    @BindView(R.id.root)
    protected CoordinatorLayout coordinatorLayout;

    @BindView(R.id.placeholder_toolbar)
    protected View toolbarPlaceholder;

    @BindView(R.id.description)
    protected TextView description;

    public VerifyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment is not offered menu events, so onOptionsItemSelected would
        // never see the home button.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_verify_user, container, false);
        // Binding must come before the two setup calls below, because they read the bound fields
        // and would otherwise hit null.
        ButterKnife.bind(this, v);
        setToolbarPlaceholder();
        setDescription();
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Close the screen when the home button is clicked
        int itemId = item.getItemId();
        // Only the toolbar's home item is handled here; any other item goes to the default
        // implementation.
        if (itemId == android.R.id.home) {
            getActivity().finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Poply.verificationFragmentResumed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Poply.verificationFragmentDestroyed();
    }

    private void setDescription() {
        String mail = Poply.getMember().email();
        // Covers both a null and an empty address, so the formatted text never shows a blank or
        // the word null where the mail should be.
        if (TextUtils.isEmpty(mail)) {
            mail = getString(R.string.verify_description_default_mail);
        }

        description.setText(String.format(getString(R.string.verify_description), mail));
    }

    private void setToolbarPlaceholder() {
        ViewGroup.LayoutParams layoutParams = this.toolbarPlaceholder.getLayoutParams();
        // The height is the toolbar height plus the status bar height, so content below starts
        // under both bars; for example 56 px plus 24 px reserves 80 px.
        layoutParams.height = StatusBarUtils.getToolbarHeight(getActivity()) + StatusBarUtils.getStatusBarHeight(getActivity());
        this.toolbarPlaceholder.setLayoutParams(layoutParams);
        // INVISIBLE rather than GONE keeps the reserved height in the layout while drawing
        // nothing.
        this.toolbarPlaceholder.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btn_resend)
    void onClickedResend() {
        // The analytics event is logged before the request is queued, so it is recorded whether or
        // not the resend later succeeds.
        FirebaseAnalyticsUtils.resentVerificationEmail();
        resend();
    }

    private void resend() {
        RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public String tag() {
                return "ResendVerifyMemberVerify";
            }

            @Override
            public void execute(final String tag) {

                // The address is read when the handler calls execute, not at click time.
                UseCaseHandler.getInstance().execute(
                        new ResendVerifyMember(),
                        new ResendVerifyMember.RequestValues(Poply.getMember().email()),
                        new UseCase.UseCaseCallback<ResendVerifyMember.ResponseValues>() {
                            @Override
                            public void onSuccess(ResendVerifyMember.ResponseValues response) {
                                // The tag is released first, so the handler learns that the
                                // request finished even if the fragment has gone away in the
                                // meantime.
                                Poply.get().requestAllowanceHandler().done(tag);

                                // The callback can arrive after the fragment is detached, when
                                // getString would throw, so the result is dropped without any
                                // message.
                                if (getActivity() == null || !isAdded()) {
                                    return;
                                }

                                SnackBarUtils.showSnackbar(coordinatorLayout, getString(R.string.verify_resent_mail_successfully), Poply.get());
                            }

                            @Override
                            public void onError(ResendVerifyMember.ResponseValues errorResponse) {
                                Poply.get().requestAllowanceHandler().done(tag);

                                if (getActivity() == null || !isAdded()) {
                                    return;
                                }

                                Toast.makeText(getActivity(), errorResponse.errorMessage, Toast.LENGTH_SHORT).show();

                            }
                        }
                );
            }
        };

        // Registering hands control to the handler, and execute runs whenever the handler allows
        // this tag's request.
        Poply.get().requestAllowanceHandler().registerForRequest(listener);
    }


}
