/*
 * Holds event types in memory, along with a loaded flag and a colour string, and finds positions
 * in that list. Only callers change the loaded flag: typesLoaded(boolean) sets it and clearTypes
 * resets it. Adding types leaves the flag unchanged. The position lookups return list indices and
 * fall back to a default index when nothing matches.
 */
package com.brasator.poply.data.source.cache;

import com.brasator.poply.data.source.EventTypesDataSource;
import com.brasator.poply.domain.EventTypeItem;

import java.util.ArrayList;
import java.util.List;

public class EventTypesCacheDataSource implements EventTypesDataSource {

    boolean typesLoaded;
    final List<EventTypeItem> types;

    private String eventTypeColor;

    public EventTypesCacheDataSource() {
        this.types = new ArrayList<>();
        // The list was created on the line above, so this always starts as false.
        this.typesLoaded = !types.isEmpty();
    }

    @Override
    public boolean typesLoaded() {
        return typesLoaded;
    }

    @Override
    public void addType(EventTypeItem item) {
        types.add(item);
    }

    @Override
    public void typesLoaded(boolean typesLoaded) {
        this.typesLoaded = typesLoaded;
    }

    /**
     * Returns the live list rather than a copy, so anything a caller adds or removes changes the
     * cache.
     */
    @Override
    public List<EventTypeItem> types() {
        return types;
    }

    @Override
    public void clearTypes() {
        types.clear();
        typesLoaded = false;
    }

    /**
     * Returns the first index whose id equals eventTypeId. Otherwise it returns the last index
     * whose id matches defaultEventTypeId, or 0 if neither id is found. Example: ids [3, 5, 7]
     * with eventTypeId 9 and default 5 give 1.
     */
    @Override
    public int getPositionOfSelectedType(int eventTypeId, int defaultEventTypeId) {
        int defaultPos = 0;

        for (int i = 0; i < types.size(); ++i) {
            if (eventTypeId == types.get(i).eventTypeId()) {
                return i;
            } else if (defaultEventTypeId == types.get(i).eventTypeId()) {
                defaultPos = i;
            }
        }

        return defaultPos;
    }

    @Override
    public int getPositionOfSelectedTemplate(int selectedTypePos, int templateId) {
        // A selectedTypePos at or past the end of the list, which includes any position on an
        // empty list, yields 0 instead of an index error.
        if (types.size() <= selectedTypePos) {
            return 0;
        }

        for (int i = 0; i < types.get(selectedTypePos).templatesToDisplay().size(); ++i) {
            if (templateId == types.get(selectedTypePos).templatesToDisplay().get(i).templateId()) {
                return i;
            }
        }

        return 0; // leave default position
    }

    @Override
    public String getEventTypeColor() {
        return eventTypeColor;
    }

    @Override
    public void setEventTypeColor(String color) {
        this.eventTypeColor = color;
    }
}
