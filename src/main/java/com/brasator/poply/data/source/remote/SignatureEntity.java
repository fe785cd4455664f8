/*
 * Gson-mapped response that carries upload signing parameters: signature, api key, timestamp,
 * upload preset and eager settings. They are exposed read-only through the SignatureItem
 * accessors. Gson fills the fields from their snake_case keys, and the class has no setters.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.data.source.pixabay.support.webservices.ApiModel;
import com.brasator.poply.domain.videos.SignatureItem;

public class SignatureEntity extends ApiModel implements SignatureItem {
    @SerializedName("eager")
    String eager;
    /**
     * Arrives as a number. eagerAsync() treats any positive value as true, so 0 or a negative
     * value reads as false.
     */
    @SerializedName("eager_async")
    int eagerAsync;
    @SerializedName("signature")
    String signature;
    @SerializedName("object_type")
    int objectType;
    @SerializedName("api_key")
    String apiKey;
    @SerializedName("timestamp")
    long timestmp;
    @SerializedName("upload_preset")
    String uploadPreset;

    @Override
    public String eager() {
        return eager;
    }

    @Override
    public long timestamp() {
        return timestmp;
    }

    @Override
    public String uploadPreset() {
        return uploadPreset;
    }

    @Override
    public String signature() {
        return signature;
    }

    @Override
    public int objectType() {
        return objectType;
    }

    @Override
    public String apiKey() {
        return apiKey;
    }

    @Override
    public boolean eagerAsync() {
        return eagerAsync > 0;
    }
}
