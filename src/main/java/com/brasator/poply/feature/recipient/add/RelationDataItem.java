/*
 * Wraps a RelationItem for the adapter without keeping its own selected flag. Reads and writes go
 * to the contact detail's checked state, so any change made to that detail elsewhere shows in the
 * row.
 */
package com.brasator.poply.feature.recipient.add;

import com.brasator.poply.domain.RelationItem;

class RelationDataItem implements RelationAdapterItem {

    private RelationItem relationItem;

    RelationDataItem(RelationItem item) {
        relationItem = item;
    }

    @Override
    public RelationItem relation() {
        return relationItem;
    }

    @Override
    public boolean isSelected() {
        return relationItem.contactDetail().isChecked();
    }

    @Override
    public void setSelected(boolean selected) {
        relationItem.contactDetail().setChecked(selected);
    }
}
