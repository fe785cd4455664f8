/*
 * Request body that carries the two boolean flags alert_ind and trend_ind for Gson to serialize.
 * The constructor is private, so instances come only from get, and the class has no getters.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.UpdateTrendAndAlertItem;

public class UpdateTrendAndAlert implements UpdateTrendAndAlertItem {

    @SerializedName("alert_ind")
    private boolean alertInd;

    @SerializedName("trend_ind")
    private boolean trendInd;

    private UpdateTrendAndAlert() {}

    public static UpdateTrendAndAlert get(boolean alertInd, boolean trendInd) {
        UpdateTrendAndAlert me = new UpdateTrendAndAlert();
        me.alertInd = alertInd;
        me.trendInd = trendInd;
        return me;
    }
}
