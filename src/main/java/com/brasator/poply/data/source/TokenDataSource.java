package com.brasator.poply.data.source;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.domain.AppleLoginDataKey;
import com.brasator.poply.domain.AppleLoginStat;

/**
 * Apple sign-in calls. One takes an identity token, the other an authorization code, and each has
 * its own result type.
 */
public interface TokenDataSource {

    public abstract void getUserAfterAppleLogin(String identityToken, DetailLoadedCallback<AppleLoginStat> callback);

    public abstract void getAppleLoginDataKey(String authCode, DetailLoadedCallback<AppleLoginDataKey> callback);

}
