/*
 * Static-only holder that cannot be instantiated; its single private helper returns the app-wide
 * default SharedPreferences, and the class offers no public methods.
 */
package com.brasator.poply.data.source.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class GeneralSettings {

    private GeneralSettings() { }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

}
