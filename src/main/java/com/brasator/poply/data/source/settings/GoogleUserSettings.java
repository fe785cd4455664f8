/*
 * Stores and reads one string token under a fixed key in the app's default SharedPreferences.
 * UserSettings uses the same file, so UserSettings.clearAll also removes this token.
 */
package com.brasator.poply.data.source.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public final class GoogleUserSettings {

    private static final String TOKEN = "google token";

    private GoogleUserSettings() { }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setGoogleToken(Context context, String token) {
        // The log records only whether the token was cleared or set, never the token itself.
        Log.i("GoogleUserSettings", "[setGoogleToken] token " + (token == null ? "cleared" : "updated"));
        // commit writes synchronously before returning, unlike the apply calls in UserSettings; a
        // null token removes the key.
        getPreferences(context).edit().putString(TOKEN, token).commit();
    }

    public static String getToken(Context context) {
        // Returns null when no token is stored.
        return getPreferences(context).getString(TOKEN, null);
    }
}
