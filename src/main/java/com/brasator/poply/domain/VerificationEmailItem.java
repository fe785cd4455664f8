/*
 * Marker Item subtype that declares no members.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

public interface VerificationEmailItem extends Item {
}
