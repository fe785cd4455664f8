/*
 * Request body for a photo upload. It holds the image data as an encoded string and its file
 * extension, serialized as img and img_extension.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;

public class UploadPhotoEntity {

    /**
     * Has no SerializedName. Gson still serializes this non-transient field under its own name,
     * containerId. Callers read it back through containerId().
     */
    private int containerId;
    @SerializedName("img_extension")
    private String imageExtension;
    @SerializedName("img")
    private String encodedImage;

    public UploadPhotoEntity(int containerId, String imageExtension, String encodedImage) {
        this.containerId = containerId;
        this.imageExtension = imageExtension;
        this.encodedImage = encodedImage;
    }

    public void setImageExtension(String imageExtension) {
        this.imageExtension = imageExtension;
    }

    public void setEncodedImage(String encodedImage) {
        this.encodedImage = encodedImage;
    }

    public int containerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }
}
