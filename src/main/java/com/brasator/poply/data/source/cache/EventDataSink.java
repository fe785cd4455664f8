/*
 * Extends the events data source with write-side calls for three separate lists (upcoming events,
 * past events and drafts), each with a presence check, a setter and a call that marks that list
 * dirty.
 */
package com.brasator.poply.data.source.cache;

import com.brasator.poply.data.source.EventsDataSource;
import com.brasator.poply.domain.EventItem;

import java.util.List;

public interface EventDataSink extends EventsDataSource {

    boolean hasUpcomingEvents();

    boolean hasPastEvents();

    boolean hasDrafts();

    void setUpcomingEvents(List<EventItem> events);

    void setPastEvents(List<EventItem> events);

    void setDrafts(List<EventItem> events);

    void setUpcomingEventsCacheDirty();

    void setPastEventsCacheDirty();

    void setDraftsCacheDirty();
}
