/*
 * Item contract pairing an email string with a read-only doNotTrack boolean.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

public interface ConsentItem extends Item {
	String email();
	boolean doNotTrack();
}
