/*
 * A row item: the contact it shows and a selection flag that can be read and set.
 */
package com.brasator.poply.feature.recipient.add;

import com.brasator.poply.domain.ContactItem;

public interface AddGuestAdapterItem {
    ContactItem contact();
    boolean isSelected();
    void setSelected(boolean selected);
}
