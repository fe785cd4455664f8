/*
 * Shows the account screen and opens the sub-screens it links to; most row taps build an Intent
 * for ProfileActivity whose KEY_FRAGMENT extra names the fragment to show, and each navigating tap
 * hands its Intent to the app navigator. Every onResume reloads the member through the app's
 * request-allowance handler, and the edit-profile, change-password and email-notification buttons
 * stay disabled while it runs. When the reload ends, hideProgress fetches the member a second
 * time, and handleButtons enables those buttons from that result. Account deletion uses the same
 * register, execute and done sequence. A local broadcast receiver, live from onCreate to
 * onDestroy, shows snackbar messages sent by other screens.
 */
package com.brasator.poply.feature.account;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.SnackBarUtils;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.MemberItem;
import com.brasator.poply.domain.user.DeleteAccount;
import com.brasator.poply.domain.user.GetMember;
import com.brasator.poply.feature.account.edit.EditProfileFragment;
import com.brasator.poply.feature.account.linkedaccounts.LinkedAccountsFragment;
import com.brasator.poply.feature.account.manage_subscription.ManageSubscriptionActivity;
import com.brasator.poply.feature.account.notifications.EmailNotificationsFragment;
import com.brasator.poply.feature.account.notifications.PushNotificationsFragment;
import com.brasator.poply.feature.account.purchases.PurchaseActivity;
import com.brasator.poply.feature.account.relations.RelationsFragment;
import com.brasator.poply.feature.help.SendFeedbackFragment;
import com.brasator.poply.feature.help.WebFragment;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.onboarding.OnboardingActivity;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

public class MyAccountFragment extends Fragment {

    /**
     * Action and extra key that a sender must use with LocalBroadcastManager for
     * greenBannerReceiver to show its message.
     */
    public static final String ACTION_SHOW_GREEN_BANNER = "action green banner";
    public static final String KEY_GREEN_BANNER_MESSAGE = "green banner message";

    private static final String TAG = MyAccountFragment.class.getSimpleName();

