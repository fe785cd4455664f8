/*
 * Contract for an Item that exposes one string key through appleLoginDataKey, with no setter.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

public interface AppleLoginDataKey extends Item {
    String appleLoginDataKey();
}
