package com.melvitra.media;

import android.content.Context;

/**
 * Entry point of the media picker: Media.with(activity, callback).pick(config).
 */
public final class Media {

    private Media() {
    }

    /**
     * @param context a FragmentActivity; the picker attaches a headless fragment to it to receive
     *                the result
     */
    public static MediaPicker with(Context context, MediaPicker.Callback callback) {
        return new MediaPicker(context, callback);
    }
}
