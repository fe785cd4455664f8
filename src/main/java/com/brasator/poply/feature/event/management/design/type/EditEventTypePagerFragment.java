/*
 * Event-type pager for the edit flow. It stores "edit" as the event type key and shares the
 * loaded-types flag and type list with the create variant through the same data store. Selected
 * positions come from the detail found under getEventType(). Edit mode is fixed on, and template
 * pages are built without a key argument.
 */
package com.brasator.poply.feature.event.management.design.type;

import androidx.fragment.app.Fragment;

import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.EventTypeItem;
import com.brasator.poply.feature.event.management.design.template.pager.EditEventTemplatePagerFragment;

public class EditEventTypePagerFragment extends BaseEventTypePagerFragment {
    private static final String TAG = EditEventTypePagerFragment.class.getSimpleName();


    public static EditEventTypePagerFragment newInstance() {
        final EditEventTypePagerFragment fragment = new EditEventTypePagerFragment();
        // Unlike the create variant, no event type id is put into the arguments and
        // scrollToShowAnimation is not set.
        fragment.setEventTypeToArguments("edit");

        return fragment;
    }

    @Override
    protected boolean areTypesLoaded() {
        return Poply.get().data().typesLoaded();
    }

    @Override
    protected void addLoadedEventTypeToManager(EventTypeItem eventType) {
        Poply.get().data().addType(eventType);
    }

    @Override
    protected void setTypesLoaded(boolean isTypesLoaded) {
        Poply.get().data().typesLoaded(isTypesLoaded);
    }

    @Override
    protected int getPositionOfSelectedType() {
        // The detail key comes from getEventType() rather than from a literal.
        return Poply.get().data().getPositionOfSelectedType(
                Poply.get().eventDetailData().getDetail(getEventType()).eventTypeId(),
                getEventTypeId());
    }

    @Override
    protected int getPositionOfSelectedTemplate(int typePosition) {
        return Poply.get().data().getPositionOfSelectedTemplate(
                typePosition,
                Poply.get().eventDetailData().getDetail(getEventType()).eventTypeTemplateId());
    }

    @Override
    public Fragment getEventTemplatePagerFragment(int position) {
        // Only the selected type's page opens at templatePosition; the other pages start at 0.
        return EditEventTemplatePagerFragment.newInstance(
                position == typePosition ? templatePosition: 0,
                isInEditMode(),
                getTypes().get(position)
        );
    }

    @Override
    protected boolean isInEditMode() {
        // Always true, whatever the arguments hold.
        return true;
    }
}
