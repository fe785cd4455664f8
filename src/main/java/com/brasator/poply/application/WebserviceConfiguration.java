/*
 * Gives the webservice base URL, where a non-empty "endpoint" string in the default shared
 * preferences overrides the URL passed to the constructor.
 */
package com.brasator.poply.application;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.brasator.poply.data.source.remote.PoplyWebserviceDataSource;

public class WebserviceConfiguration implements PoplyWebserviceDataSource.Configuration {

    private String baseUrl;

    public WebserviceConfiguration(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public String baseUrl() {
        // The preference is read on every call, so a changed endpoint applies to the next call
        // without rebuilding this object. A null or empty value falls back to the constructor URL.
        String dynamicEndpoint = getDynamicEndpoint();
        return TextUtils.isEmpty(dynamicEndpoint) ? baseUrl : dynamicEndpoint;
    }

    @Override
    public String getDynamicEndpoint() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(Poply.get());
        // Returns null when no endpoint has been stored.
        return preferences.getString("endpoint", null);
    }
}
