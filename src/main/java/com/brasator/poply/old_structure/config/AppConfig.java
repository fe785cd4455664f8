/*
 * Resolves the server base URL. An endpoint stored under "endpoint" in the default shared
 * preferences takes precedence, and the webservice_url string resource is the fallback. The static
 * methods read, write and clear that stored value, and apply() writes it asynchronously.
 */
package com.brasator.poply.old_structure.config;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;

public class AppConfig {

    public static final String KEY_ENDPOINT = "endpoint";

    public static void resetDynamicEndpoint() {
        // Per SharedPreferences.Editor, putting a null value is equivalent to removing the key.
        PreferenceManager.getDefaultSharedPreferences(Poply.get()).edit().putString(KEY_ENDPOINT, null).apply();
    }

    public static String getDynamicEndpoint() {
        return PreferenceManager.getDefaultSharedPreferences(Poply.get()).getString(KEY_ENDPOINT, null);
    }

    public static void setDynamicEndpoint(String endpoint) {
        PreferenceManager.getDefaultSharedPreferences(Poply.get()).edit().putString(KEY_ENDPOINT, endpoint).apply();
    }

    protected String getHost() {
        return getDevOrStagingEndpoint();
    }

    public String originalServerUrl() {
        return Poply.get().getString(R.string.webservice_url);
    }

    public String serverUrl() {
        return getDevOrStagingEndpoint();
    }

    private String getDevOrStagingEndpoint() {
        String endpoint = getDynamicEndpoint();
        // TextUtils.isEmpty treats null and "" alike, so an empty stored endpoint also falls back
        // to the resource URL.
        return (TextUtils.isEmpty(endpoint)) ? Poply.get().getString(R.string.webservice_url) : endpoint;
    }
}
