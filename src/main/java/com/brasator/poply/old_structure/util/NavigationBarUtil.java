/*
 * Estimates the navigation bar height by comparing the display's full real size with the size
 * available to apps. If either real dimension is larger, a bar is assumed, and its height is read
 * from the platform dimen resource navigation_bar_height. The comparison runs once, and the answer
 * is kept in static fields for the rest of the process.
 */
package com.brasator.poply.old_structure.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Utility class to detect presence of the navigation bar. This uses real display
 * and regular display metric sizes to detect the display size difference which
 * indicates presence of the navigation bar.
 */
public class NavigationBarUtil {

    private static boolean hasImmersive;
    /**
     * Once this is set, later calls return hasImmersive without using their Context, so a display
     * change after the first call is not picked up.
     */
    private static boolean cached;

    private NavigationBarUtil() {
    }

    private static boolean isNavigationBarVisible(final Context context) {
        if (!cached) {
            // Devices below KITKAT are reported as having no bar, and that answer is cached as
            // well.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                hasImmersive = false;
                cached = true;
                return false;
            }

            final WindowManager windowManager = (WindowManager) context.getSystemService(
                    Context.WINDOW_SERVICE
            );
            final Display display = windowManager.getDefaultDisplay();
            final DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            // Real metrics cover the whole screen, while getMetrics leaves out the area that
            // system decorations such as the navigation bar take up.
            display.getRealMetrics(realDisplayMetrics);

            final DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            // A bottom bar shrinks the height and a side bar shrinks the width, so a difference in
            // either dimension counts as a bar.
            hasImmersive = (realDisplayMetrics.widthPixels > displayMetrics.widthPixels) ||
                    (realDisplayMetrics.heightPixels > displayMetrics.heightPixels);
            cached = true;
        }

        return hasImmersive;
    }


    public static int getNavigationBarHeight(Context context) {
        boolean hasNavBar = isNavigationBarVisible(context);
        if (hasNavBar) {
            // The height is looked up by name in the framework's own resources; an identifier of 0
            // means the resource was not found, and the method returns 0.
            int resourceId = context.getResources().getIdentifier("navigation_bar_height",
                                                                  "dimen", "android");

            return resourceId > 0
                    ? context.getResources().getDimensionPixelSize(resourceId)
                    : 0;
        } else {
            return 0;
        }
    }
}
