/*
 * Request body holding a single email address, serialized under the email key; it has no
 * accessors.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.VerificationEmailItem;

public class VerificationEmail implements VerificationEmailItem {
    @SerializedName("email")
    private String email;

    public VerificationEmail(String email) {
        this.email = email;
    }
}
