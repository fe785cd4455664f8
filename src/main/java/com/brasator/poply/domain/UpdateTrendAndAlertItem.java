/*
 * Marker Item subtype with no members of its own.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

public interface UpdateTrendAndAlertItem extends Item {
}
