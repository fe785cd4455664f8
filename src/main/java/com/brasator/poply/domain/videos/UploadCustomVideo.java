/*
 * Uploads a video held in memory as raw bytes through the data layer and reports the outcome to
 * the use-case callback. executeUseCase passes the signature and the bytes to
 * uploadCustomVideoToCloudinary together with an anonymous CloudinaryUploadCallback. onResponse
 * wraps the returned item and onError wraps the code and message, each in its own ResponseValues
 * constructor. The signature must be a SignatureItem such as the one GetCloudinarySignature
 * returns.
 */
package com.brasator.poply.domain.videos;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.VideoDataSource;

public class UploadCustomVideo extends UseCase<UploadCustomVideo.RequestValues, UploadCustomVideo.ResponseValues> {
    private static final String TAG = "UploadVideo";

    @Override
    protected void executeUseCase(final RequestValues values) {
        Poply.get().data().uploadCustomVideoToCloudinary(values.signatureItem, values.video, new VideoDataSource.CloudinaryUploadCallback() {
            @Override
            public void onResponse(CloudinaryVideoItem item) {
                // The success response has errorCode 0 and a null errorMessage, so callers tell
                // the two outcomes apart by which callback fired.
                getUseCaseCallback().onSuccess(new ResponseValues(item));
            }
            @Override
            public void onError(int errorCode, String errorMessage) {
                // On failure cloudinaryVideoItem stays null.
                getUseCaseCallback().onError(new ResponseValues(errorCode, errorMessage));
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {
        SignatureItem signatureItem;
        /**
         * The video content as raw bytes.
         */
        byte[] video;

        public RequestValues(SignatureItem signatureItem, byte[] video) {
            this.signatureItem = signatureItem;
            this.video = video;
        }
    }

    /**
     * Exactly one of the two constructors is used per result, so either the item or the error
     * fields are set, never both.
     */
    public static class ResponseValues implements UseCase.ResponseValues {

        public CloudinaryVideoItem cloudinaryVideoItem;

        public int errorCode;
        public String errorMessage;

        public ResponseValues(CloudinaryVideoItem cloudinaryVideoItem) {
            this.cloudinaryVideoItem = cloudinaryVideoItem;
        }

        public ResponseValues(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }
}
