/*
 * Shows one event's detail screen: a collapsing header with title, image, location, date and
 * action buttons, a pager of recipient lists with coloured status tabs, and a bottom sheet of
 * invite-more actions. The fragment is a passive view: it forwards clicks, menu taps and local
 * broadcasts to an EventDetailContract.Presenter, which calls back through the View methods to
 * fill and rearrange the screen. The presenter holds this view only between onResume and onPause,
 * and again briefly for a successful activity result. Loaded detail data is read from
 * Poply.get().eventDetailData() by event type. Pull-to-refresh and header collapsing share state,
 * so progress, app-bar offset and the bottom sheet each switch them on and off in a set order.
 */
package com.brasator.poply.feature.event.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.SnackBarUtils;
import com.brasator.poply.domain.SchematicImageItem;
import com.brasator.poply.feature.premium.GoPremiumActivity;
import com.brasator.poply.feature.recipient.list.RecipientsListFragment;
import com.brasator.poply.old_structure.util.StatusBarUtils;

/**
 * Fragment which shows the details of an event and the list of the recipients.
 */
public class EventDetailFragment extends Fragment implements EventDetailContract.View, RecipientsListFragment.RecipientsListCallback {

    private static final String TAG = "EventDetailFragment";
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String KEY_INVITE_ID = "inviteId";
    private static final String KEY_EVENT_TYPE = "invite_type";

    /**
     * Presenter taken from EventDetailPresenter.get() when the fragment is constructed; it is
     * attached in onResume, detached in onPause and cleaned up in onDestroy.
     */
    private final EventDetailContract.Presenter presenter = EventDetailPresenter.get();
    private RecipientsPagerAdapter adapter;
    /**
     * Set by showNeedToGoPremium; when true, a later go-premium menu tap opens the premium screen
     * on the guests route before theme or image content is checked.
     */
    private boolean hasToManyRecipients;
    /**
     * Created in setupBottomSheet from onViewCreated, so showInviteMoreButtons and
     * hideInviteMoreButtons rely on the view having been created first.
     */
    private BottomSheetBehavior behavior;

