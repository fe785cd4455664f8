/*
 * Shows a bottom sheet of photo actions for a profile image (gallery, camera, delete, edit
 * existing, cancel) and runs the pick-then-crop flow. A gallery or camera pick through MediaPicker
 * stores the image URI on profileImage. startCropping then primes the app-wide crop manager and
 * opens CropActivity. onActivityResult either hands the cropped base64 content to
 * ProfileImageCallback, reopens the source picker when the crop screen asks to go back, or closes
 * the sheet. Gallery access goes through SourceSelectionBottomSheetPermissionsDispatcher, which
 * calls back openGallery or one of the two denial dialogs. Listeners and button flags are plain
 * fields set only in newInstance.
 */
package com.brasator.poply.feature.add_image;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melvitra.media.Media;
import com.melvitra.media.MediaPicker;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.ProfileImage;
import com.brasator.poply.domain.ProfileImageItem;
import com.brasator.poply.feature.cropphoto.CropActivity;
import com.brasator.poply.old_structure.util.IntentUtils;

import java.util.List;

/**
 * A bottom sheet dialog fragment that shows the available ways to add a photo to a user profile.
 */
public class SourceSelectionBottomSheet extends AppCompatDialogFragment {

    private static final String TAG = SourceSelectionBottomSheet.class.getSimpleName();

    /**
     * Only REQUEST_CROP is used with startActivityForResult; the other two mark which source fed
     * the crop and are matched against the "request code" extra when the crop screen sends the
     * user back.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_CHOOSE_PHOTO = 2;
    private static final int REQUEST_CROP = 3;

    // Result code sent by the crop screen when the user wants to pick a new source image
    private static final int RESULT_BACK_TO_SOURCE = 1234;

    /**
     * Both containers are null until ButterKnife.bind runs in onCreateDialog.
     */
    @BindView(R.id.container_btn_delete)
    protected View deleteBtnContainer;
    @BindView(R.id.container_btn_edit_existing)
    protected View ediExistingBtnContainer;

    private BottomSheetInteractionListener interactionListener;
    private ProfileImageCallback profileimageCallback;
    private BottomSheetBehavior bottomSheetBehavior;
    private View bottomSheetInternal;
    private boolean showDeleteBtn;
    private boolean showEditExistingButton;
    /**
     * Receives localFilePath when an image is picked, then base64Content and fileExtension after a
     * successful crop.
     */
    private ProfileImageItem profileImage;

    public SourceSelectionBottomSheet() {
    }

