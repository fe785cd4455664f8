/*
 * Row model shared by EventAdapter: the wrapped event, plus a type constant the adapter returns as
 * the RecyclerView view type.
 */
package com.brasator.poply.feature.event.list;

import com.brasator.poply.domain.EventItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface EventAdapterItem {

    @Retention(RetentionPolicy.SOURCE)
    @interface AdapterItemTypes {
        int HOSTING = 0;
        int INVITED = 1;
    }

    EventItem event();
    int itemType();
}
