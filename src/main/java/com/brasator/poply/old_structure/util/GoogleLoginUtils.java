package com.brasator.poply.old_structure.util;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.brasator.poply.R;

public final class GoogleLoginUtils {

    /**
     * Cached for the whole process and shared across calls.
     */
    static GoogleApiClient client;

    private GoogleLoginUtils() {

    }

    public static GoogleApiClient getGoogleApiClient(FragmentActivity activity) {
        // Built only once. Later activities receive the client created with the first activity.
        if (client == null) {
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
        }
        return client;
    }
}
