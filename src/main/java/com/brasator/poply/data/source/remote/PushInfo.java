/*
 * Builds a push-token record for Gson serialization, with os "android", badge 1 and active_ind 1
 * coming from the field initializers. The private constructor leaves the two get factories as the
 * only way to create one, and the two-argument form leaves memberId at 0.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.PushInfoItem;

public class PushInfo extends PoplyApiModel implements PushInfoItem {
    @SerializedName("identifier")
    private String identifier;
    @SerializedName("token")
    private String token;
    @SerializedName("member_id")
    private int memberId;
    @SerializedName("os")
    private final String os = "android";
    @SerializedName("badge")
    private int badge = 1;
    @SerializedName("active_ind")
    private int activeInd = 1;

    private PushInfo() {

    }

    public static PushInfo get(String identifier, String token) {
        PushInfo pushInfo = new PushInfo();
        pushInfo.identifier = identifier;
        pushInfo.token = token;
        return pushInfo;
    }

    /**
     * Does the same as the two-argument form but also fills member_id.
     */
    public static PushInfo get(int memberId, String identifier, String token) {
        PushInfo pushInfo = new PushInfo();
        pushInfo.memberId = memberId;
        pushInfo.identifier = identifier;
        pushInfo.token = token;
        return pushInfo;
    }
}
