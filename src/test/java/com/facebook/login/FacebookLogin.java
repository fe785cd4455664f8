package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;

/**
 * Plays Facebook's login client (FacebookActivity with its web or app login, which this machine can't reach):
 * the answer it hands back to the activity that started it, for the request the SDK put in the start intent.
 */
public final class FacebookLogin {

    private FacebookLogin() {
    }

    /** The client's answer: the token the user granted, or a cancel when token is null. */
    public static Intent answer(Intent asked, AccessToken token) {
        LoginClient.Request request = asked.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        return new Intent().putExtra(LoginFragment.RESULT_KEY, token == null
                ? LoginClient.Result.createCancelResult(request, "User canceled log in.")
                : LoginClient.Result.createTokenResult(request, token));
    }
}
