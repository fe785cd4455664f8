/*
 * Turns server date strings into display text: relative "ago" phrases, event date ranges,
 * conversation day headers and purchase dates. Each method first converts the string to epoch
 * milliseconds through DateConversionUtil, some with the time-zone-aware variant and some with the
 * plain one. It then formats the result in the device's default locale and time zone, using
 * java.text.DateFormat or Joda-Time period classes. getStartAndEndDate ties the private helpers
 * together: isSameDay decides between a second full date and only an end time, and isSameTimeTone
 * decides whether a short zone name is added. No state is kept between calls.
 */
package com.brasator.poply.old_structure.util;

import android.content.Context;
import android.text.TextUtils;

import com.brasator.poply.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.LocalDateTime;
import org.joda.time.Minutes;
import org.joda.time.Months;
import org.joda.time.Seconds;
import org.joda.time.Years;

public final class DateFormatUtil {

    private DateFormatUtil() {
    }

    /**
     * Checks units from years down to seconds and returns the first one in which now is at least
     * one whole unit past the creation time, using the singular string for 1 and the formatted
     * plural otherwise. For example, 90 seconds ago gives years through hours equal to 0 and
     * minutes equal to 1, so the result is the minute-ago string. A null input returns an empty
     * string.
     */
    public static String getAgoString(Context context, String dateCreated) {

        if (dateCreated == null) {
            return "";
        }

        // Both values are LocalDateTime in the default zone, so the Joda between-methods count
        // calendar fields rather than fixed spans of milliseconds.
        LocalDateTime createdDate = new LocalDateTime(
                DateConversionUtil.getMillisecondsFromServerFormatWithTimeZone(dateCreated));
        LocalDateTime nowDate = new LocalDateTime(System.currentTimeMillis());

        StringBuilder timeStringBuilder = new StringBuilder();

        long years = Years.yearsBetween(createdDate, nowDate).getYears();
        if (years > 0) {
            timeStringBuilder.append(
                    (years == 1) ? context.getString(R.string.invite_detail_recipient_year_ago)
                            : String.format(
                            context.getString(R.string.invite_detail_recipient_years_ago), years));
            return timeStringBuilder.toString();
        }

        long months = Months.monthsBetween(createdDate, nowDate).getMonths();
        if (months > 0) {
            timeStringBuilder.append(
                    (months == 1) ? context.getString(R.string.invite_detail_recipient_month_ago)
                            : String.format(
                            context.getString(R.string.invite_detail_recipient_months_ago),
                            months));
            return timeStringBuilder.toString();
        }

        long days = Days.daysBetween(createdDate, nowDate).getDays();
        if (days > 0) {
            timeStringBuilder.append(
                    (days == 1) ? context.getString(R.string.invite_detail_recipient_day_ago)
                            : String.format(
                            context.getString(R.string.invite_detail_recipient_days_ago), days));
            return timeStringBuilder.toString();
        }

        long hours = Hours.hoursBetween(createdDate, nowDate).getHours();
        if (hours > 0) {
            timeStringBuilder.append(
                    (hours == 1) ? context.getString(R.string.invite_detail_recipient_hour_ago)
                            : String.format(
                            context.getString(R.string.invite_detail_recipient_hours_ago), hours));
            return timeStringBuilder.toString();
        }

        long mins = Minutes.minutesBetween(createdDate, nowDate).getMinutes();
        if (mins > 0) {
            timeStringBuilder.append(
                    (mins == 1) ? context.getString(R.string.invite_detail_recipient_minute_ago)
                            : String.format(
                            context.getString(R.string.invite_detail_recipient_minutes_ago), mins));
            return timeStringBuilder.toString();
        }

        // A creation time at or after now, or less than one second earlier, gives zero or a
        // negative number here and falls through to the some-seconds-ago string.
        long sec = Seconds.secondsBetween(createdDate, nowDate).getSeconds();
        if (sec > 0) {
            timeStringBuilder.append(
                    (sec == 1) ? context.getString(R.string.invite_detail_recipient_second_ago)
                            : String.format(
                            context.getString(R.string.invite_detail_recipient_seconds_ago), sec));
            return timeStringBuilder.toString();
        } else {
            timeStringBuilder.append(
                    context.getString(R.string.invite_detail_recipient_some_seconds_ago));
            return timeStringBuilder.toString();
        }

    }

