/*
 * Presents one filtered list of events, chosen by the string passed to setEventState
 * ("upcoming_and_draft" or "past"), to an attached view. It fills the list through queued GetList
 * requests and through lists pushed by data observers. The cached events, search term, pending
 * deletion and pending rating dialog persist while no view is attached, and takeView replays them
 * when a view attaches. setEventState must run before takeView, because takeView calls equals on
 * eventState. Deleting a draft takes two steps: an overlay activity returns a confirmed invite id
 * to onActivityResult, and the next takeView performs the delete.
 */
package com.brasator.poply.feature.event.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.event.DeleteDraft;
import com.brasator.poply.domain.event.GetDetail;
import com.brasator.poply.domain.event.GetList;
import com.brasator.poply.feature.event.detail.DetailActivity;
import com.brasator.poply.feature.event.detail.EventDetailFragment;
import com.brasator.poply.feature.event.detail.InviteIamInvitedToDetailFragment;
import com.brasator.poply.feature.event.management.DeleteDraftFragment;
import com.brasator.poply.feature.messaging.MessagingActivity;
import com.brasator.poply.feature.rating.RatingFragment;
import com.brasator.poply.feature.rating.RatingHandler;
import com.brasator.poply.old_structure.activity.OverlayActivity;
import com.brasator.poply.old_structure.util.InviteUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

public class EventsListPresenter implements EventsListContract.Presenter {

    private static final String TAG = "EventsListPresenter";
    /**
     * Request code that marks the delete-draft overlay result in onActivityResult; the invitee
     * detail screen uses 321 instead.
     */
    private static final int RC_DELETE_OVERLAY = 111;
    /**
     * Last loaded list, kept while the view is detached so takeView can show it again; clearing it
     * makes the next takeView reload.
     */
    private final List<EventItem> events = new ArrayList<>();
    private EventsListContract.View view = null;
    /**
     * Set only when the overlay result matches eventForDeletion's invite id; while both are
     * non-null, takeView runs the deletion.
     */
    private Integer inviteIdForDeletion = null;


    private String eventState;
    private boolean isEventsObserverRegistered = false;

    /**
     * Registered only for the "upcoming_and_draft" list; with no view attached, it sets
     * showRatingDialog so the overlay opens on the next takeView.
     */
    private final EventSentCallback eventSentCallback = () -> {
        RatingHandler.onEventSuccessfulFinished();
        if (RatingHandler.shouldRatingOverlayBeShown()) {
            if (view != null) {
                showRatingDialog();
            } else {
                showRatingDialog = true;
            }
        }
    };

    private boolean isEventSentObserverRegistered = false;

    private EventItem eventForDeletion = null;
    private String searchTerm;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter; it
     * is used only to delay searches.
     */
    private Handler handler = new Handler();
    private boolean isLoadingEvents = false;
    private boolean showRatingDialog = false;

    /**
     * Pushed lists replace the cache and clear the search term, so they are always shown as whole
     * lists (forSearch false) rather than search results.
     */
    private final ListLoadedCallback<EventItem> eventsObserver = (value, errorInfo) -> {
        resetSearch();
        if(errorInfo.isSuccessful())
            eventsLoaded(value, false);
        else
            eventsLoadingError(errorInfo.melvitraStatusCode(), errorInfo.errorMessage(), false);

    };

    /**
     * Set when the detail screen started with request code 321 returns; takeView then asks the
     * view to reload all lists.
     */
    private boolean hasToReloadAllLists = false;
    /**
     * Set when loadEvents is called during a running load; the finishing callback starts one more
     * load and discards its own result.
     */
    private boolean reloadWhenDone = false;
    private boolean hasToResetSearch;

    private Runnable loadRunnable = this::loadEvents;
    private boolean isDeletionRunning;

    /**
     * Debounces searching, because each call cancels the pending load and schedules a new one 500
     * ms later; three keystrokes within 500 ms trigger one load that uses the last term.
     */
    private void loadDelayed() {
        if (view != null)
            view.showProgress();

        handler.removeCallbacks(loadRunnable);
        handler.postDelayed(loadRunnable, 500);
    }

