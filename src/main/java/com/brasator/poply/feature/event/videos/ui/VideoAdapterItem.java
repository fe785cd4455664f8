/*
 * Contract for a list entry that pairs a video hit with preparing and playing flags.
 */
package com.brasator.poply.feature.event.videos.ui;

import com.brasator.poply.domain.videos.HitItem;

public interface VideoAdapterItem {

    HitItem item();

    void item(HitItem hitItem);

    boolean isPlaying();

    void prepare();

    boolean isPrepareing();

    void play();

    void stop();
}
