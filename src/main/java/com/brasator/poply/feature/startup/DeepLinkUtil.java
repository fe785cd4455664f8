/*
 * Turns a deep-link Uri into a screen request. Each isX predicate tests the path for a marker
 * substring, and the matching handler takes ids from fixed path segments and passes them to a
 * DeepLinkHandler under one of the TYPE codes. The tests are plain substring checks, so the caller
 * must try them in a set order, and the first hit decides. Query parameters are parsed separately
 * and handed to the application object.
 */
package com.brasator.poply.feature.startup;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.brasator.poply.application.Poply;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeepLinkUtil {
    private static final String TAG = "DeepLinkUtil";


    /**
     * These codes travel as the notification type string, the same extra a push payload supplies,
     * so each must stay distinct. The message handlers pass an empty string for cut-off links.
     */
    public static final String TYPE_DETAIL_HOST = "0";
    public static final String TYPE_DETAIL_RECIPIENT = "1";
    public static final String TYPE_MESSAGE_FROM_HOST = "2";
    public static final String TYPE_MESSAGE_FROM_RECIPIENT = "3";
    public static final String TYPE_EMAIL_BOUNCED = "4";
    public static final String TYPE_MARKETING = "5";
    public static final String TYPE_EVENT_TYPE = "6";
    public static final String TYPE_WHATS_NEW = "7";

    /**
     * Receives the parsed result. Only the ids that a given type uses are non-null; for example,
     * TYPE_DETAIL_HOST fills only inviteId.
     */
    public interface DeepLinkHandler {
        void handleData(String type, Integer recipientId, Integer inviteId, String conversationId, Integer eventTypeId);
    }

    /**
     * The marker can sit anywhere in the path, so any path containing this text matches, not only
     * one that starts with it.
     */
    static boolean isViewInvitationInvitedDeepLink(Uri uri) {
        String path = uri.getPath();
        return path != null && path.contains("view_invitation_invited");
    }

    /**
     * Takes the last path segment as the recipient id, so a path ending in /7 gives 7. A path with
     * no segments calls no handler. A non-numeric last segment makes Integer.valueOf throw
     * NumberFormatException.
     */
    static void viewInvitationInvited(Uri uri, DeepLinkHandler deepLinkHandler) {
        List<String> segments = uri.getPathSegments();

        if (segments != null) {
            int numOFSegments = segments.size();
            if (numOFSegments >= 1) {
                String recipientId = segments.get(numOFSegments - 1);

                deepLinkHandler.handleData(TYPE_DETAIL_RECIPIENT, Integer.valueOf(recipientId), null, null, null);
            }
        }
    }

    static boolean isBounceEmailDeepLink(Uri uri) {
        String path = uri.getPath();
        return path != null && path.contains("bounced_email");
    }

    static void emailBounced(Uri uri, DeepLinkHandler deepLinkHandler) {
        List<String> segments = uri.getPathSegments();

        if (segments != null) {
            int numOFSegments = segments.size();
            if (numOFSegments >= 1) {
                String recipientId = segments.get(numOFSegments - 1);

                Log.i(TAG, "[emailBounced] recipientId = " + recipientId);
                deepLinkHandler.handleData(TYPE_EMAIL_BOUNCED, Integer.valueOf(recipientId), null, null, null);
            }
        }
    }

    static boolean isViewInvitationHostedLinkDeepLink(Uri uri) {
        String path = uri.getPath();
        return path != null && path.contains("view_invitation_hosted");
    }

    /**
     * Here the last segment is an invite id, so it fills the inviteId argument instead of
     * recipientId.
     */
    static void viewInvitationHosted(Uri uri, DeepLinkHandler deepLinkHandler) {
        List<String> segments = uri.getPathSegments();

        if (segments != null) {
            int numOFSegments = segments.size();
            if (numOFSegments >= 1) {
                String inviteId = segments.get(numOFSegments - 1);

                deepLinkHandler.handleData(TYPE_DETAIL_HOST, null, Integer.valueOf(inviteId), null, null);
            }
        }
    }

    static boolean isMessagingDeepLink(Uri uri) {
        String path = uri.getPath();
        // Excludes message_host because that path also contains message; without the exclusion,
        // host links would be parsed with the recipient segment layout.
        return path != null && path.contains("message") && !path.contains("message_host");
    }

    static void messageFromRecipient(Uri uri, DeepLinkHandler deepLinkHandler) {
        List<String> segments = uri.getPathSegments();
        String inviteId;
        String conversationId;

        if (segments != null) {
            int numOFSegments = segments.size();
            // Recipient message links need at least six segments. Index 2 is the invite id and
            // index 5 the conversation id, so segments a, b, 42, c, d, k9 give invite 42 and
            // conversation k9.
            if (numOFSegments >= 6) {
                inviteId = segments.get(2);
                conversationId = segments.get(5);

                deepLinkHandler.handleData(TYPE_MESSAGE_FROM_RECIPIENT, null, Integer.valueOf(inviteId), conversationId, null);
            } else {
                // A cut-off link still leaves the splash screen, as an unknown link does.
                deepLinkHandler.handleData("", null, null, null, null);
            }
        }
    }

    static boolean isMessagingHostDeepLink(Uri uri) {
        String path = uri.getPath();
        return path != null && path.contains("message_host");
    }

    static void messageFromHost(Uri uri, DeepLinkHandler deepLinkHandler) {
        List<String> segments = uri.getPathSegments();
        String inviteId;
        String conversationId;

        if (segments != null) {
            int numOFSegments = segments.size();
            // Host links are one segment shorter. Index 2 is the invite id and index 4 the
            // conversation id, so segments a, b, 42, c, k9 give invite 42 and conversation k9.
            if (numOFSegments >= 5) {
                inviteId = segments.get(2);
                conversationId = segments.get(4);

                deepLinkHandler.handleData(TYPE_MESSAGE_FROM_HOST, null, Integer.valueOf(inviteId), conversationId, null);
            } else {
                // A cut-off link still leaves the splash screen, as an unknown link does.
                deepLinkHandler.handleData("", null, null, null, null);
            }
        }
    }

    static boolean isUserDeepLink(Uri uri) {
        String path = uri.getPath();
        // verify_new_email does not contain the text verify_email, so the two link kinds never
        // both match.
        return path != null && path.contains("verify_email");
    }

    static boolean isWhatsNewDeepLink(Uri uri) {
        String path = uri.getPath();
        return path != null && path.contains("whats_new");
    }

    static void viewWhatsNew(DeepLinkHandler deepLinkHandler) {
        deepLinkHandler.handleData(TYPE_WHATS_NEW, null, null, null, null);
    }

    static boolean isEventTypeDeepLink(Uri uri) {
        String path = uri.getPath();
        return path != null && path.contains("event_type");
    }

    /**
     * The last segment becomes the event type id in the final handler argument. The empty and
     * non-numeric cases behave as in the other last-segment handlers.
     */
    static void viewEventType(Uri uri, DeepLinkHandler deepLinkHandler) {
        List<String> segments = uri.getPathSegments();
        String eventTypeId;

        if (segments != null) {
            int numOFSegments = segments.size();
            if (numOFSegments >= 1) {
                eventTypeId = segments.get(numOFSegments - 1);

                deepLinkHandler.handleData(TYPE_EVENT_TYPE, null, null, null, Integer.valueOf(eventTypeId));
            }
        }
    }

    static boolean isVerifyNewEmailDeepLink(Uri uri) {
        String path = uri.getPath();
        return path != null && path.contains("verify_new_email");
    }

    /**
     * Keeps every query parameter that has a value, not only ones named utm, and passes the map to
     * the application object. A link with no query returns before setUTMParameters is called at
     * all.
     */
    static void searchAndHandleForUtmParams(Uri uri) {
        Map<String, String> map = new HashMap<>();

        if (TextUtils.isEmpty(uri.getQuery())) {
            return;
        }

        // Splitting the still-encoded query means an encoded & or = inside a value cannot break a
        // pair; each piece is decoded only after the split.
        for (String query : uri.getEncodedQuery().split("&")) {
            String[] keyValue = query.split("=");
            // skip parameters without a value
            if (keyValue.length < 2) {
                continue;
            }
            String key = Uri.decode(keyValue[0]);
            String value = Uri.decode(keyValue[1]);

            // A repeated key keeps its last value, since put overwrites.
            map.put(key, value);
        }

        Poply.get().setUTMParameters(map);
    }
}
