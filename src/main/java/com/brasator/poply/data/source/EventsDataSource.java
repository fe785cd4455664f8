package com.brasator.poply.data.source;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.PlainLoadedCallback;
import com.brasator.poply.domain.EventItem;

/**
 * Event operations that return results only through the callback.
 */
public interface EventsDataSource {

    /**
     * The filter is a title search term. The timeframe is a String ("upcoming_and_draft" or
     * "past"), so its values are part of the contract with the implementation.
     */
    public abstract void getEvents(String filter, String timeframe, ListLoadedCallback<EventItem> callback);

    public abstract void getEventById(int eventId, boolean withContacts, DetailLoadedCallback<EventItem> callback);

    /**
     * Deletion is keyed by an int invite id plus the event's timeframe, while cancelEvent and
     * updateEvent take the whole EventItem.
     */
    public abstract void deleteEvent(int inviteId, String timeframe, PlainLoadedCallback callback);

    public abstract void cancelEvent(EventItem item, PlainLoadedCallback callback);

    public abstract void createEvent(EventItem eventItem, DetailLoadedCallback<EventItem> callback);

    public abstract void updateEvent(EventItem item, DetailLoadedCallback<EventItem> callback);


    public abstract void sendTest(int testEventId, PlainLoadedCallback callback);
}
