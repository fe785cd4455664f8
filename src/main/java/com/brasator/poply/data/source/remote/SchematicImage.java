/*
 * Describes an image with its sequence number, container id, URL, minimum height and width, and an
 * InviteImage read from the invite_image key. fromItem and the customImage setter both pass the
 * image through InviteImage.fromItem, so the stored image is whatever that method returns for the
 * given item. The other setters store their values as given, which makes instances mutable after
 * creation.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.InviteImageItem;
import com.brasator.poply.domain.SchematicImageItem;

import java.io.Serializable;

public class SchematicImage extends PoplyApiModel implements SchematicImageItem, Serializable {
    @SerializedName("sequence_nbr")
    private int sequenceNbr;
    @SerializedName("container_id")
    private int containerId;
    @SerializedName("url")
    private String url;
    /**
     * min_height and min_width arrive as plain ints and stay 0 when the JSON omits them.
     */
    @SerializedName("min_height")
    private int minHeight;
    @SerializedName("min_width")
    private int minWidth;
    @SerializedName("invite_image")
    private InviteImage customImage;

    public static SchematicImage fromItem(SchematicImageItem item) {
        SchematicImage s = new SchematicImage();
        s.sequenceNbr = item.sequenceNbr();
        s.containerId = item.containerId();
        s.url = item.url();
        s.minHeight = item.minHeight();
        s.minWidth = item.minWidth();
        // The image goes through InviteImage.fromItem even when it is null, so that method's
        // handling of null decides what is stored here.
        s.customImage = InviteImage.fromItem(item.customImage());

        return s;
    }

    @Override
    public int sequenceNbr() {
        return sequenceNbr;
    }

    @Override
    public int containerId() {
        return containerId;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public int minHeight() {
        return minHeight;
    }

    @Override
    public int minWidth() {
        return minWidth;
    }

    @Override
    public InviteImageItem customImage() {
        // Returns the stored InviteImage itself, not a copy, so changes made through it reach this
        // object.
        return customImage;
    }

    @Override
    public void customImage(InviteImageItem customImage) {
        this.customImage = InviteImage.fromItem(customImage);
    }

    @Override
    public void sequenceNbr(int sequenceNbr) {
        this.sequenceNbr = sequenceNbr;
    }

    @Override
    public void containerId(int containerId) {
        this.containerId = containerId;
    }

    @Override
    public void url(String url) {
        this.url = url;
    }

    @Override
    public void minHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    @Override
    public void minWidth(int minWidth) {
        this.minWidth = minWidth;
    }
}
