/*
 * Holds one event type parsed from JSON: its name, id, two background colours, a display flag and
 * its templates. templates() returns a copy of the whole list, and templatesToDisplay() filters
 * the stored list down to those whose displayTemplate() is true.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.EventTypeItem;
import com.brasator.poply.domain.TemplateItem;

import java.util.ArrayList;
import java.util.List;

public class EventType extends PoplyApiModel implements EventTypeItem {
    @SerializedName("event_type_name")
    private String eventTypeName;

    @SerializedName("event_type_id")
    private int eventTypeId;

    @SerializedName("event_type_bgcolor_first")
    private String startColor;

    @SerializedName("event_type_bgcolor_second")
    private String endColor;

    @SerializedName("display_ind")
    private int displayInd;

    @SerializedName("event_type_templates")
    private List<Template> templates;


    @Override public String eventTypeName() {
        return eventTypeName;
    }

    @Override public int eventTypeId() {
        return eventTypeId;
    }

    @Override public String startColor() {
        return startColor;
    }

    @Override public String endColor() {
        return endColor;
    }

    @Override public boolean displayEventType() {
        // Any non-zero display_ind, including a negative one, counts as shown; a missing key
        // leaves the int at 0, which reads as hidden.
        return displayInd != 0;
    }

    @Override public List<TemplateItem> templates() {
        // Requires templates to be non-null, since ArrayList's copy constructor throws
        // NullPointerException on null, as does the loop in templatesToDisplay.
        return new ArrayList<>(templates);
    }

    @Override public List<TemplateItem> templatesToDisplay() {
        // Builds a new list on each call and keeps the stored order; templates [A shown, B hidden,
        // C shown] yield [A, C].
        List<TemplateItem> templates = new ArrayList<>();
        for (TemplateItem t : this.templates) {
            if (t.displayTemplate()) {
                templates.add(t);
            }
        }
        return templates;
    }
}
