/*
 * One video search hit: engagement counts, video URL and dimensions, tags, and uploader details.
 */
package com.brasator.poply.domain.videos;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

public interface HitItem extends Item {

    int comments();
    int downloads();
    int favorites();
    String getVideoUrl();
    int getVideoHeight();
    int getVideoWidth();
    int likes();
    String pageURL();
    String pictureId();
    String tags();
    String type();
    String user();
    String userImageURL();
    int user_id();
    int views();
}
