/*
 * Shows a list of a contact's relations, one row per RelationAdapterItem, in a RecyclerView.
 * setData replaces the whole list and redraws every row. Each holder binds an item's name, phone
 * or email, picture, relation text and toggle state. Rows of invited contacts are dimmed and
 * disabled. A row click only reports the requested new state to the interaction listener; the
 * toggle changes when setData or notifyDataSetChanged rebinds the row from the item's state.
 */
package com.brasator.poply.feature.recipient.add;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.domain.RelationItem;
import com.brasator.poply.old_structure.util.ContactImageUtils;

import java.util.ArrayList;
import java.util.List;

class RelationAdapter extends RecyclerView.Adapter<RelationAdapter.ContactViewHolder> {

    /**
     * The list's elements are the caller's item objects, so state changed on them shows after the
     * next notifyDataSetChanged without calling setData again.
     */
    private final List<RelationAdapterItem> adapterItems = new ArrayList<>();
    private InviteContactAdapterInteractionListener interactionListener;
    private String eventType;

    interface InviteContactAdapterInteractionListener {
        void onRelationSelected(RelationItem item, boolean selected);
    }

    RelationAdapter(String eventType, InviteContactAdapterInteractionListener interactionListener) {
        setHasStableIds(false);
        this.eventType = eventType;
        this.interactionListener = interactionListener;
    }

    /**
     * Copies the entries into the adapter's own list, so later adds or removes on the passed list
     * are not seen until the next setData; an empty list gives an empty screen.
     */
    void setData(List<RelationAdapterItem> data) {
        adapterItems.clear();
        adapterItems.addAll(data);

        notifyDataSetChanged();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_add_relation, parent, false),
                eventType, interactionListener);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        RelationAdapterItem item = adapterItems.get(position);
        holder.setData(item);
    }

    @Override
    public int getItemCount() {
        return adapterItems.size();
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.contact_image)
        public ImageView image;

        @BindView(R.id.contact_name)
        public TextView name;

        @BindView(R.id.contact_email)
        public TextView phoneOrMail;

        @BindView(R.id.contact_relation)
        public TextView relation;

        @BindView(R.id.contact_root)
        public View root;

        @BindView(R.id.select)
        public ToggleButton selectButton;

        RelationAdapterItem adapterItem;
        InviteContactAdapterInteractionListener interactionListener;
        String eventType;

        ContactViewHolder(View itemView,
                          String eventType,
                          InviteContactAdapterInteractionListener interactionListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.interactionListener = interactionListener;
            this.eventType = eventType;
        }

        @OnClick(R.id.contact_root)
        void onClickedRelation() {
            // Sends the opposite of the current state, for example true for an unselected row, and
            // leaves the toggle alone; the new state appears only once the item is updated and the
            // row rebound.
            interactionListener.onRelationSelected(adapterItem.relation(), !adapterItem.isSelected());
        }

        /**
         * Both branches are needed because holders are reused: a row that last showed an invited
         * contact must be re-enabled for one that is not. The picture is faded to 0.4 alpha
         * instead of disabled.
         */
        void disableIfAlreadyInvited(boolean invited) {
            if (invited) {
                root.setEnabled(false);
                selectButton.setEnabled(false);
                relation.setEnabled(false);
                image.setAlpha(0.4f);
                phoneOrMail.setEnabled(false);
                name.setEnabled(false);
            } else {
                root.setEnabled(true);
                selectButton.setEnabled(true);
                relation.setEnabled(true);
                image.setAlpha(1.0f);
                phoneOrMail.setEnabled(true);
                name.setEnabled(true);
            }
        }

        void setGeneralData(RelationItem relationItem) {
            if (!TextUtils.isEmpty(relationItem.contactDetail().fullName())) {
                name.setText(relationItem.contactDetail().fullName());
            } else {
                // Clears text left over from the contact this reused row showed before.
                name.setText("");
            }
            if (!TextUtils.isEmpty(relationItem.contactDetail().phoneOrEmail())) {
                phoneOrMail.setText(relationItem.contactDetail().phoneOrEmailDisplayFormat(phoneOrMail.getContext()));
            } else {
                // Shows a placeholder string when the contact has neither phone nor email.
                phoneOrMail.setText(phoneOrMail.getContext().getString(R.string.contact_no_email));
            }

            ContactImageUtils.setContactImage(false, relationItem.contactDetail(), image);
        }

        /**
         * Must run before any click on the row, since onClickedRelation reads adapterItem.
         */
        public void setData(RelationAdapterItem data) {
            adapterItem = data;
            setGeneralData(data.relation());

            // Invited state comes from the contact detail, not the selection flag, so an invited
            // contact can still show as checked.
            disableIfAlreadyInvited(data.relation().contactDetail().invited());
            if (data.isSelected()) {
                selectButton.setChecked(true);
            } else {
                selectButton.setChecked(false);
            }
            String relationshipText = data.relation().relationTypeTx();
            if (!TextUtils.isEmpty(relationshipText)) {
                // Visibility is set in both branches so a reused row does not keep a relation
                // label that was hidden or shown for an earlier item.
                relation.setVisibility(View.VISIBLE);
                relation.setText(relationshipText);
            } else {
                relation.setVisibility(View.GONE);
            }
        }
    }
}
