/*
 * Holds the state of one relation-selection sheet: the contact, its relations wrapped as adapter
 * items, the event type and the owner's listener. A single shared instance is created lazily and
 * lives until destroyMe. setup loads the data and takeView draws it. Selection taps are forwarded
 * to the listener without changing local state, and updateContact copies checked flags back from a
 * fresh contact and redraws if a view is attached.
 */
package com.brasator.poply.feature.recipient.add;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.RelationItem;

import java.util.ArrayList;
import java.util.List;

public class RelationSelectionPresenter implements RelationSelectionContract.Presenter {

    private static RelationSelectionContract.Presenter Instance;

    /**
     * Created on first use and replaced only after destroyMe sets the field back to null; there is
     * no locking.
     */
    static RelationSelectionContract.Presenter get() {
        if (Instance == null) {
            Instance = new RelationSelectionPresenter();
        }
        return Instance;
    }

    private RelationSelectionContract.View view;
    private ContactItem contact;
    private String eventType;
    private RelationSelectionBottomSheetDialogFragment.RelationSelectionInteractionListener interactionListener;
    private final List<RelationAdapterItem> relations = new ArrayList<>();

    private RelationSelectionPresenter() {

    }

    /**
     * Appends one wrapper per relation; the list is emptied only by destroyMe. The wrappers share
     * the contact's RelationItem objects, so checked flags set on them are seen by both.
     */
    private void setupWithContact(ContactItem contact) {
        this.contact = contact;
        for (RelationItem relation : this.contact.relations()) {
            this.relations.add(new RelationDataItem(relation));
        }
    }

    @Override
    public void setup(String eventType,
                      ContactItem contact,
                      RelationSelectionBottomSheetDialogFragment.RelationSelectionInteractionListener interactionListener) {
        this.eventType = eventType;
        setupWithContact(contact);
        this.interactionListener = interactionListener;
    }

    /**
     * Pushes contact, headline, then relations; notifyDataSetChanged depends on showRelations
     * having created the list adapter.
     */
    @Override
    public void takeView(RelationSelectionContract.View view) {
        this.view = view;
        this.view.showContact(this.contact);
        this.view.setHeadline(getHeadlineText());
        this.view.showRelations(this.eventType, this.relations);
    }

    /**
     * Format is first name, "'s ", the headline string, then the count in parentheses; for a
     * contact with 3 relations the text ends in " (3)". The count is taken from the contact, not
     * from the wrapped list.
     */
    private String getHeadlineText() {
        return this.contact.firstName()
                + "'s "
                + Poply.get().getString(R.string.relation_selection_headline_contacts)
                + " ("
                + this.contact.relations().size()
                + ")";
    }

    @Override
    public void setRelationSelected(RelationItem relation, boolean selected) {
        // Sends the relation's contact id and the shown contact's context id; nothing local
        // changes here.
        this.interactionListener.onRelationSelected(relation.contactDetail().contactId(),
                selected, this.contact.contextContactId());
    }

    @Override
    public void setContactSelected() {
        // Requests the opposite of the current flag, e.g. false for a checked contact, without
        // setting it.
        this.interactionListener.onContactSelectionStateChanged(this.contact, !this.contact.isChecked());
    }

    @Override
    public void updateContact(ContactItem item) {
        // Drops updates meant for a different contact.
        if (this.contact.contactId() != item.contactId()) {
            return;
        }

        this.contact.setChecked(item.isChecked());
        // Matches relations by contact id; every local entry with a matching id takes the new
        // flag, and local relations missing from the update keep their flag.
        for (RelationItem remoteRelation : item.relations()) {
            for (RelationAdapterItem localRelation : this.relations) {
                if (localRelation.relation().contactDetail().contactId() == remoteRelation.contactDetail().contactId()) {
                    localRelation.relation().contactDetail().setChecked(remoteRelation.contactDetail().isChecked());
                }
            }
        }

        // With no view attached, the data is still updated and is shown on the next takeView.
        if (this.view != null) {
            this.view.notifyDataSetChanged();
            this.view.showContact(this.contact);
        }
    }

    @Override
    public void doneAddingGuests() {
        this.interactionListener.onDismissed();
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void destroyMe() {
        // Resets the singleton so the next get() builds a new presenter; a fragment that still
        // holds this instance keeps using it.
        this.relations.clear();
        Instance = null;
    }
}
