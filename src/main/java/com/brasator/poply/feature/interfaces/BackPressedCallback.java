/*
 * Lets a screen say whether it can handle back navigation and then handle it.
 */
package com.brasator.poply.feature.interfaces;

public interface BackPressedCallback {
    boolean canGoBack();
    void onBackPressed();
}
