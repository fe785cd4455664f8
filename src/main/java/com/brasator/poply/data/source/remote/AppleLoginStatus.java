/*
 * Gson-mapped response model whose four fields are filled from the email, token_tx, token_userid
 * and token_provider JSON keys. The AppleLoginStat accessors return token, userId and email.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.data.source.pixabay.support.webservices.ApiModel;
import com.brasator.poply.domain.AppleLoginStat;

public class AppleLoginStatus extends ApiModel implements AppleLoginStat {
    @SerializedName("email")
    private String email;

    @SerializedName("token_tx")
    private String token;

    @SerializedName("token_userid")
    private String userId;

    /**
     * This field is filled from JSON like the others, but this class gives it no accessor.
     */
    @SerializedName("token_provider")
    private String tokenProvider;

    @Override
    public String token() {
        return token;
    }

    @Override
    public String userId() {
        return userId;
    }

    @Override
    public String email() {
        return email;
    }
}
