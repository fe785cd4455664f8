/*
 * Shows contact items in a RecyclerView, adds a single footer row once the list is non-empty, and
 * reports taps on a contact to a listener. updateData replaces the adapter's own list and addData
 * appends to it; both redraw the whole view. getItemCount and getItemViewType decide together
 * where the footer sits. onCreateViewHolder inflates the layout for each view type, and
 * onBindViewHolder fills only contact rows.
 */
package com.brasator.poply.old_structure.adapter.contact;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.data.source.remote.Contact;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.old_structure.util.ContactImageUtils;
import com.brasator.poply.old_structure.util.ContactUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter {

    /**
     * Views of one contact row, filled in by ButterKnife in the constructor; taps on the row root
     * reach onClickedContact.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.contact_image)
        ImageView image;

        @BindView(R.id.contact_name)
        TextView name;

        @BindView(R.id.contact_email)
        TextView phoneOrMail;

        @BindView(R.id.contact_relation)
        TextView relation;

        public ContactViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.contact_root)
        public void onClickedContact() {
            int position = getAdapterPosition();
            // NO_POSITION means the holder is no longer tied to a current position, for example
            // after removal, so the tap is dropped instead of indexing the list.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            interactionListener.onContactClicked(contacts.get(position));
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View v) {
            super(v);
        }
    }


    private final List<ContactItem> contacts = new ArrayList<>();
    private final ContactInteractionListener interactionListener;

    public ContactAdapter(ContactInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Clears first, so the list ends up equal to the argument, or empty when it is null.
     */
    public void updateData(List<ContactItem> contacts) {
        this.contacts.clear();
        addData(contacts);
    }

    /**
     * A null argument adds nothing, but the whole list is still redrawn.
     */
    public void addData(List<ContactItem> contacts) {
        if (contacts != null) {
            this.contacts.addAll(contacts);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Type 1 is what getItemViewType returns for the row after the last contact.
        if (viewType == 1) {
            holder = new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_contacts, parent, false));
        } else {
            holder = new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contact, parent, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof ContactViewHolder) {
            ContactViewHolder holder = (ContactViewHolder) viewHolder;
            // Only items that are Contact instances get their text and image set; other
            // ContactItem kinds are skipped here.
            if (contacts.get(position) instanceof Contact) {

                ContactItem contact = contacts.get(position);

                if (!TextUtils.isEmpty(contact.fullName())) {
                    holder.name.setText(contact.fullName());
                } else {
                    holder.name.setText("");
                }
                if (!TextUtils.isEmpty(contact.phoneOrEmail())) {
                    holder.phoneOrMail.setText(contact.phoneOrEmailDisplayFormat(holder.phoneOrMail.getContext()));
                } else {
                    holder.phoneOrMail.setText(holder.phoneOrMail.getContext().getString(R.string.contact_no_email));
                }

                String relationName = ContactUtils.getReverseRelationText(holder.relation.getContext(), contact);

                // The label is hidden with GONE, not just emptied, so it takes no space when the
                // reverse relation text is null or empty.
                if (!TextUtils.isEmpty(relationName)) {
                    holder.relation.setVisibility(View.VISIBLE);
                    holder.relation.setText(relationName);
                } else {
                    holder.relation.setVisibility(View.GONE);
                }

                ContactImageUtils.setContactImage(false, contact, holder.image);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With 3 contacts this gives 4 rows: positions 0 to 2 are contacts and 3 is the footer.
        // With no contacts it gives 0 rows and no footer.
        int count = contacts.size();

        // one extra row for the footer when there are contacts
        if (count > 0) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the extra row counted in getItemCount can be at or past the contact count, so it
        // alone gets footer type 1.
        if (position >= contacts.size()) {
            return 1;
        }
        return 0;
    }

    public interface ContactInteractionListener {
        void onContactClicked(ContactItem contact);
    }

}
