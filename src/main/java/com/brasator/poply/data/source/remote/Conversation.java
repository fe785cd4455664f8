/*
 * Holds one conversation read from JSON, with Gson mapping each snake_case key named in
 * @SerializedName onto a private field, and hands those values out through the ConversationItem
 * accessors. The private constructor stops other classes from building one directly, though Gson
 * can still call it when parsing.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.ConversationItem;

import java.util.List;

public class Conversation extends PoplyApiModel implements ConversationItem {

    private Conversation() {}

    @SerializedName("unread_messages_nbr")
    private Integer unreadMessagesNbr;

    @SerializedName("groups")
    private List<String> groups;

    @SerializedName("create_dttm")
    private String createTime;

    @SerializedName("sent_dttm")
    private String sentTime;

    @SerializedName("message_tx")
    private String messageText;

    @SerializedName("conversation_id")
    private String conversationId;

    @SerializedName("broadcast_conversation_ind")
    private Integer broadcastConversationInd;

    @SerializedName(value = "conversation_with_full_name")
    private String conversationFullName;

    @SerializedName(value = "conversation_with_first_name")
    private String conversationFirstName;

    @SerializedName("subject_tx")
    private String subject;

    @SerializedName("conversation_with_picture")
    private ProfileImage conversationPicture;

    /**
     * Returns the boxed count as parsed, so callers get null rather than 0 when the key was absent
     * from the JSON.
     */
    @Override public Integer unreadMessages() {
        return unreadMessagesNbr;
    }

    @Override public List<String> groups() {
        return groups;
    }

    @Override public String getCreateTime() {
        return createTime;
    }

    @Override public String messageText() {
        return messageText;
    }

    @Override public String conversationId() {
        return conversationId;
    }

    @Override public String conversationFullName() {
        return conversationFullName;
    }

    @Override public String firstName() {
        return conversationFirstName;
    }

    /**
     * The flag arrives as a nullable integer: a missing key (null) or 0 reads as not broadcast,
     * and a positive value such as 1 reads as broadcast; negative values also give false.
     */
    @Override public boolean isBroadcast() {
        return broadcastConversationInd != null && broadcastConversationInd > 0;
    }

    @Override public ProfileImage conversationImage() {
        return conversationPicture;
    }
}
