/*
 * Create-flow template card. newInstance substitutes "create" for a null or empty event type
 * string, and a tap stores the chosen event type and template in the app's event detail data under
 * that string before opening CreateEventFullViewTemplateFragment.
 */
package com.brasator.poply.feature.event.management.design.template.detail;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.Template;
import com.brasator.poply.domain.EventTypeItem;
import com.brasator.poply.domain.TemplateItem;
import com.brasator.poply.feature.event.management.design.template_full_view_preview.CreateEventFullViewTemplateFragment;

public class CreateEventTemplateFragment extends BaseEventTemplateFragment {
    private static final String TAG = CreateEventTemplateFragment.class.getSimpleName();

    public CreateEventTemplateFragment() {
    }

    /**
     * Example: a null or "" eventType stores "create", while "birthday" is kept as is.
     */
    public static CreateEventTemplateFragment newInstance(boolean isEdittMode,EventTypeItem type, TemplateItem template, String eventType) {
        CreateEventTemplateFragment fragment = new CreateEventTemplateFragment();
        fragment.putArguments(isEdittMode,type,template, TextUtils.isEmpty(eventType) ? "create" : eventType);
        return fragment;
    }

    @Override
    protected void storeSelection(boolean isInEditMode, Template template) {
        // Outside edit mode the choice goes into the real fields, and plus-one gets its default
        // unless plusOneSetOnce reports it was already set for this key. In edit mode the choice
        // goes into the edited fields, with no plus-one step.
        if (!isInEditMode) {
            Poply.get().eventDetailData().setRealEventTypeId(getEventType(), type.eventTypeId());
            Poply.get().eventDetailData().setRealEventTypeTemplateId(getEventType(), template.templateId());
            Poply.get().eventDetailData().setRealTemplate(getEventType(), template);

            if (!Poply.get().eventDetailData().plusOneSetOnce(getEventType()))
                Poply.get().eventDetailData().setDefaultSettingPlusOne(getEventType());
        } else {
            Poply.get().eventDetailData().setEditedEventTypeId(getEventType(), type.eventTypeId());
            Poply.get().eventDetailData().setEditedEventTypeTemplateId(getEventType(), template.templateId());
            Poply.get().eventDetailData().setEditedTemplate(getEventType(),template);
        }

        // Runs in both modes and stores the type's endColor as the event type color.
        Poply.get().data().setEventTypeColor(type.endColor());
    }

    @Override
    protected Fragment getEventFullViewTemplateFragment(boolean isInEditMode, Template template) {
        // Passes the event type item along with the edit flag and template.
        return CreateEventFullViewTemplateFragment.newInstance(type,isInEditMode,template);
    }
}
