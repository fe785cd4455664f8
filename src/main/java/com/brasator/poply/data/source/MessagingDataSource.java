package com.brasator.poply.data.source;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.data.source.remote.SendMessage;
import com.brasator.poply.domain.ConversationItem;
import com.brasator.poply.domain.MessageItem;
import com.brasator.poply.domain.MessageStatsItem;

/**
 * Every call is scoped by a boxed Integer inviteId.
 */
public interface MessagingDataSource {


    void getConversations(Integer inviteId, ListLoadedCallback<ConversationItem> callback);

    void getConversation(Integer inviteId, String conversationId, DetailLoadedCallback<ConversationItem> callback);

    /**
     * The conversation id is a String here, in getConversation and in sendMessage. createMessage
     * takes an Integer recipient id instead.
     */
    void getMessagesOfConversation(Integer inviteId, String conversationId, ListLoadedCallback<MessageItem> callback);

    void sendMessage(Integer inviteId, String conversationId, String message, DetailLoadedCallback<MessageItem> callback);

    void createMessage(Integer inviteId, Integer recipientId, String message, DetailLoadedCallback<MessageItem> callback);

    /**
     * A broadcast goes through a single SendMessage object instead of a conversation id.
     */
    void createBroadcastMessage(Integer inviteId, SendMessage message, DetailLoadedCallback<MessageItem> callback);

    void getMessagesStats(Integer inviteId, DetailLoadedCallback<MessageStatsItem> callback);

    /**
     * The invite id and the message id pick the message. The isRead flag sets its read state
     * either way.
     */
    void setMessageReadStat(Integer inviteId, Integer messageId, boolean isRead, DetailLoadedCallback<MessageItem> callback);

}
