/*
 * Row model for a real recipient. It is shown as a recipient or relation row depending on the type
 * passed in. emptyText always returns an empty string, because these rows have no empty-state
 * message.
 */
package com.brasator.poply.feature.recipient.list;

import androidx.annotation.NonNull;

import com.brasator.poply.domain.RecipientItem;

public class RecipientDataAdapterItem implements RecipientAdapterItem {

    private int itemType;
    @NonNull
    private RecipientItem recipient;

    RecipientDataAdapterItem(@NonNull RecipientItem recipient, int type) {
        this.recipient = recipient;
        this.itemType = type;
    }

    @NonNull
    @Override
    public RecipientItem recipient() {
        return recipient;
    }

    @Override
    public int itemType() {
        return itemType;
    }

    @Override
    public String emptyText() {
        return "";
    }
}
