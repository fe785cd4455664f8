package com.brasator.poply.common;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.brasator.poply.application.Poply;
import com.brasator.poply.old_structure.util.NavigationBarUtil;

/**
 * Util class to track keyboard visibility on an Activity.
 */
public class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The threshold is in raw pixels, not dp. A change in visible height of 150 px or less fires
     * no callback.
     */
    final int MIN_KEYBOARD_HEIGHT_PX = 150;
    private final View decorView;
    private final KeyboardListenerCallback listener;
    private int lastVisibleDecorViewHeight;
    private final Rect windowVisibleDisplayFrame = new Rect();

    public KeyboardListener(View decorView, KeyboardListenerCallback listener) {
        this.decorView = decorView;
        this.listener = listener;
    }

    public interface KeyboardListenerCallback {
        /**
         * Called when keyboard is shown.
         */
        void onKeyboardShown(int keyboardHeight, int visibleBottom);

        void onKeyboardHidden();
    }

    //region On Global Layout

    @Override
    public void onGlobalLayout() {
        decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
        int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

        // Zero means there was no earlier layout pass, so the first pass only records the
        // baseline.
        if (lastVisibleDecorViewHeight != 0) {
            // Example: with last 1800 and now 1000, 1800 > 1150, so the keyboard is reported as
            // shown.
            if (lastVisibleDecorViewHeight > visibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX) {
                // visible height shrank by more than the threshold - assume keyboard is shown
                // compute actual keyboard height with navigation bar subtracted
                int currentKeyboardHeight = decorView.getHeight() - windowVisibleDisplayFrame.bottom;
                int navigationBarHeightResource =
                        NavigationBarUtil.getNavigationBarHeight(Poply.get());
                // A positive value is used as a dimension resource id, and its pixel size is
                // subtracted from the keyboard height.
                if (navigationBarHeightResource > 0) {
                    currentKeyboardHeight -=
                            Poply.get().getResources().getDimensionPixelSize(navigationBarHeightResource);
                }
                listener.onKeyboardShown(currentKeyboardHeight, windowVisibleDisplayFrame.bottom);
            } else if (lastVisibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX < visibleDecorViewHeight) {
                // visible height grew by more than the threshold - assume keyboard is hidden
                listener.onKeyboardHidden();
            }
        }
        // The baseline updates on every pass, so each change is compared only with the previous
        // layout.
        lastVisibleDecorViewHeight = visibleDecorViewHeight;
    }
    //endregion
}
