/*
 * Represents a date separator row that carries only a date string. getType always returns DATE and
 * getDate returns the string given to the constructor; every other getter throws
 * UnsupportedOperationException.
 */
package com.brasator.poply.feature.messaging.detail;

import com.brasator.poply.data.source.remote.Contact;

class MessageDateAdapterItem implements MessageAdapterItem {
    private String date;

    MessageDateAdapterItem(String date) {
        this.date = date;
    }

    @Override
    public String getSenderName() { throw new UnsupportedOperationException(); }

    @Override
    public String getMessage() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getDate() {
        return this.date;
    }

    @Override
    public String getTime() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isBroadcastMessage() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Contact getSender() {
        throw new UnsupportedOperationException();
    }

    /**
     * DATE makes MessageAdapter create a DateViewHolder, which calls only getDate, so the throwing
     * getters are not reached for this row.
     */
    @MessageType
    @Override
    public int getType() {
        return MessageType.DATE;
    }
}
