package com.brasator.poply.data.source;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.domain.AppleLoginDataKey;
import com.brasator.poply.domain.AppleLoginStat;

/**
 * Apple sign-in calls. One takes a login token, the other the device id, and each has its own
 * result type.
 */
public interface TokenDataSource {

    public abstract void getUserAfterAppleLogin(String loginToken, DetailLoadedCallback<AppleLoginStat> callback);

    public abstract void getAppleLoginDataKey(String deviceId, DetailLoadedCallback<AppleLoginDataKey> callback);

}
