/*
 * Hosts the main screen: a toolbar, a left navigation drawer whose list chooses which fragment
 * fills the container, and routing of notification extras to other screens. onCreate and
 * onNewIntent both pass the current intent through checkForDeepLinks, which either launches
 * another activity or switches to the What's New fragment. Drawer clicks swap fragments and keep
 * the adapter's selection in step. The presenter is attached in onResume and dropped in onPause,
 * and it calls back to show the consent sheet or log out. Two local broadcasts refresh the drawer
 * or open invite creation, and back handling, focus reset and the toolbar icon all inspect
 * currentFragment.
 */
package com.brasator.poply.feature.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.ProductDetails;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.BillingHelper;
import com.brasator.poply.common.FirebaseAnalyticsUtils;
import com.brasator.poply.data.source.remote.Invite;
import com.brasator.poply.data.source.remote.PoplyApiModel;
import com.brasator.poply.data.source.remote.Recipient;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.user.Logout;
import com.brasator.poply.feature.account.MyAccountFragment;
import com.brasator.poply.feature.event.detail.DetailActivity;
import com.brasator.poply.feature.event.detail.EventDetailFragment;
import com.brasator.poply.feature.event.detail.InviteIamInvitedToDetailFragment;
import com.brasator.poply.feature.event.list.EventsFragment;
import com.brasator.poply.feature.event.management.CreateInviteActivity;
import com.brasator.poply.feature.gdpr.ConsentBottomSheet;
import com.brasator.poply.feature.messaging.MessagingActivity;
import com.brasator.poply.feature.onboarding.OnboardingActivity;
import com.brasator.poply.feature.premium.sidebar.PremiumSidebarBottomSheetDialogFragment;
import com.brasator.poply.feature.recipient.detail.EmailBouncedFragment;
import com.brasator.poply.feature.whatsnew.WhatsNewFragment;
import com.brasator.poply.feature.whatsnew.releasenotes.ReleaseNotesActivity;
import com.brasator.poply.feature.whatsnew.releasenotes.ReleaseNotesHelper;
import com.brasator.poply.old_structure.activity.NotificationsActivity;
import com.brasator.poply.old_structure.adapter.DrawerAdapter;
import com.brasator.poply.old_structure.drawer.DrawerItem;
import com.brasator.poply.old_structure.enums.LoginType;
import com.brasator.poply.old_structure.fragment.contact_lists.MyListsFragment;
import com.brasator.poply.old_structure.fragment.contacts.MyContactsFragment;
import com.brasator.poply.old_structure.network.interfaces.OnLoadDetailListener;
import com.brasator.poply.old_structure.util.DrawerHelper;
import com.brasator.poply.old_structure.util.GoogleLoginUtils;
import com.brasator.poply.old_structure.util.StatusBarUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.List;

/**
 * The main activity.
 * This activity uses a {@link DrawerLayout} to handle the navigation side bar
 */
