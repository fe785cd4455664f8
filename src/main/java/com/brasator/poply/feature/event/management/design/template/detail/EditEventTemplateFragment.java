/*
 * Edit-flow template card. Its event type string is always "edit". A tap stores only the event
 * type id and template id, without the template object, the plus-one default or the color that the
 * create card also saves, and then opens EditEventFullViewTemplateFragment.
 */
package com.brasator.poply.feature.event.management.design.template.detail;

import androidx.fragment.app.Fragment;

import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.Template;
import com.brasator.poply.domain.EventTypeItem;
import com.brasator.poply.domain.TemplateItem;
import com.brasator.poply.feature.event.management.design.template_full_view_preview.EditEventFullViewTemplateFragment;

public class EditEventTemplateFragment extends BaseEventTemplateFragment {
    private static final String TAG = EditEventTemplateFragment.class.getSimpleName();

    public EditEventTemplateFragment() {
    }

    public static EditEventTemplateFragment newInstance(boolean isInEditMode,EventTypeItem type, TemplateItem template) {
        EditEventTemplateFragment fragment = new EditEventTemplateFragment();
        // Fixed key, so every edit card reads and writes event detail data under "edit".
        fragment.putArguments(isInEditMode,type,template, "edit");
        return fragment;
    }

    @Override
    protected void storeSelection(boolean isInEditMode, Template template) {
        // Both branches use the same "edit" key; the flag only chooses between the real and edited
        // fields.
        if (!isInEditMode) {
            Poply.get().eventDetailData().setRealEventTypeId(getEventType(), type.eventTypeId());
            Poply.get().eventDetailData().setRealEventTypeTemplateId(getEventType(), template.templateId());
        } else {
            Poply.get().eventDetailData().setEditedEventTypeId(getEventType(), type.eventTypeId());
            Poply.get().eventDetailData().setEditedEventTypeTemplateId(getEventType(), template.templateId());
        }
    }

    @Override
    protected Fragment getEventFullViewTemplateFragment(boolean isInEditMode, Template template) {
        // Unlike the create card, the full view gets the template and the event type string, not
        // the event type item or the edit flag.
        return EditEventFullViewTemplateFragment.newInstance(template, getEventType());
    }
}