    /**
     * Gets the previous formatted notification time based on the current time
     */
    public static String getFormattedNotificationTime(Context context,
            final String dateCreated) {

        // Years are taken as 365-day blocks and months as 31-day blocks of raw elapsed time, not
        // as calendar periods as in getAgoString. For example, 45 elapsed days gives 45/365 = 0
        // and then 45/31 = 1, so the month plural is used with quantity 1.
        long createdDate = DateConversionUtil.getMillisecondsFromServerFormatWithTimeZone(
                dateCreated);

        long diffMillis = System.currentTimeMillis() - createdDate;

        long diff = TimeUnit.MILLISECONDS.toDays(diffMillis) / 365;
        if (diff > 0) {
            // The int cast only selects the plural form; the long value is passed as the format
            // argument.
            return context.getResources()
                    .getQuantityString(R.plurals.notifications_year, (int) diff, diff);
        }

        diff = TimeUnit.MILLISECONDS.toDays(diffMillis) / 31;
        if (diff > 0) {
            return context.getResources()
                    .getQuantityString(R.plurals.notifications_month, (int) diff, diff);
        }

        diff = TimeUnit.MILLISECONDS.toDays(diffMillis);
        if (diff > 0) {
            return context.getResources()
                    .getQuantityString(R.plurals.notifications_day, (int) diff, diff);
        }

        diff = TimeUnit.MILLISECONDS.toHours(diffMillis);
        if (diff > 0) {
            return context.getResources()
                    .getQuantityString(R.plurals.notifications_hour, (int) diff, diff);
        }

        diff = TimeUnit.MILLISECONDS.toMinutes(diffMillis);
        if (diff > 0) {
            return context.getResources()
                    .getQuantityString(R.plurals.notifications_minute, (int) diff, diff);
        }

        diff = TimeUnit.MILLISECONDS.toSeconds(diffMillis);
        if (diff > 0) {
            return context.getResources()
                    .getQuantityString(R.plurals.notifications_seconds, (int) diff, diff);
        }

        // Reached when less than one second has elapsed or when the creation time lies in the
        // future.
        return context.getString(R.string.notifications_a_moment_ago);
    }

