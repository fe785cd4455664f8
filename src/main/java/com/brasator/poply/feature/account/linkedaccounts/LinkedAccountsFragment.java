/*
 * Shows the user's linked sign-in accounts as a list of switches, and links or unlinks an account
 * when its switch is flipped. Turning a switch on starts the Facebook, Google or Apple sign-in for
 * that provider, and turning it off sends a delete request. Google results arrive through
 * onActivityResult and are sent to the server by LinkAccountsUtils, whose outcome comes back
 * through the observer callback registered in onCreate. Facebook results are handed to the
 * callback manager. A failed or cancelled attempt is undone by redrawing the list.
 */
package com.brasator.poply.feature.account.linkedaccounts;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.melvitra.android.library.recyclerviewutils.decorators.DividerItemDecoration;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.SnackBarUtils;
import com.brasator.poply.data.UserDataObserverImpl;
import com.brasator.poply.domain.SocialConnectionItem;
import com.brasator.poply.domain.user.DeleteSocialConnection;
import com.brasator.poply.domain.user.GetLinkedAccounts;
import com.brasator.poply.feature.onboarding.apple.AppleLoginUtil;
import com.brasator.poply.old_structure.util.FacebookLoginUtils;
import com.brasator.poply.old_structure.util.GoogleLoginUtils;
import com.brasator.poply.old_structure.util.StatusBarUtils;

import java.util.Arrays;

public class LinkedAccountsFragment extends Fragment {

    // properties ==================================================================================
    private static final String TAG = LinkedAccountsFragment.class.getSimpleName();

    /**
     * This request code marks the Google sign-in result in onActivityResult, and any other code is
     * handed to Facebook.
     */
    private static final int RC_SIGN_IN = 102;

    // google
    private GoogleApiClient googleApiClient;

    //facebook
    private CallbackManager callbackManager;

    // data members

    /**
     * This is set when a new google connection should be established. When the google signin
     * result is received in onActivityResult - this object is used to find out for which social
     * connection the Google Signin was performed.
     */
    private SocialConnectionItem connectionForGoogle = null;

    // UI
    @BindView(R.id.root)
    protected CoordinatorLayout coordinatorLayout;
    @BindView(R.id.list_email_notifications)
    protected RecyclerView list;
    @BindView(R.id.progress)
    protected View progress;
    @BindView(R.id.placeholder_toolbar)
    protected View toolbarPlaceholder;
    @BindView(R.id.placeholder_statusbar)
    protected View placeholderStatusbar;

    // notify ui about added connections and errors while adding them
    private final UserDataObserverImpl.SocialConnectionObserverCallback socialConnectionObserverCallback = new UserDataObserverImpl.SocialConnectionObserverCallback() {
        // This callback is registered in onCreate with the same user data observer that
        // LinkAccountsUtils notifies, so a Google link confirmed by the server lands here. The
        // added item updates its row, matched by provider, and the progress state ends.
        @Override
        public void onSocialConnectionAdded(SocialConnectionItem socialConnectionItem) {
            adapter.updateConnection(socialConnectionItem);
            hideProgress();
        }

        @Override
        public void onAddSocialConnectionError(SocialConnectionItem socialConnectionItem, String errorMessage) {
            // Redrawing puts the switch back to its stored state, which undoes the flip that
            // started the attempt.
            adapter.resetConnection();
            Toast.makeText(Poply.get(), errorMessage, Toast.LENGTH_SHORT).show();
            hideProgress();
        }
    };


    // adapter
    private final LinkedAccountsAdapter adapter = new LinkedAccountsAdapter((socialConnectionItem, isChecked) -> {
        // The adapter reports only real flips. On means link through the provider; off means
        // delete the server connection.
        if (isChecked)
            addSocialConnection(socialConnectionItem);
        else
            deleteSocialConnection(socialConnectionItem);
    });

    // constructor =================================================================================

    public static LinkedAccountsFragment newInstance() {
        return new LinkedAccountsFragment();
    }

