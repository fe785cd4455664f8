/*
 * Edit-flow pager, like the create pager but without an event type string. Each page is an
 * EditEventTemplateFragment, which always uses "edit".
 */
package com.brasator.poply.feature.event.management.design.template.pager;

import androidx.fragment.app.Fragment;

import com.brasator.poply.domain.EventTypeItem;
import com.brasator.poply.feature.event.management.design.template.detail.EditEventTemplateFragment;

public class EditEventTemplatePagerFragment extends BaseEventTemplatePagerFragment {
    private static final String TAG = EditEventTemplatePagerFragment.class.getSimpleName();

    public EditEventTemplatePagerFragment() {
    }

    /**
     * Same direct field setup as the create pager. eventType stays null here and is not passed to
     * the pages.
     */
    public static EditEventTemplatePagerFragment newInstance(int templatePosition, boolean isInEditMode, EventTypeItem type) {
        EditEventTemplatePagerFragment fragment = new EditEventTemplatePagerFragment();

        fragment.type = type;
        fragment.templatePosition = templatePosition;
        fragment.isInEditMode = isInEditMode;

        return fragment;
    }

    @Override
    public Fragment getEventTemplateFragment(int position) {
        return EditEventTemplateFragment.newInstance(isInEditMode, type, type.templatesToDisplay().get(position));
    }
}
