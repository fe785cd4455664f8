/*
 * Adapts a MessageItem to a message row. getType returns OUTGOING when currentUser() is true and
 * INCOMING otherwise. The other getters read straight from the wrapped item, except getDate, which
 * throws.
 */
package com.brasator.poply.feature.messaging.detail;

import com.brasator.poply.data.source.remote.Contact;
import com.brasator.poply.domain.MessageItem;

class MessageDataAdapterItem implements MessageAdapterItem {
    private MessageItem item;

    MessageDataAdapterItem(MessageItem item) {
        this.item = item;
    }

    @MessageType
    @Override
    public int getType() {
        if (item.currentUser()) {
            return MessageType.OUTGOING;
        } else {
            return MessageType.INCOMING;
        }
    }

    @Override
    public String getSenderName() {
        return item.sender().fullName();
    }

    @Override
    public String getMessage() {
        return item.message();
    }

    @Override
    public String getDate() {
        // MessageAdapter's message holders never call getDate, so this is not reached for these
        // rows.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getTime() {
        return item.createTime();
    }

    @Override
    public boolean isBroadcastMessage() {
        return item.isBroadcastMessage();
    }

    @Override
    public Contact getSender() {
        return item.sender();
    }
}
