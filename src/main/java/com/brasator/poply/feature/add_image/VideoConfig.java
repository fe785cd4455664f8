/*
 * Configures MediaPicker video picking to offer either the camera or the gallery, never both. It
 * never offers the file picker, allows a single item only and uses an empty chooser title.
 */
package com.brasator.poply.feature.add_image;

import com.melvitra.media.MediaPicker;

public class VideoConfig extends MediaPicker.VideoConfig {

    private final boolean withCamera;

    /**
     * With no argument, only the gallery is offered.
     */
    public VideoConfig() {
        this.withCamera = false;
    }

    public VideoConfig(boolean withCamera) {
        this.withCamera = withCamera;
    }

    @Override
    public boolean enableCamera() {
        return withCamera;
    }

    @Override
    public boolean enableGallery() {
        return !withCamera;
    }

    @Override
    public boolean enableFilePicker() {
        return false;
    }

    @Override
    public String intentChooserTitle() {
        return "";
    }

    @Override
    public boolean multiSelect() {
        return false;
    }
}
