/*
 * Contract between the relation-selection sheet and its presenter. The presenter pushes the
 * contact, headline and relations into the View and asks for redraws after updates. The View
 * passes taps, outside contact updates and lifecycle events back to the presenter.
 */
package com.brasator.poply.feature.recipient.add;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.RelationItem;

import java.util.List;

interface RelationSelectionContract {

    interface View extends BaseView<Presenter> {

        void showRelations(String eventType, List<RelationAdapterItem> contactDetails);

        void setHeadline(String headline);

        void notifyDataSetChanged();

        void showContact(ContactItem contact);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Must be called before the view is attached, since attaching reads the contact and
         * relations stored here.
         */
        void setup(String eventType,
                   ContactItem contact,
                   RelationSelectionBottomSheetDialogFragment.RelationSelectionInteractionListener interactionListener);

        /**
         * Reports a requested state only; the presenter's own data changes later through
         * updateContact.
         */
        void setRelationSelected(RelationItem relation, boolean selected);

        void setContactSelected();

        /**
         * Updates whose contact id differs from the configured contact are ignored.
         */
        void updateContact(ContactItem item);

        void doneAddingGuests();

        void destroyMe();
    }
}
