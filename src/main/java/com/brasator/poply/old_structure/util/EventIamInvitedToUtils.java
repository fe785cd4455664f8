/*
 * Maps one-letter RSVP codes to indicator text, colour resources and attendance checks. Accepted
 * and plus-one count as attending and declined as not attending. Maybe and any unknown code get no
 * text and a transparent colour.
 */
package com.brasator.poply.old_structure.util;

import android.content.Context;

import com.brasator.poply.R;

public final class EventIamInvitedToUtils {
    public static final String ACCEPTED = "A";
    public static final String MAYBE = "M";
    public static final String DECLINED = "D";
    public static final String PLUS_ONE = "P";

    public static final String NOT_SENT = "N";
    public static final String SENT = "S";
    public static final String ERROR = "E";

    private EventIamInvitedToUtils() {
    }

    public static String getIndicatorText(Context context, String rsvpType) {

        // rsvpType must not be null: a switch on a null String throws NullPointerException.
        switch (rsvpType) {
            case ACCEPTED:
            case PLUS_ONE:
                return context.getString(R.string.invite_attending);
            case DECLINED:
                return context.getString(R.string.invite_not_attending);
            case MAYBE:
            default:
                return "";
        }
    }

    public static boolean isAttending(String rsvpType) {
        // Throws NullPointerException for null, because equals is called on the argument.
        return rsvpType.equals(ACCEPTED) || rsvpType.equals(PLUS_ONE);
    }

    public static int getIndicatorColor(String rsvpType) {

        switch (rsvpType) {
            case ACCEPTED:
            case PLUS_ONE:
                return R.color.status_green;
            case DECLINED:
                return R.color.status_red;
            case MAYBE:
            default:
                return R.color.transparent;
        }
    }

    /**
     * A declined answer also counts as already answered; maybe and any other code do not.
     */
    public static boolean alreadyRsvped(String rsvpValue) {

        switch (rsvpValue) {
            case ACCEPTED:
            case PLUS_ONE:
                return true;
            case DECLINED:
                return true;
            default:
                return false;
        }
    }
}
