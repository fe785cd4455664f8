/*
 * Event-type pager for the create flow. It stores "create" as the event type key and keeps its
 * loaded-types flag and type list in the application's shared data store. The selected type and
 * template positions are read from the "create" event detail, and each page is a template pager
 * for one type that is opened with the "create" key.
 */
package com.brasator.poply.feature.event.management.design.type;

import androidx.fragment.app.Fragment;

import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.EventTypeItem;
import com.brasator.poply.feature.event.management.design.template.pager.CreateEventTemplatePagerFragment;

public class CreateEventTypePagerFragment extends BaseEventTypePagerFragment {
    private static final String TAG = CreateEventTypePagerFragment.class.getSimpleName();

    /**
     * Passed on to every template page; set only in newInstance.
     */
    private boolean isInEditMode;


    /**
     * eventTypeId goes into the arguments, and getPositionOfSelectedType later combines it with
     * the create detail's own type id.
     */
    public static CreateEventTypePagerFragment newInstance(boolean isInEditMode, int eventTypeId) {
        final CreateEventTypePagerFragment fragment = new CreateEventTypePagerFragment();
        fragment.setEventTypeToArguments("create");
        fragment.setEventTypeIdToArguments(eventTypeId);
        fragment.isInEditMode = isInEditMode;
        // Turns on the base class flag that the edit variant leaves at its default.
        fragment.scrollToShowAnimation = true;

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
        // The position is looked up from both the create detail's event type id and the id taken
        // from the arguments.
        return Poply.get().data().getPositionOfSelectedType(
                Poply.get().eventDetailData().getDetail("create").eventTypeId(),
                getEventTypeId());
    }

    @Override
    protected int getPositionOfSelectedTemplate(int typePosition) {
        return Poply.get().data().getPositionOfSelectedTemplate(
                typePosition,
                Poply.get().eventDetailData().getDetail("create").eventTypeTemplateId());
    }

    @Override
    protected boolean isInEditMode() {
        return isInEditMode;
    }

    @Override
    public Fragment getEventTemplatePagerFragment(int position) {
        // Only the page of the selected type opens at the stored template position, and every
        // other type starts at template 0. With typePosition 2 and templatePosition 5, page 2
        // opens at 5 and page 3 at 0.
        return CreateEventTemplatePagerFragment.newInstance(
                position == typePosition ? templatePosition: 0,
                isInEditMode(),
                getTypes().get(position),
                "create"
        );
    }
}
