/*
 * Shows contacts as selectable rows in a RecyclerView. The adapter keeps its own list of row
 * items. Each holder renders one item's selection, name, phone or email, reverse relation and
 * picture. A tap on a row is only reported to the listener, and the row changes its look only when
 * it is bound again, for example after setData.
 */
package com.brasator.poply.old_structure.fragment.contact_lists.create;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.util.ContactImageUtils;
import com.brasator.poply.old_structure.util.ContactUtils;

import java.util.ArrayList;
import java.util.List;

class AddContactToListAdapter extends RecyclerView.Adapter<AddContactToListAdapter.ContactViewHolder> {
	private final List<AddContactAdapterItem> contacts = new ArrayList<>();
	private final InviteContactInteractionListener interactionListener;

	AddContactToListAdapter(InviteContactInteractionListener interactionListener) {
		this.interactionListener = interactionListener;
	}

	/**
	 * Replaces the whole list; the caller's list is copied, so later edits to it are not seen
	 * until setData runs again.
	 */
	void setData(List<AddContactAdapterItem> contactItems) {
		contacts.clear();
		contacts.addAll(contactItems);
		notifyDataSetChanged();
	}

	@Override
	public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself.
		return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_add_contact, parent, false), interactionListener);
	}

	@Override
	public int getItemCount() {
		return contacts.size();
	}

	@Override
	public void onBindViewHolder(final ContactViewHolder holder, final int position) {
		holder.setData(contacts.get(position));
	}

	interface InviteContactInteractionListener {
		void onContactCheckChanged(AddContactAdapterItem contactItem);
	}

	static class ContactViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.contact_root)
		public View root;
		@BindView(R.id.contact_name)
		public TextView name;
		@BindView(R.id.contact_email)
		public TextView mail;
		@BindView(R.id.contact_relation)
		public TextView relation;
		@BindView(R.id.select)
		public ToggleButton selectButton;
		@BindView(R.id.contact_image)
		public ImageView image;

		private final InviteContactInteractionListener interactionListener;

		/**
		 * Reassigned on every bind, so a click on a recycled holder reports the item it currently
		 * shows.
		 */
		private AddContactAdapterItem adapterItem;

		ContactViewHolder(View itemView, InviteContactInteractionListener interactionListener) {
			super(itemView);
			this.interactionListener = interactionListener;
			ButterKnife.bind(this, itemView);
		}

		/**
		 * Does not flip the toggle itself; the selection change is left to the listener.
		 */
		@OnClick(R.id.contact_root)
		void onClickedContact() {
			interactionListener.onContactCheckChanged(adapterItem);
		}

		void setData(AddContactAdapterItem addContactItem) {
			adapterItem = addContactItem;
			// Both branches set the toggle and background because recycled holders keep the
			// previous row's state.
			if(addContactItem.isSelected()) {
				selectButton.setChecked(true);
				root.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.white_more_transparent));

			} else {
				selectButton.setChecked(false);
				root.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.transparent));
			}

			// Null or empty names are cleared explicitly so a recycled row never keeps an old
			// name.
			if(!TextUtils.isEmpty(adapterItem.contact().fullName())) {
				name.setText(adapterItem.contact().fullName());
			} else {
				name.setText("");
			}

			if(!TextUtils.isEmpty(adapterItem.contact().phoneOrEmail())) {
				mail.setText(adapterItem.contact().phoneOrEmail());
			} else {
				// A contact with no phone or email shows a placeholder string instead of a blank
				// line.
				mail.setText(mail.getContext().getString(R.string.contact_no_email));
			}

			String relationText = ContactUtils.getReverseRelationText(relation.getContext(), adapterItem.contact());
			if(!TextUtils.isEmpty(relationText)) {
				relation.setVisibility(View.VISIBLE);
				relation.setText(relationText);
			} else {
				// GONE rather than empty text, so the row collapses the missing relation line.
				relation.setVisibility(View.GONE);
			}
			ContactImageUtils.setContactImage(false, adapterItem.contact(),image);
		}

	}

}