    @Override
    public void takeView(EventsListContract.View view) {
        this.view = view;

        if (hasToReloadAllLists)
            this.view.reloadAllLists(eventState);

        // Registers only once per presenter, and destroy clears the flag; for any other eventState
        // the flag is still set, with nothing registered.
        if (!isEventsObserverRegistered) {
            if (eventState.equals("upcoming_and_draft"))
                Poply.get().data().dataObserver().registerUpcomingEventsObserver(eventsObserver);
            else if (eventState.equals("past"))
                Poply.get().data().dataObserver().registerPastEventsObserver(eventsObserver);
            isEventsObserverRegistered = true;
        }

        if (!isEventSentObserverRegistered)
            if (eventState.equals("upcoming_and_draft")) {
                Poply.get().data().dataObserver().registerEventSentObserver(eventSentCallback);
                isEventSentObserverRegistered = true;
            }
        if (hasToResetSearch) {
            this.view.restSearch();
            hasToResetSearch = false;
        }

        // A pending deletion takes priority; otherwise an empty cache with no load running
        // triggers a load, and anything else redraws the cache.
        if (inviteIdForDeletion != null && eventForDeletion != null)
            deleteDraft();
        else if (events.isEmpty() && !isLoadingEvents)
            loadEvents();
        else {
            this.view.hideProgress();
            this.view.displayEvents(events, false);
        }
        // The deferred rating overlay means a new event was sent while no view was attached, so
        // the list is also reloaded.
        if (showRatingDialog) {
            showRatingDialog();
            loadEvents();
        }
    }

    @Override
    public void loadEvents() {

        // Coalesces concurrent requests: any number of calls during a load leads to exactly one
        // follow-up load.
        if (isLoadingEvents) {
            Log.i(TAG, "already loading");
            reloadWhenDone = true;
            return;

        }
        if (view != null)
            view.showProgress();

        // The load does not start here; the allowance handler later calls execute with a tag, and
        // every path must call done(tag) to release it.
        RequestListener listener  = createEventsListLoadingListener();
        Poply.get().requestAllowanceHandler().registerForRequest(listener);
    }



    private RequestListener createEventsListLoadingListener() {
        final GetList.RequestValues requestValues = new GetList.RequestValues();
        requestValues.filter = eventState;
        requestValues.searchTerm = searchTerm;
        // Marked as loading from the time the listener is queued, so calls made while it waits in
        // the queue are coalesced too.
        isLoadingEvents = true;
        Log.i(TAG, "started loading");
        RequestListener listener = new RequestListener() {

            @Override
            public void execute(final String tag) {
                try{
                    // Both callbacks release the tag and clear the loading flag before deciding
                    // whether to reload or deliver, so the next loadEvents is not blocked.
                    UseCaseHandler.getInstance().execute(new GetList(), requestValues,
                            new UseCase.UseCaseCallback<GetList.ResponseValues>() {
                                @Override
                                public void onSuccess(GetList.ResponseValues response) {
                                    Poply.get().requestAllowanceHandler().done(tag);
                                    isLoadingEvents = false;
                                    Log.i(TAG, "done loading");
                                    if (reloadWhenDone) {
                                        loadEvents();
                                        reloadWhenDone = false;
                                    } else {
                                        // forSearch is true only for a non-empty search term,
                                        // which selects the search-specific empty view in
                                        // eventsLoaded.
                                        eventsLoaded(response.events, searchTerm != null && !TextUtils.isEmpty(searchTerm));
                                    }
                                }

                                @Override
                                public void onError(GetList.ResponseValues response) {
                                    Poply.get().requestAllowanceHandler().done(tag);
                                    isLoadingEvents = false;
                                    Log.i(TAG, "done loading");
                                    if (reloadWhenDone) {
                                        loadEvents();
                                        reloadWhenDone = false;
                                    } else {
                                        eventsLoadingError(response.errorCode, response.message, searchTerm != null && !TextUtils.isEmpty(searchTerm));
                                    }
                                }
                            });
                }catch (RejectedExecutionException e){
                    // If the executor rejects the task, the slot is released and the load is
                    // queued again at once.
                    Poply.get().requestAllowanceHandler().done(tag);
                    isLoadingEvents = false;
                    reloadWhenDone = false;
                    loadEvents();
                }


            }

            @Override
            public String tag() {
                // Including eventState gives the upcoming and past lists distinct tags.
                return "GetListEventsList" + eventState;
            }
        };
        return listener;
    }



