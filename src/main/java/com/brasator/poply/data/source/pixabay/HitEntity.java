/*
 * Maps one video search hit, as parsed by Gson, onto the HitItem interface, mostly by returning
 * each parsed field as stored. The three video accessors share one selection rule over the nested
 * renditions. They try large, then medium, small and tiny, and take the first rendition that
 * exists, has a non-empty URL and has a size below MAX_VIDEO_SIZE. Because the rule is the same,
 * the URL, width and height they return always describe the same rendition.
 */
package com.brasator.poply.data.source.pixabay;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.data.source.pixabay.support.webservices.ApiModel;
import com.brasator.poply.domain.videos.HitItem;

public class HitEntity extends ApiModel implements HitItem {

    /**
     * Renditions whose size reaches this limit are skipped. The value fits in an int, matching the
     * int size field it is compared with.
     */
    private static final int MAX_VIDEO_SIZE = 100_000_000;

    @SerializedName("picture_id")
    String picture_id;
    @SerializedName("pageURL")
    String pageURL;
    @SerializedName("type")
    String type;
    @SerializedName("tags")
    String tags;
    @SerializedName("views")
    int views;
    @SerializedName("downloads")
    int downloads;
    @SerializedName("favorites")
    int favorites;
    @SerializedName("likes")
    int likes;
    @SerializedName("comments")
    int comments;
    @SerializedName("user_id")
    int user_id;
    @SerializedName("user")
    String user;
    @SerializedName("userImageURL")
    String userImageURL;
    /**
     * Null when the JSON has no "videos" object, so each video accessor checks for that first.
     */
    @SerializedName("videos")
    VideosEntity videos;

    @Override
    public String pictureId() {
        return picture_id;
    }

    @Override
    public String pageURL() {
        return pageURL;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public String tags() {
        return tags;
    }

    @Override
    public int views() {
        return views;
    }

    @Override
    public int downloads() {
        return downloads;
    }

    @Override
    public int favorites() {
        return favorites;
    }

    @Override
    public int likes() {
        return likes;
    }

    @Override
    public int comments() {
        return comments;
    }

    @Override
    public int user_id() {
        return user_id;
    }

    @Override
    public String user() {
        return user;
    }

    @Override
    public String userImageURL() {
        return userImageURL;
    }

    /**
     * Returns the URL of the first usable rendition, or null if there is none. For example, with
     * large at size 120_000_000 and medium at 40_000_000 with a URL, large fails the size check
     * and the medium URL is returned.
     */
    @Override
    public String getVideoUrl() {
        if (videos == null) {
            return null;
        }
        if (videos.large() != null && !TextUtils.isEmpty(videos.large().url()) && videos.large().size() < MAX_VIDEO_SIZE) {
            return videos.large().url();
        }
        if (videos.medium() != null && !TextUtils.isEmpty(videos.medium().url()) && videos.medium().size() < MAX_VIDEO_SIZE) {
            return videos.medium().url();
        }
        if (videos.small() != null && !TextUtils.isEmpty(videos.small().url()) && videos.small().size() < MAX_VIDEO_SIZE) {
            return videos.small().url();
        }
        if (videos.tiny() != null && !TextUtils.isEmpty(videos.tiny().url()) && videos.tiny().size() < MAX_VIDEO_SIZE) {
            return videos.tiny().url();
        }
        return null;
    }

    /**
     * Returns the height of the rendition getVideoUrl would pick, or -1 when it would return null.
     * Keep these conditions identical to getVideoUrl, or the height will not match the returned
     * URL.
     */
    @Override
    public int getVideoHeight() {
        if (videos == null) {
            return -1;
        }
        if (videos.large() != null && !TextUtils.isEmpty(videos.large().url()) && videos.large().size() < MAX_VIDEO_SIZE) {
            return videos.large().height();
        }
        if (videos.medium() != null && !TextUtils.isEmpty(videos.medium().url()) && videos.medium().size() < MAX_VIDEO_SIZE) {
            return videos.medium().height();
        }
        if (videos.small() != null && !TextUtils.isEmpty(videos.small().url()) && videos.small().size() < MAX_VIDEO_SIZE) {
            return videos.small().height();
        }
        if (videos.tiny() != null && !TextUtils.isEmpty(videos.tiny().url()) && videos.tiny().size() < MAX_VIDEO_SIZE) {
            return videos.tiny().height();
        }
        return -1;
    }

    /**
     * Width counterpart of getVideoHeight, with the same order, checks and -1 fallback.
     */
    @Override
    public int getVideoWidth() {
        if (videos == null) {
            return -1;
        }
        if (videos.large() != null && !TextUtils.isEmpty(videos.large().url()) && videos.large().size() < MAX_VIDEO_SIZE) {
            return videos.large().width();
        }
        if (videos.medium() != null && !TextUtils.isEmpty(videos.medium().url()) && videos.medium().size() < MAX_VIDEO_SIZE) {
            return videos.medium().width();
        }
        if (videos.small() != null && !TextUtils.isEmpty(videos.small().url()) && videos.small().size() < MAX_VIDEO_SIZE) {
            return videos.small().width();
        }
        if (videos.tiny() != null && !TextUtils.isEmpty(videos.tiny().url()) && videos.tiny().size() < MAX_VIDEO_SIZE) {
            return videos.tiny().width();
        }
        return -1;
    }
}
