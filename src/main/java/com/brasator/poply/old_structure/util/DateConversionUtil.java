package com.brasator.poply.old_structure.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts between the server's date strings, e.g. "2021-06-30 18:45:00", and milliseconds.
 * Dates the client writes (client_*_dttm, selected_dttm) are wall-clock times of the device zone;
 * dates the server writes are in UTC and are read with the "WithTimeZone" variant.
 */
public final class DateConversionUtil {

    private static final String TAG = DateConversionUtil.class.getSimpleName();

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private DateConversionUtil() {
    }

    /**
     * Formats in the calendar's own zone, so the string keeps the wall-clock time it shows.
     */
    public static String getServerFormat(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMAT, Locale.US);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /**
     * Reads the string as a wall-clock time of the device zone. An unparseable or null string gives 0.
     */
    public static long getMillisecondsFromServerFormat(String date) {
        return parse(date, TimeZone.getDefault());
    }

    /**
     * Reads the string as a UTC time, as the server stores its own timestamps. An unparseable
     * string gives 0.
     */
    public static long getMillisecondsFromServerFormatWithTimeZone(String date) {
        return parse(date, TimeZone.getTimeZone("UTC"));
    }

    private static long parse(String date, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMAT, Locale.US);
        format.setTimeZone(timeZone);
        try {
            return format.parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            Log.w(TAG, "[parse] unparseable date " + date);
            return 0;
        }
    }
}
