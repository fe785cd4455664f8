/*
 * Uploads a video named by a URL string instead of raw bytes and relays the outcome to the
 * use-case callback. executeUseCase hands the signature and videoUrl to uploadVideoToCloudinary.
 * The anonymous CloudinaryUploadCallback turns onResponse into onSuccess and onError into onError,
 * each carrying a new ResponseValues. The response shape matches UploadCustomVideo, so callers can
 * handle both uploads alike.
 */
package com.brasator.poply.domain.videos;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.VideoDataSource;

public class UploadVideo extends UseCase<UploadVideo.RequestValues, UploadVideo.ResponseValues> {
    private static final String TAG = "UploadVideo";

    @Override
    protected void executeUseCase(final RequestValues values) {
        Poply.get().data().uploadVideoToCloudinary(values.signatureItem, values.videoUrl, new VideoDataSource.CloudinaryUploadCallback() {
            @Override
            public void onResponse(CloudinaryVideoItem item) {
                // Only the item is set here; the error fields keep their defaults of 0 and null.
                getUseCaseCallback().onSuccess(new ResponseValues(item));
            }
            @Override
            public void onError(int errorCode, String errorMessage) {
                // The code and message are passed through from the data layer unchanged.
                getUseCaseCallback().onError(new ResponseValues(errorCode, errorMessage));
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {
        SignatureItem signatureItem;
        String videoUrl;

        public RequestValues(SignatureItem signatureItem, String videoUrl) {
            this.signatureItem = signatureItem;
            this.videoUrl = videoUrl;
        }
    }

    /**
     * Either the item or the error pair is filled, depending on which constructor the callback
     * used.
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
