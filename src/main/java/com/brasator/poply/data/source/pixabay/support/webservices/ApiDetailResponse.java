/*
 * Wraps a single parsed item together with the status fields inherited from ApiResponse. Gson
 * fills detail from either a "detailresponse" or a "detail" key. detail() returns null when
 * neither key is present.
 */
package com.brasator.poply.data.source.pixabay.support.webservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailResponse;

public final class ApiDetailResponse<T extends ApiModel> extends ApiResponse implements DetailResponse<T> {

    @SerializedName(value = "detailresponse", alternate = {"detail"})
    @Expose
    @Since(1.0)
    private T detail;

    @Override
    public T detail() {
        return detail;
    }

    @Override
    public String toString() {
        return "ApiDetailResponse{" +
                "detail=" + detail +
                '}';
    }
}