    /**
     * Builds the start text, then either the full end date for multi-day events or only the end
     * time for same-day timed events, and finally an optional zone name. Event type 1 is treated
     * as all-day: it shows dates only, drops the end entirely on a single day, and never gets a
     * zone suffix.
     */
    public static String getStartAndEndDate(String startDate, String endDate, int eventType,
            String timeZone) {

        StringBuilder sb = new StringBuilder();

        // event type 1 is an all-day event
        String strStartDate = getDisplayFormatFromServerFormat(startDate,
                (eventType == 1));
        if (!TextUtils.isEmpty(strStartDate)) {
            sb.append(strStartDate);
        }

        if (!isSameDay(startDate, endDate)) {
            String strEndDate = getDisplayFormatFromServerFormat(endDate,
                    (eventType == 1));
            if (!TextUtils.isEmpty(strEndDate)) {
                // The dash is added only when a start part exists, so a missing start never leaves
                // a leading " - ".
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append(" - ");
                }
                sb.append(strEndDate);
            }
        } else if (eventType != 1) {

            String strEndTime = getTimeDisplayFormatFromServerFormat(endDate);
            if (!TextUtils.isEmpty(strEndTime)) {
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append(" - ");
                }
                sb.append(strEndTime);
            }
        }

        if (!TextUtils.isEmpty(sb.toString()) && eventType != 1) {
            // The zone name is skipped when the event zone string equals the one TimeZoneUtils
            // reports, or when no zone is given.
            if (!TextUtils.isEmpty(timeZone) && !isSameTimeTone(timeZone)) {
                TimeZone event_timeZone = TimeZone.getTimeZone(timeZone);
                // Daylight time is checked at the start instant, so the short name (standard or
                // daylight) matches the start of the event.
                boolean eventInDst = event_timeZone.inDaylightTime(
                        new Date(DateConversionUtil.getMillisecondsFromServerFormat(startDate)));
                sb.append(" ").append(event_timeZone.getDisplayName(eventInDst, TimeZone.SHORT));
            }
        }

        return sb.toString();
    }

    /**
     * Compares year and day-of-year in the device's default zone, after parsing both strings with
     * the plain, non-time-zone conversion.
     */
    private static boolean isSameDay(String startDate, String endDate) {
        Calendar mCalendar1 = Calendar.getInstance();
        mCalendar1.setTimeInMillis(DateConversionUtil.getMillisecondsFromServerFormat(startDate));
        Calendar mCalendar2 = Calendar.getInstance();
        mCalendar2.setTimeInMillis(DateConversionUtil.getMillisecondsFromServerFormat(endDate));
        boolean sameDay = mCalendar1.get(Calendar.YEAR) == mCalendar2.get(Calendar.YEAR) &&
                (mCalendar1.get(Calendar.DAY_OF_YEAR) ==
                        mCalendar2.get(Calendar.DAY_OF_YEAR));
        return sameDay;
    }

    /**
     * Gets the Date string from server format to display format. Formatted date will be given only when
     * the compare date is null or when the compare date is not the same day of receive date
     *
     * @param receiveDate server date string
     * @param compareDate conversation date
     * @return String receive date
     */
    public static String getDateStringForConversation(String receiveDate, String compareDate) {

        // Day matching uses the plain conversion in isSameDay, while the displayed date uses the
        // time-zone-aware conversion.
        if (!TextUtils.isEmpty(compareDate) && isSameDay(receiveDate, compareDate)) {
            return "";
        } else {
            return getDisplayDateFormatFromServerFormat(receiveDate);
        }
    }

    /**
     * Prefixes the abbreviated weekday to a medium date, or to a medium date and short time when
     * allDay is false. The quoted space in the pattern is the separator. Empty or null input gives
     * an empty string.
     */
    private static String getDisplayFormatFromServerFormat(
            String date,
            boolean allDay
    ) {

        if (TextUtils.isEmpty(date)) {
            return "";
        }

        String strDate = "";

        Calendar mCalendar = Calendar.getInstance();
        long eventTime = DateConversionUtil.getMillisecondsFromServerFormat(date);
        mCalendar.setTimeInMillis(eventTime);

        DateFormat dateFormat;

        if (allDay) {

            dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        } else {

            dateFormat = DateFormat
                    .getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        }

        strDate = dateFormat.format(mCalendar.getTime());

        SimpleDateFormat dayOfTheWeekFormat = new SimpleDateFormat("EEE' '", Locale.getDefault());
        String strDay = dayOfTheWeekFormat.format(mCalendar.getTime());

        return strDay + strDate;
    }

    private static String getDisplayDateFormatFromServerFormat(String date) {

        // Only null is caught here; an empty string is passed on to the conversion.
        if (date == null) {
            return "";
        }

        Calendar cal = Calendar.getInstance();
        long eventTime = DateConversionUtil.getMillisecondsFromServerFormatWithTimeZone(date);
        cal.setTimeInMillis(eventTime);

        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.FULL);

        return dateFormat.format(cal.getTimeInMillis());
    }

    private static String getTimeDisplayFormatFromServerFormat(String date) {

        // Returns null rather than an empty string; its caller checks the result with
        // TextUtils.isEmpty, which treats both the same.
        if (date == null) {
            return null;
        }

        Calendar cal = Calendar.getInstance();
        long time = DateConversionUtil.getMillisecondsFromServerFormat(date);
        cal.setTimeInMillis(time);

        java.text.DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

        return dateFormat.format(cal.getTimeInMillis());
    }

    /**
     * Formats an epoch millisecond value directly as a short time in the default locale and zone.
     */
    public static String getTimeDisplayFormatFromServerFormat(long time) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);

        java.text.DateFormat dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

        return dateFormat.format(cal.getTimeInMillis());
    }

    /**
     * Formatting a Long with DateFormat uses the formatter's default time zone, so any zone set on
     * cal is ignored.
     */
    public static String getDisplayFormatInclDayFromCalendar(Calendar cal, boolean allDay) {

        DateFormat dateFormat;

        if (allDay) {

            dateFormat = DateFormat.getDateInstance(DateFormat.FULL);
        } else {

            dateFormat = DateFormat
                    .getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT);
        }

        return dateFormat.format(cal.getTimeInMillis());
    }

    private static boolean isSameTimeTone(String timeZoneToCheck) {
        // Plain string equality, so two different zone IDs with the same offset still count as
        // different.
        return TimeZoneUtils.getTimeZone().equals(timeZoneToCheck);
    }

    /**
     * Formats a medium date and splits it around the first four-digit year into two lines. For a
     * date ending in ", <year>", the first line keeps the text up to the comma, because the space
     * before the year is consumed by the split. The second line is the year and anything that
     * follows it. With no year present, the first line is the whole date and the second is empty;
     * with the year first, the first line is empty.
     */
    public static String getFormattedPurchaseListDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Calendar cal = Calendar.getInstance();
        long eventTime = DateConversionUtil.getMillisecondsFromServerFormatWithTimeZone(date);
        cal.setTimeInMillis(eventTime);
        String strDate;
        DateFormat dateFormat;
        dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        strDate = dateFormat.format(cal.getTimeInMillis());

        // first line: text before the year, second line: the year and what follows it
        String date1 = Pattern.compile("(\\D?)(\\d{4})(\\D?)").split(strDate)[0];
        String date2 =
                strDate.replace(Pattern.compile("(\\d{4})").split(strDate)[0], "");
        return date1 + "\n" + date2;
    }

    /**
     * Parses with the time-zone-aware conversion and returns the long-style date in the default
     * locale, with no time part.
     */
    public static String getFormattedPurchaseDetailDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Calendar cal = Calendar.getInstance();
        long eventTime = DateConversionUtil.getMillisecondsFromServerFormatWithTimeZone(date);
        cal.setTimeInMillis(eventTime);
        String strDate;
        DateFormat dateFormat;
        dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
        strDate = dateFormat.format(cal.getTimeInMillis());

        return strDate;
    }
}
