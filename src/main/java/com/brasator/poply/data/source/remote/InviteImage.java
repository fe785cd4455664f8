/*
 * Models one media element placed on an invite, with Gson names for the server's JSON and Java
 * serialization for passing it around in the app. It adds server-side position, size and ids to
 * the file data held by the Image superclass. It also holds local overrides of position and size
 * that fall back to the server values while unset (-1). The video setters and base64Content keep
 * the media sources exclusive by clearing the ones not chosen. The custom video Uri is transient
 * and is written and read as a string by writeObject and readObject.
 */
package com.brasator.poply.data.source.remote;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.InviteImageItem;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class InviteImage extends Image implements InviteImageItem, Serializable {

    @SerializedName("invite_image_id")
    private int inviteImageId;

    @SerializedName("original_img_url")
    private String originalImgUrl;

    @SerializedName("thumbnail_img_url")
    private String thumbnailImgUrl;

    @SerializedName("thumbnail_video_url")
    private String thumbnailVideoUrl;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    @SerializedName("top")
    private int top;

    @SerializedName("left")
    private int left;

    /**
     * -1 until a source is set or the JSON supplies source_id.
     */
    @SerializedName("source_id")
    private int source = -1;

    /**
     * The four local overrides use -1 as "not set". Their getters then return the server value, so
     * a genuine -1 cannot be held as an override.
     */
    private int topLocal = -1;
    private int leftLocal = -1;
    private int widthLocal = -1;
    private int heightLocal = -1;

    @SerializedName("base_file_id")
    private Integer fileId;

    @SerializedName("base_image_url")
    private String baseImageUrl;

    @SerializedName("cloudinary_public_id")
    private String publicId;

    private String videoUrl;

    private String videoPreviewImagePublicId;

    /**
     * android.net.Uri is not Serializable, so the field is transient and carried as a string by
     * writeObject and readObject.
     */
    private transient Uri customVideoUri;

    /**
     * Returns null for a null item. width, height and rotation are copied only when non-null,
     * because unboxing null into them would throw. Otherwise width and height stay 0. The local
     * overrides are not copied and stay -1, so widthLocal() on the result returns the copied
     * width.
     */
    public static InviteImage fromItem(InviteImageItem item) {
        if (item != null) {
            InviteImage inviteImage = new InviteImage();
            inviteImage.inviteImageId = item.inviteImageId();
            inviteImage.originalImgUrl = item.imageUrl();
            inviteImage.thumbnailImgUrl = item.thumbnailImgUrl();
            inviteImage.thumbnailVideoUrl = item.thumbnailVideoUrl();
            inviteImage.top = item.top();
            inviteImage.left = item.left();
            if (item.width() != null) {
                inviteImage.width = item.width();
            }
            if (item.height() != null) {
                inviteImage.height = item.height();
            }
            inviteImage.fileExtension = item.fileExtension();
            inviteImage.base64Content = item.base64Content();
            inviteImage.fileSize = item.fileSize();
            if (item.rotation() != null) {
                inviteImage.rotation = item.rotation();
            }
            inviteImage.localFilePath = item.localFilePath();
            inviteImage.videoPreviewImagePublicId = item.videoPreviewImagePublicId();
            inviteImage.videoUrl = item.pixabayVideoUrl();
            inviteImage.customVideoUri = item.customVideo();
            inviteImage.publicId = item.publicVideoId();
            inviteImage.source = item.source();
            inviteImage.baseImageUrl = item.baseImageUrl();
            inviteImage.fileId = item.fileId();
            return inviteImage;
        }
        return null;
    }

    /**
     * Only checks that a local path is set, not that the file exists.
     */
    @Override
    public boolean hasLocalImage() {
        return localFilePath != null;
    }

    @Override
    public String fileExtension() {
        return fileExtension;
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
    public void rotation(Integer rotation) {
        this.rotation = rotation;
    }

    @Override
    public void fileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public void fileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    @Override
    public void left(int left) {
        this.left = left;
    }

    @Override
    public void leftLocal(int left) {
        this.leftLocal = left;
    }

    @Override
    public void top(int top) {
        this.top = top;
    }

    @Override
    public void topLocal(int top) {
        this.topLocal = top;
    }

    @Override
    public void height(int height) {
        this.height = height;
    }

    @Override
    public void heightLocal(int height) {
        this.heightLocal = height;
    }

    @Override
    public void width(int width) {
        this.width = width;
    }

    @Override
    public void widthLocal(int width) {
        this.widthLocal = width;
    }

    @Override
    public String thumbnailImgUrl() {
        return thumbnailImgUrl;
    }

    /**
     * Boxed from a primitive, so this never returns null, although the interface allows it.
     */
    @Override
    public Integer width() {
        return width;
    }

    /**
     * For example, width 300 with no override returns 300; after widthLocal(250) it returns 250.
     */
    @Override
    public Integer widthLocal() {
        return widthLocal == -1 ? width : widthLocal;
    }

    @Override
    public Integer height() {
        return height;
    }

    @Override
    public Integer heightLocal() {
        return heightLocal == -1 ? height : heightLocal;
    }

    @Override
    public int top() {
        return top;
    }

    @Override
    public int topLocal() {
        return topLocal == -1 ? top : topLocal;
    }

    @Override
    public int left() {
        return left;
    }

    @Override
    public int leftLocal() {
        return leftLocal == -1 ? left : leftLocal;
    }

    @Override
    public int inviteImageId() {
        return inviteImageId;
    }

    /**
     * Drops the custom video Uri but leaves videoUrl and videoPreviewImagePublicId as they are.
     */
    @Override
    public void publicVideoId(String publicId) {
        this.publicId = publicId;
        customVideoUri = null;
    }

    @Override
    public String publicVideoId() {
        return publicId;
    }

    @Override
    public String thumbnailVideoUrl() {
        return thumbnailVideoUrl;
    }

    @Override
    public Integer fileId() {
        return fileId;
    }

    @Override
    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    @Override
    public String baseImageUrl() {
        return baseImageUrl;
    }

    @Override
    public void setBaseImageUrl(String baseImageUrl) {
        this.baseImageUrl = baseImageUrl;
    }

    @Override
    public String pixabayVideoUrl() {
        return videoUrl;
    }

    @Override
    public Uri customVideo() {
        return customVideoUri;
    }

    @Override
    public String videoPreviewImagePublicId() {
        return videoPreviewImagePublicId;
    }

    @Override
    public String imageUrl() {
        return originalImgUrl;
    }

    @Override
    public String base64Content() {
        return base64Content;
    }

    @Override
    public Uri localFilePath() {
        return localFilePath;
    }

    @Override
    public void imageUrl(String imageUrl) {
        this.originalImgUrl = imageUrl;
    }

    @Override
    public void source(int source) {
        this.source = source;
    }

    @Override
    public int source() {
        return source;
    }

    /**
     * Makes this video the only media source: base64 content and the custom video are cleared, and
     * inviteImageId goes back to -1. publicId and localFilePath are left untouched.
     */
    @Override
    public void setPixabayVideoData(String videoUrl, String videoPreviewImagePublicId) {
        this.videoUrl = videoUrl;
        this.videoPreviewImagePublicId = videoPreviewImagePublicId;
        inviteImageId = -1;
        base64Content = null;
        customVideoUri = null;
    }

    /**
     * The mirror of setPixabayVideoData: the Uri is kept, and the other video pair, the base64
     * content and the id are cleared.
     */
    @Override
    public void setCustomVideoData(Uri customVideoUri) {
        this.customVideoUri = customVideoUri;
        videoUrl = null;
        videoPreviewImagePublicId = null;
        inviteImageId = -1;
        base64Content = null;
    }

    /**
     * Clears both video sources but keeps inviteImageId and publicId.
     */
    @Override
    public void base64Content(String base64Content) {
        this.base64Content = base64Content;
        this.videoUrl = null;
        videoPreviewImagePublicId = null;
        customVideoUri = null;
    }

    @Override
    public void localFilePath(Uri filePath) {
        this.localFilePath = filePath;
    }

    /**
     * Default fields are written first, then the Uri as a string or null. readObject must read
     * them back in this same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(customVideoUri != null ? customVideoUri.toString() : null);
    }

    /**
     * The string is read right after the default fields, matching writeObject. A null string
     * restores a null Uri.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String uri = (String) in.readObject();
        customVideoUri = uri != null ? Uri.parse(uri) : null;
    }
}
