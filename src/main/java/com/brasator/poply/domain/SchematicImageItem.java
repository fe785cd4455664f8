/*
 * Item contract for one image slot in a layout: container and sequence numbers, minimum size, an
 * InviteImageItem and a URL, each with a setter.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

public interface SchematicImageItem extends Item {
	int containerId();
	void containerId(int containerId);

	int sequenceNbr();
	void sequenceNbr(int sequenceNbr);

	int minWidth();
	void minWidth(int minWidth);

	int minHeight();
	void minHeight(int minHeight);

	/**
	 * customImage holds a full InviteImageItem, while url holds a plain string.
	 */
	InviteImageItem customImage();
	void customImage(InviteImageItem customImage);

	String url();
	void url(String url);
}
