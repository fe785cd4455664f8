/*
 * Shows phone contacts, each with a select toggle, and lets the shown rows be narrowed by a
 * filtered list. It keeps two lists: contacts, the full set given to updateData, and
 * filteredContacts, the rows actually shown. updateData resets filteredContacts to the full set
 * and filterData replaces it. The check state lives on the Contact objects: a tap flips it on the
 * matching entries of both lists and then notifies the listener. Entries marked as already added
 * are shown dimmed, disabled and checked, and taps, selectAll and deselectAll leave them alone.
 */
package com.brasator.poply.old_structure.adapter.contact;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.data.source.remote.Contact;
import com.brasator.poply.old_structure.fragment.contacts.create.ui.ContactAdapterItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhoneContactAdapter extends RecyclerView.Adapter {

    class ContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.contact_image)
        ImageView image;

        @BindView(R.id.contact_name)
        TextView name;

        @BindView(R.id.contact_email)
        TextView phoneOrMail;

        @BindView(R.id.contact_root)
        View root;

        @BindView(R.id.select)
        ToggleButton selectButton;

        ContactViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The image is dimmed to alpha 0.4 and the other four views are disabled. The false branch
         * restores all five, so a recycled row that was disabled becomes usable again.
         */
        void disableIfAlreadyInvited(boolean disable) {
            if (disable) {
                root.setEnabled(false);
                selectButton.setEnabled(false);
                image.setAlpha(0.4f);
                phoneOrMail.setEnabled(false);
                name.setEnabled(false);
            } else {
                root.setEnabled(true);
                selectButton.setEnabled(true);
                image.setAlpha(1f);
                phoneOrMail.setEnabled(true);
                name.setEnabled(true);
            }
        }

        @OnClick(R.id.contact_root)
        public void onClickedContact() {
            // The position is read again at each use below; NO_POSITION means the row has left the
            // adapter, and the tap is then ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (filteredContacts.get(getAdapterPosition()).alreadyAdded()) {
                // don't handle this, already invited
                return;
            }
            boolean isChecked = filteredContacts.get(getAdapterPosition()).item().isChecked();
            Log.i(TAG, "[onClickedContact] was checked = " + isChecked);
            filteredContacts.get(getAdapterPosition()).item().setChecked(!isChecked);

            // Contacts in the full list that equal the tapped one get the same new state, and
            // getCheckedState reads it from there when the row is bound again.
            Contact c = filteredContacts.get(getAdapterPosition()).item();
            for (ContactAdapterItem ac : contacts) {
                if (ac.item().equals(c)) {
                    ac.item().setChecked(!isChecked);
                    filteredContacts.get(getAdapterPosition()).item().setChecked(!isChecked);
                }
            }
            // The toggle is set directly instead of through a rebind, so only this row changes on
            // screen.
            selectButton.setChecked(!isChecked);
            interactionListener.onContactClicked(filteredContacts.get(getAdapterPosition()).item());
        }
    }

    private static final String TAG = "PhoneContactAdapter";

    private final PhoneContactInteractionListener interactionListener;
    private final List<ContactAdapterItem> contacts = new ArrayList<>();
    private final List<ContactAdapterItem> filteredContacts = new ArrayList<>();

    public PhoneContactAdapter(PhoneContactInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Copies the given items into the full list and shows all of them; a null argument leaves both
     * lists empty.
     */
    public void updateData(List<ContactAdapterItem> contacts) {
        this.contacts.clear();
        if (contacts != null) {
            this.contacts.addAll(contacts);
        }
        filteredContacts.clear();
        filteredContacts.addAll(this.contacts);
        notifyDataSetChanged();
    }

    /**
     * Replaces only the shown rows and leaves the full list as it is; null shows no rows.
     */
    public void filterData(List<ContactAdapterItem> contacts) {
        filteredContacts.clear();
        if (contacts != null) {
            filteredContacts.addAll(contacts);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list object, so changes the caller makes to it affect the adapter.
     */
    public List<ContactAdapterItem> getContacts() {
        return contacts;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_phone_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof ContactViewHolder) {
            ContactViewHolder holder = (ContactViewHolder) viewHolder;

            holder.disableIfAlreadyInvited(filteredContacts.get(position).alreadyAdded());

            Contact contact = filteredContacts.get(position).item();

            if (!TextUtils.isEmpty(contact.fullName())) {
                holder.name.setText(contact.fullName());
            } else {
                holder.name.setText("");
            }
            if (!TextUtils.isEmpty(contact.phoneOrEmail())) {
                holder.phoneOrMail.setText(contact.phoneOrEmailDisplayFormat(holder.phoneOrMail.getContext()));
            } else {
                holder.phoneOrMail.setText("");
            }

            // Already-added entries always show as checked; other rows take their state from the
            // matching contact in the full list, not from the shown item.
            if(filteredContacts.get(position).alreadyAdded()) {
                holder.selectButton.setChecked(true);
            } else {
                holder.selectButton.setChecked(getCheckedState(position));
            }

            // The thumbnail string is parsed as a content URI; a missing thumbnail shows the
            // default avatar.
            if (!TextUtils.isEmpty(contact.thumbnail())) {
                try {
                    // Reads the thumbnail from its content URI while binding. On IOException the
                    // default avatar is shown instead.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(holder.image.getContext().getContentResolver(), Uri.parse(contact.thumbnail()));
                    holder.image.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    holder.image.setImageDrawable(ContextCompat.getDrawable(holder.image.getContext(), R.drawable.avatar));
                }
            } else {
                holder.image.setImageDrawable(ContextCompat.getDrawable(holder.image.getContext(), R.drawable.avatar));
            }
        }
    }

    /**
     * Returns the check state of the first contact in the full list that equals the shown one. If
     * none matches, for example when filterData passed contacts missing from the full list, it
     * returns false.
     */
    private boolean getCheckedState(int filterPosition) {
        Contact contact = filteredContacts.get(filterPosition).item();

        for (ContactAdapterItem ac : contacts) {
            if (contact.equals(ac.item())) {
                return ac.item().isChecked();
            }
        }

        return false;
    }

    @Override
    public int getItemCount() {
        return filteredContacts.size();
    }

    public boolean isAtLeastOneContactSelected() {
        boolean isAtLeastOneContactSelected = false;

        // Only the shown rows are checked, so a checked contact that has been filtered out does
        // not count.
        for (ContactAdapterItem ac : filteredContacts) {
            if (ac.item().isChecked()) {
                isAtLeastOneContactSelected = true;
                break;
            }
        }

        return isAtLeastOneContactSelected;
    }

    public void selectAll() {
        // Checks every shown row except the already-added ones, then redraws all rows; contacts
        // filtered out of view keep their state.
        for (ContactAdapterItem ac : filteredContacts) {
            if (!ac.alreadyAdded()) {
                ac.item().setChecked(true);
            }
        }

        notifyDataSetChanged();
    }

    public void deselectAll() {
        // Same scope as selectAll, but it clears the check instead of setting it.
        for (ContactAdapterItem ac : filteredContacts) {
            if (!ac.alreadyAdded()) {
                ac.item().setChecked(false);
            }
        }

        notifyDataSetChanged();
    }

    public interface PhoneContactInteractionListener {
        void onContactClicked(Contact contact);
    }
}
