package com.brasator.poply.domain.videos;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

/**
 * One rendition of a video, with its pixel dimensions, size and URL.
 */
public interface VideoItem extends Item {
        int height();
        int size();
        String url();
        int width();
}
