/*
 * Groups the large, medium, small and tiny renditions of one hit as parsed by Gson. Any of them is
 * null when absent from the JSON, and the getters return the field as stored. Callers must
 * therefore check each one for null, as HitEntity does.
 */
package com.brasator.poply.data.source.pixabay;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.data.source.pixabay.support.webservices.ApiModel;
import com.brasator.poply.domain.videos.VideoItem;
import com.brasator.poply.domain.videos.VideosItem;

public class VideosEntity extends ApiModel implements VideosItem {
    @SerializedName("large")
    VideoEntity large;

    @SerializedName("medium")
    VideoEntity medium;

    @SerializedName("small")
    VideoEntity small;

    @SerializedName("tiny")
    VideoEntity tiny;

    @Override
    public VideoItem large() {
        return large;
    }

    @Override
    public VideoItem medium() {
        return medium;
    }

    @Override
    public VideoItem small() {
        return small;
    }

    @Override
    public VideoItem tiny() {
        return tiny;
    }
}
