/*
 * Wraps an EventItem the current user hosts, so EventAdapter gives it the hosting view type,
 * layout and holder.
 */
package com.brasator.poply.feature.event.list;

import com.brasator.poply.domain.EventItem;

public class EventAdapterHostingDataItem implements EventAdapterItem{
    EventItem event;

    EventAdapterHostingDataItem(EventItem event){
        this.event = event;
    }

    @Override
    public EventItem event() {
        return event;
    }

    @Override
    public int itemType() {
        return AdapterItemTypes.HOSTING;
    }

}
