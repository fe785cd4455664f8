/*
 * Carries the status fields shared by every response type and maps missing values to defaults, so
 * callers never get null numbers. The status is read from "statuscode" or "status", and message()
 * prefers "message" over "errormessage". The setters at the end let code build or patch a response
 * locally.
 */
package com.brasator.poply.data.source.pixabay.support.webservices;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Since;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.PlainResponse;

public class ApiResponse implements PlainResponse {

    @SerializedName(value = "statuscode", alternate = {"status"})
    @Expose
    @Since(1.0)
    private Integer statuscode;
    @SerializedName("errormessage")
    @Expose
    @Since(1.0)
    private String errormessage;
    @SerializedName("message")
    @Expose
    @Since(2.0)
    private String message;
    @SerializedName("response_type")
    @Expose
    @Since(1.0)
    private Integer type;

    /**
     * Only an exact 200 counts as success. A missing status reads as 0 and so counts as failure.
     */
    public boolean success() {
        return code() == 200;
    }

    public int code() {
        return statuscode == null ? 0 : statuscode;
    }

    /**
     * A null or empty "message" falls back to "errormessage", which may itself be null.
     */
    public String message() {
        return TextUtils.isEmpty(message) ? errormessage : message;
    }

    public int type() {
        return type == null ? 0 : type;
    }

    @Override
    public String toString() {
        return "ApiResponse{" +
                "statuscode=" + statuscode +
                ", errormessage='" + errormessage + '\'' +
                ", type=" + type +
                '}';
    }

    public void message(String message) {
        this.message = message;
    }

    /**
     * Setting a value here changes success() at once; for example, code(200) makes it return true.
     */
    public void code(int statuscode) {
        this.statuscode = statuscode;
    }
}
