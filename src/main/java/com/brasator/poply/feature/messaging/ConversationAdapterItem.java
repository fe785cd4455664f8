/*
 * Values a conversation list row displays, plus the underlying ConversationItem for callers that
 * need it.
 */
package com.brasator.poply.feature.messaging;

import com.brasator.poply.domain.ConversationItem;

public interface ConversationAdapterItem {
    String conversationFullName();

    String lastMessage();

    String timeOfLastMessage();

    String image();

    int unreadMessagesNumber();

    ConversationItem item();
}
