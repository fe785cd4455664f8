package com.brasator.poply.old_structure.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static int getDisplayWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getDisplayHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Height divided by width, so a portrait screen gives a value above 1 (e.g. 1920 / 1080 gives
     * about 1.78).
     */
    public static double getScreenRatio(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (double) metrics.heightPixels / metrics.widthPixels;
    }
}
