/*
 * Holds one social-login connection (provider, token, user id, email and connection id) as a
 * Gson-mapped, serializable model behind SocialConnectionItem. fromItem turns any
 * SocialConnectionItem into this concrete type, and the setters let callers change it afterwards.
 * isChecked derives its state only from whether a token is present.
 */
package com.brasator.poply.data.source.remote;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.SocialConnectionItem;

import java.io.Serializable;

class SocialConnection extends PoplyApiModel implements SocialConnectionItem, Serializable {
    @SerializedName("token_provider")
    private String tokenProvider;
    @SerializedName("token_tx")
    private String token;
    @SerializedName("token_userid")
    private String userId;
    @SerializedName("token_email")
    private String email;
    @SerializedName("social_connect_id")
    private int socialConnectionId;

    /**
     * Reads all five values through item's accessors and assigns them field by field, so item must
     * be non-null.
     */
    public static SocialConnection fromItem(SocialConnectionItem item) {
        SocialConnection socialConnection = new SocialConnection();
        socialConnection.tokenProvider = item.tokenProvider();
        socialConnection.token = item.token();
        socialConnection.socialConnectionId = item.socialConnectionId();
        socialConnection.userId = item.userId();
        socialConnection.email = item.email();
        return socialConnection;
    }

    @Override
    public String tokenProvider() {
        return tokenProvider;
    }

    @Override
    public String token() {
        return token;
    }

    @Override
    public int socialConnectionId() {
        return socialConnectionId;
    }

    @Override
    public String userId() {
        return userId;
    }

    @Override
    public String email() {
        return email;
    }

    @Override
    public void tokenProvider(String provider) {
        this.tokenProvider = provider;
    }

    @Override
    public void token(String token) {
        this.token = token;
    }

    @Override
    public void socialConnectionId(int id) {
        this.socialConnectionId = id;
    }

    @Override
    public void userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void email(String email) {
        this.email = email;
    }

    /**
     * True only when token is neither null nor empty, as judged by TextUtils.isEmpty. Setting the
     * token to null or "" through token(String) makes the connection read as unchecked.
     */
    @Override
    public boolean isChecked() {
        return !TextUtils.isEmpty(token);
    }
}
