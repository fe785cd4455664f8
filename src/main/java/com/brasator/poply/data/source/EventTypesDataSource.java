package com.brasator.poply.data.source;

import com.brasator.poply.domain.EventTypeItem;

import java.util.List;

/**
 * The event types list, plus a loaded flag that is read and written through an overloaded
 * typesLoaded.
 */
public interface EventTypesDataSource {

    List<EventTypeItem> types();

    void addType(EventTypeItem item);

    void clearTypes();

    void typesLoaded(boolean b);

    boolean typesLoaded();

    /**
     * The parameter order is swapped in getPositionOfSelectedTemplate. Both are int, so the
     * compiler cannot catch a swapped call.
     */
    int getPositionOfSelectedType(final int eventTypeId, final int templateId);

    int getPositionOfSelectedTemplate(final int templateId, final int eventTypeId);

    String getEventTypeColor();

    void setEventTypeColor(String color);

}
