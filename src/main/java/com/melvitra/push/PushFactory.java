package com.melvitra.push;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Holds the app's single {@link Push}. Call with(...) once, from Application.onCreate, before
 * get().
 */
public final class PushFactory {

    private static Push push;

    private PushFactory() {
    }

    /**
     * Registrations go through the given webservice, so the webservice configuration, which
     * describes a push backend of its own, is not read.
     */
    public static Push with(Context context,
                            PushWebservice webservice,
                            Push.RegistrationConfigurationFactory registrationConfigurationFactory,
                            Push.PushWebserviceConfiguration webserviceConfiguration,
                            Push.StateListener stateListener,
                            CloudMessageParser<RemoteMessage> cloudMessageParser) {
        push = new Push(webservice, registrationConfigurationFactory, stateListener, cloudMessageParser);
        return push;
    }

    public static Push get() {
        return push;
    }
}
