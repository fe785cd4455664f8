package com.brasator.poply.old_structure.util;

/**
 * Codes used to identify push notification types
 */
public class NotificationUtil {

    /**
     * Codes are not listed in numeric order, and DEV_TEST is the only negative one. Check every
     * value before adding a code, since two types sharing a number could not be told apart.
     */
    private NotificationUtil() {
        // Cannot be instantiated
    }

    /**
     * Developer test push notification code
     */
    public static final int DEV_TEST = -1;

    public static final int INVITE_SCHEDULED = 15;

    public static final int EMAIL_VERIFIED = 16;

    public static final int NO_EMAIL_INVITATION = 17;

    public static final int RECIPIENT_PROCESSING_DONE = 22;

    public static final int RECIPIENT_RSVP = 21;

    public static final int TOTAL_NOT_RSVPED = 3;

    public static final int INVITE_ABANDONED = 19;

    public static final int MEMBER_VERIFY = 14;

    public static final int RSVPED = 1;

    public static final int RECIPIENT_MESSAGE = 8;

    public static final int MESSAGE_SENT = 13;

    public static final int BOUNCE_EMAIL = 4;

    public static final int UPCOMING = 5;

    public static final int TOTAL_ATTENDING = 2;

    public static final int MESSAGE_FROM_RECIPIENT = 12;

    public static final int RECIPIENT_UPCOMING = 9;

    public static final int RECIPIENT_UPCOMING_HOUR = 18;

    public static final int RECIPIENT_INVITE = 7;

    /**
     * A code for the cancellation of an event
     *
     */
    public static final int EVENT_CANCEL = 6;

    public static final int RECIPIENT_RSVPED = 10;

    public static final int RECIPIENT_CANCEL = 11;

    /**
     * A code when marketing sends out a push notification
     *
     */
    public static final int MARKETING = 20;

    /**
     * A code when to notify a user of whats new in the app
     *
     */
    public static final int WHATS_NEW = 23;

}
