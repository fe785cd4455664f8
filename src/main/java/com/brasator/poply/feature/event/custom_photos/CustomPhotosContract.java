/*
 * Defines the view and presenter pair for choosing custom photos and videos for an event. The
 * presenter receives picker, camera and activity results, updates the stored event data, and then
 * tells the view to refresh, show progress or errors, or launch a picker. The view attaches
 * through BaseView and BasePresenter, and the presenter also answers back presses.
 */
package com.brasator.poply.feature.event.custom_photos;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melvitra.media.MediaPicker;
import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;
import com.brasator.poply.domain.SchematicImageItem;
import com.brasator.poply.feature.interfaces.BackPressedCallback;
import com.brasator.poply.feature.premium.GoPremiumActivity;

import java.util.List;

public interface CustomPhotosContract {

    interface View extends BaseView<CustomPhotosContract.Presenter> {

        void startUnsplashGalleryForResult(int requestCode);

        void selectPhotoUsingGallery();

        void selectCustomVideo();

        void selectCameraVideo();

        void selectPhotoUsingCamera();

        void setProgressMessage(String uploadingCustomThemes);

        void showProgress();

        void showErrorMessage(String errorMessageInCaseOfCreation);

        void hideProgress();

        void notifyDataSetChanged();

        /**
         * The request code identifies the source whose file was rejected as too large; the
         * presenter passes the camera or the gallery code.
         */
        void showImageFileToLargeError(int requestCode);

        /**
         * The presenter calls this form without arguments when a chosen video exceeded the size
         * limit.
         */
        void tellUserToTryAgain();
        /**
         * The presenter calls this form when an image is smaller than its container's minimum;
         * width and height are the required minimums.
         */
        void tellUserToTryAgain(int requestCode,int requiredWidth,int requiredHeight);

        void showAsPremium();
    }

    interface Presenter extends BasePresenter<View>, BackPressedCallback {

        void startPremiumActivityForResult(Fragment fragment, GoPremiumActivity.StayFreeState openType, GoPremiumActivity.FeaturePriority featurePriority,String eventType);

        void done(BaseCustomPhotosFragment fragment);

        void openSourceSelectionForVideo(Fragment fragment, SchematicImageItem s);

        void openSourceSelectionForPhoto(Fragment fragment, SchematicImageItem s);
        void onDestroy();

        void handleGalleryResult(Fragment fragment, List<MediaPicker.Result> results);

        void handleCameraResult(Fragment fragment, List<MediaPicker.Result> results);

        void handleCustomVideoResult(Fragment fragment, List<MediaPicker.Result> results);

        void cancel();

        /**
         * Must be forwarded from the fragment's own onActivityResult, because the presenter starts
         * its crop, Unsplash, video and premium activities through the fragment.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data,Fragment fragment);

        void setEventType(String eventType);
    }
}
