/*
 * Handles incoming Firebase cloud messages by reading a JSON string stored under the "data" key of
 * the payload, parsing it with Gson into the inner Notification, and switching on its numeric
 * notification_type_id. Depending on the type, the handlers send local broadcasts so open screens
 * reload, publish a system notification that opens SplashActivity with a type code and ids
 * attached, or close the sign-up screen once the member's email is verified. Every handler reaches
 * the app through the Poply.get() singleton. After each message, whether or not it parsed,
 * Poply.get().loadNotifications() runs.
 */
package com.brasator.poply.application;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.melvitra.notification.Notifications;
import com.melvitra.push.CloudMessageParser;
import com.brasator.poply.R;
import com.brasator.poply.common.BroadcastKeys;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.feature.onboarding.registration.SignUpActivity;
import com.brasator.poply.feature.startup.SplashActivity;
import com.brasator.poply.old_structure.util.NotificationUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Class for processing received Push notifications.
 * Broadcasts a local broadcast, {@link BroadcastKeys#ACTION_RELOAD_MESSAGES}, to update list of messages from recipients
 */

public class PoplyPushMessageHandler implements CloudMessageParser<RemoteMessage> {

    /**
     * These keys serve two roles: INVITE_ID is an extra on local broadcasts, and INVITE_ID,
     * CONVERSATION_ID, NOTIFICATION_TYPE and RECIPIENT_ID are keys in the data map handed to the
     * notification publisher.
     */
    public static final String INVITE_ID = "inviteId";
    public static final String CONVERSATION_ID = "conversation_id";
    public static final String NOTIFICATION_TYPE = "notification_type";
    private static final String TAG = "PoplyPushMessageHandler";
    public static final String RECIPIENT_ID = "recipientId";
    public static final String ACTION_RELOAD_DETAIL = "reload detail";
    /**
     * Action of the broadcast from sendEventListUpdateNecessaryBroadcast, sent for RSVPED and
     * RECIPIENT_PROCESSING_DONE pushes.
     */
    public static final String ACTION_EVENT_REFRESH_NECESSARY = "event refresh necessary";
    public static final String EVENT_TYPE_ID = "eventTypeId";
    /**
     * Action of the broadcast sent for INVITE_SCHEDULED pushes, always carrying the INVITE_ID
     * extra, even when it is null.
     */
    public static final String ACTION_INVITE_SCHEDULED = "invite scheduled";

    @Override
    public void onCloudMessage(RemoteMessage message) {

        Log.d(TAG, "[onMessageReceived] from: " + message);
        Log.d(TAG, "[onMessageReceived] data: " + message.getData());
        Log.d(TAG, "[onMessageReceived] notification: " + message.getNotification());
        Log.d(TAG, "[onMessageReceived] notification message type: " + message.getMessageType());

        // Check if message contains a data payload.
        Map<String, String> payload = message.getData();
        // A message without a data payload skips all parsing, but it still falls through to
        // loadNotifications below.
        if (payload != null && !payload.isEmpty()) {
            // The whole notification is a JSON string nested under one key. If that key is absent,
            // data is null, Gson returns null, and the message is logged as corrupt.
            String data = payload.get("data");
            Notification notification = null;
            try {
                // Only JsonParseException is caught, so any malformed JSON leaves notification
                // null rather than crashing the handler.
                notification = new Gson().fromJson(data, Notification.class);
            } catch (JsonParseException e) {
                Log.w(TAG, "[onMessageReceived] unparseable data", e);
            }

            if (notification != null) {

                // notificationType is an int that Gson leaves at 0 when notification_type_id is
                // missing. Types matching no case reach default, so only loadNotifications runs
                // for them.
                switch (notification.notificationType) {
                    // RSVPED is the only type that both refreshes the event list and shows a
                    // host-style notification. The broadcast goes first, so the list reloads even
                    // if publishing fails.
                    case NotificationUtil.RSVPED:
                        sendEventListUpdateNecessaryBroadcast(notification.inviteId);
                        handleHostUpdates(message, notification);
                        break;
                    case NotificationUtil.TOTAL_ATTENDING:
                    case NotificationUtil.TOTAL_NOT_RSVPED:
                    case NotificationUtil.UPCOMING:
                    case NotificationUtil.INVITE_ABANDONED:
                        handleHostUpdates(message, notification);
                        break;
                    case NotificationUtil.RECIPIENT_INVITE:
                    case NotificationUtil.RECIPIENT_UPCOMING:
                    case NotificationUtil.RECIPIENT_RSVPED:
                    case NotificationUtil.RECIPIENT_UPCOMING_HOUR:
                    case NotificationUtil.RECIPIENT_RSVP:
                        handelGuestUpdate(message, notification);
                        break;
                    case NotificationUtil.RECIPIENT_MESSAGE:
                        // new message from host
                        handleNewMessageFromHost(message, notification);
                        break;
                    case NotificationUtil.MESSAGE_FROM_RECIPIENT:
                        // new message from recipient / guest
                        handleNewMessageFromRecipient(message, notification);
                        break;
                    case NotificationUtil.MEMBER_VERIFY:
                        // member verification
                        handleVerifyMemberNotification(notification);
                        break;
                    case NotificationUtil.EMAIL_VERIFIED:
                        handleVerifiedEmailNotification(notification);
                        break;
                    case NotificationUtil.MARKETING:
                        handleMarketingNotification(message, notification);
                        break;
                    case NotificationUtil.INVITE_SCHEDULED:
                        handleInviteScheduledNotification(notification);
                        break;
                    case NotificationUtil.RECIPIENT_PROCESSING_DONE:
                        handleRecipientProcessingDone(notification);
                        break;
                    case NotificationUtil.WHATS_NEW:
                        // whats new notification
                        handleWhatsNewNotification(message, notification);
                        break;
                    default:
                        break;
                }

            } else {
                Log.i(TAG, "[onMessageReceived] corrupt data");
            }
        }

        // This runs for every message, including empty, unparseable and unknown-type ones.
        Poply.get().loadNotifications();
    }

    private void handleRecipientProcessingDone(Notification notification) {
        Log.v(TAG, "!!!!!! PROCESSING RECIPIENTS DONE !!!!!!!!");
        Log.v(TAG, "!!!!!! PROCESSING RECIPIENTS DONE !!!!!!!!");
        Log.v(TAG, "!!!!!! PROCESSING RECIPIENTS DONE !!!!!!!!");
        Log.v(TAG, "!!!!!! PROCESSING RECIPIENTS DONE !!!!!!!!");
        Log.v(TAG, "!!!!!! PROCESSING RECIPIENTS DONE !!!!!!!!");
        Log.v(TAG, "!!!!!! PROCESSING RECIPIENTS DONE !!!!!!!!");
        // No system notification is shown here. Only listeners of ACTION_EVENT_REFRESH_NECESSARY
        // react.
        sendEventListUpdateNecessaryBroadcast(notification.inviteId);
    }

    private void handleInviteScheduledNotification(Notification notification) {
        Intent intent = new Intent(ACTION_INVITE_SCHEDULED);
        intent.putExtra(INVITE_ID, notification.inviteId);
        LocalBroadcastManager.getInstance(Poply.get()).sendBroadcast(intent);
    }

    private void handleVerifyMemberNotification(Notification notification) {

        // Every condition must hold: the pushed email equals the signed-in member's email,
        // SignUpActivity is in front, and the verification fragment is showing. Otherwise the push
        // is dropped silently and no notification is shown.
        if (!TextUtils.isEmpty(notification.verifyEmail)
                && Poply.getMember() != null
                && !TextUtils.isEmpty(Poply.getMember().email())
                && notification.verifyEmail.equals(Poply.getMember().email())
                && Poply.get().navigator().getCurrentActivity() instanceof SignUpActivity
                && Poply.isVerificationFragmentVisible()) {

            // The verified flag is persisted before the activity closes, so whatever screen
            // follows already sees it set. The activity then finishes with RESULT_OK and no result
            // intent.
            UserSettings.setVerified(Poply.get());
            Poply.get().navigator().closeCurrentActivityWithResult(Activity.RESULT_OK, null);

        }
    }

    private void handleVerifiedEmailNotification(Notification notification) {

        // The action is a bare literal, not a BroadcastKeys constant, so receivers must register
        // the exact string "Email verified".
        Intent intent = new Intent("Email verified");
        LocalBroadcastManager.getInstance(Poply.get()).sendBroadcast(intent);

    }

    private void handleNewMessageFromHost(RemoteMessage remoteMessage, Notification notification) {
        // start regardless of whether we publish a notification to reload the conversation screen
        Intent intent = new Intent(BroadcastKeys.ACTION_RELOAD_CONVERSATIONS);
        LocalBroadcastManager.getInstance(Poply.get()).sendBroadcast(intent);

        intent = new Intent(BroadcastKeys.ACTION_RELOAD_MESSAGES);
        LocalBroadcastManager.getInstance(Poply.get()).sendBroadcast(intent);

        // Type code "2" marks a message from a host, while messages from a recipient use "3". Both
        // carry the conversation and invite ids.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put(NOTIFICATION_TYPE, "2");
        dataMap.put(CONVERSATION_ID, notification.conversationId);
        dataMap.put(INVITE_ID, notification.inviteId);
        publishNotification(remoteMessage, notification, dataMap);
    }

    private void handleNewMessageFromRecipient(RemoteMessage remoteMessage, Notification notification) {
        // start regardless of whether we publish a notification
        Intent intent = new Intent(BroadcastKeys.ACTION_RELOAD_CONVERSATIONS);
        LocalBroadcastManager.getInstance(Poply.get()).sendBroadcast(intent);

        intent = new Intent(BroadcastKeys.ACTION_RELOAD_MESSAGES);
        LocalBroadcastManager.getInstance(Poply.get()).sendBroadcast(intent);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put(INVITE_ID, notification.inviteId);
        dataMap.put(CONVERSATION_ID, notification.conversationId);
        dataMap.put(NOTIFICATION_TYPE, "3");
        publishNotification(remoteMessage, notification, dataMap);
    }

    /**
     * Use these notification types for actions that change the e.g. invitation status: i.e. from
     * pending to accept etc.
     */
    private void handleHostUpdates(RemoteMessage remoteMessage, Notification notification) {
        // Host updates use code "0" and carry only the invite id, so no recipient or conversation
        // id is attached.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put(INVITE_ID, notification.inviteId);
        dataMap.put(NOTIFICATION_TYPE, "0");
        publishNotification(remoteMessage, notification, dataMap);
    }

    private void sendEventListUpdateNecessaryBroadcast(String inviteId) {
        Intent intent = new Intent(ACTION_EVENT_REFRESH_NECESSARY);
        // When inviteId is null the extra is left off entirely, so receivers see it as absent
        // rather than as null.
        if(inviteId != null) {
            intent.putExtra(INVITE_ID, inviteId);
        }
        LocalBroadcastManager.getInstance(Poply.get()).sendBroadcast(intent);
    }

    /** Use these notifications for user facing actions that need detailed attention: i.e. accept
     * invitation, etc. which should be visualized in events list, invitation detail etc.
     * @param remoteMessage The received push notification
     * @param notification The message payload of the notification
     */
    private void handelGuestUpdate(RemoteMessage remoteMessage, Notification notification) {
        // Guest updates use code "1" and add the recipient id next to the invite id.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put(INVITE_ID, notification.inviteId);
        dataMap.put(RECIPIENT_ID, notification.recipientId);
        dataMap.put(NOTIFICATION_TYPE, "1");
        publishNotification(remoteMessage, notification, dataMap);
    }

    private void handleMarketingNotification(RemoteMessage remoteMessage, Notification notification) {
        // Marketing ("5") and what's-new ("7") notifications carry only their type code and no
        // ids.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put(NOTIFICATION_TYPE, "5");
        publishNotification(remoteMessage, notification, dataMap);
    }

    private void handleWhatsNewNotification(RemoteMessage remoteMessage, Notification notification) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put(NOTIFICATION_TYPE, "7");
        publishNotification(remoteMessage, notification, dataMap);
    }

    /**
     * A new publisher is built on every call, so nothing about it is kept between messages.
     */
    private Notifications.Publisher notificationPublisher() {
        return Notifications.publisher(Poply.get(), "Poply", "Poply", "Poply", NotificationManager.IMPORTANCE_DEFAULT, R.drawable.ic_notification, R.color.colorAccent);
    }

    private void publishNotification(RemoteMessage remoteMessage, Notification notification, Map<String, String> dataMap) {
        String title = "";
        String message = "";
        if (remoteMessage.getData() != null && notification != null) {
            try {
                // If the JSON lacked title or body, these fields are null and replace the
                // empty-string defaults, so null may reach the publisher.
                title = notification.title;
            } catch (Exception ignored) {
                Log.w(TAG, "title in getData either null or empty!");
            }

            try {
                message = notification.message;
            } catch (Exception ignored) {
                Log.w(TAG, "message in getData either null or empty!");
            }

            // Tapping the notification starts SplashActivity. The type code and ids travel
            // separately in dataMap, not as extras on this intent.
            Intent intent = new Intent(Poply.get(), SplashActivity.class);
            notificationPublisher().publish(title, message, null, intent, 0, true, new Bundle(), dataMap);
        }
    }

    /**
     * Gson fills this class by the serialized names, so the JSON key "body" lands in message.
     * Fields missing from the JSON stay null, and notificationType stays 0.
     */
    private class Notification {

        @SerializedName("title")
        String title;

        @SerializedName("body")
        String message;

        @SerializedName("recipient_id")
        String recipientId;

        @SerializedName("invite_id")
        String inviteId;

        @SerializedName("conversation_id")
        String conversationId;

        @SerializedName("message_id")
        String messageId;

        @SerializedName("notification_type_id")
        int notificationType;

        @SerializedName("verify_email")
        String verifyEmail;
    }
}