    //region View Binding
    @BindView(R.id.dummy_toolbar)
    protected Toolbar dummyToolbar;
    @BindView(R.id.refresh)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tabs)
    protected TabLayout recipientTabs;
    @BindView(R.id.pager)
    protected ViewPager recipientsPager;
    @BindView(R.id.coordinator_layout)
    protected CoordinatorLayout coordinatorLayout;
    @BindView(R.id.event_image)
    protected ImageView eventImage;
    @BindView(R.id.event_title)
    protected TextView eventTitle;
    @BindView(R.id.out_location)
    protected TextView eventLocation;
    @BindView(R.id.out_date)
    protected TextView eventDate;
    @BindView(R.id.action_edit)
    protected TextView editBtn;
    @BindView(R.id.indicator_premium)
    protected ImageView premiumIndicator;
    @BindView(R.id.bottom_sheet)
    protected View bottomSheet;
    @BindView(R.id.btn_send)
    protected View sendBtn;
    @BindView(R.id.action_delete)
    protected View deleteBtn;

    /**
     * Click handlers are wired by ButterKnife.bind in onCreateView and each forwards straight to
     * the presenter, passing this fragment where the presenter call takes one.
     */
    @OnClick(R.id.action_edit)
    void onClickedEdit() {
        this.presenter.edit(this);
    }

    @BindView(R.id.action_save)
    protected TextView saveForLaterBtn;

    @BindView(R.id.progress_go_premium)
    protected View progressPremium;

    @OnClick(R.id.action_save)
    void onClickedSaveForLater() {
        this.presenter.saveForLater();
    }

    @BindView(R.id.action_invite_more)
    protected View inviteMoreBtn;

    @OnClick(R.id.action_invite_more)
    void onClickedInviteMore() {
        this.presenter.inviteMore(this);
    }

    @OnClick(R.id.action_via_email)
    void onClickedInviteViaEmail() {
        presenter.inviteViaEmail(this);
    }

    @OnClick(R.id.action_magic_link)
    void onClickedShareMagicLink() {
        presenter.shareLink();
    }

    @OnClick(R.id.action_copy)
    void onClickedCopyLink() {
        presenter.copyLink();
    }

    @OnClick(R.id.action_download)
    void onClickedDownloadQr() {
        presenter.downloadQR();
    }

    @BindView(R.id.placeholder_statusbar)
    protected View statusBarPlaceholder;
    @BindView(R.id.placeholder_toolbar)
    protected View toolbarPlaceholder;
    @BindView(R.id.container_buttons)
    protected ConstraintLayout buttonsContainer;
    @BindView(R.id.collapsing_toolbar)
    protected View collapsingToolbarLayout;
    @BindView(R.id.app_bar)
    protected AppBarLayout appBarLayout;
    @BindView(R.id.container_detail_information)
    protected View detailInfoContainer;

    @OnClick(R.id.action_delete)
    public void onClickedDelete() {
        presenter.delete(this);
    }
    //endregion

    private MenuItem goPremiumItem;

    /**
     * False for a "create" event, so the app-bar listener never enables pull-to-refresh for an
     * invite that does not exist yet; showProgress and hideProgress override and restore it.
     */
    private boolean isRefreshEnabled = false;
    /**
     * Tracks whether the collapsing toolbar currently has its scroll flags; enable and disable
     * check it so the saved flags are captured only once per disable and are never overwritten
     * with 0.
     */
    private boolean isScrollingEnabled = true;
    /**
     * Holds the collapsing toolbar's scroll flags while scrolling is switched off;
     * enableCollapsingToolbar writes them back.
     */
    private int scrollFlagsForDummyToolbar;
    /**
     * Read by setHeaderHeight to decide whether the tab strip's height is added to the header.
     */
    private boolean areRecipientsTabsVisible = false;

    /**
     * Found in onCreateOptionsMenu; it stays null until the menu exists, which is why the badge
     * methods check it.
     */
    private TextView unreadMessagesBadge;

    /**
     * Call this method to get a new instance of this class.
     *
     * @param inviteId the id of the invite that should be loaded into the detail view
     * @return a new instance of this class
     */
    public static Fragment newInstance(int inviteId, String eventType) {
        // A "create" event type lets onCreate accept any id, while other types need an id of 0 or
        // more.
        Bundle args = new Bundle();
        args.putInt(KEY_INVITE_ID, inviteId);
        args.putString(KEY_EVENT_TYPE, eventType);

        EventDetailFragment fragment = new EventDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String eventType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Up navigation is turned on only when the host is an AppCompatActivity that has a support
        // action bar.
        if (getActivity() instanceof AppCompatActivity && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Four registrations for three receivers; showGreenBannerReceiver listens for two actions,
        // and onDestroy's single unregister call for it removes both filters.
        LocalBroadcastManager.getInstance(Poply.get()).registerReceiver(this.showGreenBannerReceiver, new IntentFilter("invitation resent"));
        LocalBroadcastManager.getInstance(Poply.get()).registerReceiver(this.showGreenBannerReceiver, new IntentFilter("message sent"));
        LocalBroadcastManager.getInstance(Poply.get()).registerReceiver(this.reloadDetailReceiver, new IntentFilter("reload detail"));
        LocalBroadcastManager.getInstance(Poply.get()).registerReceiver(this.updateInviteReceiver, new IntentFilter("event refresh necessary"));


        // Stays -1 when there are no arguments; eventType then stays null and the screen is
        // finished below.
        int eventId = -1;
        if (getArguments() != null) {
            eventType = getArguments().getString(KEY_EVENT_TYPE);
            eventId = getArguments().getInt(KEY_INVITE_ID);
            isRefreshEnabled = !"create".equals(eventType);//Only for existing invites
        }

        // A missing event type ends the screen through the app navigator; otherwise the type and
        // id are handed to the presenter before onResume lets it take the view.
        if (eventType == null) {
            Poply.get().navigator().finish();
        } else {
            presenter.setEventType(getArguments().getString(KEY_EVENT_TYPE));
            if (!eventType.equals("create") && eventId < 0) {
                Poply.get().navigator().finish();
            }
            presenter.setInviteId(getArguments().getInt(KEY_INVITE_ID));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching to the container; ButterKnife then fills every
        // @BindView field and wires the @OnClick handlers from this layout.
        View view = inflater.inflate(R.layout.fragment_event_detail, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Checks whether the detail has a custom image.
     *
     * @return true, if a custom image is existing, else false
     */
    protected boolean hasCustomImageContent() {
        // Scans the loaded detail's schematic images and returns on the first one whose custom
        // image has source 1; an empty list, or items with no custom image, give false. The detail
        // for eventType must already be loaded.
        for (SchematicImageItem item : Poply.get().eventDetailData().getDetail(eventType).schematicImages()) {

            if (item.customImage() != null) {
                if (item.customImage().source() == 1) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Custom theme is selected
     *
     * @return true if themeId != null
     */
    protected boolean hasCustomThemeContent() {
        // Any non-null theme id counts as custom theme content.
        return Poply.get().eventDetailData().getDetail(eventType).themeId() != null;
    }

    /**
     * Enables the {@link CollapsingToolbarLayout}.
     */
    private void enableCollapsingToolbar() {
        // Writes the flags saved by disableCollapsingToolbar back to the collapsing toolbar, so
        // the header collapses on scroll again; it does nothing when scrolling is already on.
        if (!isScrollingEnabled) {
            isScrollingEnabled = true;
            AppBarLayout.LayoutParams params
                    = (AppBarLayout.LayoutParams) this.collapsingToolbarLayout.getLayoutParams();
            params.setScrollFlags(scrollFlagsForDummyToolbar);
            this.collapsingToolbarLayout.setLayoutParams(params);
        }
    }

    private boolean isAppBarLayoutPermanentlyDisabled;

    /**
     * Disables the {@link CollapsingToolbarLayout}.
     */
    private void disableCollapsingToolbar() {
        if (isScrollingEnabled) {
            isScrollingEnabled = false;
            AppBarLayout.LayoutParams params
                    = (AppBarLayout.LayoutParams) this.collapsingToolbarLayout.getLayoutParams();
            // The current flags are stored before being zeroed, so enableCollapsingToolbar can put
            // back exactly what the layout declared.
            scrollFlagsForDummyToolbar = params.getScrollFlags();
            params.setScrollFlags(0);
            this.collapsingToolbarLayout.setLayoutParams(params);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_event_detail, menu);

        // Kept so onResume and showAsPremium can change the item's visibility after the menu has
        // been built.
        goPremiumItem = menu.findItem(R.id.action_go_premium);

        // Go premium is offered only for events that are neither premium nor past. Opened from a
        // push, the detail is not loaded yet; showAsPremium sets the item once it is.
        if (Poply.get().eventDetailData().getDetail(eventType) != null) {
            boolean isVisible = !Poply.get().eventDetailData().getDetail(eventType).isPremium() && !Poply.get().eventDetailData().getDetail(eventType).isPast();
            goPremiumItem.setVisible(isVisible);
        }

        // The messaging entry uses a custom action view, so its clicks are handled by a listener
        // on the inner view rather than by onOptionsItemSelected; the badge inside it is kept for
        // later updates.
        MenuItem messagingItem = menu.findItem(R.id.action_messaging);
        View actionView = messagingItem.getActionView();
        View actionMessagingView = actionView.findViewById(R.id.action_open_messaging);
        unreadMessagesBadge = (TextView) actionView.findViewById(R.id.out_number_mails);
        actionMessagingView.setOnClickListener(view -> {
            presenter.openMessagingActivity();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        /** Ignore all interactions if premium is currently loading*/
        if (this.progressPremium.getVisibility() == View.VISIBLE) {
            // Consuming the tap here keeps menu actions from running while the premium progress
            // view is shown.
            return true;
        }

        if (item.getItemId() == R.id.action_more) {
            this.presenter.openOptionsMenu();
            return true;
        }
        // The premium screen's state depends on what the event uses: guests first, then theme
        // only, image only, both, or neither. For example, a theme with no custom image opens
        // THEMES/THEMES, and both open RESET_INVITE with PHOTOS_THEMES.
        if (item.getItemId() == R.id.action_go_premium) {
            if (this.hasToManyRecipients) {
                presenter.startPremiumActivityForResult(this, GoPremiumActivity.StayFreeState.GUESTS, GoPremiumActivity.FeaturePriority.GUESTS, eventType);
            } else if (hasCustomThemeContent() && !hasCustomImageContent()) {
                presenter.startPremiumActivityForResult(this, GoPremiumActivity.StayFreeState.THEMES, GoPremiumActivity.FeaturePriority.THEMES, eventType);
            } else if (hasCustomImageContent() && !hasCustomThemeContent()) {
                presenter.startPremiumActivityForResult(this, GoPremiumActivity.StayFreeState.PHOTOS, GoPremiumActivity.FeaturePriority.PHOTOS, eventType);
            } else if (hasCustomImageContent() && hasCustomThemeContent()) {
                presenter.startPremiumActivityForResult(this, GoPremiumActivity.StayFreeState.RESET_INVITE, GoPremiumActivity.FeaturePriority.PHOTOS_THEMES, eventType);
            } else {
                presenter.startPremiumActivityForResult(this, GoPremiumActivity.StayFreeState.NAN, GoPremiumActivity.FeaturePriority.PHOTOS, eventType);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is given this view on every resume, paired with dropView in onPause, so
        // presenter callbacks only reach a resumed fragment.
        this.presenter.takeView(this);

        // The premium item is re-evaluated on resume, since premium or past state may have changed
        // while another screen was open; it stays untouched if the menu or detail is not there
        // yet.
        if (this.goPremiumItem != null && Poply.get().eventDetailData().getDetail(eventType) != null) {
            boolean isVisible = !Poply.get().eventDetailData().getDetail(eventType).isPremium() && !Poply.get().eventDetailData().getDetail(eventType).isPast();
            this.goPremiumItem.setVisible(isVisible);
        }
    }

    @Override
    public void setUnreadMessagesStats(String stats) {
        // A call that arrives before the menu is inflated is dropped, because the badge view does
        // not exist yet.
        if (this.unreadMessagesBadge != null) {
            this.unreadMessagesBadge.setVisibility(View.VISIBLE);
            this.unreadMessagesBadge.setText(stats);
        }
    }

    @Override
    public void setTitle(String title) {
        this.eventTitle.setText(title);
    }

    @Override
    public void setImage(String url) {
        // Picasso loads the URL asynchronously and fits and center-crops it to the header image
        // view's size.
        Poply.picasso()
                .load(url)
                .fit()
                .centerCrop()
                .into(this.eventImage);
    }

    @Override
    public void setLocation(String location) {
        // An empty or null location hides the field entirely, so no blank line is left in the
        // header.
        if (TextUtils.isEmpty(location)) {
            this.eventLocation.setVisibility(View.GONE);
        } else {
            this.eventLocation.setVisibility(View.VISIBLE);
            this.eventLocation.setText(location);
        }
    }

    @Override
    public void setDate(String date) {
        // Same rule as the location: empty or null hides the date view.
        if (TextUtils.isEmpty(date)) {
            this.eventDate.setVisibility(View.GONE);
        } else {
            this.eventDate.setVisibility(View.VISIBLE);
            this.eventDate.setText(date);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching here means presenter calls made while the fragment is paused do not touch this
        // view.
        this.presenter.dropView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // The two placeholders are sized to the toolbar and status bar heights and made
        // transparent, reserving that space inside the layout.
        ViewGroup.LayoutParams params = this.toolbarPlaceholder.getLayoutParams();
        params.height = StatusBarUtils.getToolbarHeight(getActivity());
        this.toolbarPlaceholder.setLayoutParams(params);
        this.toolbarPlaceholder.setVisibility(View.VISIBLE);
        this.toolbarPlaceholder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        ViewGroup.LayoutParams statusBarParams = this.statusBarPlaceholder.getLayoutParams();
        statusBarParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        this.statusBarPlaceholder.setLayoutParams(statusBarParams);
        this.statusBarPlaceholder.setVisibility(View.VISIBLE);
        this.statusBarPlaceholder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        // The cast picks one of AppBarLayout's two addOnOffsetChangedListener overloads, which a
        // bare lambda would make ambiguous.
        this.appBarLayout.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> {
            /** An offset of 0 means, the app bar is fully expanded. */
            if (verticalOffset == 0 && isRefreshEnabled && getContext() != null) {
                this.refreshLayout.setEnabled(true);
                /** The distance in dp the user actually has to scroll in order to trigger a refresh.*/
                int px = 64;
                // Converts 64 dp to pixels; for example a density of 2.0 gives 128 px, the pull
                // distance needed to start a refresh.
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                int dp = (int) (px * displayMetrics.density);
                this.refreshLayout.setDistanceToTriggerSync(dp);
            } else {
                /**
                 * Settings the distance to Integer.Max_Value is a dirty workaround to disable the refresh layout.
                 * SwipeRefreshLayout.setEnabled(false) not working, when the refreshLayout offers the swiping action.
                 */
                this.refreshLayout.setEnabled(false);
                this.refreshLayout.setDistanceToTriggerSync(Integer.MAX_VALUE);
            }
        });

        /** The detail can be refreshed manually by pulling down the screen. */
        this.refreshLayout.setOnRefreshListener(() -> {
            // The header stops collapsing while the reload runs; hideProgress turns it back on
            // unless the invite-more sheet holds it off.
            this.disableCollapsingToolbar();
            this.presenter.loadDetail(true);
        });

        // Set up last, after the views are bound, so the sheet starts hidden on every view
        // creation.
        setupBottomSheet();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /** Take the view again if the activity result was successful. */
        if (resultCode == Activity.RESULT_OK) {
            // onPause dropped the view, so it is taken again on success before the presenter
            // handles the result and updates the screen.
            this.presenter.takeView(this);
        }
        this.presenter.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void showGreenBanner(String message) {
        // The snackbar is anchored to the coordinator layout so it sits above the bottom of this
        // screen.
        SnackBarUtils.showSnackbar(this.coordinatorLayout, message, getActivity());
    }

    @Override
    public void showCancelOrDeleteErrorMessageReceivedFromServer(String message) {
        Toast.makeText(Poply.get(), message, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btn_send)
    void onClickedSend() {
        this.presenter.sendInvite();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is cleaned up first, then all three receivers are unregistered, matching
        // the registrations made in onCreate.
        this.presenter.cleanUp();
        LocalBroadcastManager.getInstance(Poply.get()).unregisterReceiver(this.showGreenBannerReceiver);
        LocalBroadcastManager.getInstance(Poply.get()).unregisterReceiver(this.updateInviteReceiver);
        LocalBroadcastManager.getInstance(Poply.get()).unregisterReceiver(this.reloadDetailReceiver);
    }

    /**
     * Listens for all events, which show a green success banner.
     */
    private final BroadcastReceiver showGreenBannerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A snackbar appears only when the intent carries a non-empty message, but the loaded
            // detail is reset on every such broadcast.
            if (!TextUtils.isEmpty(intent.getStringExtra("snack message"))) {
                SnackBarUtils.showSnackbar(coordinatorLayout, intent.getStringExtra("snack message"), getActivity());
            }
            presenter.resetLoadedDetail();
        }
    };

    /**
     * Listens for the event, that an invite in the overview has been updated.
     */
    private final BroadcastReceiver updateInviteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a snackbar is shown; unlike reloadDetailReceiver, this receiver does not reload
            // the detail.
            SnackBarUtils.showSnackbar(coordinatorLayout, getString(R.string.invite_detail_update_received_message), getActivity());
        }
    };

    /**
     * Listens for the commands to reload the invite detail.
     */
    private final BroadcastReceiver reloadDetailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes true to loadDetail, the same value the pull-to-refresh listener uses.
            presenter.loadDetail(true);
        }
    };

    @Override
    public void setHeaderButtons(boolean hasToInviteMore, boolean isEditable, boolean isDraft, String saveText) {
        // The set starts as a copy of the container's current constraints; the horizontal links of
        // the invite-more, edit and save buttons are cleared so each branch can re-chain them from
        // scratch before applyTo.
        ConstraintSet set = new ConstraintSet();
        set.clone(this.buttonsContainer);

        set.clear(R.id.action_invite_more, ConstraintSet.START);
        set.clear(R.id.action_invite_more, ConstraintSet.END);

        set.clear(R.id.action_edit, ConstraintSet.START);
        set.clear(R.id.action_edit, ConstraintSet.END);

        set.clear(R.id.action_save, ConstraintSet.START);
        set.clear(R.id.action_save, ConstraintSet.END);

        // Not editable: delete is centred across the container and is the only visible button.
        // Editable: either three columns (invite more, edit, save) joined through two spacer
        // views, or edit and save side by side separated by the stroke-button margin.
        if (!isEditable) {
            /** active invite -> only delete invite is allowed */
            set.connect(R.id.action_delete, ConstraintSet.START, R.id.container_buttons, ConstraintSet.START, 0);
            set.connect(R.id.action_delete, ConstraintSet.END, R.id.container_buttons, ConstraintSet.END, 0);

            set.applyTo(this.buttonsContainer);

            this.saveForLaterBtn.setVisibility(View.GONE);
            this.inviteMoreBtn.setVisibility(View.GONE);
            this.editBtn.setVisibility(View.GONE);
            this.deleteBtn.setVisibility(View.VISIBLE);
        } else {

            if (hasToInviteMore) {
                //buttons are arranged in 3 columns
                this.editBtn.setText(getString(R.string.invite_detail_btn_edit));

                set.connect(R.id.action_invite_more, ConstraintSet.START, R.id.container_buttons, ConstraintSet.START, 0);
                set.connect(R.id.action_invite_more, ConstraintSet.TOP, R.id.container_buttons, ConstraintSet.TOP, 0);

                set.connect(R.id.dummy_margin_1, ConstraintSet.START, R.id.action_invite_more, ConstraintSet.END, 0);
                set.connect(R.id.action_edit, ConstraintSet.START, R.id.dummy_margin_1, ConstraintSet.END, 0);
                set.connect(R.id.action_edit, ConstraintSet.END, R.id.dummy_margin_2, ConstraintSet.START, 0);
                set.connect(R.id.action_edit, ConstraintSet.TOP, R.id.container_buttons, ConstraintSet.TOP, 0);

                set.connect(R.id.dummy_margin_2, ConstraintSet.START, R.id.action_edit, ConstraintSet.END, 0);
                set.connect(R.id.action_save, ConstraintSet.START, R.id.dummy_margin_2, ConstraintSet.END, 0);
                set.connect(R.id.action_save, ConstraintSet.END, R.id.container_buttons, ConstraintSet.END, 0);
                set.connect(R.id.action_save, ConstraintSet.TOP, R.id.container_buttons, ConstraintSet.TOP, 0);

                set.applyTo(this.buttonsContainer);

                this.saveForLaterBtn.setVisibility(View.VISIBLE);
                this.inviteMoreBtn.setVisibility(View.VISIBLE);

            } else {
                this.editBtn.setText(getString(R.string.invite_detail_btn_edit_invite));

                set.connect(R.id.action_edit, ConstraintSet.TOP, R.id.container_buttons, ConstraintSet.TOP, 0);
                set.connect(R.id.action_edit, ConstraintSet.START, R.id.container_buttons, ConstraintSet.START, 0);
                // Edit and save point at each other with the same margin, forming a two-button
                // chain that splits the container's width.
                set.connect(R.id.action_edit, ConstraintSet.END, R.id.action_save, ConstraintSet.START, (int) getResources().getDimension(R.dimen.white_stroke_button_margin));

                set.connect(R.id.action_save, ConstraintSet.TOP, R.id.container_buttons, ConstraintSet.TOP, 0);
                set.connect(R.id.action_save, ConstraintSet.START, R.id.action_edit, ConstraintSet.END, (int) getResources().getDimension(R.dimen.white_stroke_button_margin));
                set.connect(R.id.action_save, ConstraintSet.END, R.id.container_buttons, ConstraintSet.END, 0);

                set.applyTo(this.buttonsContainer);

                this.inviteMoreBtn.setVisibility(View.GONE);
                this.saveForLaterBtn.setVisibility(View.VISIBLE);
            }

            // In both editable layouts edit shows, save gets the presenter's label, and delete is
            // hidden.
            this.editBtn.setVisibility(View.VISIBLE);
            this.saveForLaterBtn.setText(saveText);
            this.deleteBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Recipient pages that the pager restores after recreation take this fragment as their
     * callback, since the one handed to RecipientsPagerAdapter is not restored.
     */
    @Override
    public void updateButtons() {
        presenter.updateButtons();
    }

    @Override
    public void hideProgress() {
        // Restores what showProgress changed: the spinner stops, collapsing resumes unless the
        // invite-more sheet is open, and refresh goes back to its saved setting. For a "create"
        // event the saved value is false, so pull-to-refresh stays off afterwards.
        this.refreshLayout.setRefreshing(false);

        if (!this.isAppBarLayoutPermanentlyDisabled) {
            this.enableCollapsingToolbar();
        }
        this.refreshLayout.setEnabled(this.wasRefreshLayoutEnabled);
        this.isRefreshEnabled = wasRefreshLayoutEnabled;
    }

    /**
     * Snapshot of isRefreshEnabled taken by showProgress so hideProgress can put it back.
     */
    private boolean wasRefreshLayoutEnabled;

    @Override
    public void showProgress() {
        // Refresh is forced on so the spinner can be shown even where pull-to-refresh is normally
        // off.
        this.wasRefreshLayoutEnabled = this.isRefreshEnabled;
        this.isRefreshEnabled = true;
        this.refreshLayout.setEnabled(true);
        // Deferred with post so the toolbar change and the spinner run after the layout's pending
        // work.
        this.refreshLayout.post(() -> {
            disableCollapsingToolbar();
            refreshLayout.setRefreshing(true);
        });
    }

    @Override
    public void showRecipients(
            int readyToSendCount,
            int attendingCount,
            int notAttendingCount,
            int notRepliedCount,
            int undeliveredCount,
            boolean forceRecreatingAdapter,
            boolean isDraft,
            boolean isExpired, String eventType) {
        // A limit of 4 keeps up to four pages on each side alive, so a pager of up to five pages
        // keeps all of them attached.
        this.recipientsPager.setOffscreenPageLimit(4);
        // The adapter is built once and reused unless a rebuild is forced; its callback forwards
        // progress to this fragment and button updates to the presenter.
        if (this.adapter == null || forceRecreatingAdapter) {
            adapter = new RecipientsPagerAdapter(getChildFragmentManager(), new RecipientsListFragment.RecipientsListCallback() {
                @Override
                public void showProgress() {
                    EventDetailFragment.this.showProgress();
                }

                @Override
                public void hideProgress() {
                    EventDetailFragment.this.hideProgress();
                }

                @Override
                public void updateButtons() {
                    presenter.updateButtons();
                }
            });
        }

        // New counts go into the adapter on every call, whether it was just created or reused.
        adapter.setData(readyToSendCount, attendingCount, notAttendingCount, notRepliedCount, undeliveredCount, isDraft, isExpired, eventType);

        // The adapter is installed only when the pager has none or a rebuild was forced, so the
        // current page is kept on an ordinary refresh.
        if (this.recipientsPager.getAdapter() == null || forceRecreatingAdapter) {
            this.recipientsPager.setAdapter(adapter);
        }
        // A draft has no status tabs and always shows the send button.
        if (isDraft) {
            this.recipientTabs.setVisibility(View.GONE);
            areRecipientsTabsVisible = false;
            this.sendBtn.setVisibility(View.VISIBLE);
        } else {
            areRecipientsTabsVisible = true;
            this.recipientTabs.setVisibility(View.VISIBLE);
            // Counts of 0 or less count as empty; these two flags decide the tab indicator
            // colours.
            final boolean readyToSendRecipientsIsEmpty = readyToSendCount <= 0;
            final boolean undeliveredRecipientsIsEmpty = undeliveredCount <= 0;
            setupTabs(readyToSendRecipientsIsEmpty, undeliveredRecipientsIsEmpty);
            // Send is offered only when recipients are ready and the invite has not expired.
            if (readyToSendCount > 0 && !isExpired) {
                this.sendBtn.setVisibility(View.VISIBLE);
            } else {
                this.sendBtn.setVisibility(View.GONE);
            }
        }
    }

    private ViewPager.OnPageChangeListener tabIndicatorListener;

    private void setupTabs(boolean readyToSendRecipientsIsEmpty, boolean undeliveredRecipientsIsEmpty) {
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views are set
        // again after it every time.
        this.recipientTabs.setupWithViewPager(recipientsPager);
        this.recipientTabs.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_TOP);

        for (int i = 0; i < this.recipientTabs.getTabCount(); i++) {
            this.recipientTabs.getTabAt(i).setCustomView(adapter.getTabView(i));
        }

        // The page already showing gets its colour now, because onPageSelected only fires on later
        // page changes.
        setTabIndicatorColor(recipientsPager.getCurrentItem(), readyToSendRecipientsIsEmpty, undeliveredRecipientsIsEmpty);

        // The previous listener is removed first so only one is active, and it holds this call's
        // empty flags rather than stale ones.
        if (tabIndicatorListener != null) {
            recipientsPager.removeOnPageChangeListener(tabIndicatorListener);
        }
        tabIndicatorListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                setTabIndicatorColor(position, readyToSendRecipientsIsEmpty, undeliveredRecipientsIsEmpty);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        recipientsPager.addOnPageChangeListener(tabIndicatorListener);
    }

    private void setTabIndicatorColor(int position, boolean readyToSendRecipientsIsEmpty, boolean undeliveredRecipientsIsEmpty) {
        // The colour order is orange, green, red, yellow, gray; with no ready-to-send recipients
        // the sequence starts one position earlier. For example, position 1 is green when
        // recipients are ready to send and red when none are.
        switch (position) {
            case 0:
                if (!readyToSendRecipientsIsEmpty) {
                    recipientTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(Poply.get(), R.color.status_orange));
                } else {
                    recipientTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(Poply.get(), R.color.status_green));
                }
                break;
            case 1:
                if (!readyToSendRecipientsIsEmpty) {
                    recipientTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(Poply.get(), R.color.status_green));
                } else {
                    recipientTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(Poply.get(), R.color.status_red));
                }
                break;
            case 2:
                if (!readyToSendRecipientsIsEmpty) {
                    recipientTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(Poply.get(), R.color.status_red));
                } else {
                    recipientTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(Poply.get(), R.color.status_yellow));
                }
                break;
            case 3:
                if (!readyToSendRecipientsIsEmpty) {
                    recipientTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(Poply.get(), R.color.status_yellow));
                } else if (!undeliveredRecipientsIsEmpty) {
                    recipientTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(Poply.get(), R.color.status_gray));
                }
                break;
            case 4:
                if (!readyToSendRecipientsIsEmpty && !undeliveredRecipientsIsEmpty) {
                    recipientTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(Poply.get(), R.color.status_gray));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showCreateOrUpdateEventErrorReceivedFromServer(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCreateRecipientsErrorReceivedFromServer(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showInviteMoreSelection(InviteMoreBottomSheetDialogFragment inviteMoreBottomSheetDialog) {
        // Shown through the child fragment manager, so the sheet is tied to this fragment's
        // lifecycle.
        inviteMoreBottomSheetDialog.show(getChildFragmentManager(), "InviteMoreBottomSheet");
    }

    @Override
    public void hideInviteMoreButtons() {
        // Clearing the flag lets hideProgress re-enable collapsing again; the sheet itself is
        // hidden through its behaviour.
        this.enableCollapsingToolbar();
        this.isAppBarLayoutPermanentlyDisabled = false;
        this.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void showInviteMoreButtons() {
        // Collapsing is switched off and flagged so hideProgress does not turn it back on while
        // the sheet is expanded; the recipient tabs are hidden and marked so for setHeaderHeight.
        this.disableCollapsingToolbar();
        this.isAppBarLayoutPermanentlyDisabled = true;
        this.recipientTabs.setVisibility(View.GONE);
        areRecipientsTabsVisible = false;
        this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void displayCopiedLinkSuccess() {
        SnackBarUtils.showSnackbar(
                coordinatorLayout,
                getString(R.string.invite_detail_green_banner_link_copied),
                Poply.get());
    }

    @Override
    public void displayCopiedLinkError() {
        Toast.makeText(Poply.get(), getString(R.string.invite_detail_error_link_copied), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showShareInviteNotPossibleError() {
        Toast.makeText(Poply.get(), getString(R.string.invite_detail_error_share_link), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDownloadQrNotPossibleError() {
        Toast.makeText(Poply.get(), getString(R.string.invite_detail_error_download_qr), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDownloadQrSuccess() {
        SnackBarUtils.showSnackbar(coordinatorLayout,
                getString(R.string.invite_detail_download_qr_success),
                Poply.get());
    }

    @Override
    public void showGuestDownloadError() {
        Toast.makeText(Poply.get(), getString(R.string.invite_detail_download_guests_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showInvalidStartDttmError() {
        Toast.makeText(getActivity(), getString(R.string.invite_details_error_sending_expired_invite), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoStartDttmError() {
        Toast.makeText(getActivity(), getString(R.string.invite_details_error_sending_invite_without_start_dttm), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUpdateMessageStatsDefaultError() {
        Toast.makeText(getActivity(), R.string.event_detail_update_message_stats_default_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideUnreadMessagesBadge() {
        if (this.unreadMessagesBadge != null) {
            this.unreadMessagesBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoRecipientsFoRMessagingError() {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.event_detail_error_title_no_recipients_for_messaging))
                .setMessage(getString(R.string.event_detail_error_message_no_recipients_for_messaging))
                .setPositiveButton(getString(R.string.event_detail_error_pos_btn_no_recipients_for_messaging), null)
                .show();
    }

    @Override
    public void showAsPremium(boolean isPremium) {
        // The menu item is hidden for premium or past events, the same rule onCreateOptionsMenu
        // and onResume apply; this reads the detail without checking it for null first.
        this.premiumIndicator.setVisibility(isPremium ? View.VISIBLE : View.GONE);

        if (this.goPremiumItem != null) {
            boolean isVisible = !isPremium && !Poply.get().eventDetailData().getDetail(eventType).isPast();
            this.goPremiumItem.setVisible(isVisible);
        }
    }

    @Override
    public void showNeedToGoPremium(boolean needToGuests) {
        // Stored so a later go-premium menu tap also takes the guests route.
        this.hasToManyRecipients = needToGuests;
        // Same selection as the go-premium menu item, except the last case uses DEFAULT instead of
        // NAN.
        if (needToGuests) {
            presenter.startPremiumActivityForResult(this, GoPremiumActivity.StayFreeState.GUESTS, GoPremiumActivity.FeaturePriority.GUESTS, eventType);
        } else if (hasCustomThemeContent() && !hasCustomImageContent()) {
            presenter.startPremiumActivityForResult(this, GoPremiumActivity.StayFreeState.THEMES, GoPremiumActivity.FeaturePriority.THEMES, eventType);
        } else if (hasCustomImageContent() && !hasCustomThemeContent()) {
            presenter.startPremiumActivityForResult(this, GoPremiumActivity.StayFreeState.PHOTOS, GoPremiumActivity.FeaturePriority.PHOTOS, eventType);
        } else if (hasCustomThemeContent() && hasCustomImageContent()) {
            presenter.startPremiumActivityForResult(this, GoPremiumActivity.StayFreeState.RESET_INVITE, GoPremiumActivity.FeaturePriority.PHOTOS_THEMES, eventType);
        } else {
            presenter.startPremiumActivityForResult(this, GoPremiumActivity.StayFreeState.DEFAULT, GoPremiumActivity.FeaturePriority.PHOTOS, eventType);
        }
    }

    @Override
    public void showEventProcessing() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.invite_recipients_processing_dialog_title)
                .setMessage(R.string.invite_recipients_processing_dialog_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void showLoadingRecipientsError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setHeaderHeight() {
        // Posted so the detail container has been measured before its height is read; the
        // tab-visibility flag is read at run time, not at call time.
        detailInfoContainer.post(() -> {
            CollapsingToolbarLayout.LayoutParams toolbarLayoutParams = (CollapsingToolbarLayout.LayoutParams) dummyToolbar.getLayoutParams();
            // Example with a 24 px status bar, 56 px toolbar and 48 px tabs: the dummy toolbar is
            // 80 px high with an 80 px bottom margin when tabs show and 32 px when they are
            // hidden.
            toolbarLayoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity()) + StatusBarUtils.getToolbarHeight(getActivity());
            toolbarLayoutParams.bottomMargin = StatusBarUtils.getStatusBarHeight(getActivity()) + StatusBarUtils.getToolbarHeight(getActivity()) - (areRecipientsTabsVisible ? 0 : getResources().getDimensionPixelSize(R.dimen.tabs_height));
            dummyToolbar.setLayoutParams(toolbarLayoutParams);

            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
            // The collapsing area spans the measured detail info plus the tab strip when tabs are
            // visible, e.g. 600 + 48 = 648 px.
            params.height = detailInfoContainer.getMeasuredHeight() + (areRecipientsTabsVisible ? getResources().getDimensionPixelSize(R.dimen.tabs_height) : 0);
            collapsingToolbarLayout.setLayoutParams(params);
        });
    }

    @Override
    public void showSnackBarWithMessage(String message) {
        SnackBarUtils.showSnackbar(this.coordinatorLayout, message, getActivity());
    }

    @Override
    public void showSendTestError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSendTestSuccess(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    private void setupBottomSheet() {

        behavior = BottomSheetBehavior.from(bottomSheet);
        // The sheet has to be hideable for the STATE_HIDDEN calls here and in
        // hideInviteMoreButtons.
        behavior.setHideable(true);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                //when user try to drag bottomsheet dont allow to leave bottomSheet from screen
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // The sheet starts hidden; showInviteMoreButtons expands it.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
