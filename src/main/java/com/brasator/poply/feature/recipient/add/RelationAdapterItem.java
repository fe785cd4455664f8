/*
 * Row model pairing a relation with a selected flag that can be read and written.
 */
package com.brasator.poply.feature.recipient.add;

import com.brasator.poply.domain.RelationItem;

public interface RelationAdapterItem {
    RelationItem relation();

    boolean isSelected();

    void setSelected(boolean selected);
}
