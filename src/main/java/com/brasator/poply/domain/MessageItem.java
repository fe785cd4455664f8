/*
 * Item contract for one message: ids, sender and target Contact objects, subject, text, timing
 * strings, and flags for the current user and for broadcast.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;
import com.brasator.poply.data.source.remote.Contact;

public interface MessageItem extends Item {
	String messageId();
	String createTime();
	/**
	 * replyToMessageId is an int while messageId is a String.
	 */
	int replyToMessageId();
	Contact target();
	Contact sender();
	String subject();
	String message();
	boolean currentUser();
	boolean isBroadcastMessage();
    String repliedTime();
	String sendTime();
	String readTime();
}
