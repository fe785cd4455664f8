/*
 * Base fragment that keeps an event type string and an event type id in its arguments Bundle and
 * caches each in a field after the first read. The setters write both the Bundle and the cache, so
 * a later getter returns the cached value without touching the arguments.
 */
package com.brasator.poply.feature.event.management.design;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseEventTypeFragment extends Fragment {
    public static final String EVENT_TYPE = "event_type";

    private String eventType;
    private Integer eventTypeId;

    /**
     * A cached value wins. If arguments exist but lack the key, null is returned and the cache
     * stays null, so the next call reads the Bundle again. With no arguments at all it throws
     * instead.
     */
    protected String getEventType() {
        if (eventType != null) {
            return eventType;
        }

        if (getArguments() != null) {
            eventType = getArguments().getString(EVENT_TYPE);
            return eventType;
        }

        throw new UnsupportedOperationException("No event type stored in arguments");
    }

    /**
     * Unlike getEventType, a missing value falls back to -1. With arguments present that -1 is
     * cached; without arguments it is returned uncached.
     */
    protected int getEventTypeId() {
        if (eventTypeId != null) return eventTypeId;

        if (getArguments() != null) {
            eventTypeId = getArguments().getInt("eventTypeId", -1);
            return eventTypeId;
        }

        return -1;
    }

    /**
     * Reuses the existing Bundle when there is one, so keys set earlier, such as those from
     * putArguments, survive.
     */
    protected void setEventTypeToArguments(String eventType) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();

        args.putString(EVENT_TYPE, eventType);
        setArguments(args);

        this.eventType = eventType;
    }

    protected void setEventTypeIdToArguments(int eventTypeId) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();

        args.putInt("eventTypeId", eventTypeId);
        setArguments(args);

        this.eventTypeId = eventTypeId;
    }
}
