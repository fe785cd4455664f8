/*
 * Wraps one SectionItem so FilterAdapter can show it as a FilterAdapterItem. filter() returns the
 * same instance it was given.
 */
package com.brasator.poply.feature.recipient.list;

import androidx.annotation.NonNull;

import com.brasator.poply.domain.SectionItem;

class FilterAdapterDataItem implements FilterAdapterItem {

    @NonNull
    private SectionItem filter;

    FilterAdapterDataItem(@NonNull SectionItem filter) {
        this.filter = filter;
    }

    @NonNull
    @Override
    public SectionItem filter() {
        return filter;
    }
}
