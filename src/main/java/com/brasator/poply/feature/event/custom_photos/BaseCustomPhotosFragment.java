/*
 * Base screen for editing an event type's schematic images in a two-column grid; subclasses supply
 * the toolbar buttons through setUpButtons. On each resume, the fragment gives its own
 * CustomPhotosPresenter the event type and this view, then rebuilds the adapter from the event
 * detail data; on pause it detaches the view. Tapping a grid item asks the presenter to open a
 * source selection, which calls back into the camera, gallery, video or Unsplash pickers defined
 * here. Picker results and activity results go back to the presenter, and the size-error dialogs
 * rerun the picker that matches the request code. Access to the gallery is gated by a
 * storage-permission check.
 */
package com.brasator.poply.feature.event.custom_photos;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvitra.media.Media;
import com.melvitra.media.MediaPicker;
import com.unsplash.pickerandroid.photopicker.presentation.UnsplashPickerActivity;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.SchematicImageItem;
import com.brasator.poply.feature.add_image.CameraConfig;
import com.brasator.poply.feature.add_image.GalleryConfig;
import com.brasator.poply.feature.add_image.VideoConfig;
import com.brasator.poply.feature.event.management.design.BaseEventTypeFragment;
import com.brasator.poply.feature.interfaces.BackPressedCallback;
import com.brasator.poply.old_structure.adapter.custom_photos.BasePhotosAdapter;
import com.brasator.poply.old_structure.util.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public abstract class BaseCustomPhotosFragment extends BaseEventTypeFragment implements CustomPhotosContract.View, BackPressedCallback {

    private static final String TAG = BaseCustomPhotosFragment.class.getSimpleName();
    /**
     * These views come from fragment_custom_photos. Subclasses read toolbar, toolbarPlaceholder
     * and placeholderStatusBar in setUpButtons.
     */
    @BindView(R.id.placeholder_toolbar) protected View toolbarPlaceholder;
    @BindView(R.id.placeholder_statusbar) protected View placeholderStatusBar;
    @BindView(R.id.progress) protected View progress;
    @BindView(R.id.message_progress) protected TextView progressMessage;
    @BindView(R.id.progress_go_premium) protected View progressPremium;
    @BindView(R.id.toolbar) protected View toolbar;
    @BindView(R.id.photos_grid) protected RecyclerView photosGrid;
    private BasePhotosAdapter adapter;

    /**
     * The presenter is created with the fragment and is public, so subclasses send cancel, done
     * and premium actions to the same instance that receives picker results.
     */
    public final CustomPhotosContract.Presenter presenter = new CustomPhotosPresenter();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.fragment_custom_photos, container, false);
        ButterKnife.bind(this, rv);
        return rv;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This runs after onCreateView has bound the views, so a subclass's setUpButtons can use
        // the bound toolbar and placeholder fields.
        setUpButtons();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event type is set before the view attaches. setupList then builds a new adapter on
        // every resume, so returning to the screen shows the current schematic images.
        this.presenter.setEventType(getEventType());
        this.presenter.takeView(this);
        setupList();
    }

    private void setupList() {
        // Both grid callbacks pass this fragment along with the tapped item, and the presenter
        // decides which photo or video source to offer.
        this.adapter = new BasePhotosAdapter(getAdaperData(), new BasePhotosAdapter.PhotosInteractionListener() {
            @Override
            public void onClickedEditImage(SchematicImageItem image) {
                presenter.openSourceSelectionForPhoto(BaseCustomPhotosFragment.this, image);
            }

            @Override
            public void onClickedVideoButton(SchematicImageItem item) {
                presenter.openSourceSelectionForVideo(BaseCustomPhotosFragment.this, item);
            }
        });

        photosGrid.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        photosGrid.setAdapter(adapter);
    }

    private List<SchematicImageItem> getAdaperData() {
        // When the event type has no detail, or its schematicImages is null, this returns a new
        // empty list, so the adapter always gets a non-null list. The detail may be looked up as
        // many as three times.
        boolean notNull = Poply.get().eventDetailData().getDetail(getEventType()) != null;
        return notNull && Poply.get().eventDetailData().getDetail(getEventType()).schematicImages() != null ? Poply.get().eventDetailData().getDetail(getEventType()).schematicImages() : new ArrayList<SchematicImageItem>();
    }

    @Override
    public void tellUserToTryAgain(int requestCode, int width, int height) {
        // The width and height are formatted into the message. The positive button reopens the
        // source that produced the rejected image, chosen by the presenter's request code; any
        // other code only logs a warning.
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.select_photos_error_image_size_title))
                .setMessage(String.format(getString(R.string.select_photos_error_image_size_message), width, height))
                .setPositiveButton(getString(R.string.select_photos_error_image_size_btn_pos), (dialogInterface, i) -> {
                    if (requestCode == CustomPhotosPresenter.REQUEST_TAKE_PHOTO) {
                        selectPhotoUsingCamera();
                    } else if (requestCode == CustomPhotosPresenter.REQUEST_CHOOSE_PHOTO) {
                        selectPhotoUsingGallery();
                    } else if (requestCode == CustomPhotosPresenter.REQUEST_UNSPLASH){
                        startUnsplashGalleryForResult(CustomPhotosPresenter.REQUEST_UNSPLASH);
                    }else {
                        Log.w(TAG, "[tellUserToTryAgain.onClick] no action defined for request code " + requestCode);
                    }
                })
                .setNegativeButton(getString(R.string.select_photos_error_image_size_btn_neg), (dialogInterface, i) -> {
                    //No actions
                })
                .show();
    }

    @Override
    public void tellUserToTryAgain() {
        // In this video version of the size dialog, retrying always calls selectCustomVideo,
        // because this overload carries no request code.
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.select_photos_error_video_size_title))
                .setMessage(getString(R.string.select_photos_error_video_size_message))
                .setPositiveButton(getString(R.string.select_photos_error_video_size_btn_pos), (dialogInterface, i) -> selectCustomVideo())
                .setNegativeButton(getString(R.string.select_photos_error_video_size_btn_neg), (dialogInterface, i) -> {
                    //No actions
                })
                .show();
    }

    @Override
    public void startUnsplashGalleryForResult(int requestcode) {
        // The fragment is passed to the navigator as the requester. The request code given here is
        // what the image-size dialog compares with REQUEST_UNSPLASH to decide on a retry.
        Poply.get().navigator().startIntentForResult(UnsplashPickerActivity.Companion.getStartingIntent(getContext(), false), requestcode, this);
    }

    @Override
    public void selectPhotoUsingCamera() {
        Media.with(getContext(), new MediaPicker.Callback() {
            @Override
            public void onPickFinish(List<MediaPicker.Result> results) {
                // The view is attached again before results are handled, because a picker screen
                // can pause this fragment, and onPause removes the view from the presenter.
                presenter.takeView(BaseCustomPhotosFragment.this);
                presenter.handleCameraResult(BaseCustomPhotosFragment.this, results);
            }

            @Override
            public void onPickCancelled() {
                //No actions to take
            }
        }).pick(new CameraConfig());
    }

    @Override
    public void selectCameraVideo() {
        Media.with(getContext(), new MediaPicker.Callback() {
            @Override
            public void onPickFinish(List<MediaPicker.Result> results) {
                presenter.takeView(BaseCustomPhotosFragment.this);
                // Camera video uses the same handleCustomVideoResult path as picked videos; the
                // only difference from selectCustomVideo is the VideoConfig argument.
                presenter.handleCustomVideoResult(BaseCustomPhotosFragment.this,results);
            }

            @Override
            public void onPickCancelled() {
            }
        }).pick(new VideoConfig(true));
    }

    @Override
    public void showImageFileToLargeError(int requestCode) {
        // Only the camera and gallery request codes rerun a picker, and any other code just logs.
        // The negative button has no listener, so it only closes the dialog.
        new android.app.AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.select_photos_error_image_file_size_title))
                .setMessage(getString(R.string.select_photos_error_image_file_size_message))
                .setPositiveButton(getString(R.string.select_photos_error_image_file_size_btn_pos), (dialogInterface, i) -> {
                    if (requestCode == CustomPhotosPresenter.REQUEST_TAKE_PHOTO) {
                        selectPhotoUsingCamera();
                    } else if (requestCode == CustomPhotosPresenter.REQUEST_CHOOSE_PHOTO) {
                        selectPhotoUsingGallery();
                    } else {
                        Log.w(TAG, "[tellUserToTryAgain.onClick] no action defined for request code " + requestCode);
                    }
                })
                .setNegativeButton(getString(R.string.select_photos_error_image_file_size_btn_neg), null)
                .show();
    }

    @Override
    public void selectCustomVideo() {
        Media.with(getContext(), new MediaPicker.Callback() {
            @Override
            public void onPickFinish(List<MediaPicker.Result> results) {
                presenter.takeView(BaseCustomPhotosFragment.this);
                presenter.handleCustomVideoResult(BaseCustomPhotosFragment.this, results);
            }

            @Override
            public void onPickCancelled() {
            }
        }).pick(new VideoConfig());
    }

    @Override
    public void selectPhotoUsingGallery() {
        // The permissions dispatcher calls selectPhotoFromGallery at once if storage read access
        // is already granted, and otherwise requests it.
        BaseCustomPhotosFragmentPermissionsDispatcher.selectPhotoFromGalleryWithPermissionCheck(this);
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onStoragePermissionDenied() {
        // Shown after a denial when the user can still be asked; the positive button runs the
        // permission check again.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.permission_gallery_denied_message)
                .setPositiveButton(R.string.permission_gallery_denied_btn_ok, (dialog, which) -> BaseCustomPhotosFragmentPermissionsDispatcher.selectPhotoFromGalleryWithPermissionCheck(BaseCustomPhotosFragment.this))
                .setNegativeButton(R.string.permission_gallery_btn_cancel, null)
                .create()
                .show();
    }

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onStorageNeverAskAgain() {
        // Shown when the request was denied and no rationale is allowed any more. The only way
        // forward offered is the app's settings screen.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.permission_gallery_permanently_denied_message)
                .setPositiveButton(R.string.permission_gallery_permanently_denied_btn_settings, (dialog, which) -> startActivity(IntentUtils.getApplicationSettingsIntent(getActivity())))
                .setNegativeButton(R.string.permission_gallery_btn_cancel, null)
                .create()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant result goes to the dispatcher, which checks its own request code and then
        // calls selectPhotoFromGallery or one of the two denial handlers.
        BaseCustomPhotosFragmentPermissionsDispatcher.onRequestPermissionsResult(BaseCustomPhotosFragment.this, requestCode, grantResults);
    }

    /**
     * Reached through the dispatcher once storage read permission is already held or has just been
     * granted.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void selectPhotoFromGallery() {
        Media.with(getContext(), new MediaPicker.Callback() {
            @Override
            public void onPickFinish(List<MediaPicker.Result> results) {
                presenter.takeView(BaseCustomPhotosFragment.this);
                presenter.handleGalleryResult(BaseCustomPhotosFragment.this, results);
            }

            @Override
            public void onPickCancelled() {
                //No actions to take
            }
        }).pick(new GalleryConfig());
    }
    @Override
    public void setProgressMessage(String message) {
        progressMessage.setText(message);
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notifyDataSetChanged() {
        // adapter is assigned in setupList during onResume, so this depends on a resume having run
        // first.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is not called. Every activity result, including Unsplash picks, goes to the
        // presenter together with this fragment.
        this.presenter.onActivityResult(requestCode, resultCode, data, BaseCustomPhotosFragment.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told first, and then the grid's adapter is cleared so the RecyclerView
        // no longer holds it.
        presenter.onDestroy();
        photosGrid.setAdapter(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with takeView in onResume; while the fragment is paused, the presenter has no
        // view.
        this.presenter.dropView();
    }

    @Override
    public boolean canGoBack() {
        // Both back-press methods leave the decision entirely to the presenter.
        return this.presenter.canGoBack();
    }

    @Override
    public void onBackPressed() {
        this.presenter.onBackPressed();
    }

    /**
     * Called from onViewCreated. Implementations configure the toolbar and placeholder views,
     * which are already bound by then.
     */
    public abstract void setUpButtons();
}
