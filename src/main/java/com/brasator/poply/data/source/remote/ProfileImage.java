/*
 * ProfileImage is the profile-picture variant of Image. It holds medium and small URLs plus upload
 * data (extension, base64 content, size, rotation, local file) kept in fields inherited from
 * Image. fromItem copies those values from any ProfileImageItem, and the generic image URL is an
 * alias for the medium URL when read and when written. Position, size and thumbnail accessors
 * throw UnsupportedOperationException, source is fixed at -1 and hasLocalImage() is always false,
 * so callers may use only the URL and upload-data members.
 */
package com.brasator.poply.data.source.remote;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.ProfileImageItem;

import java.io.Serializable;

public class ProfileImage extends Image implements ProfileImageItem, Serializable {
    @SerializedName("medium_url")
    private String mediumUrl;
    @SerializedName("small_url")
    private String smallUrl;

    /**
     * A null argument yields an image with every field at its default rather than null, which is
     * why Member.profilePicture(...) never stores null. Only the medium and small URLs are copied;
     * the source's imageUrl() is not read.
     */
    public static ProfileImage fromItem(ProfileImageItem profileImageItem) {
        ProfileImage image = new ProfileImage();
        if (profileImageItem != null) {
            image.mediumUrl = profileImageItem.mediumImageUrl();
            image.smallUrl = profileImageItem.smallImageUrl();
            image.fileExtension = profileImageItem.fileExtension();
            image.base64Content = profileImageItem.base64Content();
            image.fileSize = profileImageItem.fileSize();
            image.rotation = profileImageItem.rotation();
            image.localFilePath = profileImageItem.localFilePath();
        }
        return image;
    }

    /**
     * Returns the medium URL, so imageUrl() and mediumImageUrl() always agree; imageUrl(String)
     * writes the same field.
     */
    @Override
    public String imageUrl() {
        return mediumUrl;
    }

    @Override
    public String mediumImageUrl() {
        return mediumUrl;
    }

    @Override
    public String smallImageUrl() {
        return smallUrl;
    }

    @Override
    public String fileExtension() {
        return fileExtension;
    }

    @Override
    public String base64Content() {
        return base64Content;
    }

    @Override
    public int fileSize() {
        return fileSize;
    }

    @Override
    public Integer rotation() {
        return rotation;
    }

    @Override
    public Uri localFilePath() {
        return localFilePath;
    }

    @Override
    public void rotation(Integer rotation) {
        this.rotation = rotation;
    }

    @Override
    public void fileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public void base64Content(String base64Content) {
        this.base64Content = base64Content;
    }

    @Override
    public void fileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    @Override
    public void localFilePath(Uri localFilePath) {
        this.localFilePath = localFilePath;
    }

    /**
     * The layout setters and getters from ProfileImageItem are not supported here and throw
     * UnsupportedOperationException on any call.
     */
    @Override
    public void left(int left) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void leftLocal(int left) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void top(int top) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void topLocal(int top) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void height(int height) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void heightLocal(int heightLocal) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void width(int width) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void widthLocal(int widthLocal) {
        throw new UnsupportedOperationException();
    }

    /**
     * The thumbnail URL is not supported either; smallImageUrl() returns the smaller stored size.
     */
    @Override
    public String thumbnailImgUrl() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Integer width() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Integer widthLocal() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Integer height() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Integer heightLocal() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int top() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int topLocal() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int left() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int leftLocal() {
        throw new UnsupportedOperationException();
    }

    /**
     * Overwrites mediumUrl, so after imageUrl("a") both imageUrl() and mediumImageUrl() return
     * "a"; smallUrl is left unchanged.
     */
    @Override
    public void imageUrl(String url) {
        mediumUrl = url;
    }

    /**
     * Always -1, whatever is passed to source(int), which ignores its argument.
     */
    @Override
    public int source() {
        return -1;
    }

    @Override
    public void source(int source) { }



    /**
     * Returns false even when localFilePath has been set.
     */
    @Override
    public boolean hasLocalImage() {
        return false;
    }
}
