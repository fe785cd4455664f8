/*
 * Shows the user's events in a two-page pager (upcoming with drafts, and past), with a search
 * field, tab buttons, a create button and a notifications bell in the toolbar. The presenter is
 * fetched once in the constructor, attached in onResume, detached in onPause and destroyed in
 * onDestroy. Search text goes from the field through onTextChangedSearch to the pager adapter,
 * which passes it to each attached list page. The pages call back through one shared callback to
 * show snackbars, clear the search, switch app bar collapsing and reload a list. Local broadcasts
 * registered in onCreate refresh the bell or show a snackbar, and a layout listener on the window
 * moves the content above the soft keyboard.
 */
package com.brasator.poply.feature.event.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.android.material.appbar.AppBarLayout;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.FirebaseAnalyticsUtils;
import com.brasator.poply.common.KeyboardListener;
import com.brasator.poply.common.ScreenshotUtils;
import com.brasator.poply.common.SnackBarUtils;
import com.brasator.poply.feature.event.management.CreateInviteActivity;
import com.brasator.poply.feature.notifications.NotificationsFragment;
import com.brasator.poply.old_structure.activity.OverlayActivity;

import java.util.ArrayList;
import java.util.List;

public class EventsFragment extends Fragment implements EventsContract.View,
        KeyboardListener.KeyboardListenerCallback {

    /**
     * Log tag used by notificationsLoadedReceiver.
     */
    private final static String TAG = EventsFragment.class.getSimpleName();

    //broadcast actions
    public static final String ACTION_RELOAD_MY_EVENTS_LIST = "update";

    public static final String KEY_SNACK_MESSAGE = "created event";

    /**
     * Final, so the one instance from EventsPresenter.get() serves the whole fragment life,
     * through takeView, dropView and destroy.
     */
    private final EventsContract.Presenter presenter;


    @BindView(R.id.pager)
    protected ViewPager pager;

    @BindView(R.id.search)
    protected EditText searchView;

    @BindView(R.id.coordinator_layout)
    protected CoordinatorLayout coordinatorLayout;

    @BindView(R.id.action_upcoming)
    protected View upcomingAction;

    @BindView(R.id.action_past)
    protected View pastAction;

    @BindView(R.id.action_drafts)
    protected View draftsAction;

    @BindView(R.id.app_bar_content)
    protected LinearLayout appBarContent;

    @BindView(R.id.app_bar_layout)
    protected AppBarLayout appBarLayout;

    private EventsPagerAdapter pagerAdapter;

    /**
     * Both are kept so onDestroyView can remove this exact listener from the view tree it was
     * added to.
     */
    private View keyboardRootView = null;
    private KeyboardListener keyboardListener = null;

    /**
     * Set in onCreateOptionsMenu and cleared in onDestroy; updateNotificationsButton does nothing
     * while the icon or counter is null.
     */
    private View notificationsToolbarButton = null;
    private ImageView notificationsToolbarIcon = null;
    private TextView notificationsToolbarCounter = null;

    /**
     * Passed when the notifications overlay starts, and matched in onActivityResult to reload
     * notifications on return.
     */
    private static final int RC_NOTIFICATIONS_OVERLAY = 201;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment, so the
     * presenter is fetched here rather than passed in.
     */
    public EventsFragment() {
        presenter = EventsPresenter.get();
    }

    public static EventsFragment newInstance() {
        return new EventsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the bell is never added.
        setHasOptionsMenu(true);

        // These receivers live from onCreate to onDestroy, so they can fire while the fragment is
        // paused.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(notificationsLoadedReceiver, new IntentFilter("notifications refreshed"));

        // One receiver handles all four actions; it reads only the intent extras, not the action.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(showGreenBannerReceiver, new IntentFilter("invitation resent"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(showGreenBannerReceiver, new IntentFilter("saved for later"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(showGreenBannerReceiver, new IntentFilter("sent invite"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(showGreenBannerReceiver, new IntentFilter("canceled or deleted"));


    }

    /**
     * Hides the soft keyboard through the search field's window token; it does nothing before the
     * view is bound or after the fragment is detached.
     */
    public void clearFocus() {
        if(searchView != null && getActivity() != null) {
            searchView.clearFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_events, container, false);
        // Binding has to come before setupPager, which uses the pager and the tab views.
        ButterKnife.bind(this, view);

        setupPager();

        return view;
    }

    private void setupPager() {
        // With two pages, this keeps both page fragments alive, so search and refresh reach the
        // hidden page too.
        pager.setOffscreenPageLimit(2);

        // The child fragment manager makes the pages belong to this fragment, not the activity.
        pagerAdapter = new EventsPagerAdapter(getChildFragmentManager());

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter has two pages, so positions 0 and 1 are all this has to handle.
                if(position == 0){
                    upcomingAction.setSelected(true);
                    pastAction.setSelected(false);
                    draftsAction.setSelected(false);
                } else if(position == 1){
                    pastAction.setSelected(true);
                    upcomingAction.setSelected(false);
                    draftsAction.setSelected(false);
                }

                ((EventsListFragment) pagerAdapter.getItem(position)).checkEmptyViewState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The page change listener does not fire for the first page shown, so the next line marks
        // the upcoming tab as selected by hand.
        pager.setAdapter(pagerAdapter);

        upcomingAction.setSelected(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The keyboard listener goes on the activity's decor view, so it needs the activity window
        // to exist.
        keyboardStuff();
    }

    private void keyboardStuff() {
        //keyboard state listener
        final View activityRootView = getActivity().getWindow().getDecorView();
        keyboardRootView = activityRootView;
        keyboardListener = new KeyboardListener(activityRootView, this);
        // KeyboardListener watches global layout changes on the decor view and calls
        // onKeyboardShown or onKeyboardHidden.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    @Override
    public void onDestroyView() {
        // The decor view outlives this fragment's view, so the listener must be removed or it
        // would keep moving a coordinator layout that is gone.
        if (keyboardRootView != null && keyboardListener != null) {
            keyboardRootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        keyboardRootView = null;
        keyboardListener = null;
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_events, menu);


        MenuItem item = menu.findItem(R.id.action_notifications);
        // Replaces the menu item's view with a custom layout that holds the bell icon and the
        // new-notification counter.
        MenuItemCompat.setActionView(item, R.layout.toolbar_notifications);
        notificationsToolbarButton = MenuItemCompat.getActionView(item);
        notificationsToolbarCounter = (TextView)notificationsToolbarButton.findViewById(R.id.counter_new_notifications);
        notificationsToolbarIcon = (ImageView)notificationsToolbarButton.findViewById(R.id.btn_notifications);
        notificationsToolbarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screenshot is handed to OverlayActivity through a static setter before the
                // activity starts, so it can draw the current screen behind the notifications.
                OverlayActivity.setBackground(new BitmapDrawable(getResources(), ScreenshotUtils.getScreenshot(getActivity())));
                Intent i = new Intent(getActivity(), OverlayActivity.class);
                // The overlay is told which fragment to host by that fragment's simple class name.
                i.putExtra("fragment", NotificationsFragment.class.getSimpleName());
                startActivityForResult(i, RC_NOTIFICATIONS_OVERLAY);
            }
        });
        // Shows the bell's current state as soon as it exists.
        updateNotificationsButton();
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.takeView(this);

        //refresh new notifications
        Poply.get().loadNotifications();
        // Shows whatever state the manager has right now; the bell is updated again when a
        // "notifications refreshed" broadcast arrives.
        updateNotificationsButton();

    }

    /**
     * The bell has three states: while loading, a faded plain bell with no counter; with zero or
     * fewer new notifications, a plain bell with no counter; otherwise the selected bell with the
     * count, for example 3 shows "3".
     */
    private void updateNotificationsButton() {
        if (notificationsToolbarIcon == null || notificationsToolbarCounter == null) return;
        if (Poply.getNotificationsManager().isLoading()) {
            //show faded bell while loading
            notificationsToolbarCounter.setVisibility(View.INVISIBLE);

            notificationsToolbarIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_bell));
            notificationsToolbarIcon.setAlpha(0.5f);
            return;
        }

        // Undoes the fading from the loading state.
        notificationsToolbarIcon.setAlpha(1.0f);

        if(Poply.getNotificationsManager().countNewNotifications() <= 0){
            notificationsToolbarCounter.setVisibility(View.INVISIBLE);
            notificationsToolbarIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_bell));
        } else {
            notificationsToolbarCounter.setVisibility(View.VISIBLE);
            notificationsToolbarCounter.setText(String.valueOf(Poply.getNotificationsManager().countNewNotifications()));
            notificationsToolbarIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_bell_selected));
        }
    }

    @OnClick(R.id.fab)
    void onClickedCreateEvent(){
        // Resets the shared event detail data in "create" mode before the creation screen opens.
        Poply.get().eventDetailData().reset("create");
        FirebaseAnalyticsUtils.createEvent();
        openCreate();
    }

    private void openCreate() {
        Intent intent = new Intent(getActivity(), CreateInviteActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the notifications overlay result is handled; other request codes fall through with
        // no effect.
        switch (requestCode) {
            case RC_NOTIFICATIONS_OVERLAY:
                //refresh notifications
                Poply.get().loadNotifications();
                updateNotificationsButton();
                break;
        }
    }

    @OnTextChanged(R.id.search)
    void onTextChangedSearch(CharSequence search){
        //only search when the term has changed
        if(search.toString().equals(searchTerm)) return;
        // searchTerm starts as null, so the first callback always gets through, even with empty
        // text; after that, setting the same text again is ignored.
        searchTerm = search.toString();
        pagerAdapter.search(search.toString());
    }

    @OnEditorAction(R.id.search)
    public boolean onEditorActionSearch() {
        return false;
    }

    @Override
    public void onKeyboardShown(int bottomMargin, int keyboardHeight) {
        //move coordinator layout up
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) coordinatorLayout.getLayoutParams();
        // The margin comes from KeyboardListener and lifts the content above the keyboard.
        layoutParams.bottomMargin = bottomMargin;
        coordinatorLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onKeyboardHidden() {
        //move coordinator layout down
        searchView.clearFocus();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) coordinatorLayout.getLayoutParams();
        layoutParams.bottomMargin = 0;
        coordinatorLayout.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.action_upcoming, R.id.action_drafts, R.id.action_past})
    void onClickedTabButton(View v){
        // A smooth page change fires onPageSelected, which then updates which tab button looks
        // selected.
        switch (v.getId()){
            case R.id.action_upcoming:
                //go to first page
                pager.setCurrentItem(0, true);
                break;
            case R.id.action_past:
                //go to second page
                pager.setCurrentItem(1, true);
                break;
        }
    }

    /**
     * Shows the "snack message" extra when it is not empty. Both the upcoming and drafts flags
     * select page 0, because drafts share the first page with upcoming events.
     */
    private final BroadcastReceiver showGreenBannerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(!TextUtils.isEmpty(intent.getStringExtra("snack message"))) {
                SnackBarUtils.showSnackbar(coordinatorLayout, intent.getStringExtra("snack message"), getActivity());
            }
            if(intent.getBooleanExtra("show upcoming events", false)) pager.setCurrentItem(0);
            else if(intent.getBooleanExtra("drafts", false)) pager.setCurrentItem(0);
        }
    };

    /**
     * Brings the bell up to date when notifications finish loading.
     */
    private final BroadcastReceiver notificationsLoadedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "[notificationsLoadedReceiver.onReceive]");
            updateNotificationsButton();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Detaches the view so the presenter does not call into a paused fragment.
        presenter.dropView();
    }

    @Override
    public void onDestroy() {
        // A single unregister call removes showGreenBannerReceiver from all four filters it was
        // registered with.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notificationsLoadedReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(showGreenBannerReceiver);

        // Clearing these makes any later updateNotificationsButton call return at once.
        notificationsToolbarButton = null;
        notificationsToolbarIcon = null;
        notificationsToolbarCounter = null;

        pagerAdapter = null;

        presenter.destroy();

        super.onDestroy();
    }

    @Override
    public void showProgress() {
        // Forwards to every page, attached or not.
        pagerAdapter.showProgress();
    }


    /**
     * Builds the two list pages once, in the constructor, and keeps them in pagerFragments so
     * search, progress and refresh can reach them directly.
     */
    class EventsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Index 0 is "upcoming_and_draft" and index 1 is "past"; the tab buttons, onPageSelected
         * and refreshList all depend on this order.
         */
        final List<EventsListFragment> pagerFragments = new ArrayList<>();

        EventsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);

            // One callback object is shared by both pages and routes their requests back to this
            // fragment.
            EventsListFragment.EventListFragmentCallback eventListFragmentCallback = new EventsListFragment.EventListFragmentCallback() {
                @Override
                public void displaySnack(String text) {
                    SnackBarUtils.showSnackbar(coordinatorLayout, text, getActivity());
                }
                @Override
                public void resetSearch() {
                    // Setting the text fires onTextChangedSearch, which sends an empty search to
                    // the pages unless the term is already empty.
                    searchView.setText("");
                }

                @Override
                public void onEmptyViewShown(boolean show) {
                    //enable/disable collapsing behaviour
                    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) appBarContent.getLayoutParams();
                    if (show) {
                        // Scroll flags of 0 pin the app bar while an empty view is shown;
                        // otherwise it scrolls, collapses and snaps.
                        layoutParams.setScrollFlags(0);
                    } else {
                        layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
                    }
                    appBarContent.setLayoutParams(layoutParams);
                }

                @Override
                public void openCreate() {
                    EventsFragment.this.openCreate();
                }

                @Override
                public void reloadAllLists(String eventState) {
                    // refreshList reloads only the page whose state string matches.
                    pagerAdapter.refreshList(eventState);
                }
            };

            pagerFragments.add(EventsListFragment.newInstance("upcoming_and_draft", eventListFragmentCallback));

            pagerFragments.add(EventsListFragment.newInstance("past", eventListFragmentCallback));
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored page instead of building a new one; onPageSelected also uses it
            // to reach the page.
            return pagerFragments.get(position);
        }

        /**
         * A page that the fragment manager restored with this screen takes the place of the one
         * built above, with its callback, so searches and resets reach the page that is shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            EventsListFragment fragment = (EventsListFragment) super.instantiateItem(container, position);
            fragment.eventListFragmentCallback = pagerFragments.get(position).eventListFragmentCallback;
            pagerFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Always 2, the pages added in the constructor.
            return pagerFragments.size();
        }

        /**
         * Sends the term to every page, including the one off screen. A page built above that the
         * pager has not added (a restored page shows instead) has no state to search with.
         */
        public void search(String text){
            for (EventsListFragment f : pagerFragments) {
                // Pages that are not attached are skipped.
                if (f.isAdded()) {
                    f.startSearchView(text);
                }
            }
        }

        public void showProgress(){
            for (EventsListFragment f : pagerFragments) {
                f.showProgress();
            }
        }

        void refreshList(String targetList) {
            // A state string other than these two matches no case and refreshes nothing.
            switch (targetList) {
                case "upcoming_and_draft":
                    pagerFragments.get(0).refresh();
                    break;
                case "past":
                    pagerFragments.get(1).refresh();
                    break;
            }
        }
    }

    /**
     * The last term sent to the pages; null until the first text change.
     */
    private String searchTerm = null;
}
