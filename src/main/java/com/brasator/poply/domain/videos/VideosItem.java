package com.brasator.poply.domain.videos;

/**
 * The four renditions of one video. Any of them may be absent depending on the source.
 */
public interface VideosItem {
    VideoItem large();
    VideoItem medium();
    VideoItem small();
    VideoItem tiny();
}
