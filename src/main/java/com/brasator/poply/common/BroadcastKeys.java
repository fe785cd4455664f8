/*
 * Holds the action and extra-key strings shared by senders and receivers of local broadcasts and
 * intents. Matching is done on the literal values, so changing one breaks any receiver still
 * registered on the old string.
 */
package com.brasator.poply.common;

public final class BroadcastKeys {

    public static final String SAVED_FOR_LATER = "saved for later";

    public final static String KEY_SHOW_DRAFTS = "drafts";
    public final static String KEY_SHOW_UPCOMING_EVENTS = "show upcoming events";

    public static final String SENT_INVITE = "sent invite";
    public static final String INVITATION_CANCELED = "canceled or deleted";
    public static final String INVITATION_RESENT = "invitation resent";
    public static final String MESSAGE_SENT = "message sent";
    /**
     * Both reload actions are broadcast by the push handler for every new conversation message,
     * whether it comes from a host or from a recipient.
     */
    public static final String ACTION_RELOAD_CONVERSATIONS = "reload conversations";
    public static final String ACTION_RELOAD_MESSAGES = "reload messages";

    public static final String KEY_SNACK_MESSAGE = "snack message";

    /**
     * The private constructor stops instantiation, so only the constants are used.
     */
    private BroadcastKeys() {
    }
}
