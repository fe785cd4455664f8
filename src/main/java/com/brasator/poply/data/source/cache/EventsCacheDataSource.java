/*
 * Keeps upcoming events, past events and drafts in three in-memory lists and serves reads from
 * them through the callback types the web sources use. The set* calls append, so a list must be
 * emptied with its set*CacheDirty call before it is refilled, or items repeat. getEvents filters
 * one list by title, and getEventById searches all three lists. Results go to the callback before
 * the method returns. The response info reports zero for every numeric field, and its success
 * depends only on whether a result is present. Create, update, delete, cancel and test-send calls
 * throw UnsupportedOperationException.
 */
package com.brasator.poply.data.source.cache;

import android.text.TextUtils;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.PlainLoadedCallback;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.EventItem;

import java.util.ArrayList;
import java.util.List;

public class EventsCacheDataSource implements EventDataSink {

    /**
     * The three lists are final and are mutated in place, so an unfiltered getEvents result is the
     * same object the cache holds.
     */
    private final List<EventItem> upcomingEvents;
    private final List<EventItem> pastEvents;
    private final List<EventItem> drafts;

    public EventsCacheDataSource() {
        this.upcomingEvents = new ArrayList<>();
        this.pastEvents = new ArrayList<>();
        this.drafts = new ArrayList<>();
    }

    @Override
    public void getEvents(String filterString, String timeframe, ListLoadedCallback<EventItem> callback) {

        List<EventItem> eventsToShow;

        // timeframe must not be null, because a switch on a null String throws
        // NullPointerException. Any value other than the two listed yields an empty list.
        switch (timeframe) {
            case "past":
                eventsToShow = this.pastEvents;
                break;
            // Only the upcoming list is returned for this key; the drafts list is read only by
            // getEventById.
            case "upcoming_and_draft":
                eventsToShow = this.upcomingEvents;
                break;
            default:
                eventsToShow = new ArrayList<>();
                break;
        }

        // A null or empty filter skips filtering. Matching is a case-insensitive substring test on
        // the title using the default locale, so the filter "Par" matches "Birthday party".
        if (!TextUtils.isEmpty(filterString)) {
            List<EventItem> filteredEvents = new ArrayList<>();
            for (EventItem item : eventsToShow) {
                if (item.titleTx().toLowerCase().contains(filterString.toLowerCase())) {
                    filteredEvents.add(item);
                }
            }
            // The filtered result is a fresh list, while the unfiltered path below hands out the
            // cached list itself.
            onList(
                    callback,
                    filteredEvents
            );
            return;
        }

        onList(
                callback,
                eventsToShow
        );
    }

    /**
     * Success is judged only by whether the list is non-null, so an empty result still reports
     * isSuccessful true and failed false. All paging fields are 0 because cached results are not
     * paged.
     */
    private void onList(final ListLoadedCallback<EventItem> callback, final List<EventItem> events) {
        callback.onList(
                events,
                new ListLoadedCallback.ListResponseInfo() {
                    @Override
                    public int httpStatusCode() {
                        return 0;
                    }

                    @Override
                    public int melvitraStatusCode() {
                        return 0;
                    }

                    @Override
                    public boolean isSuccessful() {
                        return events != null;
                    }

                    @Override
                    public boolean failed() {
                        return events == null;
                    }

                    @Override
                    public String errorMessage() {
                        return null;
                    }

                    @Override
                    public int pageIndex() {
                        return 0;
                    }

                    @Override
                    public int pageSize() {
                        return 0;
                    }

                    @Override
                    public int overallSize() {
                        return 0;
                    }

                    @Override
                    public int size() {
                        return 0;
                    }

                    @Override
                    public int limit() {
                        return 0;
                    }

                    @Override
                    public int offset() {
                        return 0;
                    }
                }
        );
    }

    @Override
    public void createEvent(EventItem event, DetailLoadedCallback<EventItem> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateEvent(EventItem event, DetailLoadedCallback<EventItem> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteEvent(int inviteId, String timeframe, PlainLoadedCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void cancelEvent(EventItem invite, PlainLoadedCallback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Searches upcoming, then past, then drafts, and returns the first item whose id matches;
     * includeStatistics is ignored. If no list holds the id, the callback receives null and a
     * failed response.
     */
    @Override
    public void getEventById(final int inviteId, boolean includeStatistics, DetailLoadedCallback<EventItem> callback) {
        for (EventItem item : upcomingEvents) {
            if (item.inviteId() == inviteId) {
                onItem(callback, item);
                return;
            }
        }

        for (EventItem pastInvite : pastEvents) {
            if (pastInvite.inviteId() == inviteId) {
                onItem(callback, pastInvite);
                return;
            }
        }

        for (EventItem draft : drafts) {
            if (draft.inviteId() == inviteId) {
                onItem(callback, draft);
                return;
            }
        }

        onItem(callback, null);
    }

    @Override
    public void sendTest(int inviteId, PlainLoadedCallback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Failure depends only on the item being null. The error text is looked up from the app's
     * string resources through Poply.get() each time errorMessage is called, not when the callback
     * is made.
     */
    private void onItem(DetailLoadedCallback<EventItem> callback, final EventItem item) {
        callback.onItem(
                item,
                new DetailLoadedCallback.DetailResponseInfo() {
                    @Override
                    public int httpStatusCode() {
                        return 0;
                    }

                    @Override
                    public int melvitraStatusCode() {
                        return 0;
                    }

                    @Override
                    public boolean isSuccessful() {
                        return item != null;
                    }

                    @Override
                    public boolean failed() {
                        return item == null;
                    }

                    @Override
                    public String errorMessage() {
                        String errorMessage = null;

                        if (item == null) {
                            errorMessage = Poply.get().getString(R.string.cache_error_invite_not_found);
                        }

                        return errorMessage;
                    }
                }
        );
    }

    @Override
    public boolean hasUpcomingEvents() {
        return !this.upcomingEvents.isEmpty();
    }

    @Override
    public boolean hasPastEvents() {
        return !this.pastEvents.isEmpty();
    }

    @Override
    public boolean hasDrafts() {
        return !this.drafts.isEmpty();
    }

    /**
     * Appends rather than replaces: setting [A, B] twice leaves [A, B, A, B], and
     * hasUpcomingEvents returns true once the list is non-empty.
     */
    @Override
    public void setUpcomingEvents(List<EventItem> events) {
        this.upcomingEvents.addAll(events);
    }

    @Override
    public void setPastEvents(List<EventItem> events) {
        this.pastEvents.addAll(events);
    }

    @Override
    public void setDrafts(List<EventItem> events) {
        this.drafts.addAll(events);
    }

    /**
     * Marking a list dirty empties it. Afterwards hasUpcomingEvents returns false and getEvents
     * returns nothing for that timeframe until the list is set again.
     */
    @Override
    public void setUpcomingEventsCacheDirty() {
        this.upcomingEvents.clear();
    }

    @Override
    public void setPastEventsCacheDirty() {
        this.pastEvents.clear();
    }

    @Override
    public void setDraftsCacheDirty() {
        this.drafts.clear();
    }
}
