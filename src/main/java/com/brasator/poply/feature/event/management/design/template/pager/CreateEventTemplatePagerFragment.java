/*
 * Create-flow pager. newInstance stores the start position, edit flag, event type item and event
 * type string. Each page becomes a CreateEventTemplateFragment for the template at that index in
 * type.templatesToDisplay().
 */
package com.brasator.poply.feature.event.management.design.template.pager;

import androidx.fragment.app.Fragment;

import com.brasator.poply.domain.EventTypeItem;
import com.brasator.poply.feature.event.management.design.template.detail.CreateEventTemplateFragment;

public class CreateEventTemplatePagerFragment extends BaseEventTemplatePagerFragment {
    private static final String TAG = CreateEventTemplatePagerFragment.class.getSimpleName();

    public CreateEventTemplatePagerFragment() {
    }

    /**
     * The fields are set directly rather than through arguments, so after recreation only the
     * values saved by the base class come back.
     */
    public static CreateEventTemplatePagerFragment newInstance(int templatePosition, boolean isInEditMode, EventTypeItem type, String eventType) {
        CreateEventTemplatePagerFragment fragment = new CreateEventTemplatePagerFragment();

        fragment.type = type;
        fragment.eventType = eventType;
        fragment.templatePosition = templatePosition;
        fragment.isInEditMode = isInEditMode;

        return fragment;
    }

    @Override
    public Fragment getEventTemplateFragment(int position) {
        // A null eventType turns into "create" in the detail fragment.
        return CreateEventTemplateFragment.newInstance(isInEditMode, type, type.templatesToDisplay().get(position), eventType);
    }
}
