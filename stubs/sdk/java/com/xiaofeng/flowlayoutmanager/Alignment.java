/*
 * Stand-in for com.xiaofeng.flowlayoutmanager.Alignment (xiaofeng flowlayoutmanager), which is not
 * served here. Only LEFT is used by the app; it maps to flexbox's justify-content.
 */
package com.xiaofeng.flowlayoutmanager;

import com.google.android.flexbox.JustifyContent;

public enum Alignment {
    LEFT(JustifyContent.FLEX_START);

    final int justifyContent;

    Alignment(int justifyContent) {
        this.justifyContent = justifyContent;
    }
}
