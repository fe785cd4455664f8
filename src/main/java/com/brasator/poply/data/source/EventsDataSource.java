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
     * The start and end bounds are Strings, so their format is part of the contract with the
     * implementation.
     */
    public abstract void getEvents(String start, String end, ListLoadedCallback<EventItem> callback);

    public abstract void getEventById(int eventId, boolean withContacts, DetailLoadedCallback<EventItem> callback);

    /**
     * Deletion is keyed by an int id plus a name, while cancelEvent and updateEvent take the whole
     * EventItem.
     */
    public abstract void deleteEvent(int eventTypeId, String eventName, PlainLoadedCallback callback);

    public abstract void cancelEvent(EventItem item, PlainLoadedCallback callback);

    public abstract void createEvent(EventItem eventItem, DetailLoadedCallback<EventItem> callback);

    public abstract void updateEvent(EventItem item, DetailLoadedCallback<EventItem> callback);


    public abstract void sendTest(int testEventId, PlainLoadedCallback callback);
}
