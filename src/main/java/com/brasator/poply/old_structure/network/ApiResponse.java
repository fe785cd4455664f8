/*
 * Holds the response_type, statuscode and errormessage fields common to API replies. The boxed
 * Integer fields stay null when a key is absent instead of defaulting to 0.
 */
package com.brasator.poply.old_structure.network;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ApiResponse {

    @SerializedName("response_type")
    public Integer type;

    @SerializedName("statuscode")
    public Integer statuscode;

    @SerializedName("errormessage")
    public String errormessage;

}
