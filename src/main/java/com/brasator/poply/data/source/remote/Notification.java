/*
 * Notification is the Gson-mapped form of an API notification, exposed through NotificationItem
 * with a getter for every field and a setter for most. The changed flag has no SerializedName,
 * starts false and is altered only through changed(boolean).
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.NotificationItem;

public class Notification extends PoplyApiModel implements NotificationItem {

    @SerializedName("notification_id")
    private String notification_id;
    @SerializedName("conversation_id")
    private String conversationId;
    @SerializedName("message_html")
    private String messageHtml;
    @SerializedName("notification_type_id")
    private int notification_type_id;
    @SerializedName("invite_id")
    private int inviteId;
    @SerializedName("message_tx")
    private String messageTx;
    @SerializedName("recipient_id")
    private int recipientId;
    /**
     * read_ind is kept as a raw int; hasRead() returns it unconverted, so callers decide how to
     * read values such as 0 or 1.
     */
    @SerializedName("read_ind")
    private int hasRead;
    @SerializedName("create_dttm")
    private String createDttm;

    /**
     * Initialised to false and not mapped by a SerializedName annotation; only changed(boolean)
     * changes it.
     */
    private boolean changed = false;

    @Override
    public String notification_id() {
        return notification_id;
    }

    @Override
    public String conversationId() {
        return conversationId;
    }

    @Override
    public String messageHtml() {
        return messageHtml;
    }

    @Override
    public int notification_type_id() {
        return notification_type_id;
    }

    @Override
    public int inviteId() {
        return inviteId;
    }

    @Override
    public String messageTx() {
        return messageTx;
    }

    @Override
    public int recipientId() {
        return recipientId;
    }

    @Override
    public int hasRead() {
        return hasRead;
    }

    @Override
    public boolean changed() {
        return changed;
    }

    @Override
    public String createDttm() {
        return createDttm;
    }

    /**
     * Setters write fields directly with no validation; conversationId has no setter here.
     */
    @Override
    public void notification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    @Override
    public void messageHtml(String messageHtml) {
        this.messageHtml = messageHtml;
    }

    @Override
    public void notification_type_id(int notification_type_id) {
        this.notification_type_id = notification_type_id;
    }

    @Override
    public void inviteId(int inviteId) {
        this.inviteId = inviteId;
    }

    @Override
    public void messageTx(String messageTx) {
        this.messageTx = messageTx;
    }

    @Override
    public void recipientId(int recipientId) {
        this.recipientId = recipientId;
    }

    @Override
    public void hasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    @Override
    public void changed(boolean changed) {
        this.changed = changed;
    }

    @Override
    public void createDttm(String dateTime) {
        this.createDttm = dateTime;
    }

    /**
     * No method in this class creates instances; the private no-argument constructor is what
     * reflection-based deserialization, such as Gson's, uses.
     */
    private Notification() { }
}
