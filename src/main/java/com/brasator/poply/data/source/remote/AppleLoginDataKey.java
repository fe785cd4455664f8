/*
 * Gson-mapped response model that reads the token_tx JSON field and returns it through the domain
 * AppleLoginDataKey interface as appleLoginDataKey().
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.data.source.pixabay.support.webservices.ApiModel;

public class AppleLoginDataKey extends ApiModel
    implements com.brasator.poply.domain.AppleLoginDataKey {
    @SerializedName("token_tx")
    private String token;
    @Override
    public String appleLoginDataKey() { return token; }
}
