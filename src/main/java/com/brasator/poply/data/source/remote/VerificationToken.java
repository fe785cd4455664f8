/*
 * Request body pairing a verification token with the constructor's externalId, sent as
 * verify_token and verify_data. It exposes no getters.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.VerificationTokenItem;

public class VerificationToken implements VerificationTokenItem {
    @SerializedName("verify_token")
    private String verifyToken;
    @SerializedName("verify_data")
    private String tokenData;

    public VerificationToken(String token, String externalId) {
        verifyToken = token;
        tokenData = externalId;
    }
}
