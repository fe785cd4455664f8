/*
 * Row model for the empty-state message. Its type is always EMPTY and recipient returns null,
 * which RecipientAdapter never reads for EMPTY rows.
 */
package com.brasator.poply.feature.recipient.list;

import androidx.annotation.NonNull;

import com.brasator.poply.domain.RecipientItem;

public class RecipientEmptyDataAdapterItem implements RecipientAdapterItem {

    private String emptyText;

    RecipientEmptyDataAdapterItem(@NonNull String emptyText) {
        this.emptyText = emptyText;
    }

    @Override
    public String emptyText() {
        return emptyText;
    }

    @Override
    public int itemType() {
        return AdapterItemTypes.EMPTY;
    }

    @Override
    public RecipientItem recipient() {
        return null;
    }
}
