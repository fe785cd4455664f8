/*
 * Row contract for the add-contact list: a contact plus its selection flag.
 */
package com.brasator.poply.old_structure.fragment.contact_lists.create;

import com.brasator.poply.domain.ContactItem;

public interface AddContactAdapterItem {
	ContactItem contact();

	boolean isSelected();

	void setSelected(boolean selected);
}
