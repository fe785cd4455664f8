/*
 * Stand-in for org.videolan.libvlc.MediaPlayer (libvlc-all, native-only at runtime). It decodes
 * nothing: play() reports Playing (or EncounteredError without a media) to the listener on the
 * main thread, as the real player reports its events there. Nothing plays, so no end is reached.
 */
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;

import org.videolan.libvlc.util.VLCVideoLayout;

public class MediaPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Media media;
    private EventListener eventListener;

    public MediaPlayer(LibVLC libVLC) {
    }

    /** displayManager stands for libvlc's util.DisplayManager; the app passes null. */
    public void attachViews(VLCVideoLayout surfaceFrame, Object displayManager, boolean subtitles, boolean textureView) {
    }

    public void detachViews() {
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void play() {
        int type = media != null ? Event.Playing : Event.EncounteredError;
        handler.post(() -> {
            if (eventListener != null) {
                eventListener.onEvent(new Event(type));
            }
        });
    }

    public void stop() {
    }

    public void release() {
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class Event {
        public static final int Playing = 0x104;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;

        public final int type;

        Event(int type) {
            this.type = type;
        }
    }
}
