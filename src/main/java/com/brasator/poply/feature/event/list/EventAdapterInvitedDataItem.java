/*
 * Wraps an EventItem the user is invited to, so EventAdapter gives it the invited view type,
 * layout and holder.
 */
package com.brasator.poply.feature.event.list;

import com.brasator.poply.domain.EventItem;

public class EventAdapterInvitedDataItem implements EventAdapterItem{
    EventItem event;

    EventAdapterInvitedDataItem (EventItem event){
        this.event = event;
    }

    @Override
    public EventItem event() {
        return event;
    }

    @Override
    public int itemType() {
        return AdapterItemTypes.INVITED;
    }

}