    /**
     * Builds the sheet and stores both listeners, both button flags and the image on fields; a
     * null image is swapped for an empty ProfileImage so the pick callbacks always have an object
     * to write the path into.
     */
    public static SourceSelectionBottomSheet newInstance(BottomSheetInteractionListener interactionListener, ProfileImageCallback profileimageCallback, boolean showDeleteBtn, boolean showEditExistingButton, ProfileImageItem profileImage) {
        SourceSelectionBottomSheet f = new SourceSelectionBottomSheet();
        f.interactionListener = interactionListener;
        f.profileimageCallback = profileimageCallback;
        f.showDeleteBtn = showDeleteBtn;
        f.showEditExistingButton = showEditExistingButton;
        f.profileImage = profileImage;
        if(profileImage == null){
            f.profileImage = new ProfileImage();
        }

        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
        final View v = View.inflate(getActivity(), R.layout.bottom_sheet_custom_photos, null);

        // Must come before the visibility calls, since bind is what fills deleteBtnContainer and
        // ediExistingBtnContainer.
        ButterKnife.bind(this, v);

        if (showDeleteBtn) {
            deleteBtnContainer.setVisibility(View.VISIBLE);
        } else {
            deleteBtnContainer.setVisibility(View.GONE);
        }
        if (showEditExistingButton) {
            ediExistingBtnContainer.setVisibility(View.VISIBLE);
        } else {
            ediExistingBtnContainer.setVisibility(View.GONE);
        }

        bottomSheetDialog.setContentView(v);

        // The sheet's height is known only once the dialog is shown. Here both behaviours get that
        // height as their peek height, so the sheet opens fully, and setHideable(false) stops a
        // swipe from hiding it.
        bottomSheetDialog.setOnShowListener(di -> {
            BottomSheetDialog dialog = (BottomSheetDialog) di;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) dialog.findViewById(R.id.locUXCoordinatorLayout);

            bottomSheetInternal = dialog.findViewById(R.id.locUXView);
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal);
            bottomSheetBehavior.setHideable(false);

            BottomSheetBehavior.from((View) coordinatorLayout.getParent()).setPeekHeight(bottomSheetInternal.getHeight());
            bottomSheetBehavior.setPeekHeight(bottomSheetInternal.getHeight());

            // Forces a new layout pass so the changed peek heights take effect.
            coordinatorLayout.getParent().requestLayout();
        });

        ((View) v.getParent()).setBackgroundColor(getResources().getColor(R.color.transparent));
        return bottomSheetDialog;
    }

    @OnClick(R.id.btn_local_library)
    void onClickedBtnGallery() {
        // Checks READ_EXTERNAL_STORAGE first; openGallery runs now if the permission is held,
        // otherwise after the user grants it.
        SourceSelectionBottomSheetPermissionsDispatcher.openGalleryWithPermissionCheck(this);
    }

    /**
     * Called by the permission dispatcher and by the back-to-source path in onActivityResult.
     * Every result with a non-null shareable URI overwrites profileImage's path and starts a crop.
     */
    public void openGallery() {
        if (profileImage == null) {
            profileImage = new ProfileImage();
        }

        Media.with(getContext(), new MediaPicker.Callback() {
            @Override
            public void onPickFinish(List<MediaPicker.Result> resultList) {
                for (MediaPicker.Result r : resultList) {
                    final Uri uri = r.sharableImageUri();

                    if (uri != null) {
                        profileImage.localFilePath(uri);
                        startCropping(REQUEST_CHOOSE_PHOTO);
                    }
                }
            }

            @Override
            public void onPickCancelled() {
                //nah nothin to do here
            }

        }).pick(new GalleryConfig());
    }

    /**
     * Used when the permission is refused but may still be asked for; OK asks again through the
     * dispatcher.
     */
    void onStoragePermissionDenied() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.permission_gallery_denied_message)
                .setPositiveButton(R.string.permission_gallery_denied_btn_ok,
                        (dialog, which) -> SourceSelectionBottomSheetPermissionsDispatcher.openGalleryWithPermissionCheck(this))
                .setNegativeButton(R.string.permission_gallery_btn_cancel, null)
                .create()
                .show();
    }

    /**
     * Used when the system will no longer show the prompt; OK opens this app's settings screen
     * instead.
     */
    void onStorageNeverAskAgain() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.permission_gallery_permanently_denied_message)
                .setPositiveButton(R.string.permission_gallery_permanently_denied_btn_settings,
                        (dialog, which) -> startActivity(IntentUtils.getApplicationSettingsIntent(getActivity())))
                .setNegativeButton(R.string.permission_gallery_btn_cancel, null)
                .create()
                .show();
    }

    /**
     * Also rerun from onActivityResult when the crop screen sends the user back to the camera.
     */
    @OnClick(R.id.btn_camera)
    void onClickedBtnCamera() {
        if (profileImage == null) {
            profileImage = new ProfileImage();
        }

        Media.with(getContext(), new MediaPicker.Callback() {
            @Override
            public void onPickFinish(List<MediaPicker.Result> resultList) {
                for (MediaPicker.Result r : resultList) {
                    // Each captured photo is saved to the device gallery before its URI is used
                    // for cropping.
                    r.saveToGallery(Poply.get(), "", "", null);

                    final Uri croppedUri = r.sharableImageUri();

                    if (croppedUri != null) {
                        profileImage.localFilePath(croppedUri);
                        startCropping(REQUEST_TAKE_PHOTO);
                    }
                }
            }

            @Override
            public void onPickCancelled() {
                //nah nothin to do
            }
        }).pick(new CameraConfig());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher act on its own request code and pick the grant, rationale or
        // never-ask path.
        SourceSelectionBottomSheetPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnClick(R.id.btn_delete)
    public void onClickedDelete() {
        // The listener is told first, then the sheet closes.
        interactionListener.onClickedDelete();
        dismiss();
    }

    @OnClick(R.id.btn_edit_existing)
    void onClichedEditExisting() {
        interactionListener.onClickedEditExisting();
        dismiss();
    }

    @OnClick(R.id.btn_cancel)
    void onClickedBtnCancel() {
        dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK from the crop screen, the cropped base64 is read from the shared crop
        // manager, tagged "jpeg" and sent to the callback. The manager is then reset so no stale
        // crop data stays in the app-wide object.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CROP) {
                profileImage.base64Content(Poply.getCropPhotoManager().base64Content);
                profileImage.fileExtension("jpeg");

                profileimageCallback.setProfileImage(profileImage);

                Poply.resetCropPhotoManager();
                dismiss();
            }
        } else if (resultCode == RESULT_BACK_TO_SOURCE
                && data != null) {
            if (requestCode == REQUEST_CROP) {
                int sourceRequestCode = data.getIntExtra("request code", -1);
                if (sourceRequestCode == REQUEST_CHOOSE_PHOTO) {
                    openGallery();
                } else if (sourceRequestCode == REQUEST_TAKE_PHOTO) {
                    onClickedBtnCamera();
                }
            }
            Poply.resetCropPhotoManager();
        } else {
            // Any other result, such as a cancelled crop, clears the crop state and closes the
            // sheet.
            Poply.resetCropPhotoManager();
            dismiss();
        }
    }

    /**
     * Stores the source code and the picked file path in the app-wide crop manager, then opens
     * CropActivity always under REQUEST_CROP, so every crop result comes back through
     * onActivityResult with that code.
     */
    private void startCropping(int requestCode) {
        Poply.getCropPhotoManager(requestCode, 0, 0, profileImage.localFilePath());
        Intent intent = new Intent(getActivity(), CropActivity.class);
        intent.putExtra("full image", false); // Do not crop using full image size.

        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Receives the finished image once a crop succeeds.
     */
    public interface ProfileImageCallback {
        void setProfileImage(ProfileImageItem profileImage);
    }

    /**
     * Gets the delete and edit-existing taps; the sheet dismisses itself after each one.
     */
    public interface BottomSheetInteractionListener {
        void onClickedDelete();
        void onClickedEditExisting();
    }

}
