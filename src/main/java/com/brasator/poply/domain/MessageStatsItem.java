/*
 * Item contract exposing one int count of unread messages.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

public interface MessageStatsItem extends Item {
	int unreadMessagesNbr();
}
