/*
 * Wraps the unread-message count from the API; Gson fills the boxed field and the getter unboxes
 * it.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.MessageStatsItem;

public class MessageStats extends PoplyApiModel implements MessageStatsItem {

    @SerializedName("unread_messages_nbr")
    private Integer unreadMessagesStats;

    /**
     * Unboxing a null field throws NullPointerException, so the key must be present in the
     * response.
     */
    @Override
    public int unreadMessagesNbr() {
        return unreadMessagesStats;
    }

}
