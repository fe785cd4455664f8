/*
 * Gson-mapped template record with a preview link, a normal and a tall preview image, a file name
 * and a display flag, exposed and partly editable through TemplateItem. previewImageByRatio picks
 * the preview variant whose reference aspect ratio is nearer the caller's ratio. It falls back to
 * the normal image when no tall image exists.
 */
package com.brasator.poply.data.source.remote;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.TemplateItem;

import java.io.Serializable;

public class Template extends PoplyApiModel implements Serializable, TemplateItem {
    /**
     * Reference aspect ratios for the two preview variants; only their distance to a requested
     * ratio is used.
     */
    private static final double TALL_IMAGE_RATIO = 1.7125;
    private static final double IMAGE_RATIO = 1.4425;

    @SerializedName("event_type_template_id")
    private int templateId;
    @SerializedName("event_type_id")
    private int eventTypeId;
    @SerializedName("event_template_preview_link")
    private String previewLink;
    @SerializedName("event_template_preview_image_tall")
    private String previewImageTall;
    @SerializedName("event_template_preview_image")
    private String previewImage;
    @SerializedName("template_filename")
    private String templateFilename;
    @SerializedName("display_ind")
    private int displayInd;

    @Override
    public String previewImage() {
        return previewImage;
    }

    @Override
    public String previewImageTall() {
        return previewImageTall;
    }

    @Override
    public String previewImageByRatio(double ratio) {
        // A null or empty tall URL yields previewImage whatever the ratio is.
        if (TextUtils.isEmpty(previewImageTall)) {
            return previewImage;
        } else {
            // Ties go to previewImage, and the switch point is 1.5775. For ratio 1.5 the distances
            // are 0.0575 and 0.2125, so the normal image wins. For ratio 1.6 they are 0.1575 and
            // 0.1125, so the tall image wins.
            return (Math.abs(IMAGE_RATIO - ratio) <= Math.abs(TALL_IMAGE_RATIO - ratio))
                    ? previewImage
                    : previewImageTall;
        }
    }

    @Override
    public int eventTypeId() {
        return eventTypeId;
    }

    @Override
    public int templateId() {
        return templateId;
    }

    @Override
    public String previewLink() {
        return previewLink;
    }

    @Override
    public boolean displayTemplate() {
        // Any non-zero display_ind counts as displayed.
        return displayInd != 0;
    }

    @Override
    public void previewImage(String imageUrl) {
        previewImage = imageUrl;
    }

    @Override
    public void previewImageTall(String imageUrl) {
        previewImageTall = imageUrl;
    }

    @Override
    public void eventTypeId(int id) {
        eventTypeId = id;
    }

    @Override
    public void templateId(int id) {
        templateId = id;
    }

    @Override
    public void previewLink(String link) {
        previewLink = link;
    }

    @Override
    public String fileName() {
        return templateFilename;
    }
}
