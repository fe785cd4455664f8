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
     * Both methods take two ints, so the compiler cannot catch swapped arguments.
     */
    int getPositionOfSelectedType(final int eventTypeId, final int defaultEventTypeId);

    int getPositionOfSelectedTemplate(final int typePosition, final int templateId);

    String getEventTypeColor();

    void setEventTypeColor(String color);

}
