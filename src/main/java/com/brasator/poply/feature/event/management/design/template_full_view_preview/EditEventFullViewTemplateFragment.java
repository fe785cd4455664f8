package com.brasator.poply.feature.event.management.design.template_full_view_preview;

import com.brasator.poply.data.source.remote.Template;

/**
 * Full view of a template while the design of an existing event is changed. It is always in edit
 * mode, so its action saves the event.
 */
public class EditEventFullViewTemplateFragment extends BaseEventFullViewTemplateFragment {
    private static final String TAG = EditEventFullViewTemplateFragment.class.getSimpleName();

    public EditEventFullViewTemplateFragment() {
    }

    public static EditEventFullViewTemplateFragment newInstance(Template template, String eventType) {
        EditEventFullViewTemplateFragment fragment = new EditEventFullViewTemplateFragment();
        fragment.putArguments(eventType, true, template);
        return fragment;
    }
}
