package com.brasator.poply.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.brasator.poply.old_structure.util.DimensionUtils;

/**
 * Screenshot utility.
 */
public final class ScreenshotUtils {

    private ScreenshotUtils() {}

    /**
     * Get screenshot of the current activity.
     * @param activity activity
     * @return Bitmap
     */
    public static Bitmap getScreenshot(Activity activity) {
        // This stays null and null is returned if any step below throws.
        Bitmap b = null;
        try {
            // Return the root view of the activity's window
            View view = activity.getWindow().getDecorView().getRootView();
            view.setDrawingCacheEnabled(true);
            // The output is half the display size: 1080x1920 becomes 540x960. Passing false skips
            // filtering when scaling.
            b = Bitmap.createScaledBitmap(
                    view.getDrawingCache(),
                    DimensionUtils.getDisplayWidth(activity)/2,
                    DimensionUtils.getDisplayHeight(activity)/2,
                    false);
            view.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            // Appending "" turns a null message into the text "null".
            Log.i(ScreenshotUtils.class.getSimpleName(), e.getMessage() + "");
        }

        return b;
    }
}
