/*
 * Holds one video rendition as parsed by Gson: its URL, pixel dimensions and size value, exposed
 * as a VideoItem. HitEntity compares the size against its limit when it chooses a rendition.
 */
package com.brasator.poply.data.source.pixabay;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.data.source.pixabay.support.webservices.ApiModel;
import com.brasator.poply.domain.videos.VideoItem;

public class VideoEntity extends ApiModel implements VideoItem {
    @SerializedName("url")
    String url;
    @SerializedName("width")
    int width;
    @SerializedName("height")
    int height;
    @SerializedName("size")
    int size;

    @Override
    public int size() {
        return size;
    }

    @Override
    public int height() {
        return height;
    }

    @Override
    public int width() {
        return width;
    }

    @Override
    public String url() {
        return url;
    }
}