    /**
     * Filled by ButterKnife in onCreateView; coordinatorLayout is the anchor for the green-banner
     * snackbar.
     */
    @BindView(R.id.root) public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.progress) protected View progress;
    /**
     * The three views below are the only ones that showProgress disables and handleButtons
     * re-enables.
     */
    @BindView(R.id.btn_edit_profile) protected View editProfileBtn;
    @BindView(R.id.btn_change_pw) protected View changePwBtn;
    @BindView(R.id.btn_email_notifications) protected View emailNotificationsBtn;

    public static MyAccountFragment newInstance() {
        return new MyAccountFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); // otherwise our onCreateOptionsMenu and onOptionsItemSelected methods are never called

        // Registered here and unregistered in onDestroy, so banners are received for the
        // fragment's whole life, not only while its view exists.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(greenBannerReceiver, new IntentFilter(ACTION_SHOW_GREEN_BANNER));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_account, container, false);
        // Binding must happen here, before onResume calls showProgress, because showProgress
        // touches the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from an edit screen reloads the member and refreshes
        // the button states.
        loadMember();
    }

    /**
     * Nothing is fetched here directly: the listener is handed to the request-allowance handler,
     * which calls execute with a tag. Each callback then reports done with that tag.
     */
    private void loadMember() {
        showProgress();

        RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                // reload the member's data
                UseCaseHandler.getInstance().execute(new GetMember(),
                        new GetMember.RequestValues(UserSettings.getMemberId(Poply.get()), true),
                        new UseCase.UseCaseCallback<GetMember.ResponseValues>() {

                            @Override
                            public void onSuccess(GetMember.ResponseValues response) {
                                // done is reported before the detached check, so the handler is
                                // told the request finished even when the fragment has left its
                                // activity.
                                Poply.get().requestAllowanceHandler().done(tag);
                                // A detached fragment has no views to update and no context for
                                // the broadcast, so the result is dropped.
                                if (getActivity() == null) {
                                    return;
                                }
                                // This also starts the second GetMember request that decides which
                                // buttons to enable.
                                hideProgress();
                                // update sidebar
                                Intent intent = new Intent("update sidebar");
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                            }

                            @Override
                            public void onError(GetMember.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                if (getActivity() == null) {
                                    return;
                                }
                                hideProgress();
                                // Errors with no message leave only the progress view hidden, with
                                // no toast.
                                if (!TextUtils.isEmpty(response.errorMessage)) {
                                    Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }

            @Override
            public String tag() {
                return "GetMemberReload";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(listener);
    }

    /**
     * Disables the three member-dependent buttons; they stay disabled until handleButtons runs
     * after the request started in hideProgress returns.
     */
    private void showProgress() {
        progress.setVisibility(View.VISIBLE);
        editProfileBtn.setEnabled(false);
        changePwBtn.setEnabled(false);
        emailNotificationsBtn.setEnabled(false);
    }

    /**
     * Hides the spinner at once, but the buttons change only later, after a fresh GetMember
     * request (second argument false, where loadMember passes true) reports back. Called after a
     * reload and after a failed delete.
     */
    private void hideProgress() {
        progress.setVisibility(View.GONE);
        RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                // fetch member's data, so that we can decide whether to enable profile, password and email notifications buttons
                UseCaseHandler.getInstance().execute(new GetMember(),
                        new GetMember.RequestValues(UserSettings.getMemberId(Poply.get()), false),
                        new UseCase.UseCaseCallback<GetMember.ResponseValues>() {

                            @Override
                            public void onSuccess(GetMember.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                // A successful fetch passes its member through, and the button
                                // states follow that member.
                                handleButtons(response.member);
                            }

                            @Override
                            public void onError(GetMember.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                // A failed fetch passes null, which disables all three buttons.
                                handleButtons(null);
                            }
                        });
            }

            @Override
            public String tag() {
                return "GetMember";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(listener);
    }

    /**
     * A non-null member enables edit-profile and change-password; email notifications also needs a
     * non-empty emailOptions(). For example, null gives all three off, a member with empty options
     * gives two on and one off, and non-empty options give all three on. The first test
     * short-circuits, so emailOptions() is never called on null.
     */
    private void handleButtons(MemberItem member) {
        boolean isFBLogin = (member != null);
        editProfileBtn.setEnabled(isFBLogin);
        changePwBtn.setEnabled(isFBLogin);
        emailNotificationsBtn.setEnabled(!(!isFBLogin || member.emailOptions() == null || member.emailOptions().isEmpty()));
    }

    @OnClick(R.id.btn_edit_profile) public void onClickedEditProfile() {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        // The extra holds the fragment's simple class name, which must match one of the branches
        // in ProfileActivity.onCreate or that activity finishes at once.
        intent.putExtra(ProfileActivity.KEY_FRAGMENT, EditProfileFragment.class.getSimpleName());
        Poply.get().navigator().startIntent(intent);
    }

    @OnClick(R.id.btn_change_pw) public void onClickedChangePassword() {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra(ProfileActivity.KEY_FRAGMENT, ChangePasswordFragment.class.getSimpleName());
        Poply.get().navigator().startIntent(intent);

    }

    @OnClick(R.id.btn_relations) public void onClickedRelations() {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra(ProfileActivity.KEY_FRAGMENT, RelationsFragment.class.getSimpleName());
        Poply.get().navigator().startIntent(intent);
    }

    /**
     * Purchases and subscription management open their own activities and pass no extras.
     */
    @OnClick(R.id.btn_purchases) public void onClickedPurchases() {
        Intent intent = new Intent(getActivity(), PurchaseActivity.class);
        Poply.get().navigator().startIntent(intent);
    }

    @OnClick(R.id.btn_manage_subscription) public void onClickedManageSubscription() {
        Intent intent = new Intent(getActivity(), ManageSubscriptionActivity.class);
        Poply.get().navigator().startIntent(intent);
    }

    @OnClick(R.id.btn_email_notifications) public void onClickedEmailNotifications() {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra(ProfileActivity.KEY_FRAGMENT, EmailNotificationsFragment.class.getSimpleName());
        Poply.get().navigator().startIntent(intent);
    }

    @OnClick(R.id.btn_push_notifications) public void onClickedPushNotifications() {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra(ProfileActivity.KEY_FRAGMENT, PushNotificationsFragment.class.getSimpleName());
        Poply.get().navigator().startIntent(intent);
    }

    @OnClick(R.id.btn_linked_accounts) public void onClickedLinkedAccounts() {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra(ProfileActivity.KEY_FRAGMENT, LinkedAccountsFragment.class.getSimpleName());
        Poply.get().navigator().startIntent(intent);
    }

    @OnClick(R.id.btn_send_feedback) public void onClickedSendFeedback() {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra(ProfileActivity.KEY_FRAGMENT, SendFeedbackFragment.class.getSimpleName());
        Poply.get().navigator().startIntent(intent);
    }

    /**
     * The web branch of ProfileActivity reads KEY_URL and KEY_TITLE, so both come from string
     * resources here; FAQ below follows the same pattern.
     */
    @OnClick(R.id.btn_privacy_policy) public void onClickedPrivacyPolicy() {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra(ProfileActivity.KEY_URL, Poply.get().getString(R.string.my_account_url_privacy_policy));
        intent.putExtra(ProfileActivity.KEY_TITLE, Poply.get().getString(R.string.privacy_policy_title));
        intent.putExtra(ProfileActivity.KEY_FRAGMENT, WebFragment.class.getSimpleName());
        Poply.get().navigator().startIntent(intent);
    }

    @OnClick(R.id.btn_faq) public void onClickedFAQ() {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra(ProfileActivity.KEY_URL, Poply.get().getString(R.string.my_account_url_faq));
        intent.putExtra(ProfileActivity.KEY_TITLE, Poply.get().getString(R.string.faq_title));
        intent.putExtra(ProfileActivity.KEY_FRAGMENT, WebFragment.class.getSimpleName());
        Poply.get().navigator().startIntent(intent);
    }

    @OnClick(R.id.btn_logout) public void onClickedLogoutBtn() {
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.my_account_logout_warning_message))
                .setPositiveButton(getString(R.string.my_account_logout_warning_pos), (dialog, which) -> {
                    // Logout runs only when the host is HomeActivity; in any other host,
                    // confirming closes the dialog and does nothing.
                    if (getActivity() instanceof HomeActivity) {
                            ((HomeActivity)getActivity()).logout();
                    }
                })
                .setNegativeButton(getString(R.string.my_account_logout_warning_neg), null)
                .show();
    }

    /**
     * Deletion starts only from the dialog's positive button; the negative button just dismisses
     * it.
     */
    @OnClick(R.id.btn_delete_account) public void onClickedDeleteAccount() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.my_account_delete_warning_message)
                .setPositiveButton(R.string.my_account_delete_warning_pos, (dialog, which) -> deleteAccount())
                .setNegativeButton(R.string.my_account_delete_warning_neg, null)
                .show();
    }

    /**
     * Uses the same sequence as loadMember: the handler calls execute when it allows the request,
     * and both outcomes report done with the tag.
     */
    private void deleteAccount() {
        showProgress();

        RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                UseCaseHandler.getInstance().execute(new DeleteAccount(),
                        new DeleteAccount.RequestValues(),
                        new UseCase.UseCaseCallback<DeleteAccount.ResponseValues>() {

                            @Override
                            public void onSuccess(DeleteAccount.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                if (getActivity() != null) {
                                    // On success the user leaves the account screens: onboarding
                                    // starts and the host activity finishes, unless the fragment
                                    // is already detached.
                                    startActivity(new Intent(getActivity(), OnboardingActivity.class));
                                    getActivity().finish();
                                }
                            }

                            @Override
                            public void onError(DeleteAccount.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                // On failure no message is shown; hideProgress hides the spinner
                                // and re-fetches the member to restore the buttons.
                                hideProgress();
                            }
                        });
            }

            @Override
            public String tag() {
                return "DeleteAccount";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(listener);
    }

    /**
     * A field initializer runs when the fragment is constructed, so the receiver already exists
     * when onCreate registers it.
     */
    private final BroadcastReceiver greenBannerReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "[onCreate.onReceive]");
            // A null intent, or a missing or empty message extra, is ignored without showing a
            // snackbar.
            if (intent == null || TextUtils.isEmpty(intent.getStringExtra(KEY_GREEN_BANNER_MESSAGE))) {
                return;
            }

            SnackBarUtils.showSnackbar(coordinatorLayout, intent.getStringExtra(KEY_GREEN_BANNER_MESSAGE), getActivity());
        }
    };

    @Override public void onDestroy() {
        // Unregistering matches the registration in onCreate, so the receiver stops getting
        // broadcasts once the fragment is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(greenBannerReceiver);
        super.onDestroy();
    }
}
