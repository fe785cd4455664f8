/*
 * Base class of every parsed model. It gives each model a string id read from the "id" key and a
 * rawResponse string that only code in this package can set, and toString prints both. Being
 * Serializable, subclasses can be written to a stream as long as their own fields are serializable
 * too.
 */
package com.brasator.poply.data.source.pixabay.support.webservices;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;

import java.io.Serializable;

public class ApiModel implements Serializable {

    @SerializedName("id")
    @Since(1.0)
    @Expose
    private String id;
    private String rawResponse;

    /**
     * Gson calls this constructor when it builds a model, then writes the id from the JSON.
     */
    public ApiModel() {
        //default constructor for gson
    }

    public ApiModel(String id) {
        if (!TextUtils.isEmpty(this.id)) {
            throw new IllegalStateException("Model already initialized with id " + id);
        }
        this.id = id;
    }

    public final String id() {
        return id;
    }

    void setRawResponse(String rawResponse) {
        this.rawResponse = rawResponse;
    }

    @Override
    public String toString() {
        return "ApiModel{" +
                "id/itemId='" + id + '\'' +
                ", rawResponse='" + rawResponse + '\'' +
                '}';
    }
}
