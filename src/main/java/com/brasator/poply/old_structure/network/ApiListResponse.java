/*
 * Adds an array of decoded models to the common response fields and exposes it as a list for
 * callers and for toString; the elements are PoplyApiModel whatever T is.
 */
package com.brasator.poply.old_structure.network;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.data.source.remote.PoplyApiModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class ApiListResponse<T> extends ApiResponse {

    @SerializedName("listresponse")
    public PoplyApiModel[] listresponse = {};

    /**
     * Returns a new empty ArrayList when the field is null. Otherwise Arrays.asList gives a
     * fixed-size view backed by the array, so add or remove throw and element writes change
     * listresponse.
     */
    public List<PoplyApiModel> list() {
        return listresponse == null ?
                new ArrayList<PoplyApiModel>():
                Arrays.asList(listresponse);
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append("ApiListResponse{")
                .append("type=").append(type)
                .append(", statuscode=").append(statuscode)
                .append(", listresponse=").append(list())
                .append('}');
        return str.toString();
    }
}
