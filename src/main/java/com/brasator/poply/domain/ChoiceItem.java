/*
 * Item contract for a name and value pair of strings, returned in lists by
 * EmailOptionItem.choices.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

public interface ChoiceItem extends Item {
    String name();
    String value();
}
