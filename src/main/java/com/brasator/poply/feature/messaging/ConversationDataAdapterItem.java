/*
 * Adapts one ConversationItem to the row interface, mostly by delegating each getter directly.
 * Only image chooses between values.
 */
package com.brasator.poply.feature.messaging;

import android.text.TextUtils;

import com.brasator.poply.domain.ConversationItem;

public class ConversationDataAdapterItem implements ConversationAdapterItem {

    private ConversationItem conversation;

    public ConversationDataAdapterItem(ConversationItem conversation) {

        this.conversation = conversation;
    }

    @Override
    public String conversationFullName() {
        return conversation.conversationFullName();
    }

    @Override
    public String lastMessage() {
        return conversation.messageText();
    }

    @Override
    public String timeOfLastMessage() {
        // The creation time is passed through as a string, with no formatting applied.
        return conversation.getCreateTime();
    }

    @Override
    public String image() {
        // Prefers the small URL and falls back to the medium one. For example, a small URL of ""
        // and a medium URL of "m.jpg" gives "m.jpg". Null is returned when there is no image
        // object or both URLs are null or empty.
        if (conversation.conversationImage() != null && !TextUtils.isEmpty(conversation.conversationImage().smallImageUrl())) {
            return conversation.conversationImage().smallImageUrl();
        } else if (conversation.conversationImage() != null && !TextUtils.isEmpty(conversation.conversationImage().mediumImageUrl())) {
            return conversation.conversationImage().mediumImageUrl();
        }
        return null;
    }

    @Override
    public int unreadMessagesNumber() {
        return conversation.unreadMessages();
    }

    @Override
    public ConversationItem item() {
        return this.conversation;
    }
}
