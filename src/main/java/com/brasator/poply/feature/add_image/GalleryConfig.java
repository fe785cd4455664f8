/*
 * Configures MediaPicker.ImageConfig for one image at a time, with the camera and file-picker
 * sources turned off and an empty chooser title; enableGallery is not overridden, so it keeps the
 * base setting.
 */
package com.brasator.poply.feature.add_image;

import com.melvitra.media.MediaPicker;

public class GalleryConfig extends MediaPicker.ImageConfig {


    @Override
    public boolean multiSelect() {
        return false;
    }

    @Override
    public boolean enableCamera() {
        return false;
    }

    @Override
    public boolean enableFilePicker() {
        return false;
    }

    @Override
    public String intentChooserTitle() {
        return "";
    }


}
