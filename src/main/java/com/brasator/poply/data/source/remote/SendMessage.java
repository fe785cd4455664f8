/*
 * Builds a message body holding message_tx plus either a list of recipient ids or a list of group
 * names. The private constructor leaves the static factories as the only way to create one. Each
 * factory leaves the fields it does not take as null.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SendMessage extends PoplyApiModel {
    @SerializedName("recipient_ids")
    private List<Integer> recipientIds;
    @SerializedName("message_tx")
    private String messageText;
    @SerializedName("groups")
    private List<String> groups;

    private SendMessage() {

    }

    public static SendMessage get(String messageText, List<String> groups) {
        SendMessage send = new SendMessage();
        send.groups = groups;
        send.messageText = messageText;

        return send;
    }

    public static SendMessage get(String messageText) {
        SendMessage send = new SendMessage();
        send.messageText = messageText;

        return send;
    }

    public static SendMessage get(List<Integer> recipientIds, String messageText) {
        SendMessage send = new SendMessage();
        send.messageText = messageText;
        send.recipientIds = recipientIds;

        return send;
    }

    /**
     * Fills the same single field as get(String) does.
     */
    public static SendMessage getFeedbackMessage(String message) {
        SendMessage send = new SendMessage();
        send.messageText = message;

        return send;
    }

    public List<String> getGroups() {
        // A null groups list gives a new empty list and a set list is copied, so callers never
        // receive null or the stored list itself.
        if (groups == null)
            return new ArrayList<>();

        return new ArrayList<>(groups);
    }

    @Override
    public String toString() {
        // The text shows the recipient ids and the message but leaves out the groups.
        return "SendMessage{" +
                "recipientIds=" + recipientIds +
                ", messageText='" + messageText + '\'' +
                '}';
    }
}
