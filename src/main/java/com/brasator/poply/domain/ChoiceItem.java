package com.brasator.poply.domain;

import com.melvitra.support.webservices.v2.domain.Item;

/**
 * A name/value pair; EmailOptionItem exposes a list of these through choices().
 */
public interface ChoiceItem extends Item {
    String name();
    String value();
}
