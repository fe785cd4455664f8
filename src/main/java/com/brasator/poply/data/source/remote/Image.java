/*
 * Base for image records whose protected fields subclasses read and set; rotation is boxed so it
 * can be null when absent, unlike fileSize, which defaults to 0.
 */
package com.brasator.poply.data.source.remote;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.ImageItem;

import java.io.Serializable;

abstract class Image extends PoplyApiModel implements ImageItem, Serializable {

    @SerializedName("file_size")
    protected int fileSize;

    @SerializedName("file_ext")
    protected String fileExtension;

    @SerializedName("rotation")
    protected Integer rotation;

    @SerializedName("base64_content")
    protected String base64Content;

    protected Uri localFilePath;
}
