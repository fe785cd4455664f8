/*
 * Bottom sheet that shows one contact at the top, a headline, and a list of that contact's
 * relations to pick from. All data comes from a shared presenter: newInstance configures it,
 * onResume attaches this view so the presenter pushes the contact, headline and relations, and
 * onPause detaches it. Taps on the contact or a relation only ask the presenter to report a new
 * selection state to the interaction listener. The changed state comes back later through
 * updateContact. onDestroy discards the presenter so the next sheet gets a new one.
 */
package com.brasator.poply.feature.recipient.add;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brasator.poply.R;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.old_structure.util.ContactImageUtils;
import com.brasator.poply.old_structure.util.ContactUtils;

import java.util.List;

public class RelationSelectionBottomSheetDialogFragment extends BottomSheetDialogFragment implements RelationSelectionContract.View {

    private static final String TAG = RelationSelectionBottomSheetDialogFragment.class.getSimpleName();
    private RelationAdapter adapter;
    /**
     * Taken from the presenter's lazy singleton, so the setup call in newInstance and this
     * instance's lifecycle calls reach the same object until destroyMe resets it.
     */
    private final RelationSelectionContract.Presenter presenter = RelationSelectionPresenter.get();

    @BindView(R.id.headline)
    protected TextView headline;

    @BindView(R.id.list_relations)
    protected RecyclerView contactList;

    @BindView(R.id.contact_image)
    public ImageView image;

    @BindView(R.id.contact_name)
    public TextView name;

    @BindView(R.id.contact_email)
    public TextView phoneOrMail;

    @BindView(R.id.contact_relation)
    public TextView relation;

    @BindView(R.id.select)
    public ToggleButton selectButton;

    /**
     * The event type, contact and listener are held only by the presenter, not in fragment
     * arguments, so they must be set up here before the sheet is shown.
     */
    public static RelationSelectionBottomSheetDialogFragment newInstance(String eventType,
                                                                         ContactItem contact,
                                                                         RelationSelectionInteractionListener interactionListener) {
        RelationSelectionBottomSheetDialogFragment fragment =
                new RelationSelectionBottomSheetDialogFragment();

        fragment.presenter.setup(eventType, contact, interactionListener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_relation_selection, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    /**
     * Sets the peek height to 66% of the screen height, truncated, e.g. 1920 px gives 1267 px. The
     * view must already be inside the bottom-sheet container whose behaviour is read from its
     * parent.
     */
    private void setMaxHeight(View v) {
        int viewMaxHeight = (int) (0.66 * getActivity().getResources().getDisplayMetrics().heightPixels);
        BottomSheetBehavior outOfSelectionBehavior = BottomSheetBehavior.from((View) v.getParent());
        outOfSelectionBehavior.setPeekHeight(viewMaxHeight);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the foreground redraws the contact, headline and
        // list from the presenter's state.
        presenter.takeView(this);
    }

    @Override
    public void showRelations(String eventType, List<RelationAdapterItem> relations) {
        setupList(eventType);
        adapter.setData(relations);
    }

    /**
     * Safe to call on every showRelations: the adapter, layout manager and adapter hookup are each
     * made only once. The eventType passed on later calls is not used.
     */
    private void setupList(String eventType) {
        if (adapter == null) {
            // The presenter's setRelationSelected matches the listener's single method, so a
            // relation click goes straight to the presenter.
            adapter = new RelationAdapter(eventType, presenter::setRelationSelected);
        }

        if (contactList.getLayoutManager() == null) {
            contactList.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        if (contactList.getAdapter() == null) {
            contactList.setAdapter(adapter);
        }
    }

    /**
     * Entry point for outside code to push a changed contact; the presenter ignores it when the
     * contact id differs from the one shown.
     */
    void updateContact(ContactItem item) {
        presenter.updateContact(item);
    }

    @Override
    public void showContact(ContactItem contact) {
        setGeneralData(contact);
        setSelectedState(contact.isChecked());
        // Hides the relation label when the contact has no reverse relation text.
        String relationshipText = ContactUtils.getReverseRelationText(getActivity(), contact);
        if (!TextUtils.isEmpty(relationshipText)) {
            relation.setVisibility(View.VISIBLE);
            relation.setText(relationshipText);
        } else {
            relation.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHeadline(String text) {
        headline.setText(text);
    }

    /**
     * Needs the adapter that showRelations creates; the presenter calls this only while a view is
     * attached, and takeView calls showRelations right after attaching.
     */
    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    private void setSelectedState(boolean selected) {
        if (selected) {
            selectButton.setChecked(true);
        } else {
            selectButton.setChecked(false);
        }
    }

    private void setGeneralData(ContactItem contact) {
        if (!TextUtils.isEmpty(contact.fullName())) {
            name.setText(contact.fullName());
        } else {
            // Clears the name field when the contact has no full name.
            name.setText("");
        }
        if (!TextUtils.isEmpty(contact.phoneOrEmail())) {
            phoneOrMail.setText(contact.phoneOrEmailDisplayFormat(phoneOrMail.getContext()));
        } else {
            phoneOrMail.setText(phoneOrMail.getContext().getString(R.string.contact_no_email));
        }

        ContactImageUtils.setContactImage(false, contact, image);
    }


    /**
     * Asks for the contact's checked state to be flipped; the toggle follows only when
     * updateContact brings the new state back.
     */
    @OnClick(R.id.contact_root)
    void onClickedContact() {
        presenter.setContactSelected();
    }

    /**
     * Done and close behave the same: both dismiss the sheet.
     */
    @OnClick({R.id.action_done, R.id.action_close})
    void onClickedClose() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the sheet is dismissed, so the interaction listener's onDismissed fires after
        // the dismissal has been requested.
        presenter.doneAddingGuests();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches the view so contact updates that arrive while paused change only the
        // presenter's data; the next onResume redraws it.
        presenter.dropView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the relation list and resets the singleton, so a later newInstance starts with a
        // new presenter.
        presenter.destroyMe();
    }

    /**
     * Callbacks the sheet's owner implements. onRelationSelected receives the relation's contact
     * id, the requested state and the context contact id of the contact shown at the top.
     */
    interface RelationSelectionInteractionListener {

        void onContactSelectionStateChanged(ContactItem contact, boolean selected);

        void onDismissed();

        void onRelationSelected(int contactId, boolean selected, int contextContactId);
    }
}
