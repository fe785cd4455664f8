/*
 * Wraps an existing EventTypeItem, forwarding its name, id, colors and display flag while exposing
 * its own filtered template list. The constructor walks the wrapped item's templatesToDisplay()
 * once and keeps only entries whose displayTemplate() is true, so templates() returns that
 * snapshot. Later changes to the source list are not reflected. getEventType() hands back the
 * wrapped item itself.
 */
package com.brasator.poply.feature.event.management.design;

import com.brasator.poply.domain.EventTypeItem;
import com.brasator.poply.domain.TemplateItem;

import java.util.ArrayList;
import java.util.List;

public class BaseEventTemplateAdapterItem implements EventTypeItem {
    private final EventTypeItem eventTypeItem;
    /**
     * Filled once by the constructor; it starts empty, so a wrapped item with no displayable
     * templates yields an empty list rather than null.
     */
    private List<TemplateItem> templates = new ArrayList<>();

    public BaseEventTemplateAdapterItem(EventTypeItem eventType) {
        eventTypeItem = eventType;
        setupActiveTemplates(eventType.templatesToDisplay());
    }

    /**
     * Keeps the source order. For example, entries flagged true, false, true leave two items, in
     * their original order.
     */
    private void setupActiveTemplates(List<TemplateItem> eventTemplateItems) {
        for (TemplateItem templateItem : eventTemplateItems) {
            if (templateItem.displayTemplate()) templates.add(templateItem);
        }
    }

    @Override
    public String eventTypeName() {
        return eventTypeItem.eventTypeName();
    }

    @Override
    public int eventTypeId() {
        return eventTypeItem.eventTypeId();
    }

    @Override
    public String startColor() {
        return eventTypeItem.startColor();
    }

    @Override
    public String endColor() {
        return eventTypeItem.endColor();
    }

    @Override
    public boolean displayEventType() {
        return eventTypeItem.displayEventType();
    }

    @Override
    public List<TemplateItem> templates() {
        return templates;
    }

    @Override
    public List<TemplateItem> templatesToDisplay() {
        return null;
    }

    public EventTypeItem getEventType(){
        return eventTypeItem;
    }
}
