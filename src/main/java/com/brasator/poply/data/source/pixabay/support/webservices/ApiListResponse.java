/*
 * Wraps a page of parsed items plus two counts: the items come from "hits", offset() from "total"
 * and size() from "totalHits". Missing keys leave the initial values in place, so an absent list
 * reads as empty, offset as 0 and size as -1.
 */
package com.brasator.poply.data.source.pixabay.support.webservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("WeakerAccess") //allow visibility for tests
public class ApiListResponse<T extends ApiModel> extends ApiResponse implements ListResponse<T> {

    @SerializedName("hits")
    @Expose
    private T[] listresponse;
    @SerializedName("total")
    @Expose
    @Since(2.1)
    private Integer offset = 0;
    @SerializedName("totalHits")
    @Expose
    private Integer size = -1;

    @Override
    public final List<T> list() {
        // Arrays.asList returns a fixed-size view over the parsed array, so callers cannot add or
        // remove items. The empty list returned otherwise is immutable.
        return listresponse == null ? Collections.<T>emptyList() : Arrays.asList(listresponse);
    }

    @Override
    public int size() {
        // -1 signals that no total was received, as distinct from a total of 0.
        return size == null ? -1 : size;
    }

    @Override
    public int offset() {
        return offset == null ? 0 : offset;
    }

    @Override
    public String toString() {
        return "ApiListResponse{" +
                "statuscode=" + code() +
                ", listresponse=" + list() +
                ", size=" + size +
                '}';
    }

    /**
     * Lets tests inject items. The array is created as ApiModel[], so it can hold any model
     * subclass.
     */
    void testList(List<T> items) {
        listresponse = items.toArray((T[]) new ApiModel[0]);
    }

    /**
     * Together with testZeroValues, sets offset to the two edge values that offset() must handle.
     */
    void testNullValues() {
        this.offset = null;
    }

    void testZeroValues() {
        this.offset = 0;
    }
}
