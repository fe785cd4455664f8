/*
 * Builds a Facebook login callback that, on success, reads the user's email with a Graph "me"
 * request. It stores that email, together with the access token and user id, on a
 * SocialConnectionItem and passes the item to LinkAccountsUtils.addSocialConnection. Control flows
 * from onSuccess, through an optional wait for the profile, into memberRequest, and then into the
 * asynchronous Graph response. When the token is missing or the response fails, progressView is
 * hidden; response failures are also reported through the user data observer when there is a
 * connection item.
 */
package com.brasator.poply.old_structure.util;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginResult;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.SocialConnectionItem;
import com.brasator.poply.feature.account.linkedaccounts.LinkAccountsUtils;

import org.json.JSONException;

public final class FacebookLoginUtils {

    private FacebookLoginUtils() {
    }

    /**
     * TAG is used only as the log tag; the callback is built with isLogin set to false.
     */
    public static FacebookCallback<LoginResult> getFacebookConnectionCallback(String TAG,
            final Activity context,
            final View progressView,
            SocialConnectionItem socialConnection) {
        return getFacebookCallback(TAG, context, progressView, false, socialConnection);
    }

    private static FacebookCallback<LoginResult> getFacebookCallback(
            final String TAG, final Activity context, final View progressView,
            boolean isLogin, SocialConnectionItem socialConnection) {
        return new FacebookCallback<LoginResult>() {
            // Kept as a field of the callback so the tracker's listener can stop its own tracker
            // after the first profile change.
            private ProfileTracker profileTracker;

            @Override
            public void onSuccess(final LoginResult loginResult) {

                Log.d(TAG, "[onSuccess]");
                final AccessToken token = AccessToken.getCurrentAccessToken();
                // Without a current token, only the progress view is hidden; no error is reported
                // to the observer.
                if (token == null) {
                    progressView.setVisibility(View.GONE);
                    return;
                }
                final Profile profile = Profile.getCurrentProfile();

                if (profile == null) {
                    // wait for the profile to be loaded before requesting the member data
                    profileTracker = new ProfileTracker() {
                        @Override
                        protected void onCurrentProfileChanged(
                                Profile oldProfile, Profile newProfile) {
                            memberRequest(TAG, context, progressView, isLogin, loginResult, token,
                                    newProfile, socialConnection);
                            profileTracker.stopTracking();
                        }
                    };
                } else {
                    memberRequest(TAG, context, progressView, isLogin, loginResult, token, profile,
                            socialConnection);
                }
            }

            @Override
            public void onCancel() {

                // Cancel and error are only logged; the progress view and the connection item are
                // left as they are.
                Log.d(TAG, "[onCancel]");
            }

            @Override
            public void onError(FacebookException error) {

                Log.d(TAG, "[onError]");
            }
        };
    }

    private static void memberRequest(String TAG, Activity context, View progressView,
            boolean isLogin, final LoginResult loginResult, final AccessToken token,
            Profile profile, SocialConnectionItem socialConnection) {
        // The request uses the login result's token, while the stored token and user id come from
        // the current access token passed in.
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                (user, response) -> {
                    Log.v(TAG, response.toString());
                    // A null user means the Graph request returned no JSON object.
                    if (user == null) {
                        progressView.setVisibility(View.GONE);
                        notifyLinkFailed(context, socialConnection);
                        return;
                    }

                    try {
                        // getString throws JSONException when the response has no email field,
                        // which leads to the same failure handling as a null user.
                        String email = user.getString("email");
                        if (socialConnection != null) {
                            socialConnection.token(token.getToken());
                            socialConnection.userId(token.getUserId());
                            socialConnection.email(email);
                            LinkAccountsUtils.addSocialConnection(socialConnection);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressView.setVisibility(View.GONE);
                        notifyLinkFailed(context, socialConnection);
                    }
                });
        Bundle parameters = new Bundle();
        // Several fields are requested, but only email is read from the response.
        parameters.putString("fields", "id,name,email,gender,birthday");
        request.setParameters(parameters);
        // The lambda above runs later, when the response arrives.
        request.executeAsync();
    }

    /**
     * Tells the linked-accounts screen, as LinkAccountsUtils does for a refused link, so that the
     * switch is reset and a message is shown.
     */
    private static void notifyLinkFailed(Activity context, SocialConnectionItem socialConnection) {
        // With no connection item, nothing is sent to the observer.
        if (socialConnection != null) {
            Poply.get().data().userDataObserver().notifySocialConnectionObserverErrorOnAddingConnection(
                    socialConnection, context.getString(R.string.general_error_message));
        }
    }
}
