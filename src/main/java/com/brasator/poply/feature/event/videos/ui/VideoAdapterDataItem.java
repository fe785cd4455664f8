/*
 * Holds one video hit with two playback flags that the list reads to pick what a row shows:
 * prepare() sets preparing, play() moves it to playing, and stop() clears both.
 */
package com.brasator.poply.feature.event.videos.ui;

import com.brasator.poply.domain.videos.HitItem;

public class VideoAdapterDataItem implements VideoAdapterItem {

    private boolean isPlaying = false;
    private boolean isPreparingVideo = false;
    private HitItem hitItem;

    public VideoAdapterDataItem(HitItem hitItem) {
        this.hitItem = hitItem;
    }

    @Override public HitItem item() {
        return hitItem;
    }

    @Override public void item(HitItem hitItem) {
        this.hitItem = hitItem;
    }

    @Override public boolean isPlaying() {
        return isPlaying;
    }

    @Override public void prepare() {
        isPreparingVideo = true;
    }

    @Override public void play() {
        // Clearing preparing here means a started item reports only playing.
        isPreparingVideo = false;
        isPlaying = true;
    }

    @Override public void stop() {
        isPlaying = false;
        isPreparingVideo = false;
    }

    @Override public boolean isPrepareing() {
        return isPreparingVideo;
    }

}
