/*
 * Common view of one conversation row for MessageAdapter; getType picks the row kind, and which
 * other getters work depends on that kind.
 */
package com.brasator.poply.feature.messaging.detail;

import com.brasator.poply.data.source.remote.Contact;

interface MessageAdapterItem {
    @interface MessageType {
        int OUTGOING = 0;
        int INCOMING = 1;
        int DATE = 2;
    }

    @MessageType
    int getType();

    String getSenderName();

    String getMessage();

    String getDate();

    String getTime();

    boolean isBroadcastMessage();

    Contact getSender();
}
