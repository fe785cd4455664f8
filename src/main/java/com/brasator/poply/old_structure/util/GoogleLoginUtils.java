/*
 * Keeps a single GoogleApiClient, set up for Google sign-in with an ID token and the email scope,
 * and shares it across activities. The client is held in a static field and its owning activity in
 * a weak reference; the two are replaced together.
 */
package com.brasator.poply.old_structure.util;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brasator.poply.R;

import java.lang.ref.WeakReference;

public final class GoogleLoginUtils {

    /**
     * Package-visible static client, reused by every caller until it is rebuilt.
     */
    static GoogleApiClient client;

    /**
     * Weak, so the cache does not keep a destroyed activity alive; a cleared reference also forces
     * a rebuild.
     */
    private static WeakReference<FragmentActivity> clientActivity;

    private GoogleLoginUtils() {

    }

    public static GoogleApiClient getGoogleApiClient(FragmentActivity activity) {
        // Rebuilt once the activity it was created with is destroyed; until then later activities receive it.
        FragmentActivity owner = clientActivity == null ? null : clientActivity.get();
        if (client == null || owner == null
                || owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            GoogleSignInOptions gso =
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(activity.getString(R.string.server_client_id))
                            .requestEmail()
                            .build();
            GoogleApiClient googleApiClient =
                    new GoogleApiClient.Builder(activity)
                            .enableAutoManage(activity,
                                    new GoogleApiClient.OnConnectionFailedListener() {

                                        @Override
                                        public void onConnectionFailed(
                                                ConnectionResult connectionResult) {

                                        }
                                    })
                            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                            .build();
            client = googleApiClient;
            clientActivity = new WeakReference<>(activity);
        }
        return client;
    }
}
