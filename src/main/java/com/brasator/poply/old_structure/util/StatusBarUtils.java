/*
 * Computes pixel sizes of system bars for layout padding. The status bar and navigation bar
 * heights come from the platform's dimension resources, and the toolbar height comes from the
 * theme's action bar size attribute. getTopPadding stacks the status bar on top of the toolbar.
 * The navigation bar height is reported only when the real display is larger than the area given
 * to the app.
 */
package com.brasator.poply.old_structure.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public final class StatusBarUtils
{
    private StatusBarUtils()
    {
        // do nothing
    }

    public static int getStatusBarHeight(Context context)
    {
        int result = 0;
        // getIdentifier returns 0 when the platform defines no such resource, which leaves the
        // result at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public static int getToolbarHeight(Context context)
    {
        // Calculate height of Action Bar
        TypedArray tv = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        // Falls back to -1 when the theme defines no action bar size, and getTopPadding adds that
        // value as is. recycle returns the array to the shared pool and must come after the read.
        int result = tv.getDimensionPixelSize(0, -1);
        tv.recycle();
        return result;
    }

    public static int getTopPadding(Context context)
    {
        return getStatusBarHeight(context) + getToolbarHeight(context);
    }

    public static int getToolbarPadding(Context context)
    {
        return getStatusBarHeight(context);
    }

    public static Integer getSoftwareNavigationBarHeight(Context context)
    {
        if (isSoftwareNavigationBarUsed(context))
        {
            int result = 0;
            int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0)
            {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
            return result;
        }
        return 0;
    }

    /**
     * Compares the full physical size with the size available to the app. For example, real
     * 1080x2340 against 1080x2214 differs in height, so a bar is assumed; equal sizes mean no bar.
     */
    private static boolean isSoftwareNavigationBarUsed(Context context)
    {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        display.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }
}
