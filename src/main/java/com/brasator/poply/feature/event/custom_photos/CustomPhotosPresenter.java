/*
 * Drives photo and video selection for the containers of one event type. A bottom sheet opened for
 * a container stores selectedContainerId, then either asks the view to launch a picker or, when no
 * view is attached, records selectionType so that takeView can replay it. Picker results are
 * size-checked and stored in the event detail data, and new and existing images go through a crop
 * activity whose result returns through onActivityResult. Because results can arrive while the
 * view is detached, flags hold pending refreshes, premium state and warnings until takeView
 * delivers them. Every data call is keyed by eventType, which is set through setEventType.
 */
package com.brasator.poply.feature.event.custom_photos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;

import com.melvitra.media.MediaPicker;
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.SchematicImageItem;
import com.brasator.poply.feature.add_image.EventPhotoSelectionBottomSheetFragment;
import com.brasator.poply.feature.add_image.EventVideoSelectionBottomSheetFragment;
import com.brasator.poply.feature.cropphoto.CropActivity;
import com.brasator.poply.feature.cropphoto.CropPhotoFragment;
import com.brasator.poply.feature.event.custom_themes.CreateCustomThemesFragment;
import com.brasator.poply.feature.event.custom_themes.EditCustomThemesFragment;
import com.brasator.poply.feature.event.videos.VideoSelectionActivity;
import com.brasator.poply.feature.premium.GoPremiumActivity;
import com.brasator.poply.old_structure.util.CustomPhotoUtil;
import com.brasator.poply.old_structure.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CustomPhotosPresenter implements CustomPhotosContract.Presenter{

    /**
     * The camera and gallery codes are also read back from the crop result's KEY_REQUEST_CODE
     * extra, so that a redo reopens the same source.
     */
    public static final int REQUEST_CHOOSE_PHOTO = 2;
    public static final int REQUEST_TAKE_PHOTO = 1;
    public static final int REQUEST_UNSPLASH = 5;

    private static final int REQUEST_VIDEO_SELECTION = 789;

    private static final int REQUEST_CROP = 3;
    private static final int REQUEST_EDIT_EXISTING = 4;
    private static final int REQUEST_GO_PREMIUM = 98012;
    /**
     * Maximum image size in bytes; isValidImageFileSize rejects files at or above this size.
     */
    private static final int IMAGE_MAX_BYTES = 20971520;
    private static final String TAG = "CustomPhotosPresenter";
    /**
     * Container that the current selection applies to; the bottom-sheet callbacks set it before a
     * picker opens, and the photo and video result handlers read it to know where to write.
     */
    private int selectedContainerId;
    public String eventType;
    private CustomPhotosContract.View view = null;

    /**
     * Records which picker to launch when a request arrives with no view attached; NONE means
     * nothing is pending.
     */
    @IntDef({PhotoSelectionType.GALLERY,PhotoSelectionType.CAMERA,PhotoSelectionType.CUSTOM_VIDEO,PhotoSelectionType.LIBRARY,PhotoSelectionType.CAMERA_VIDEO, PhotoSelectionType.NONE})
    @interface PhotoSelectionType {
        int CAMERA = 0;
        int LIBRARY = 1;
        int GALLERY = 2;
        int CUSTOM_VIDEO = 3;
        int NONE = -1;
        int CAMERA_VIDEO = 4;
    }

    @PhotoSelectionType
    private int selectionType = PhotoSelectionType.NONE;

    /**
     * These flags record actions that happened while the view was detached; takeView replays them
     * and then clears them.
     */
    private boolean needsToNotifyViewAboutChangesToDataSet = false;
    private boolean needsToHandleSuccessInCaseOfCreation = false;
    private boolean needsToHandleErrorInCaseOfCreation = false;
    private boolean needToUpdatePremium = false;
    private String errorMessageInCaseOfCreation = null;
    private boolean needsToShowVideoTooBigWarning = false;

    @Override
    public void setEventType(String eventType) {
        this.eventType=eventType;
    }

    @Override
    public void openSourceSelectionForPhoto(Fragment fragment, SchematicImageItem image) {
        // Delete is offered only for a custom image with no publicVideoId that has either base64
        // content or an inviteImageId above zero.
        boolean showDeleteOption = image.customImage() != null && TextUtils.isEmpty(image.customImage().publicVideoId()) && (!TextUtils.isEmpty(image.customImage().base64Content()) || image.customImage().inviteImageId()>0);

        // Each callback captures image, so the options act on the container that was tapped;
        // delete takes effect at once, while the other options first store selectedContainerId for
        // the later result handlers.
        Poply.get().navigator().showDialog(EventPhotoSelectionBottomSheetFragment.newInstance(new EventPhotoSelectionBottomSheetFragment.EventPhotoSelectionBottomSheetInteractionListener() {
            @Override
            public void onClickedCamera() {
                selectedContainerId = image.containerId();
                openCamera();
            }

            @Override
            public void onClickedLocalLibrary() {
                selectedContainerId = image.containerId();
                openLocalLibrary();
            }

            @Override
            public void onClickedBrowseFrePhotos() {
                selectedContainerId = image.containerId();
                openUnsplashGallery();
            }

            @Override
            public void onClickedDelete() {
                Poply.get().eventDetailData().deleteCustomImage(eventType,image.containerId());
                view.notifyDataSetChanged();
            }

            @Override
            public void onClickedEditExisting() {
                selectedContainerId = image.containerId();
                cropExistingImage(fragment);
            }
        },showDeleteOption));
    }

    @Override
    public void openSourceSelectionForVideo(Fragment fragment, SchematicImageItem s) {
        // Remove is offered when the container holds a pixabay URL, a public video id or a custom
        // video object.
        boolean showDeleteOption = s.customImage() != null && (!TextUtils.isEmpty(s.customImage().pixabayVideoUrl()) || !TextUtils.isEmpty(s.customImage().publicVideoId()) || s.customImage().customVideo() != null );

        Poply.get().navigator().showDialog(EventVideoSelectionBottomSheetFragment.newInstance(new EventVideoSelectionBottomSheetFragment.BottomSheetInteractionListener() {
            @Override
            public void onClickedBrowseFreeVideos() {
                selectedContainerId = s.containerId();
                openVideoSelection(fragment);
            }

            @Override
            public void onClickedAddCameraVideo() {
                selectedContainerId = s.containerId();
                openCameraVideo();
            }

            @Override
            public void onClickedAddCustomVideo() {
                selectedContainerId = s.containerId();
                openCustomVideo();
            }

            @Override
            public void onClickedRemoveVideo() {
                Poply.get().eventDetailData().deleteCustomVideo(eventType,s.containerId());
                view.notifyDataSetChanged();
            }
        }, showDeleteOption));
    }

    /**
     * Each open helper launches at once when a view is attached; otherwise it saves the choice in
     * selectionType for takeView.
     */
    private void openCamera() {
        if (this.view != null) {
            view.selectPhotoUsingCamera();
        } else {
            selectionType = PhotoSelectionType.CAMERA;
        }
    }

    private void openUnsplashGallery() {
        if (this.view != null) {
            view.startUnsplashGalleryForResult(REQUEST_UNSPLASH);
        } else {
            selectionType = PhotoSelectionType.GALLERY;
        }
    }

    private void openLocalLibrary() {
        if (this.view != null) {
            view.selectPhotoUsingGallery();
        } else {
            selectionType = PhotoSelectionType.LIBRARY;
        }
    }

    private void cropExistingImage(Fragment fragment) {

        // The minimum size comes from the container's schematic and is handed to the crop manager,
        // the same as for new images.
        int requiredWidth = Poply.get().eventDetailData().getMinWidthOfSchematicImageByContainerId(eventType,selectedContainerId);
        int requiredHeight = Poply.get().eventDetailData().getMinHeightOfSchematicImageByContainerId(eventType,selectedContainerId);

        if (Poply.get().eventDetailData().hasLocalImage(eventType,selectedContainerId)) { //During the process, we've created a new image (i.e. it's local)
            // Calling getCropPhotoManager with arguments sets up the shared crop state before the
            // crop activity starts; REQUEST_EDIT_EXISTING tags it as a re-edit.
            Poply.getCropPhotoManager(REQUEST_EDIT_EXISTING, requiredWidth, requiredHeight, Poply.get().eventDetailData().getLocalFilePath(eventType,selectedContainerId));
        } else { // It's previously saved, so is just a url
            Poply.getCropPhotoManager(REQUEST_EDIT_EXISTING, requiredWidth, requiredHeight, Poply.get().eventDetailData().getOriginalImageUrl(eventType, selectedContainerId));
        }
        startCropping(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, Fragment fragment) {
        // OK results are routed by request code. RESULT_REDO from the crop screen reopens the
        // original source. Any other result discards the container's unsaved local image and the
        // crop state.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_GO_PREMIUM) {
                if (view != null) {
                    view.showAsPremium();
                } else {
                    needToUpdatePremium = true;
                }
            } else if (requestCode == REQUEST_CROP) {
                handleCropPhotoResult();
            } else if (requestCode == REQUEST_UNSPLASH && data != null) {
                handleUnsplashResult(fragment,data);
            } else if (requestCode == REQUEST_VIDEO_SELECTION && data != null) {
                handleVideoSelectionResult(data);
            }
        } else if (resultCode == CropPhotoFragment.RESULT_REDO) { // crop screen closed without cropping
            if (requestCode == REQUEST_CROP && data != null) {
                // The default of -1 matches no request code, so a missing extra, like an Unsplash
                // source code, falls through to resetLocalData; a redo after a camera shot calls
                // openCamera again.
                int requestCodeSource = data.getIntExtra(CropPhotoFragment.KEY_REQUEST_CODE,-1);
                if (requestCodeSource==REQUEST_CHOOSE_PHOTO) {
                    openLocalLibrary();
                } else if (requestCodeSource == REQUEST_TAKE_PHOTO) {
                    openCamera();
                } else {
                    resetLocalData();
                }
            } else {
                resetLocalData();
            }
            // The crop state is cleared after every redo path, so a later crop does not reuse this
            // one's settings.
            Poply.resetCropPhotoManager();
        } else { //not ok result; no photo chosen.
            resetLocalData();
            Poply.resetCropPhotoManager();
        }
    }

    private void handleCropPhotoResult() {
        try {
            // The rotation is worked out from the cropped image's local URI and the manager's
            // recorded rotation, then stored with the result as jpeg.
            Poply.get().eventDetailData().storeCropResult(eventType,selectedContainerId, Poply.getCropPhotoManager(), "jpeg", CustomPhotoUtil.getRotationOfImageInPath(Poply.getCropPhotoManager().localUri, Poply.getCropPhotoManager().rotation));
            if (view != null) {
                view.notifyDataSetChanged();
            } else {
                needsToNotifyViewAboutChangesToDataSet = true;
            }
        } catch (NullPointerException e) {
            Log.e(TAG, e.getMessage() + "");
        }
        Poply.resetCropPhotoManager();
    }

    private void handleUnsplashResult(Fragment fragment, Intent data) {
        // The Unsplash picker returns its selection as a parcelable list under EXTRA_PHOTOS.
        ArrayList<UnsplashPhoto> selectedPhotos = data.getParcelableArrayListExtra("EXTRA_PHOTOS");
        if (selectedPhotos == null) {
            return; // no photos selected
        }
        for (UnsplashPhoto photo : selectedPhotos) {
            // The query suffix is appended to the full-size URL, and each photo goes to cropping
            // with this URL in place of a local path.
            String regular = photo.getUrls().getFull();
            String smallerPar = "&h=2500&w=2500&fit=max";
            String final_url = regular + smallerPar;
            prepareCroppingOfNewImage(fragment,REQUEST_UNSPLASH,final_url);
        }
    }

    private void handleVideoSelectionResult(Intent data) {
        String videoUrl = data.getStringExtra("video_url");
        String pictureId = data.getStringExtra("picture_id");
        // Both extras are required; if either is missing, nothing is stored and the view is not
        // refreshed.
        if (videoUrl!=null && pictureId != null) {
            Poply.get().eventDetailData().setSelectedVideoUrl(eventType, videoUrl,pictureId,selectedContainerId);
            if (this.view != null) {
                view.notifyDataSetChanged();
            } else {
                needsToNotifyViewAboutChangesToDataSet = true;
            }
        }
    }

    /**
     * Attaching a view replays what was deferred while none was attached, in this order: premium
     * state, data refresh, creation success or error, the video warning, and then any pending
     * picker launch. Each flag is cleared once it has been delivered.
     */
    @Override
    public void takeView(CustomPhotosContract.View view) {
        this.view = view;
        if (needToUpdatePremium) {
            view.showAsPremium();
            needToUpdatePremium = false;
        }
        if (needsToNotifyViewAboutChangesToDataSet) {
            view.notifyDataSetChanged();
            needsToNotifyViewAboutChangesToDataSet = false;
        }
        if (needsToHandleSuccessInCaseOfCreation) {
            handleSuccessInCaseOfCreation();
            needsToHandleSuccessInCaseOfCreation = false;
        }
        if (needsToHandleErrorInCaseOfCreation) {
            handleError(this.errorMessageInCaseOfCreation);
            this.errorMessageInCaseOfCreation = null;
            needsToHandleErrorInCaseOfCreation = false;
        }

        if (this.needsToShowVideoTooBigWarning) {
            needsToShowVideoTooBigWarning = false;
            view.tellUserToTryAgain();
        }

        // Process photo selection if certain action has been selected & saved before.
        switch (selectionType) {
            case PhotoSelectionType.LIBRARY:
                view.selectPhotoUsingGallery();
                break;
            case PhotoSelectionType.CAMERA:
                view.selectPhotoUsingCamera();
                break;
            case PhotoSelectionType.GALLERY:
                view.startUnsplashGalleryForResult(REQUEST_UNSPLASH);
                break;
            case PhotoSelectionType.CUSTOM_VIDEO:
                view.selectCustomVideo();
                break;
            case PhotoSelectionType.CAMERA_VIDEO:
                view.selectCameraVideo();
                break;
        }
        // selectionType is reset even when nothing was pending, so a saved picker choice is
        // replayed at most once.
        selectionType = PhotoSelectionType.NONE;
    }

    @Override
    public void handleCustomVideoResult(Fragment fragment, List<MediaPicker.Result> results) {
        for (MediaPicker.Result r : results) {
            Uri uri = r.sharableImageUri();
            if (uri != null) {
                // The size is compared in whole KB. A file of 60000 KB gives 60000 > 59000, which
                // sets the warning flag that the next takeView shows. Returning also skips any
                // later results in the list.
                if (FileUtil.getFile(Poply.get(),uri).length()/1024>59000) {
                    needsToShowVideoTooBigWarning = true;
                    return;
                } else {
                    Poply.get().eventDetailData().setCustomVideoData(eventType,r.sharableImageUri(), selectedContainerId);
                    if (this.view != null) {
                        view.notifyDataSetChanged();
                    } else {
                        needsToNotifyViewAboutChangesToDataSet = true;
                    }
                }

            }
        }
    }

    private void resetLocalData() {
        // The local data is reset only when the container has a local path but no base64 content,
        // and only that container's, so the other containers keep their edits.
        if (Poply.get().eventDetailData().getLocalFilePath(eventType,selectedContainerId) != null && Poply.get().eventDetailData().getBase64Content(eventType,selectedContainerId) == null) {
            Poply.get().eventDetailData().resetLocalData(eventType, selectedContainerId);
        }
    }

    @Override
    public void handleCameraResult(Fragment fragment, List<MediaPicker.Result> results) {
        for (MediaPicker.Result r : results) {
            r.saveToGallery(Poply.get(), "", "", null);
            Uri uri = r.sharableImageUri();
            if (uri != null) {
                // A valid size records the URI as the container's local path, which
                // prepareCroppingOfNewImage reads back for its dimension check; a file that is too
                // large gets an error tagged with the camera code.
                if (isValidImageFileSize(uri)) {
                    Poply.get().eventDetailData().setLocalPath(eventType,selectedContainerId,uri);
                    prepareCroppingOfNewImage(fragment, REQUEST_TAKE_PHOTO, null);
                } else if (view!=null) {
                    view.showImageFileToLargeError(REQUEST_TAKE_PHOTO);
                }
            }
        }
    }

    @Override
    public void handleGalleryResult(Fragment fragment, List<MediaPicker.Result> results) {
        for (MediaPicker.Result r : results) {
            Uri uri =r.sharableImageUri();
            if (uri != null) {
                // The same flow as for camera results, except that the error and the later crop
                // carry the gallery request code.
                if (isValidImageFileSize(uri)) {
                    Poply.get().eventDetailData().setLocalPath(eventType,selectedContainerId,uri);
                    prepareCroppingOfNewImage(fragment,REQUEST_CHOOSE_PHOTO,null);
                } else if (view != null) {
                    view.showImageFileToLargeError(REQUEST_CHOOSE_PHOTO);
                }
            }
        }
    }

    /**
     * Only content and file URIs can pass; any other scheme, and any exception while opening or
     * measuring the file, counts as invalid.
     */
    private boolean isValidImageFileSize(Uri uri) {
        String uriScheme = uri.getScheme();
        boolean ret;
        if(uriScheme.equals("content")) {
            try {
                // For content URIs the bytes are counted by reading the stream, which
                // try-with-resources closes.
                try (InputStream in = Poply.get().getContentResolver().openInputStream(uri)) {
                    ret = isStreamSmallerThan(in, IMAGE_MAX_BYTES);
                }
            } catch (Exception e) {
                ret = false;
                e.printStackTrace();
            }
        } else if(uriScheme.equals("file")) {
            try {
                ret = new File(uri.getPath()).length() < IMAGE_MAX_BYTES;
            } catch (Exception e) {
                ret = false;
                e.printStackTrace();
            }
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Reads the stream in 8192-byte chunks and stops as soon as the running total reaches limit,
     * so a large stream is not read to its end. With limit 20 and reads of 8 bytes each, the
     * totals run 8, 16, 24 and the method returns false on the third read; exactly limit bytes
     * also returns false.
     */
    private static boolean isStreamSmallerThan(InputStream in, long limit) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            total += read;
            if (total >= limit) {
                return false;
            }
        }
        return true;
    }

    private void openVideoSelection(Fragment fragment) {
        // The result comes back under REQUEST_VIDEO_SELECTION and is handled by
        // handleVideoSelectionResult.
        Poply.get().navigator().startActivityForResult(fragment,null,REQUEST_VIDEO_SELECTION, VideoSelectionActivity.class);
    }
    
    private void openCameraVideo() {
        if (this.view!= null) {
            view.selectCameraVideo();
        } else {
            selectionType = PhotoSelectionType.CAMERA_VIDEO;
        }
    }

    private void openCustomVideo() {
        if (this.view != null) {
            view.selectCustomVideo();
        } else {
            selectionType = PhotoSelectionType.CUSTOM_VIDEO;
        }
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void cancel() {
        // Cancel discards local data with a null container id instead of selectedContainerId, then
        // finishes the screen.
        Poply.get().eventDetailData().resetLocalData(eventType, null);
        Poply.get().navigator().finish();
    }

    @Override
    public void done(BaseCustomPhotosFragment fragment) {
        // The next screen depends on the concrete fragment: creation passes eventType on, editing
        // opens the edit-themes screen without it, and any other subclass does nothing.
        if (fragment instanceof CreateCustomPhotosFragment) {
            Poply.get().navigator().showFragment(CreateCustomThemesFragment.newInstance(eventType), R.id.container, true);
        } else if (fragment instanceof EditCustomPhotosFragment) {
            Poply.get().navigator().showFragment(EditCustomThemesFragment.newInstance(), R.id.container, true);
        }
    }

    @Override
    public void startPremiumActivityForResult(Fragment fragment, GoPremiumActivity.StayFreeState openType, GoPremiumActivity.FeaturePriority featurePriority,String eventType) {
        // The options reach GoPremiumActivity as bundle extras under these keys; a RESULT_OK under
        // REQUEST_GO_PREMIUM then shows the premium state.
        Bundle b = new Bundle();
        b.putSerializable("key_openType",openType);
        b.putSerializable("key_featurePriority",featurePriority);
        b.putString("key_eventType", eventType);
        Poply.get().navigator().startActivityForResult(fragment, b, REQUEST_GO_PREMIUM, GoPremiumActivity.class);
    }

    /**
     * Both creation handlers dereference view, so they need an attached view; takeView calls them
     * only after assigning it.
     */
    private void handleSuccessInCaseOfCreation() {
        view.hideProgress();
        Poply.get().navigator().finishWithResult(Activity.RESULT_OK);
    }

    private void handleError(String errorMessage) {
        view.hideProgress();
        view.showErrorMessage(errorMessage);
    }

    /**
     * regular is a remote URL for Unsplash images and null for camera or gallery images, which
     * crop from the container's stored local path instead.
     */
    private void prepareCroppingOfNewImage(Fragment fragment, int requestCode, String regular) {
        int requiredWidth = Poply.get().eventDetailData().getMinWidthOfSchematicImageByContainerId(eventType,selectedContainerId);
        int requiredHeight = Poply.get().eventDetailData().getMinHeightOfSchematicImageByContainerId(eventType,selectedContainerId);

        if (regular != null) { // Unsplash image: crop straight from its url.
            Poply.getCropPhotoManager(requestCode, requiredWidth, requiredHeight, regular);
            startCropping(fragment);
        } else {
            // Only local images are checked against the minimum size; an 800x600 photo for a
            // container that needs 1000x1000 is discarded, and the user is asked to try again with
            // the required size.
            if (isImageBigEnough(requiredWidth, requiredHeight,Poply.get().eventDetailData().getLocalFilePath(eventType,selectedContainerId))) {
                Poply.getCropPhotoManager(requestCode, requiredWidth, requiredHeight, Poply.get().eventDetailData().getLocalFilePath(eventType,selectedContainerId));
                startCropping(fragment);
            } else {
                resetLocalData();
                view.tellUserToTryAgain(requestCode, requiredWidth,requiredHeight);
            }
        }
    }

    private boolean isImageBigEnough(int requiredWidth, int requiredHeight,Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds decodes only the image header, filling outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        try {
            try (InputStream in = Poply.get().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage() + "");
            return false;
        }
        // When the header cannot be decoded, outWidth and outHeight stay at -1, which fails any
        // positive requirement.
        return !(options.outWidth < requiredWidth || options.outHeight < requiredHeight);
    }

    private void startCropping(Fragment fragment) {
        Bundle b = new Bundle();
        // The crop activity receives the "full image" flag, and its result comes back under
        // REQUEST_CROP.
        b.putBoolean("full image",true);
        Poply.get().navigator().startActivityForResult(fragment,b,REQUEST_CROP,CropActivity.class);
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {

    }
}