    // life cycle ==================================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Initialize Google Login API Client
        googleApiClient = GoogleLoginUtils.getGoogleApiClient(Poply.get().navigator().getCurrentActivity());
        // registering add and delete connection
        Poply.get().data().userDataObserver().registerSocialConnectionObserver(socialConnectionObserverCallback);
    }

    /**
     * This pairs with the registration in onCreate, so the observer stops calling into a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregistering add and delete connection
        Poply.get().data().userDataObserver().unregisterSocialConnectionObserver(socialConnectionObserverCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_notifications, container, false);
        // The views must be bound before the placeholders and the list below are touched.
        ButterKnife.bind(this, view);
        getActivity().setTitle(getString(R.string.linked_accounts_title));

        // adjust toolbar and status bar placeholders
        ViewGroup.LayoutParams layoutParams = toolbarPlaceholder.getLayoutParams();
        // The placeholders are sized to the toolbar and status bar heights and made transparent,
        // so the content is pushed down by exactly those heights.
        layoutParams.height = StatusBarUtils.getToolbarHeight(getActivity());
        toolbarPlaceholder.setLayoutParams(layoutParams);
        toolbarPlaceholder.setVisibility(View.VISIBLE);
        toolbarPlaceholder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        ViewGroup.LayoutParams layoutParamsStatusBar = placeholderStatusbar.getLayoutParams();
        layoutParamsStatusBar.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusbar.setLayoutParams(layoutParamsStatusBar);
        placeholderStatusbar.setVisibility(View.VISIBLE);
        placeholderStatusbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        // setting up recycler view
        setupList();
        return view;
    }

    // methods =====================================================================================

    private void showProgress() {
        // This must run after setupList, because the adapter is read back from the list.
        progress.setVisibility(View.VISIBLE);
        ((LinkedAccountsAdapter) list.getAdapter()).setLoading(true);
    }

    /**
     * Since setLoading notifies the adapter, hiding progress also redraws every row, which resets
     * any switch whose item did not change.
     */
    private void hideProgress() {
        progress.setVisibility(View.GONE);
        ((LinkedAccountsAdapter) list.getAdapter()).setLoading(false);
    }

    private void setupList() {
        // setup list
        list.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.decorator_light_gray));
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // setup adapter
        list.setAdapter(adapter);
        // Loading starts only after the adapter is attached, because the load shows its progress
        // through that adapter.
        loadLinkedAccounts();
    }

    private void loadLinkedAccounts() {
        // Progress disables the switches until the list arrives.
        showProgress();
        UseCaseHandler.getInstance().execute(new GetLinkedAccounts(), new GetLinkedAccounts.RequestValues(),
                new UseCase.UseCaseCallback<GetLinkedAccounts.ResponseValues>() {
                    @Override
                    public void onSuccess(GetLinkedAccounts.ResponseValues response) {
                        // The update is skipped if the fragment is no longer attached to an
                        // activity when the response arrives.
                        if (getActivity() == null)
                            return;
                        // set data
                        hideProgress();
                        // An empty result leaves the current rows as they are instead of clearing
                        // them.
                        if (response.socialConnectionItems.isEmpty())
                            return;
                        adapter.setData(response.socialConnectionItems);
                    }

                    @Override
                    public void onError(GetLinkedAccounts.ResponseValues response) {
                        if (getActivity() == null)
                            return;
                        // show message
                        hideProgress();
                        // The response's error message is shown as it is, and the list keeps
                        // whatever rows it had.
                        Toast.makeText(Poply.get(), response.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void addSocialConnection(SocialConnectionItem socialConnection) {
        // Provider names are compared ignoring case, and a provider other than these three starts
        // no sign-in.
        if (socialConnection.tokenProvider().equalsIgnoreCase("facebook")) {
            // facebook signin
            callbackManager = CallbackManager.Factory.create();
            // performing the login event
            LoginManager.getInstance().registerCallback(callbackManager, FacebookLoginUtils.getFacebookConnectionCallback(TAG, getActivity(), progress, socialConnection));
            // The Facebook result reaches the callback registered above through onActivityResult,
            // which forwards request codes other than RC_SIGN_IN to callbackManager. Each attempt
            // creates a new manager.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile",
                    "email"));
        } else if (socialConnection.tokenProvider().equalsIgnoreCase("google")) {
            // google sign in
            if (!googleApiClient.isConnected()) {
                // With no connected Google client the switch is reset and no sign-in starts.
                // The activity managing the client disconnects it when it stops: it connects for
                // the next tap.
                googleApiClient.connect();
                adapter.resetConnection();
                return;
            }
            // remember connection for the google result
            connectionForGoogle = socialConnection;
            // The sign-in intent is built before the client clears its selected account, and the
            // result comes back under RC_SIGN_IN.
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            // clear the default google account and reconnect
            if (googleApiClient != null && googleApiClient.isConnected()) {
                googleApiClient.clearDefaultAccountAndReconnect();
            }
            startActivityForResult(signInIntent, RC_SIGN_IN);
        } else if (socialConnection.tokenProvider().equalsIgnoreCase("apple")) {
            // Apple sign up
            showProgress();
            // Apple linking is refused when Google Play services are unavailable: the switch is
            // reset, progress is hidden and a general error is shown.
            if (!(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext())
                    == ConnectionResult.SUCCESS)) {
                adapter.resetConnection();
                hideProgress();
                Toast.makeText(Poply.get(), R.string.general_error_message, Toast.LENGTH_SHORT).show();
                return;
            }

            // On success the returned auth code, user id and email are written to the row's item
            // and the row is redrawn. Failure or dismissal resets the switch.
            new AppleLoginUtil(getString(R.string.APPLE_CONNECT), socialConnection.userId(), new AppleLoginUtil.AppleLoginListener() {
                @Override
                public void success(String authCode, String userId, String email) {
                    socialConnection.token(authCode);
                    socialConnection.userId(userId);
                    socialConnection.email(email);
                    adapter.updateConnection(socialConnection);
                    hideProgress();
                }

                @Override
                public void failed(String msg) {
                    adapter.resetConnection();
                    hideProgress();
                    // A null message falls back to the general error text.
                    Toast.makeText(Poply.get(), msg != null ? msg : Poply.get().getString(R.string.general_error_message), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onDismissed(boolean dismissed) {
                    // Only a dismissed value of true resets the switch and hides progress.
                    if (dismissed) {
                        adapter.resetConnection();
                        hideProgress();
                    }
                }
            }).performAppleLogin();
        }
    }

    // google signin
    private void handleGoogleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        // A successful result with no remembered connection is treated as a failure, the same as
        // any unsuccessful result.
        if(result.isSuccess() && connectionForGoogle != null) {
            // get information from the google api
            GoogleSignInAccount acct = result.getSignInAccount();
            // The account's ID token, id and email fill the remembered item, which is the
            // adapter's own row item, before it is sent to the server.
            connectionForGoogle.token(acct.getIdToken());
            connectionForGoogle.userId(acct.getId());
            connectionForGoogle.email(acct.getEmail());
            // add to server
            LinkAccountsUtils.addSocialConnection(connectionForGoogle);
        } else {
            // Only the progress view is hidden here, because the Google path never set the
            // adapter's loading flag.
            adapter.resetConnection();
            Toast.makeText(Poply.get(), Poply.get().getString(R.string.general_error_message), Toast.LENGTH_SHORT).show();
            progress.setVisibility(View.GONE);
        }
    }

    // life cycle ==================================================================================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // google sign in result
        if (requestCode == RC_SIGN_IN) {
            // Progress is shown directly while the result is handled. On success it stays visible
            // until the observer callback hides it.
            progress.setVisibility(View.VISIBLE);
            // The returned intent is turned into a sign-in result, and a cancelled sign-in ends in
            // the failure branch of handleGoogleSignInResult.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(result);
        } else {
            // facebook sign in result
            if (callbackManager != null)
                callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    // API =========================================================================================

    // delete

    private void deleteSocialConnection(SocialConnectionItem connection) {
        showProgress();
        // The delete request sends only the connection's server id.
        UseCaseHandler.getInstance().execute(new DeleteSocialConnection(), new DeleteSocialConnection.RequestValues(connection.socialConnectionId()),
                new UseCase.UseCaseCallback<DeleteSocialConnection.ResponseValues>() {
                    @Override
                    public void onSuccess(DeleteSocialConnection.ResponseValues response) {
                        if (getActivity() == null)
                            return;
                        // hide progress
                        hideProgress();

                        // A null response counts as a failure even though onSuccess was called.
                        if (response != null) {
                            // show the unlinked banner
                            SnackBarUtils.showSnackbar(coordinatorLayout,
                                    String.format(LinkedAccountsFragment.this.getString(R.string.linked_accounts_green_banner_unlinked), connection.tokenProvider()),
                                    Poply.get());
                            // set connection not connected in ui
                            connection.userId(null);
                            connection.email(null);
                            connection.token(null);
                            // connection is the adapter's own row item, so the fields cleared
                            // above have already changed that row. updateConnection matches it by
                            // provider and redraws the list.
                            adapter.updateConnection(connection);
                        } else {
                            Toast.makeText(Poply.get(), LinkedAccountsFragment.this.getString(R.string.general_error_message), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(DeleteSocialConnection.ResponseValues response) {
                        if (getActivity() == null)
                            return;
                        // hide progress and show message
                        hideProgress();
                        // hideProgress above has already redrawn the list, which puts the switch
                        // back to the item's stored state.
                        Toast.makeText(Poply.get(), response.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

}
