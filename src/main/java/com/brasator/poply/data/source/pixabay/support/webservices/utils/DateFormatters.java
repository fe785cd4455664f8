package com.brasator.poply.data.source.pixabay.support.webservices.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats dates the way the server writes them: "yyyy-MM-dd HH:mm:ss" in UTC.
 */
public final class DateFormatters {

    public static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final DateFormatters INSTANCE = new DateFormatters();

    private DateFormatters() {
    }

    public static DateFormatters get() {
        return INSTANCE;
    }

    /**
     * A new SimpleDateFormat per call, because SimpleDateFormat is not thread-safe.
     */
    public String fromDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
