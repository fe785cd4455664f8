/*
 * Lists contacts that can be added as guests of an event, one row per item. The adapter keeps its
 * own copy of the item list and binds each row from the item's ContactItem. Rows do not change the
 * selection themselves; they pass clicks to a listener given by the owner, which is expected to
 * update the data and rebind. Contacts already invited are shown dimmed, and their clicks never
 * reach the listener.
 */
package com.brasator.poply.feature.recipient.add;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.RelationItem;
import com.brasator.poply.old_structure.util.ContactImageUtils;
import com.brasator.poply.old_structure.util.ContactUtils;

import java.util.ArrayList;
import java.util.List;

public class AddGuestAdapter extends RecyclerView.Adapter<AddGuestAdapter.GuestViewHolder>
{
    /**
     * The adapter's own list object, emptied and refilled by setData rather than replaced.
     */
    private final List<AddGuestAdapterItem> items;
    private InviteContactAdapterInteractionListener interactionListener;
    private String eventType;

    AddGuestAdapter(String eventType, InviteContactAdapterInteractionListener interactionListener)
    {
        items = new ArrayList<>();
        this.eventType = eventType;
        this.interactionListener = interactionListener;
    }

    @NonNull
    @Override
    public GuestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Every holder gets the same listener and event type, because there is only one view type.
        return new GuestViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_add_contact, parent, false), eventType, interactionListener);
    }

    @Override
    public void onBindViewHolder(@NonNull GuestViewHolder holder, int position)
    {
        // Only the contact is passed on. For AddGuestDataItem the selection is the contact's
        // checked flag, so binding from the contact shows the selection as well.
        holder.setData(items.get(position).contact());
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    void setData(List<AddGuestAdapterItem> items)
    {
        // Copies the items instead of keeping the caller's list, so later changes to that list do
        // not reach the adapter until setData runs again. notifyDataSetChanged then redraws every
        // row.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    interface InviteContactAdapterInteractionListener
    {
        /**
         * checked is the requested new state, which is the inverse of the contact's current flag.
         */
        void onContactSelected(ContactItem contactItem, boolean checked);
        void onClickedSelectRelations(ContactItem contactItem);
    }

    /**
     * Holds the views of one row and the contact last bound to it. Clicks act on that contact, so
     * setData must run before any click is handled.
     */
    static class GuestViewHolder extends RecyclerView.ViewHolder
    {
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
        @BindView(R.id.select_relations)
        public ToggleButton selectRelationsButton;
        @BindView(R.id.contact_image)
        public ImageView image;
        private ContactItem contact;
        InviteContactAdapterInteractionListener interactionListener;
        String eventType;

        GuestViewHolder(View itemView, String eventType,
                        InviteContactAdapterInteractionListener interactionListener)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.interactionListener = interactionListener;
            this.eventType = eventType;
        }

        void disableIfAlreadyInvited(boolean alreadyInvited)
        {
            // Invited rows are disabled, and the image and relations toggle are dimmed to 40%
            // opacity. Both branches must set every view, because holders are reused for other
            // rows.
            if (alreadyInvited)
            {
                root.setEnabled(false);
                selectButton.setEnabled(false);
                relation.setEnabled(false);
                selectRelationsButton.setEnabled(false);
                selectRelationsButton.setAlpha(0.4f);
                image.setAlpha(0.4f);

                phoneOrMail.setEnabled(false);
                name.setEnabled(false);
            }
            else
            {
                root.setEnabled(true);
                selectButton.setEnabled(true);
                relation.setEnabled(true);
                // Resets to full opacity so that a reused row that was dimmed before does not stay
                // dimmed.
                selectRelationsButton.setAlpha(1);
                selectRelationsButton.setEnabled(true);
                image.setAlpha(1f);
                phoneOrMail.setEnabled(true);
                name.setEnabled(true);
            }
        }

        void setGeneralData(ContactItem contactItem)
        {
            // Always sets the text, even to an empty string, so a reused row never shows the
            // previous contact's name.
            if (!TextUtils.isEmpty(contactItem.fullName()))
            {
                name.setText(contactItem.fullName());
            }
            else
            {
                name.setText("");
            }
            if (!TextUtils.isEmpty(contactItem.phoneOrEmail()))
            {
                phoneOrMail.setText(contactItem.phoneOrEmailDisplayFormat(phoneOrMail.getContext()));
            }
            else
            {
                // A contact with no phone or email shows a fixed string instead.
                phoneOrMail.setText(phoneOrMail.getContext().getString(R.string.contact_no_email));
            }
            ContactImageUtils.setContactImage(false, contactItem, image);
        }

        void setData(ContactItem contactItem)
        {
            contact = contactItem;

            setGeneralData(contactItem);
            disableIfAlreadyInvited(contactItem.invited());

            // The toggle mirrors the contact's checked flag; changing that flag goes through the
            // listener, followed by a rebind.
            selectButton.setChecked(contactItem.isChecked());
            // Uses INVISIBLE rather than GONE so the row keeps its layout space. It is also
            // unchecked so that a reused row carries no old state over.
            if (contactItem.relations() == null || contactItem.relations().isEmpty())
            {
                selectRelationsButton.setVisibility(View.INVISIBLE);
                selectRelationsButton.setChecked(false);
            }
            else
            {
                selectRelationsButton.setVisibility(View.VISIBLE);
                // Checked when at least one of the contact's relations has its contact detail
                // checked.
                selectRelationsButton.setChecked(hasSelectedRelations());
            }

            String reverseRelationText = ContactUtils
                    .getReverseRelationText(relation.getContext(), contactItem);
            if (!TextUtils.isEmpty(reverseRelationText))
            {
                relation.setVisibility(View.VISIBLE);
                relation.setText(reverseRelationText);
            }
            else
            {
                // GONE removes the relation line from the layout when there is no reverse relation
                // text.
                relation.setVisibility(View.GONE);
            }

        }

        /**
         * Returns false for an empty list. It is reached only while relations is non-empty: from
         * setData's else branch, or from a click on the toggle, which an INVISIBLE view does not
         * receive.
         */
        private boolean hasSelectedRelations()
        {
            for (RelationItem relation : contact.relations()) {
                if (relation.contactDetail().isChecked()) return true;
            }
            return false;
        }

        @OnClick(R.id.select_relations)
        void onClickedSelectRelations() {
            // Sets the toggle back to the real relation state, undoing its own flip from the
            // click, so it stays checked only while a relation is selected.
            selectRelationsButton.setChecked(hasSelectedRelations());
            // For invited contacts the toggle is still reset, but the click never reaches the
            // listener.
            if (!contact.invited()) interactionListener.onClickedSelectRelations(contact);
        }

        @OnClick(R.id.contact_root)
        public void onClickedContact()
        {
            if (!contact.invited())
            {
                // Requests the opposite of the current flag; the row itself is not changed here.
                interactionListener.onContactSelected(contact, !contact.isChecked());
            }
        }
    }
}
