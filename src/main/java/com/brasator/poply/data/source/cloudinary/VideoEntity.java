/*
 * Gson target for the upload reply that reads asset_id, public_id and error into fields exposed
 * through CloudinaryVideoItem. CloudinaryWebserviceDataSource treats any non-null error as a
 * failed upload.
 */
package com.brasator.poply.data.source.cloudinary;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.videos.CloudinaryVideoItem;

public class VideoEntity implements CloudinaryVideoItem {

    @SerializedName("asset_id")
    String assetId;

    @SerializedName("public_id")
    String publicId;

    @SerializedName("error")
    Object error;

    @Override
    public String assetId() {
        return assetId;
    }

    @Override
    public String publicId() {
        return publicId;
    }

    @Override
    public Object error() {
        return error;
    }
}