public class HomeActivity extends AppCompatActivity
        implements DrawerAdapter.DrawerItemInteractionListener, HomeContract.View {

    // == CONSTANTS ==

    private static final String TAG = HomeActivity.class.getSimpleName();

    // == FIELDS ==
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    /**
     * Filled by ButterKnife.bind in onCreate; these view fields are null until that call, so
     * setupToolbar and the drawer setup must run after it.
     */
    @BindView(R.id.container)
    protected View container;
    @BindView(R.id.main_content)
    protected View mainContent;
    @BindView(R.id.nav_view_list)
    protected RecyclerView navViewList;
    @BindView(R.id.nav_view)
    protected View navView;
    /**
     * Created in onCreate; it drives the drawer icon, and its onDrawerSlide override shifts the
     * content while the drawer moves.
     */
    private ActionBarDrawerToggle toggle;
    private DrawerAdapter drawerAdapter;
    private GoogleApiClient googleApiClient;
    /**
     * Fragment last placed in R.id.container; back handling, resetFocus, checkToolbarAction and
     * the toolbar navigation listener decide their behaviour by its type.
     */
    private Fragment currentFragment;
    /**
     * Attached with takeView in onResume and released with dropView in onPause, so presenter
     * callbacks reach this activity only while it is resumed.
     */
    private final HomeContract.Presenter presenter = HomePresenter.getInstance();
    /**
     * Created on the first consent request and reused afterwards, so the same accept and decline
     * listener stays attached.
     */
    private ConsentBottomSheet bottomSheet;

    // == CONTROL ==
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Registers this activity with the app navigator so openEvent and the premium dialog can
        // route through it; onResume repeats this when the user returns.
        Poply.get().navigator().setActivity(this);
        // Both receivers are unregistered in onDestroy; the action strings must match exactly what
        // the senders broadcast.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateSidebarReceiver,
                new IntentFilter("update sidebar"));
        LocalBroadcastManager.getInstance(this).registerReceiver(createEventFromList,
                new IntentFilter("create event from list"));

        // Runs before the drawer adapter exists, so a What's New notification only sets
        // openWhatsNew here and the fragment choice further down acts on it.
        checkForDeepLinks();

        // Resumes an invite creation begun before sign-up without resetting its invite manager,
        // then clears the flag so this happens only once.
        if (Poply.get().eventDetailData().getEventCreationStartedBeforeSignUp()) {
            final Intent intent = new Intent(this, CreateInviteActivity.class);
            intent.putExtra("reset new invite manager", false);
            intent.putExtra("started_during_sign_up_key", true);
            startActivity(intent);
            Poply.get().eventDetailData().setEventCreationStartedBeforeSignUp(false);
        }

        // Full screen
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Must come before setupToolbar and the drawer code, which read the bound toolbar,
        // container and navigation views.
        ButterKnife.bind(this);

        setupToolbar();

        final DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // A transparent scrim keeps the content undimmed, since onDrawerSlide pushes the content
        // aside instead of covering it.
        drawerLayout.setScrimColor(ContextCompat.getColor(this, R.color.transparent));
        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerSlide(final View drawerView, final float slideOffset) {
                // Moves content and toolbar by the revealed drawer width: with a sidebar dimension
                // of 300 px and slideOffset 0.5 both shift 150 px, at 1.0 the full 300 px, so they
                // stay beside the drawer.
                final float width = getResources().getDimension(R.dimen.width_sidebar);
                final float offset = width * slideOffset;
                container.setTranslationX(offset);
                toolbar.setTranslationX(offset);
                // Clears focus in the current list fragment so its focused view is released while
                // the drawer moves.
                resetFocus();

                super.onDrawerSlide(drawerView, slideOffset);
            }
        };
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // ActionBarDrawerToggle calls this listener only while the drawer indicator is disabled,
        // which checkToolbarAction does when What's New can step back; the click then goes through
        // onBackPressed.
        toggle.setToolbarNavigationClickListener(view -> {
            if (currentFragment instanceof WhatsNewFragment &&
                    ((WhatsNewFragment) currentFragment).canGoBack()) {
                HomeActivity.this.onBackPressed();
            }
        });

        final DrawerLayout.LayoutParams navParams =
                (DrawerLayout.LayoutParams) navView.getLayoutParams();
        // The drawer panel gets no margins, while the content below gets a top margin of the
        // status bar height because the full-screen layout flags let it draw under the status bar.
        navParams.setMargins(0, 0, 0, 0);
        navView.setLayoutParams(navParams);

        final DrawerLayout.LayoutParams contentParams =
                (DrawerLayout.LayoutParams) mainContent.getLayoutParams();
        contentParams.setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        mainContent.setLayoutParams(contentParams);

        navViewList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports clicks back to onDrawerItemClicked, with this activity as its
        // listener.
        drawerAdapter = new DrawerAdapter(DrawerHelper.getItems(this), this);
        navViewList.setAdapter(drawerAdapter);

        // Selected indices match drawer item ids.
        if (!openWhatsNew) {
            // My Events is the default start screen; the else branch repeats the What's New path
            // of checkForDeepLinks for the case where that ran before the adapter existed.
            currentFragment = EventsFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, currentFragment)
                    .commit();
            drawerAdapter.setSelected(DrawerHelper.MY_EVENTS);
        } else {
            currentFragment = WhatsNewFragment.Companion.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, currentFragment)
                    .commit();
            setTitle(getString(R.string.whats_new_title).toUpperCase());
            drawerAdapter.setSelected(DrawerHelper.WHATS_NEW);
        }
        // Built only when absent; logout signs out through it for Google logins and onDestroy
        // disconnects it.
        if (googleApiClient == null) {
            googleApiClient = GoogleLoginUtils.getGoogleApiClient(this);
        }
        // Opens the release notes screen on top when the stored last-shown version calls for it.
        if (ReleaseNotesHelper.INSTANCE.needToShowReleaseNotes(
                UserSettings.getLatestShownReleaseNoteVersion(this))) {
            startActivity(new Intent(this, ReleaseNotesActivity.class));
        }
    }

    /**
     * Only the three list fragments get clearFocus; any other fragment type is left as it is.
     */
    private void resetFocus() {
        if (currentFragment instanceof MyListsFragment) {
            ((MyListsFragment) currentFragment).clearFocus();
        } else if (currentFragment instanceof EventsFragment) {
            ((EventsFragment) currentFragment).clearFocus();
        } else if (currentFragment instanceof MyContactsFragment) {
            ((MyContactsFragment) currentFragment).clearFocus();
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so checkForDeepLinks reads the new extras and not
        // those that first launched the activity.
        setIntent(intent);
        checkForDeepLinks();
    }

    private void checkForDeepLinks() {
        /* if activity is started from notification */
        final String notificationType = getIntent().getStringExtra("notification_type");

        if (notificationType == null) {
            /* this activity is not started from a notification, so return */
            return;
        }

        // Missing numeric extras fall back to -1 and a missing conversation id to null; the
        // openers receive these values as they are.
        final int recipientId = getIntent().getIntExtra("recipientId", -1);
        final int inviteId = getIntent().getIntExtra("inviteId", -1);
        final String conversationId = getIntent().getStringExtra("conversation_id");
        final int eventTypeId = getIntent().getIntExtra("eventTypeId", -1);

        // Each code selects one opener: 2 and 3 share the conversation path, 5 opens invite
        // creation keeping the current event data, 6 resets it and passes the event type, and
        // unknown codes do nothing.
        switch (notificationType) {
            case "0":
                openEvent(inviteId);
                break;
            case "1":
                openInviteIamInvitedTo(recipientId);
                break;
            case "2":
            case "3":
                openConversationOfEvent(conversationId, inviteId);
                break;
            case "4":
                openEmailBounced(recipientId);
                break;
            case "5":
                openCreateEvent(null, false);
                break;
            case "6":
                openCreateEvent(eventTypeId, true);
                break;
            case "7":
                // When the adapter exists, as for a new intent on a running activity, the fragment
                // is swapped here; on first creation the flag alone steers onCreate.
                this.openWhatsNew = true;
                if (drawerAdapter != null) {
                    currentFragment = WhatsNewFragment.Companion.newInstance();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, currentFragment)
                            .commit();
                    setTitle(getString(R.string.whats_new_title).toUpperCase());
                    drawerAdapter.setSelected(DrawerHelper.WHATS_NEW);
                }
                break;
            default: // do nothing
        }
    }

    /**
     * With createEvent true the shared event detail data is reset for creation and an analytics
     * event is logged first; a null eventTypeId adds no extra.
     */
    private void openCreateEvent(final Integer eventTypeId, final boolean createEvent) {
        if (createEvent) {
            Poply.get().eventDetailData().reset("create");
            FirebaseAnalyticsUtils.createEvent();
        }
        final Intent intent = new Intent(this, CreateInviteActivity.class);
        if (eventTypeId != null) {
            intent.putExtra("eventTypeId", eventTypeId);
        }
        startActivity(intent);
    }

    /**
     * Opens the detail screen in edit mode for the invite through the navigator, naming
     * EventDetailFragment as the fragment to show.
     */
    private void openEvent(final int inviteId) {
        final Bundle bundle = new Bundle();
        bundle.putString("event_type", "edit");
        bundle.putInt("invite_ID", inviteId);
        bundle.putString("fragment", EventDetailFragment.class.getSimpleName());
        Poply.get().navigator().startActivity(DetailActivity.class, bundle);
    }

    private void openConversationOfEvent(final String conversationId,
                                         final Integer inviteId) {
        // Built on the application context but started from this activity; the invite id is boxed,
        // so -1 is passed when the extra was missing.
        final Intent intent = new Intent(Poply.get(), MessagingActivity.class);
        intent.putExtra("conversation_id_key", conversationId);
        intent.putExtra("invite_id_key", inviteId);
        startActivity(intent);
    }

    private void openInviteIamHosting(final int inviteId) {
    }

    private void openInviteIamInvitedTo(final int recipientId) {
        // Fetches the invite asynchronously with the stored token; the screen opens only if the
        // result is an Invite, and errors show a toast only when a message is present.
        Poply.webservice().getInvitedTo(UserSettings.getToken(Poply.get()), recipientId,
                new OnLoadDetailListener() {
            @Override
            public void onDetailLoaded(final PoplyApiModel item) {
                if (item instanceof Invite) {
                    final Intent intent = new Intent(HomeActivity.this,
                            NotificationsActivity.class);
                    intent.putExtra("preview_link",
                            ((Invite) item).previewLink());
                    intent.putExtra("fragment", InviteIamInvitedToDetailFragment.class
                            .getSimpleName());
                    startActivity(intent);
                }
            }

            @Override
            public void onDetailLoadError(final int errorCode, final String errorMessage,
                                          final Throwable t) {
                if (!TextUtils.isEmpty(errorMessage)) {
                    Toast.makeText(HomeActivity.this, errorMessage,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void openEmailBounced(final int recipientId) {
        // Fetches the recipient and opens the bounced-email fragment with its recipient id, invite
        // id and first name; load errors are ignored.
        Poply.webservice().getRecipient(UserSettings.getToken(this), recipientId,
                new OnLoadDetailListener() {
                    @Override
                    public void onDetailLoaded(final PoplyApiModel item) {
                        final Intent intent = new Intent(HomeActivity.this,
                                NotificationsActivity.class);
                        intent.putExtra("fragment", EmailBouncedFragment
                                .class.getSimpleName());
                        intent.putExtra("recipient_id",
                                ((Recipient) item).recipientId());
                        intent.putExtra("inviteId",
                                ((Recipient) item).inviteId());
                        intent.putExtra("recipient_name",
                                ((Recipient) item).firstName());
                        startActivity(intent);
                    }

                    @Override
                    public void onDetailLoadError(final int errorCode, final String errorMessage,
                                                  final Throwable t) {
                        // Nothing for now
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Poply.get().navigator().setActivity(this);
        presenter.takeView(this);
        // Set by createEventFromList; replaying a click on the selected item rebuilds its fragment
        // on return, and clearing the flag makes this happen once.
        if (this.hasToUpdateDrawer) {
            if (drawerAdapter.getSelectedItem() != null) {
                onDrawerItemClicked(drawerAdapter.getSelectedItem());
            }
            this.hasToUpdateDrawer = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.dropView();
    }

    public void setupToolbar() {
        // Installs the toolbar as the action bar with an empty title and the drawer icon; screens
        // picked later set their own titles.
        setSupportActionBar(toolbar);
        setTitle("");
        toolbar.setNavigationIcon(R.drawable.navbar);
    }

    public void checkToolbarAction() {
        // A back arrow appears only while What's New can step back; every other case restores the
        // drawer indicator and icon.
        if (currentFragment instanceof WhatsNewFragment) {
            if (((WhatsNewFragment) currentFragment).canGoBack()) {
                toggle.setDrawerIndicatorEnabled(false);
                toolbar.setNavigationIcon(R.drawable.arrow_back);
            } else {
                toggle.setDrawerIndicatorEnabled(true);
                toolbar.setNavigationIcon(R.drawable.navbar);
            }
        } else {
            toggle.setDrawerIndicatorEnabled(true);
            toolbar.setNavigationIcon(R.drawable.navbar);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps inside What's New, then closes an open drawer, and only then falls
        // through to the default behaviour.
        if (currentFragment instanceof WhatsNewFragment &&
                ((WhatsNewFragment) currentFragment).canGoBack()) {
            ((WhatsNewFragment) currentFragment).goBack();
            return;
        }

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onDrawerItemClicked(final DrawerItem item) {
        // Each screen item replaces the container fragment and sets its title; Premium only opens
        // a dialog, so the shown fragment and the selection highlight stay as they were.
        final int id = item.getId();
        if (id == DrawerHelper.MY_EVENTS) {
            currentFragment = EventsFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, currentFragment)
                    .commit();
            setTitle("");
        } else if (id == DrawerHelper.POPLY_CONTACTS) {
            currentFragment = MyContactsFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, currentFragment)
                    .commit();
            setTitle(getString(R.string.nav_poply_contacts).toUpperCase());
        } else if (id == DrawerHelper.MANAGE_LISTS) {
            currentFragment = MyListsFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, currentFragment)
                    .commit();
            setTitle(getString(R.string.manage_lists_title).toUpperCase());
        } else if (id == DrawerHelper.MY_ACCOUNT) {
            currentFragment = MyAccountFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, currentFragment)
                    .commit();
            setTitle(getString(R.string.my_account_title).toUpperCase());
        } else if (id == DrawerHelper.POPLY_PREMIUM) {
            final BillingHelper billingHelper = Poply.get().billingHelper();
            String price;
            final String monthlyPrice;
            // Prices come from the billing helper, with fixed strings used when no product details
            // are loaded.
            price = billingHelper.oneTimePurchaseOffer() != null ?
                    billingHelper.oneTimePurchaseOffer()
                            .getFormattedPrice() : "$ 14.99";
            if (!billingHelper.subscriptionOffer().isEmpty()) {
                // Takes the last pricing phase of the first subscription offer: with three phases
                // the index is 3 - 1 = 2, the final phase.
                final List<ProductDetails.PricingPhase> pricingPhases =
                        ((ProductDetails.SubscriptionOfferDetails) billingHelper.subscriptionOffer()
                                .get(0))
                                .getPricingPhases().getPricingPhaseList();
                monthlyPrice =
                        pricingPhases.get(pricingPhases.size() - 1).getFormattedPrice();
            } else {
                monthlyPrice = "$ 8.99";
            }
            Poply.get().navigator()
                    .showDialog(PremiumSidebarBottomSheetDialogFragment.Companion.newInstance(price,
                    monthlyPrice, () -> {
                // Continuing from the dialog opens invite creation; the null return only meets the
                // callback's required return value.
                startActivity(new Intent(this, CreateInviteActivity.class));
                return null;
            }));
        } else if (id == DrawerHelper.WHATS_NEW) {
            currentFragment = WhatsNewFragment.Companion.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, currentFragment)
                    .commit();
            setTitle(getString(R.string.whats_new_title).toUpperCase());
        }
        // Premium is skipped here so the highlight stays on the screen still shown.
        if (id != DrawerHelper.POPLY_PREMIUM) {
            drawerAdapter.setSelected(id);
        }
        // The drawer closes after every click, Premium included.
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public void showGDPRConsentDialog() {
        // Returns early while a sheet is already showing and not being removed, so repeated
        // presenter calls don't stack dialogs.
        if (bottomSheet != null &&
                bottomSheet.getDialog() != null &&
                bottomSheet.getDialog().isShowing() &&
                !bottomSheet.isRemoving()) {
            return;
        }
        if (bottomSheet == null) {
            bottomSheet = ConsentBottomSheet.getInstance(new ConsentBottomSheet.ConsentInteractionListener() {
                @Override
                public void declined() {
                    presenter.gdprDeclined();
                }

                @Override
                public void accepted() {
                    presenter.gdprAccepted();
                }
            }, true);
        }
        // Not cancelable, so back or outside taps don't dismiss it; the user's choice reaches the
        // presenter through the listener.
        bottomSheet.setCancelable(false);
        bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
    }

    @Override
    public void logout() {
        // we need to ensure that the user is NOT logged in into any 3rd party users anymore!
        final String loginType = UserSettings.getLoginType(this);
        // Signs out of the matching third-party provider first; Google sign-out is skipped when
        // the client is not connected, and other login types are only logged.
        if (loginType != null && loginType.equals(LoginType.FACEBOOK.getType())) {
            final LoginManager fbLm = LoginManager.getInstance();
            fbLm.logOut();
        } else if (loginType != null && loginType.equals(LoginType.GOOGLE.getType())) {
            if (googleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(googleApiClient)
                        .setResultCallback(status -> {
                            // nothing => we actually don't need to even check for the status
                        });
            }
        } else {
            Log.w(TAG, "[logout] no action defined for login type \"" + loginType + "\"");
        }

        // The server logout waits for the request allowance handler under the tag LogoutHome; when
        // it calls execute, the Logout use case runs, and both success and error release the tag
        // and open onboarding, so the screen moves on whatever the result.
        final RequestAllowanceHandler.RequestListener requestListener =
                new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                UseCaseHandler.getInstance().execute(new Logout(), new Logout.RequestValues(),
                        new UseCase.UseCaseCallback<Logout.ResponseValues>() {
                            @Override
                            public void onSuccess(final Logout.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                handleLogoutResult();
                            }

                            @Override
                            public void onError(final Logout.ResponseValues errorResponse) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                handleLogoutResult();
                            }
                        });
            }

            @Override
            public String tag() {
                return "LogoutHome";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    @Override
    public void showLoadingConsentErrorDefault() {
        Toast.makeText(this, R.string.home_consent_loading_error_default, Toast.LENGTH_SHORT).show();
    }

    private void handleLogoutResult() {
        // Opens onboarding and finishes this activity so back cannot return to home.
        final Intent intent = new Intent(this, OnboardingActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Redraws the drawer rows when another screen broadcasts that the sidebar changed.
     */
    private final BroadcastReceiver updateSidebarReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            drawerAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Set by createEventFromList and consumed in onResume.
     */
    private boolean hasToUpdateDrawer = false;
    /**
     * Opens invite creation without resetting its invite manager, marks My Events selected, and
     * flags onResume to reload that fragment when the user comes back.
     */
    private final BroadcastReceiver createEventFromList = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final Intent newIntent = new Intent(HomeActivity.this, CreateInviteActivity.class);
            newIntent.putExtra("reset new invite manager", false);
            startActivity(newIntent);
            drawerAdapter.setSelected(DrawerHelper.MY_EVENTS);
            hasToUpdateDrawer = true;
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters both receivers from onCreate and disconnects the Google client before the
        // references are dropped.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateSidebarReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(createEventFromList);
        googleApiClient.disconnect();
        googleApiClient = null;
        drawerAdapter = null;
        super.onDestroy();
    }

    /**
     * Set only by notification code 7 and read in onCreate to choose the first fragment.
     */
    private boolean openWhatsNew = false;
}
