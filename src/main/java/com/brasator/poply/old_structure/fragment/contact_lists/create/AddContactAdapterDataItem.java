/*
 * Adapts a ContactItem to the row interface, storing selection on the contact itself so the flag
 * follows that same ContactItem wherever it is shared.
 */
package com.brasator.poply.old_structure.fragment.contact_lists.create;

import com.brasator.poply.domain.ContactItem;

public class AddContactAdapterDataItem implements AddContactAdapterItem {
	private ContactItem contactItem;

	AddContactAdapterDataItem(ContactItem contactItem) {
		this.contactItem = contactItem;
	}

	@Override
	public ContactItem contact() {
		return contactItem;
	}

	@Override
	public boolean isSelected() {
		return contactItem.isChecked();
	}

	@Override
	public void setSelected(boolean selected) {
		contactItem.setChecked(selected);
	}
}
