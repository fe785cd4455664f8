package com.brasator.poply.data.source;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.data.source.remote.SendMessage;
import com.brasator.poply.domain.ConversationItem;
import com.brasator.poply.domain.MessageItem;
import com.brasator.poply.domain.MessageStatsItem;

/**
 * Every call is scoped by a boxed Integer memberId.
 */
public interface MessagingDataSource {


    void getConversations(Integer memberId, ListLoadedCallback<ConversationItem> callback);

    void getConversation(Integer memberId, String recipient, DetailLoadedCallback<ConversationItem> callback);

    /**
     * The conversation id is a String here and in sendMessage, but an Integer in createMessage.
     */
    void getMessagesOfConversation(Integer memberId, String conversationId, ListLoadedCallback<MessageItem> callback);

    void sendMessage(Integer memberId, String conversationId, String message, DetailLoadedCallback<MessageItem> callback);

    void createMessage(Integer memberId, Integer conversationId, String message, DetailLoadedCallback<MessageItem> callback);

    /**
     * A broadcast goes through a single SendMessage object instead of a conversation id.
     */
    void createBroadcastMessage(Integer memberId, SendMessage collections, DetailLoadedCallback<MessageItem> callback);

    void getMessagesStats(Integer memberId, DetailLoadedCallback<MessageStatsItem> callback);

    /**
     * The member id here names who changed the read state. The isRead flag sets it either way.
     */
    void setMessageReadStat(Integer doneByMemberId, Integer messageId, boolean isRead, DetailLoadedCallback<MessageItem> callback);

}
