/*
 * Request body for the video upload POST, which Gson serialises to JSON using the @SerializedName
 * keys. Both factories copy the same seven values from the signature. They differ only in how file
 * is filled: one passes a string through unchanged, the other turns raw bytes into a Base64 data
 * URI.
 */
package com.brasator.poply.data.source.cloudinary;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.videos.SignatureItem;

import android.util.Base64;

public class Payload {

    @SerializedName("file")
    String file;

    @SerializedName("timestamp")
    long timestamp;

    @SerializedName("signature")
    String signature;

    @SerializedName("object_type")
    int objectType;

    @SerializedName("api_key")
    String apiKey;

    /**
     * Holds the signature's upload preset and is sent under the key upload_preset.
     */
    @SerializedName("upload_preset")
    String webUpload;

    @SerializedName("eager")
    String eager;

    @SerializedName("eager_async")
    boolean eagerAsync;

    /**
     * The string is sent unchanged as file; the URL upload path passes the video URL here.
     */
    public static Payload fromSignature(SignatureItem signature, String fileStringValue) {

        Payload instance = new Payload();
        instance.file = fileStringValue;
        instance.eager = signature.eager();
        instance.timestamp = signature.timestamp();
        instance.webUpload = signature.uploadPreset();
        instance.signature = signature.signature();
        instance.objectType = signature.objectType();
        instance.apiKey = signature.apiKey();
        instance.eagerAsync = signature.eagerAsync();

        return instance;
    }

    /**
     * NO_WRAP stops Android's Base64 from inserting line breaks, so three bytes 1, 2, 3 become the
     * single line data:application/octet-stream;base64,AQID.
     */
    public static Payload fromSignature(SignatureItem signature, byte[] video) {

        Payload instance = new Payload();
        // The bytes are sent as a Base64 data URI so that the binary content is kept intact.
        instance.file = "data:application/octet-stream;base64," + Base64.encodeToString(video, Base64.NO_WRAP);
        instance.eager = signature.eager();
        instance.timestamp = signature.timestamp();
        instance.webUpload = signature.uploadPreset();
        instance.signature = signature.signature();
        instance.objectType = signature.objectType();
        instance.apiKey = signature.apiKey();
        instance.eagerAsync = signature.eagerAsync();

        return instance;
    }
}
