/*
 * Message is the Gson-mapped form of one API message, exposed read-only through MessageItem. Gson
 * fills the fields, and the getters return them, turning the indicators and the optional reply
 * reference into primitive results.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.MessageItem;

public class Message extends PoplyApiModel implements MessageItem {

    @SerializedName("message_id")
    private String messageId;
    @SerializedName("subject_tx")
    private String subject;
    @SerializedName("message_tx")
    private String message;
    @SerializedName("create_dttm")
    private String createTime;
    @SerializedName("sent_dttm")
    private String sentTime;
    @SerializedName("read_dttm")
    private String readTime;
    @SerializedName("replied_dttm")
    private String repliedTime;
    @SerializedName("target")
    private Contact target;
    @SerializedName("sender")
    private Contact sender;
    @SerializedName("current_user_ind")
    private int currentUserInd;
    @SerializedName("broadcast_ind")
    private int broadcastInd;
    @SerializedName("conversation_id")
    private String conversationId;
    /**
     * Boxed Integer fields stay null when the JSON value is missing or null, rather than becoming
     * 0.
     */
    @SerializedName("invite_id")
    private Integer inviteId;
    @SerializedName("reply_to_message_id")
    private Integer replyToMessageId;

    @Override
    public String messageId() {
        return messageId;
    }

    @Override
    public String message() {
        return message;
    }

    /**
     * Unboxes with a null check: no reply reference gives 0, while a value such as 42 is returned
     * as 42.
     */
    @Override
    public int replyToMessageId() {
        return replyToMessageId != null ? replyToMessageId : 0;
    }

    @Override
    public String createTime() {
        return createTime;
    }

    @Override
    public String sendTime() {
        return sentTime;
    }

    @Override
    public String readTime() {
        return readTime;
    }

    @Override
    public String repliedTime() {
        return repliedTime;
    }

    @Override
    public String subject() {
        return subject;
    }

    @Override
    public Contact target() {
        return target;
    }

    @Override
    public Contact sender() {
        return sender;
    }

    /**
     * Any positive indicator counts as true, so 1 and 2 both give true and 0 or a negative value
     * gives false; isBroadcastMessage() uses the same test.
     */
    @Override
    public boolean currentUser() {
        return currentUserInd > 0;
    }

    @Override
    public boolean isBroadcastMessage() {
        return broadcastInd > 0;
    }
}