    @Override
    public void updateEventInList(String inviteIdString) {
        int inviteId;
        try {
            // Ids that are not numbers are ignored without showing progress; for example "42"
            // becomes 42, while "abc" returns immediately.
            inviteId = Integer.parseInt(inviteIdString);
        } catch (Exception e) {
            return;
        }
        if (view != null)
            view.showProgress();

        RequestListener listener = new RequestListener() {
            @Override
            public void execute(final String tag) {
                UseCaseHandler.getInstance().execute(new GetDetail(), new GetDetail.RequestValues(inviteId, true),
                        new UseCase.UseCaseCallback<GetDetail.ResponseValues>() {
                            @Override
                            public void onSuccess(GetDetail.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                if (view != null)
                                    view.hideProgress();
                                // Runs even with no view attached, so the cached item is kept
                                // current for the next takeView.
                                findAndUpdateEvent(response.event);
                            }

                            @Override
                            public void onError(GetDetail.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                if (view == null)
                                    return;
                                view.hideProgress();
                            }
                        });
            }

            @Override
            public String tag() {
                return "GetDetailEventDetail";
            }
        };

        Poply.get().requestAllowanceHandler().registerForRequest(listener);
    }

    private void findAndUpdateEvent(EventItem event) {
        if (events.isEmpty())
            return;
        // Linear search by inviteId; when nothing matches, index ends equal to size, so with 3
        // items and no match, index 3 returns early.
        int index = 0;
        for (EventItem item : events) {
            if (item.inviteId() == event.inviteId())
                break;
            index++;
        }
        // event is not part of this list
        if (index >= events.size())
            return;
        events.set(index, event);
        if (view != null)
            view.updateInviteItem(event, index);
    }


    @Override
    public void navigateToEventMessages(EventItem event) {
        Bundle b = new Bundle();
        b.putString("conversation_id_key", event.conversationId());
        b.putInt("invite_id_key", event.inviteId());
        Poply.get().navigator().startActivity(MessagingActivity.class, b);
    }

    @Override
    public void search(String searchTerm) {
        // Read by createEventsListLoadingListener when the delayed load actually starts, so only
        // the latest term is sent.
        this.searchTerm = searchTerm;
        loadDelayed();
    }

    public interface EventSentCallback {
        void newEventSent();
    }


    /**
     * Without a view, the flag makes takeView clear the view's search field later.
     */
    private void resetSearch() {

        searchTerm = null;
        if (view == null)
            hasToResetSearch = true;
        else {
            view.restSearch();
            hasToResetSearch = false;
        }
    }

    @Override
    public void deleteDraft(Fragment parentFragment, EventItem eventItem) {
        Poply.get().navigator().hideKeyboard();
        Poply.get().navigator().setOverlayActivityBackground();
        // Remembered so that onActivityResult can check that the returned invite id belongs to
        // this event.
        eventForDeletion = eventItem;
        Bundle b = new Bundle();
        b.putString("fragment", DeleteDraftFragment.class.getSimpleName());
        b.putInt("inviteId", eventItem.inviteId());
        b.putString("messageTx", eventItem.titleTx());
        Poply.get().navigator().
                startActivityForResult(
                        parentFragment,
                        b,
                        RC_DELETE_OVERLAY,
                        OverlayActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_DELETE_OVERLAY) {
            // Stays -1 on cancel or a missing extra; only a positive id equal to
            // eventForDeletion's arms the deletion, which runs on the next takeView.
            int inviteId = -1;
            if (resultCode == Activity.RESULT_OK && data != null)
                inviteId = data.getIntExtra("inviteId", -1);

            if (inviteId > 0 && eventForDeletion!=null && inviteId == eventForDeletion.inviteId()) {
                inviteIdForDeletion = inviteId;
            }
        }
        else if(requestCode == 321){
            // 321 is the request code openEvent uses for the invitee detail screen.
            hasToReloadAllLists = true;
        }
    }

