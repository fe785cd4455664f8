/*
 * Static helpers that classify an event's one-letter state code, compare a server-format end date
 * with the current clock, and render an event's location as multi-line text. Each date check
 * converts the end date to milliseconds through DateConversionUtil and compares it with a Calendar
 * set to System.currentTimeMillis(), so results change as time passes. An empty or null end date
 * is treated as open-ended: not expired, any reminder offset accepted, and no cap on reminder
 * days. getEventState combines isDraft and isExpired into a two-value label, and areImTheHost
 * compares the event's member id with the one stored in UserSettings.
 */
package com.brasator.poply.old_structure.util;

import android.text.TextUtils;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.EventItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;

/**
 * A set of {@code static} utilities, helpers and common functions used for an
 * {@link com.brasator.poply.domain.EventItem}
 *
 */
public final class InviteUtils {

    public static final int SETTING_DEFAULT_NUMBER_OF_GUESTS = 3;
    public static final int SETTING_DEFAULT_NUMBER_OF_GUESTS_KIDS_BIRTHDAY = 5;
    public static final int EVENT_TYPE_KIDS_BIRTHDAY = 2;
    public static final int SETTING_DEFAULT_REMINDER_DAYS = 1;

    private InviteUtils() {
        // Cannot be instantiated
    }

    /**
     * The state codes an event can have.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventState {
        /**
         * Indicates an invite is on draft state
         */
        String DRAFT = "D";

        /**
         * Indicates an invite is cancelled
         */
        String CANCELLED = "C";

        /**
         * Indicates an invite is a preview
         */
        String PREVIEW = "P";

