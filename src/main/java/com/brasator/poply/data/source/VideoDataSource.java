package com.brasator.poply.data.source;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.domain.videos.CloudinaryVideoItem;
import com.brasator.poply.domain.videos.HitItem;
import com.brasator.poply.domain.videos.SignatureItem;

/**
 * Video search and Cloudinary upload calls.
 */
public interface VideoDataSource {

    /**
     * This ListLoadedCallback comes from the pixabay package, not the melvitra one used by the other
     * data sources.
     */
    void loadVideos(String query, int page, ListLoadedCallback<HitItem> listener);

    void getCloudinarySignature(DetailLoadedCallback<SignatureItem> callback);

    /**
     * One upload sends a video URL, and the other sends raw bytes. Both report through
     * CloudinaryUploadCallback.
     */
    void uploadVideoToCloudinary(SignatureItem signature, String videoUrl, CloudinaryUploadCallback callback);

    void uploadCustomVideoToCloudinary(SignatureItem signature, byte []video, CloudinaryUploadCallback callback);

    public interface CloudinaryUploadCallback {

        public void onResponse(CloudinaryVideoItem response);

        /**
         * A failure arrives as an int code and a message, not as an exception.
         */
        public void onError(int errorCode, String errorMessage);
    }
}
