/*
 * Gson-mapped response body that adds a single PoplyApiModel and an overall size to the fields
 * inherited from ApiResponse; toString prints both.
 */
package com.brasator.poply.old_structure.network.interfaces;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.data.source.remote.PoplyApiModel;
import com.brasator.poply.old_structure.network.ApiResponse;

public final class ApiDetailResponse extends ApiResponse{

    /**
     * Filled from the JSON key overallsize, and left null when that key is absent.
     */
    @SerializedName("overallsize")
    public Integer size;

    @SerializedName("detailresponse")
    public PoplyApiModel detail;

    @Override
    public String toString() {
        return "ApiDetailResponse{" +
                "detail=" + detail +
                ", size=" + size +
                '}';
    }
}
