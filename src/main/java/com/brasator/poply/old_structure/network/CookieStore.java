/*
 * Persists cookie header strings per host in a private SharedPreferences file;
 * CookiesRecInterceptor writes them and CookiesAddInterceptor reads them. Both accessors hold one
 * static lock, which also guards the lazy creation of the preferences handle.
 */
package com.brasator.poply.old_structure.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.brasator.poply.application.Poply;

import java.util.HashSet;
import java.util.Set;

public class CookieStore {

    private static final Object LOCK = new Object();
    private static SharedPreferences sDefaultPreferences;

    private static SharedPreferences getDefaultPreferences() {
        if (sDefaultPreferences == null) {
            sDefaultPreferences = Poply.get().getSharedPreferences("cookies_manager", Context.MODE_PRIVATE);
        }
        return sDefaultPreferences;
    }

    /**
     * Replaces the whole stored set for the host. apply() updates memory at once and writes to
     * disk in the background.
     */
    public static void setCookies(String host, Set<String> cookies) {
        synchronized (LOCK) {
            getDefaultPreferences()
                    .edit()
                    .putStringSet(host, cookies)
                    .apply();
        }
    }

    public static Set<String> getCookies(String host) {
        synchronized (LOCK) {
            // Returns an empty set for unknown hosts. Under SharedPreferences rules, the returned
            // set must not be modified.
            return getDefaultPreferences().getStringSet(host, new HashSet<>());
        }
    }
}
