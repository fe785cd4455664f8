/*
 * Shows one tab's list of events filtered by a state string and acts as the passive view for a
 * presenter that loads, searches and updates those events. The presenter is handed this view in
 * onResume and asked to drop it in onPause. Two local broadcast receivers, registered in onCreate
 * and unregistered in onDestroy, ask it to reload everything or to refresh one item. The adapter
 * and layout manager are built on the first displayEvents call and cleared in onDestroy. Show/hide
 * methods switch between the list, two empty views, a search-empty view and an error view, and the
 * host hears about resets, reloads and empty-view changes through a callback.
 */
package com.brasator.poply.feature.event.list;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.old_structure.util.DateConversionUtil;
import com.brasator.poply.old_structure.util.IntentUtils;
import com.brasator.poply.old_structure.util.InviteUtils;

import java.util.List;

public class EventsListFragment extends Fragment implements EventsListContract.View {

    private static final String TAG = "EventsListFragment";
    private static final String KEY_EVENT_STATE = "EVENT_STATE";

    @BindView(R.id.list_events) protected RecyclerView list;
    @BindView(R.id.refresh) protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty_view) protected View emptyView;
    @BindView(R.id.empty_view_past) protected View emptyViewPast;
    @BindView(R.id.empty_view_search) protected View emptyViewSearch;
    @BindView(R.id.error_view) protected View errorView;

    /**
     * Taken once when the fragment is constructed; every lifecycle step, receiver and click below
     * goes through this one reference.
     */
    private final EventsListContract.Presenter presenter = EventsListPresenter.get();

    private LinearLayoutManager layoutManager;
    private EventAdapter adapter;
    /**
     * Package-private and set only by newInstance; it must be non-null before the search-empty,
     * reset, reload or empty-state calls below run, since they dereference it without a check.
     */
    EventListFragmentCallback eventListFragmentCallback;
    /**
     * Set only by showEmptyView (true) and hideEmptyView (false); showing the search or error view
     * leaves it unchanged, so the search methods can tell whether to hide or bring back the
     * regular empty view.
     */
    private boolean isEmptyViewVisible;

    /**
     * Any "invite scheduled" broadcast clears the search and reloads the whole list.
     */
    private final BroadcastReceiver inviteScheduledReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "[inviteScheduledReceiver.onReceive]");
            presenter.resetSearchAndLoadEvents();
        }
    };

    private final BroadcastReceiver updateInviteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "[updateInviteReceiver.onReceive]");
            // An "event refresh necessary" broadcast with a non-empty "inviteId" extra refreshes
            // just that event; a missing or empty id falls back to a full reload with the search
            // cleared.
            String eventId = intent.getStringExtra("inviteId");
            if (!TextUtils.isEmpty(eventId)) {
                presenter.updateEventInList(eventId);
            } else {
                presenter.resetSearchAndLoadEvents();
            }
        }
    };

    public interface EventListFragmentCallback {
        void resetSearch();
        void reloadAllLists(String state);
        void openCreate();
        void onEmptyViewShown(boolean isShown);
        void displaySnack(String msg);
    }

    /**
     * The state filter goes into the arguments so onCreate can hand it to the presenter. The
     * callback is stored only on this instance, not in the arguments: the host's pager adapter
     * hands it on to a page that the system restores.
     */
    public static EventsListFragment newInstance(String stateFilter, EventListFragmentCallback callback) {
        Bundle args = new Bundle();
        args.putString(KEY_EVENT_STATE, stateFilter);
        EventsListFragment fragment = new EventsListFragment();
        fragment.setArguments(args);
        fragment.eventListFragmentCallback = callback;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Passes the state filter to the presenter before any view exists, so the first load
            // already uses it; with no arguments the presenter keeps whatever state it had.
            presenter.setEventState(getArguments().getString(KEY_EVENT_STATE));
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("invite scheduled");
        // Registered here and unregistered in onDestroy, so broadcasts keep arriving while the
        // fragment is paused or its view is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(inviteScheduledReceiver, intentFilter);

        IntentFilter updateIntentFilter = new IntentFilter();
        updateIntentFilter.addAction("event refresh necessary");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateInviteReceiver, updateIntentFilter);
    }

    @Override
    public void showEmptyView(String state) {
        // Past events have their own empty view; every other state uses the default one
        switch (state) {
            case "past":
                emptyViewPast.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                break;
            default:
                emptyView.setVisibility(View.VISIBLE);
                emptyViewPast.setVisibility(View.GONE);
                break;
        }
        list.setVisibility(View.GONE);
        emptyViewSearch.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        setEmptyViewVisible(true);
    }

    @Override
    public void showErrorView(String state) {
        // Leaves isEmptyViewVisible untouched, so a later search result can still act on the empty
        // view state recorded before the error.
        errorView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        emptyViewPast.setVisibility(View.GONE);
        list.setVisibility(View.GONE);
        emptyViewSearch.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyView() {
        list.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        emptyViewPast.setVisibility(View.GONE);
        emptyViewSearch.setVisibility(View.GONE);

        setEmptyViewVisible(false);
    }

    @Override
    public void handleSearchViewEmptyView(boolean isResponseEmpty, String eventState) {
        if (emptyViewSearch != null) {
            if (isResponseEmpty) {
                showEmptyViewSearch();
            } else {
                hideEmptyViewSearch(eventState);
            }
        }
    }

    private void showEmptyViewSearch() {
        // The host is told before the view changes. The list's own visibility is not touched here.
        eventListFragmentCallback.onEmptyViewShown(true);
        emptyViewSearch.setVisibility(View.VISIBLE);

        // The regular and past empty views are hidden only when one was showing, so the
        // search-empty view does not sit on top of them. Example: a "past" tab with no events
        // followed by a search with no hits shows only the search-empty view.
        if (isEmptyViewVisible()) {
            emptyView.setVisibility(View.GONE);
            emptyViewPast.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
    }

    private void hideEmptyViewSearch(String eventState) {
        emptyViewSearch.setVisibility(View.GONE);

        // If the regular empty view was showing before the search, it comes back. Example:
        // clearing that "past" search calls showEmptyView("past") again.
        if (isEmptyViewVisible()) {
            // A state of "past" shows the past empty view.
            showEmptyView(eventState);
        }
    }

    private boolean isEmptyViewVisible() {
        return isEmptyViewVisible;
    }

    private void setEmptyViewVisible(boolean emptyViewVisible) {
        this.isEmptyViewVisible = emptyViewVisible;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_events, container, false);
        ButterKnife.bind(this, root);
        // The adapter outlives a destroyed view, so a rebuilt view is wired to the existing
        // adapter at once; on a first creation the adapter is still null and displayEvents sets up
        // the list instead.
        if (adapter != null) {
            setupList();
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching here and detaching in onPause limits the presenter's view to the time the
        // fragment is in the foreground.
        presenter.takeView(this);
    }

    @Override
    public void displayEvents(List<EventItem> events, boolean shouldRefreshAdapterOnly) {
        // Creates the adapter and list wiring on the first delivery of data, or again after
        // onDestroy cleared them, before passing the new events to the adapter.
        if (adapter == null || layoutManager == null) {
            setupAdapter();
            setupList();
        }

        adapter.updateData(events);
    }

    @Override
    public void hideProgress() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showProgress() {
        // Returns without effect if the views are not bound. Posting the call defers setRefreshing
        // until the layout's queued work has run, so the spinner is shown even when this is called
        // before the first layout pass.
        if (refreshLayout == null) return;

        refreshLayout.post(() -> refreshLayout.setRefreshing(true));
    }

    @Override
    public void displayDeleteError(String msg) {
        // Uses the application context from Poply.get(), so the toast does not rely on the
        // fragment still being attached.
        Toast.makeText(Poply.get(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void restSearch() {
        eventListFragmentCallback.resetSearch();
    }

    @Override
    public void reloadAllLists(String eventState) {
        eventListFragmentCallback.reloadAllLists(eventState);
    }

    @Override
    public void updateInviteItem(EventItem event, int position) {
        adapter.updateEvent(event, position);
    }

    @Override
    public void displayLoadingEventsError(String errorMsg) {
        Toast.makeText(Poply.get(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    private void setupList() {
        refreshLayout.setColorSchemeColors(ResourcesCompat.getColor(getResources(), R.color.refresh_progress, getActivity().getTheme()));
        // Pull-to-refresh clears the search and reloads through the same presenter path as the
        // "invite scheduled" broadcast.
        refreshLayout.setOnRefreshListener(presenter::resetSearchAndLoadEvents);

        layoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
    }

    private void setupAdapter() {
        adapter = new EventAdapter(new EventAdapter.EventAdapterInteractionListener() {
            @Override
            public void onClickedEvent(EventItem event) {
                presenter.openEvent(event, EventsListFragment.this);
            }

            @Override
            public void onClickedAddToCalendar(EventItem event) {
                // Adding to the calendar first asks for READ_CALENDAR; the insert intent is sent
                // only from the granted branch.
                Dexter.withActivity(getActivity())
                        .withPermission(Manifest.permission.READ_CALENDAR)
                        .withListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                Intent intent = new Intent(Intent.ACTION_INSERT)
                                        .setType("vnd.android.cursor.item/event");

                                // Each optional field is added only when present, and the server
                                // date strings are converted to epoch milliseconds for the
                                // calendar extras.
                                if (!TextUtils.isEmpty(event.titleTx())) {
                                    intent.putExtra(CalendarContract.Events.TITLE, event.titleTx());
                                }
                                if (!TextUtils.isEmpty(event.startDttm())) {
                                    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, DateConversionUtil.getMillisecondsFromServerFormatWithTimeZone(event.startDttm()));
                                }
                                if (!TextUtils.isEmpty(event.endDttm())) {
                                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, DateConversionUtil.getMillisecondsFromServerFormatWithTimeZone(event.endDttm()));
                                }
                                // The event counts as all-day only when isAllDayEvent() returns
                                // exactly 1; any other value sends false.
                                intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, (event.isAllDayEvent() == 1));
                                intent.putExtra(CalendarContract.Events.EVENT_LOCATION, InviteUtils.getFormattedLocation(event));

                                // Joins the description and the link with a blank line only when
                                // both exist. Example: "Party" and link L give "Party\n\nL", while
                                // an empty description gives just L.
                                StringBuilder builder = new StringBuilder();
                                if (!TextUtils.isEmpty(event.descTx())) {
                                    builder.append(event.descTx());
                                }
                                if (!TextUtils.isEmpty(event.magicLinkUrl())) {
                                    if (!TextUtils.isEmpty(builder.toString())) {
                                        builder.append("\n\n");
                                    }
                                    builder.append(event.magicLinkUrl());
                                }
                                if (builder.toString() != null) {
                                    intent.putExtra(CalendarContract.Events.DESCRIPTION, builder.toString());
                                }

                                startActivity(intent);
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                // A permanent denial offers a dialog that opens the app's settings
                                // page, because a new request would not show the system prompt; an
                                // ordinary denial only shows a toast.
                                if (response.isPermanentlyDenied()) {
                                    new AlertDialog.Builder(getActivity())
                                            .setTitle(R.string.permission_calendar_denied_title)
                                            .setMessage(R.string.permission_calendar_permanently_denied_message)
                                            .setPositiveButton(R.string.permission_calendar_permanently_denied_btn_settings, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    startActivity(IntentUtils.getApplicationSettingsIntent(getActivity()));
                                                }
                                            })
                                            .setNegativeButton(R.string.permission_calendar_btn_cancel, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                }
                                            }).create().show();
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.permission_calendar_toast_not_granted), Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                // No rationale is shown; the request simply goes ahead to the
                                // system prompt.
                                token.continuePermissionRequest();
                            }
                        }).check();
            }

            @Override
            public void onClickedDeleteDraft(EventItem event) {
                presenter.deleteDraft(EventsListFragment.this, event);
            }

            @Override
            public void onClickedSendMessage(EventItem event) {
                presenter.navigateToEventMessages(event);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on so the presenter can act on the results of activities started
        // from this fragment.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        presenter.dropView();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clearing these makes the next displayEvents rebuild them for a new view.
        layoutManager = null;
        adapter = null;

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(inviteScheduledReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateInviteReceiver);

        // Unregisters the receivers before releasing the presenter, so no broadcast reaches it
        // after destroy.
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * Called by the host to run a search; the presenter then reports back through
     * handleSearchViewEmptyView and displayEvents.
     */
    void startSearchView(String query) {
        presenter.search(query);
    }

    public void refresh() {
        // Reloads with the current search and filter kept, unlike pull-to-refresh and the
        // broadcasts, which clear the search first.
        presenter.loadEvents();
    }

    void checkEmptyViewState() {
        // Gives the host the empty-view state as last set by showEmptyView or hideEmptyView, for
        // example after a tab switch.
        eventListFragmentCallback.onEmptyViewShown(isEmptyViewVisible());
    }
}
