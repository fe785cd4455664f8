/*
 * Returns the ID of the JVM's default time zone, such as "Europe/Berlin".
 */
package com.brasator.poply.old_structure.util;

import java.util.TimeZone;

public final class TimeZoneUtils
{
    private TimeZoneUtils()
    {
        // do nothing
    }

    public static String getTimeZone()
    {
        return TimeZone.getDefault().getID();
    }
}
