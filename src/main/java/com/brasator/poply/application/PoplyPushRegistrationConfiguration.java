/*
 * Supplies the values used when registering for push: latitude, longitude, user identification and
 * language all return null, and the device id is the Settings.Secure ANDROID_ID read through the
 * application's content resolver.
 */
package com.brasator.poply.application;

import android.provider.Settings;

import com.melvitra.push.Push;

public class PoplyPushRegistrationConfiguration implements Push.RegistrationConfiguration {
    @Override
    public Double latitude() {
        return null;
    }

    @Override
    public Double longitude() {
        return null;
    }

    @Override
    public String userIdentification() {
        return null;
    }

    public String deviceId() {
        return Settings.Secure.getString(Poply.get().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    @Override
    public String userLanguage() {
        return null;
    }
}
