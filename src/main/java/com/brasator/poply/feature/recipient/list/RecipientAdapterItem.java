/*
 * Common row model for RecipientAdapter. itemType picks one of the three AdapterItemTypes,
 * recipient feeds recipient and relation rows, and emptyText feeds the empty row.
 */
package com.brasator.poply.feature.recipient.list;

import androidx.annotation.IntDef;

import com.brasator.poply.domain.RecipientItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface RecipientAdapterItem {

    @IntDef({AdapterItemTypes.RECIPIENT, AdapterItemTypes.RELATION, AdapterItemTypes.EMPTY})
    @Retention(RetentionPolicy.SOURCE)
    @interface AdapterItemTypes {
        int RECIPIENT = 0;
        int RELATION = 1;
        int EMPTY = 2;
    }

    RecipientItem recipient();

    @AdapterItemTypes
    int itemType();

    String emptyText();
}
