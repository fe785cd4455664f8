package com.brasator.poply.account;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.robolectric.Shadows.shadowOf;

/**
 * A device that has Google Play services, which Robolectric lacks: as a shadow named in a test's @Config, the check
 * of every Play services client finds them; {@link #signInServiceAnswers()} plays their sign-in service.
 */
@Implements(GooglePlayServicesUtilLight.class)
public class PlayServices {

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }

    /** Google's sign-in service accepts the app's Google client when it binds, so the client connects. */
    static void signInServiceAnswers() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.auth.api.signin.service.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "com.google.android.gms.auth.api.signin.SignInService"),
                new IGmsServiceBroker.Stub() {
                    @Override
                    public void getService(IGmsCallbacks callbacks, GetServiceRequest request) throws android.os.RemoteException {
                        callbacks.onPostInitComplete(ConnectionResult.SUCCESS,
                                new Binder("com.google.android.gms.auth.api.signin.internal.ISignInService"), null);
                    }
                });
    }
}
