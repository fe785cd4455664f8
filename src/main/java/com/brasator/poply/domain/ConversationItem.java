/*
 * Item contract for one conversation summary: its id, image, names, message text, unread count,
 * group names, broadcast flag and creation time.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;
import com.brasator.poply.data.source.remote.ProfileImage;

import java.util.List;

public interface ConversationItem extends Item {
	String conversationId();
	ProfileImage conversationImage();
	String conversationFullName();
	String firstName();
	String messageText();
	/**
	 * Returns a boxed Integer, so it may be null, and unboxing a null into an int throws.
	 */
	Integer unreadMessages();
	List<String> groups();
	boolean isBroadcast();
	String getCreateTime();
}
