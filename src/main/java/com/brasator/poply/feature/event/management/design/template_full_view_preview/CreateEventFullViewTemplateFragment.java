package com.brasator.poply.feature.event.management.design.template_full_view_preview;

import android.text.TextUtils;

import com.brasator.poply.data.source.remote.Template;
import com.brasator.poply.domain.EventTypeItem;
import com.brasator.poply.domain.TemplateItem;

/**
 * Full view of a template while an event is created, or while its design is changed in edit mode.
 */
public class CreateEventFullViewTemplateFragment extends BaseEventFullViewTemplateFragment {
    private static final String TAG = CreateEventFullViewTemplateFragment.class.getSimpleName();

    public CreateEventFullViewTemplateFragment() {
    }

    /**
     * Opened from a template card. The type's colour is already stored by the card, so only the
     * template is kept.
     */
    public static CreateEventFullViewTemplateFragment newInstance(EventTypeItem type, boolean isInEditMode, Template template) {
        return newInstance("create", isInEditMode, template);
    }

    /**
     * Opened for a stored draft. A null or empty eventType becomes "create".
     */
    public static CreateEventFullViewTemplateFragment newInstance(String eventType, boolean isInEditMode, TemplateItem template) {
        CreateEventFullViewTemplateFragment fragment = new CreateEventFullViewTemplateFragment();
        fragment.putArguments(TextUtils.isEmpty(eventType) ? "create" : eventType, isInEditMode, template);
        return fragment;
    }
}
