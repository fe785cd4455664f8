/*
 * Declares a static helper that takes an activity and a URL.
 */
package com.brasator.poply.old_structure.util;

import android.app.Activity;

public final class UrlUtils
{
    public static void openCustomChromeTab(Activity activity, String url)
    {
    }
}
