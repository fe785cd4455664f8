/*
 * Item contract for one notification: id, type, plain and HTML message, creation time, read state,
 * linked invite, recipient and conversation ids, and a changed flag.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

public interface NotificationItem extends Item {
    String notification_id();
    void notification_id(String notification_id);

    /**
     * Accessors here use snake_case names, unlike the camelCase members further down.
     */
    int notification_type_id();
    void notification_type_id(int notification_type_id);

    String messageTx();
    void messageTx(String messageTx);

    String messageHtml();
    void messageHtml(String messageHtml);

    String createDttm();
    void createDttm(String createDttm);

    /**
     * hasRead is an int, not a boolean, while changed below is a boolean.
     */
    int hasRead();
    void hasRead(int hasRead);

    int inviteId();
    void inviteId(int inviteId);

    int recipientId();
    void recipientId(int recipientId);

    /**
     * conversationId is read-only; every other field in this contract has a setter.
     */
    String conversationId();

    boolean changed();
    void changed(boolean changed);
}
