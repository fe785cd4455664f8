/*
 * Represents one email address record, either parsed from JSON through Gson or built locally from
 * just an address by the static factory.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.EmailItem;

class Email extends PoplyApiModel implements EmailItem {

    @SerializedName("email")
    private String email;

    @SerializedName("email_id")
    private String emailId;

    @SerializedName("primary_ind")
    private Integer primaryInd;

    @SerializedName("verify_dttm")
    private String verifyDttm;

    /**
     * Only the address is set here; emailId, primaryInd and verifyDttm stay null, so their getters
     * return null for locally built instances.
     */
    public static Email get(String email) {
        Email instance = new Email();
        instance.email = email;
        return instance;
    }

    @Override
    public String email() {
        return email;
    }

    @Override
    public String emailId() {
        return emailId;
    }

    @Override
    public Integer getPrimaryInd() {
        return primaryInd;
    }

    @Override
    public String getVerifyDttm() {
        return verifyDttm;
    }
}
