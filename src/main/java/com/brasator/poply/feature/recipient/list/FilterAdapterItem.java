/*
 * Gives each FilterAdapter row the SectionItem that holds its title and selection.
 */
package com.brasator.poply.feature.recipient.list;

import androidx.annotation.NonNull;

import com.brasator.poply.domain.SectionItem;

interface FilterAdapterItem {

    @NonNull
    SectionItem filter();
}
