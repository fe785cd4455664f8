/*
 * ImageItem for an invite that adds a base image URL, ids and video data. Video comes either from
 * a local Uri through setCustomVideoData or from a URL plus a preview id through
 * setPixabayVideoData.
 */
package com.brasator.poply.domain;

import android.net.Uri;

public interface InviteImageItem extends ImageItem {
    String baseImageUrl();
    void setBaseImageUrl(String baseImageUrl);
    
    /**
     * inviteImageId has no setter, and fileId is boxed so it may be null.
     */
    int inviteImageId();
    
    Integer fileId();
    void setFileId(Integer fileId);
    
    String thumbnailVideoUrl();
    void setCustomVideoData(Uri fileData);
    void setPixabayVideoData(String videoUrl, String videoPreviewImagePublicId);
    String videoPreviewImagePublicId();
    String pixabayVideoUrl();
    Uri customVideo();
    String publicVideoId();
    void publicVideoId(String publicId);
}