        /**
         * Indicates an invite is scheduled
         */
        String SCHEDULED = "S";
    }

    /**
     * Checks whether the given state is {@link EventState#DRAFT}
     *
     * @param status The event state
     * @return It returns {@code true} if the status matches or {@code false}
     * otherwise
     */
    public static final boolean isDraft(@EventState String status) {
        // EventState has SOURCE retention, so nothing checks the annotation at runtime and any
        // string, including null, can arrive here; null counts as not matching instead of
        // throwing. isCanceled and isPreview use the same guard.
        if (status == null) {
            return false;
        }

        // The match is exact and case-sensitive, so only "D" is a draft; "d" or " D" return false.
        return status.equals(EventState.DRAFT);
    }

    /**
     * Same null-safe exact match as isDraft, here against the cancelled code "C".
     */
    public static boolean isCanceled(@EventState String status) {
        if (status == null) {
            return false;
        }

        return status.equals(EventState.CANCELLED);
    }

    public static boolean isPreview(@EventState String status) {
        if (status == null) {
            return false;
        }

        return status.equals(EventState.PREVIEW);
    }

    /**
     * TextUtils.isEmpty rejects only null and the empty string, so a name made only of spaces
     * still counts as valid.
     */
    public static boolean isEventNameValid(String eventName) {
        return !TextUtils.isEmpty(eventName);
    }

    public static boolean isExpired(final String endDate) {
        // No end date means an open-ended event, which is never reported as expired.
        if (TextUtils.isEmpty(endDate)) {
            return false;
        }

        final Calendar endDateCalendar = Calendar.getInstance();
        endDateCalendar.setTimeInMillis(DateConversionUtil.getMillisecondsFromServerFormat(endDate));
        final Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());

        // The test is strictly before, so an end time equal to the current millisecond is not yet
        // expired.
        return endDateCalendar.before(today);
    }

    public static boolean areReminderDaysValid(int daysToSet, final String endDate) {
        // With no end date, any reminder offset is accepted.
        if (TextUtils.isEmpty(endDate)) {
            return true;
        }

        final Calendar endDateCalendar = Calendar.getInstance();
        endDateCalendar.setTimeInMillis(DateConversionUtil.getMillisecondsFromServerFormat(endDate));

        final Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        // Moves "now" forward by whole calendar days, keeping the time of day and crossing month
        // and year boundaries.
        today.add(Calendar.DAY_OF_YEAR, daysToSet);

        // Valid while now plus the offset is at or before the end. Example: the end is 3 days and
        // 2 hours away; an offset of 3 lands 2 hours early and passes, while 4 lands 22 hours late
        // and fails.
        return !today.after(endDateCalendar);
    }

    public static int getMaxReminderDays(final String endDate) {
        if (TextUtils.isEmpty(endDate)) {
            // Open-ended events impose no cap on reminder days.
            return Integer.MAX_VALUE;
        }

        // The millisecond gap to the end is divided by one day and cast to int, which truncates
        // toward zero. For example, 36 hours left gives 1.5 and so 1, and an end 12 hours ago
        // gives -0.5 and so 0. Ends further in the past give negative values.
        final Calendar endDateCalendar = Calendar.getInstance();
        endDateCalendar.setTimeInMillis(DateConversionUtil.getMillisecondsFromServerFormat(endDate));

        final Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());

        // milliseconds per day, divided as float
        return (int) ((endDateCalendar.getTimeInMillis() - today.getTimeInMillis()) / 8.64E7f);
    }

    /**
     * Builds newline-separated text from whichever fields are non-empty, so empty fields leave no
     * blank lines. Virtual events (isVirtualEvent() of 1 or more) show the title, then the
     * labelled URL and pass code; other events show the venue, the address, a combined
     * city/state/zip line and the country. For example, Hall, 1 Main St, Springfield, IL, 62701
     * and USA give four lines: "Hall", "1 Main St", "Springfield, IL 62701" and "USA".
     */
    public static String getFormattedLocation(EventItem eventItem) {
        final StringBuilder location = new StringBuilder();
        if (eventItem.isVirtualEvent() >= 1) {
            if (!TextUtils.isEmpty(eventItem.virtualTitle())) {
                location.append(eventItem.virtualTitle());
            }

            if (!TextUtils.isEmpty(eventItem.virtualUrl())) {
                // A newline is added only when the builder already holds text, so the first
                // present part starts the result with no leading newline.
                if (!TextUtils.isEmpty(location.toString())) {
                    location.append("\n");
                }
                // Labels come from string resources through the application instance returned by
                // Poply.get().
                location.append(Poply.get().getString(R.string.event_detail_virtual_url));
                location.append(" ");
                location.append(eventItem.virtualUrl());
            }

            if (!TextUtils.isEmpty(eventItem.virtualPassCode())) {
                if (!TextUtils.isEmpty(location.toString())) {
                    location.append("\n");
                }
                location.append(Poply.get().getString(R.string.event_detail_virtual_pass_code));
                location.append(" ");
                location.append(eventItem.virtualPassCode());
            }
        } else {
            if (!TextUtils.isEmpty(eventItem.venueName())) {
                location.append(eventItem.venueName());
            }

            if (!TextUtils.isEmpty(eventItem.address())) {
                if (!TextUtils.isEmpty(location.toString())) {
                    location.append("\n");
                }
                location.append(eventItem.address());
            }

            final StringBuilder city_state_zip = new StringBuilder();

            boolean isEmptyCityStateZip = true;
            if (!TextUtils.isEmpty(eventItem.city())) {
                city_state_zip.append(eventItem.city());
                // This becomes false once a city is written, so a following state gets a comma
                // separator.
                isEmptyCityStateZip = TextUtils.isEmpty(city_state_zip.toString());
            }
            if (!TextUtils.isEmpty(eventItem.state())) {
                if (!isEmptyCityStateZip) {
                    city_state_zip.append(", ");
                }
                // The state is always followed by a space, so a state with no zip leaves a
                // trailing space, as in "Springfield, IL ".
                city_state_zip.append(eventItem.state());
                city_state_zip.append(" ");
                // the zip follows the state after a space, without a comma
                isEmptyCityStateZip = true;
            }
            // The zip gets a comma only after a city with no state: Springfield and 62701 give
            // "Springfield, 62701", and a zip alone gives just "62701".
            if (!TextUtils.isEmpty(eventItem.zip())) {
                if (!isEmptyCityStateZip) {
                    city_state_zip.append(", ");
                }
                city_state_zip.append(eventItem.zip());
            }

            if (!TextUtils.isEmpty(city_state_zip.toString())) {
                if (!TextUtils.isEmpty(location.toString())) {
                    location.append("\n");
                }
                location.append(city_state_zip);
            }

            if (!TextUtils.isEmpty(eventItem.country())) {
                if (!TextUtils.isEmpty(location.toString())) {
                    location.append("\n");
                }
                location.append(eventItem.country());
            }
        }

        return location.toString();
    }

    /**
     * The member id is turned into text with String.valueOf and compared with the id stored in
     * UserSettings; a null stored value makes equals return false.
     */
    public static boolean areImTheHost(EventItem eventItem) {
        return (String.valueOf(eventItem.memberId()).equals(UserSettings.getMemberId(Poply.get())));
    }

    /**
     * @param eventItemState the event state, see {@link EventState}
     * @param endDate        the event is also considered to have ended if its current date is
     *                       after the end date
     * @return {@code "past"} for an expired non-draft event, {@code "upcoming_and_draft"} otherwise
     */
    public static String getEventState(String eventItemState, String endDate) {
        // Drafts are reported as upcoming_and_draft even when their end date has passed, because
        // only non-draft events are checked for expiry. An empty end date falls through to
        // upcoming_and_draft through isExpired's open-ended rule.
        if (isDraft(eventItemState)) {
            return "upcoming_and_draft";
        } else if (InviteUtils.isExpired(endDate)) {
            return "past";
        } else {
            return "upcoming_and_draft";
        }
    }


}