    private void deleteDraft() {
        // takeView can run again before the callback clears inviteIdForDeletion; this flag keeps a
        // second delete from starting.
        if (isDeletionRunning)
            return;
        isDeletionRunning = true;
        // The only caller is takeView, after the view has been assigned.
        view.showProgress();
        RequestListener listener = new RequestListener() {
            @Override
            public void execute(final String tag) {
                UseCaseHandler.getInstance().execute(new DeleteDraft(),
                        new DeleteDraft.RequestValues(inviteIdForDeletion, eventForDeletion.statusCd(), eventForDeletion.clientStartDttm()),
                        new UseCase.UseCaseCallback<DeleteDraft.ResponseValues>() {
                            @Override
                            public void onSuccess(DeleteDraft.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                isDeletionRunning = false;
                                inviteIdForDeletion = null;
                                // Only the cache is cleared here; because inviteIdForDeletion is
                                // now null, the next takeView finds an empty list and loads it.
                                events.clear();
                            }

                            @Override
                            public void onError(DeleteDraft.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                isDeletionRunning = false;
                                inviteIdForDeletion = null;
                                if (view == null)
                                    return;
                                view.hideProgress();
                                if (!TextUtils.isEmpty(response.errorMessage))
                                    view.displayDeleteError(response.errorMessage);
                            }
                        });
            }

            @Override
            public String tag() {
                return "DeleteDraftEventsList" + eventState;
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(listener);
    }

    @Override
    public void openEvent(EventItem event, Fragment fragment) {
        // Detail data under "edit" is reset and then filled before the detail activity starts, so
        // it never holds a previous event.
        Poply.get().eventDetailData().reset("edit");
        Poply.get().eventDetailData().setDetail("edit", event);
        Bundle b = new Bundle();
        b.putString("event_type", "edit");

        // The host opens the editable detail; an invitee opens it for result with 321, and that
        // result flags hasToReloadAllLists.
        if (InviteUtils.areImTheHost(event)) {
            b.putInt("invite_ID", event.inviteId());
            b.putString("fragment", EventDetailFragment.class.getSimpleName());
            Poply.get().navigator().startActivity(DetailActivity.class, b);
        } else {
            b.putString("fragment", InviteIamInvitedToDetailFragment.class.getSimpleName());
            b.putString("preview_link", event.previewLink());
            Poply.get().navigator().startActivityForResult(fragment, b, 321, DetailActivity.class);
        }
    }


    @Override
    public void resetSearchAndLoadEvents() {
        resetSearch();
        loadEvents();
    }


    private void showRatingDialog() {
        // Clears the deferred flag first so takeView does not open the overlay twice.
        showRatingDialog = false;
        Bundle b = new Bundle();
        b.putString("fragment", RatingFragment.class.getSimpleName());
        Poply.get().navigator().startActivity(OverlayActivity.class, b);
    }


    /**
     * The cache is replaced even without a view; takeView later redraws it from the cache.
     */
    private void eventsLoaded(List<EventItem> eventItems, boolean forSearch) {
        events.clear();
        events.addAll(eventItems);
        if (view == null)
            return;
        view.hideProgress();
        view.displayEvents(events, true);
        if (forSearch) {
            // Search results and the whole list use different empty-view handling.
            view.handleSearchViewEmptyView(events.isEmpty(), eventState);
        } else {
            if (events.isEmpty())
                view.showEmptyView(eventState);
            else
                view.hideEmptyView();
        }
    }

    private void eventsLoadingError(int errorCode, String message, boolean forSearch) {
        // The error view is shown only with a view attached, and the message only when it is
        // non-empty.
        Log.i(TAG, "[onListLoadError] errorCode = " + errorCode + "; " + "message = " + message);
        if (view == null)
            return;
        view.showErrorView(eventState);
        if (!TextUtils.isEmpty(message))
            view.displayLoadingEventsError(message);
        view.hideProgress();
    }

    /**
     * Returns a new instance on every call, so each list keeps its own state.
     */
    public static EventsListPresenter get() {
        return new EventsListPresenter();
    }

    @Override
    public void dropView() {
        view = null;
        // Cancels a pending debounced load; a request already queued still completes and updates
        // the cache.
        handler.removeCallbacks(loadRunnable);
    }

    @Override
    public void destroy() {
        events.clear();
        if (isEventsObserverRegistered) {
            // Mirrors the registration in takeView, chosen by eventState.
            switch (eventState) {
                case "upcoming_and_draft":
                    Poply.get().data().dataObserver().unregisterUpcomingEventsObserver(eventsObserver);
                    isEventsObserverRegistered = false;
                    break;
                case "past":
                    Poply.get().data().dataObserver().unregisterPastEventsObserver(eventsObserver);
                    isEventsObserverRegistered = false;
                    break;
            }
        }
        if (isEventSentObserverRegistered)
            if (eventState.equals("upcoming_and_draft")) {
                Poply.get().data().dataObserver().unregisterEventSentObserver(eventSentCallback);
                isEventSentObserverRegistered = false;
            }
        // The presenter ends its use here: loadDelayed and dropView use handler, so they must not
        // be called after destroy.
        handler = null;
        loadRunnable = null;
    }

    @Override
    public void setEventState(String eventState) {
        this.eventState = eventState;
    }


}
