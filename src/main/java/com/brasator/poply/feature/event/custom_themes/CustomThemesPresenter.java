/*
 * Drives a theme picker for an event and, on confirmation, uploads any pending videos and photos
 * before saving the event. Themes for the invite's template are fetched once into adapter items;
 * the item with a null id becomes the default theme, and the stored selected id decides which item
 * starts selected. On done the work runs as a chain: a Cloudinary signature request, then one
 * video upload per step (all of pixabayVideosToUpload, then all custom videos), then one photo
 * upload per step, then a single event update. Each next step is started only from the previous
 * step's success callback, so at most one request is in flight. Outcomes that arrive while no view
 * is attached are kept in flags and replayed by takeView.
 */
package com.brasator.poply.feature.event.custom_themes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cloudinary.android.callback.ErrorInfo;
import com.cloudinary.android.callback.UploadCallback;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.FirebaseAnalyticsUtils;
import com.brasator.poply.data.source.remote.UploadPhotoEntity;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.SchematicImageItem;
import com.brasator.poply.domain.ThemeItem;
import com.brasator.poply.domain.event.Update;
import com.brasator.poply.domain.photo.UploadPhoto;
import com.brasator.poply.domain.themes.GetThemes;
import com.brasator.poply.domain.videos.GetCloudinarySignature;
import com.brasator.poply.domain.videos.SignatureItem;
import com.brasator.poply.domain.videos.UploadVideo;
import com.brasator.poply.feature.event.preview.EventPreviewFragment;
import com.brasator.poply.feature.premium.GoPremiumActivity;
import com.brasator.poply.old_structure.activity.CustomPhotosActivity;
import com.brasator.poply.old_structure.activity.EditInviteActivity;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static android.app.Activity.RESULT_OK;

public class CustomThemesPresenter implements CustomThemesContract.Presenter {

    private static final String TAG = "CustomThemesPresenter";

    /**
     * Request code for the premium screen; onActivityResult acts only when a result carries this
     * code together with RESULT_OK.
     */
    private static final int REQUEST_GO_PREMIUM = 98012;

    /**
     * Holds one item per theme with a non-null id, in the order GetThemes returned them. Only
     * cancel clears it, and takeView reloads themes only while it is empty.
     */
    private final List<CustomThemeAdapterItem> themeAdapterItems = new ArrayList<>();
    /**
     * The theme whose id is null. It gets no adapter item and is shown whenever no item is
     * selected; if several themes have a null id, the last one wins.
     */
    private ThemeItem defaultTheme;
    /**
     * Either null or one of the objects in themeAdapterItems, so marking it selected also changes
     * what the adapter shows.
     */
    private CustomThemeAdapterItem selectedTheme;
    /**
     * Key for every eventDetailData call, and compared with "create" and "edit" to choose the save
     * path and the analytics event.
     */
    public String eventType;

    /**
     * While true, cancel, selectedTheme, done and the theme-selection part of clearThemeSelection
     * are ignored. It is set before the signature request or image uploads and before each event update, and
     * cleared by every error and every update success.
     */
    private boolean isUpdating = false;

    private CustomThemesContract.View view = null;

    private boolean needsToNotifyViewAboutChangesToDataSet = false;
    /**
     * The next three fields hold an outcome that arrived while no view was attached; takeView
     * handles it and clears the flag. The edit flows also set the success flag.
     */
    private boolean needsToHandleSuccessInCaseOfCreation = false;
    private boolean needsToHandleErrorInCaseOfCreation = false;
    private String errorMessageInCaseOfCreation = null;
    /**
     * Set by onDestroy while work is in flight. Once true it is not reset here, so every later
     * success or error callback calls resetLocalData.
     */
    private boolean resetData = false;

    /**
     * Set when the premium result arrives with no view; takeView then calls showAsPremium and
     * clears it.
     */
    private boolean needToUpdatePremium;

    @Override
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    @Override
    public void cancel() {
        // Clearing the list makes the next takeView fetch themes again through loadThemes.
        if (!isUpdating) {
            defaultTheme = null;
            selectedTheme = null;
            themeAdapterItems.clear();
            Poply.get().navigator().goBack();
        }
    }

    @Override
    public void selectedTheme(int themeId) {
        if (!isUpdating) {
            selectedTheme = null;
            Poply.get().eventDetailData().setSelectedThemeId(eventType, themeId);
            for (CustomThemeAdapterItem adapterItem : themeAdapterItems) {
                // getThemeId is not null here because createAdapterItems skips themes with a null
                // id, so intValue is safe.
                if (adapterItem.getTheme().getThemeId().intValue() == themeId) {
                    adapterItem.setSelected(true);
                    selectedTheme = adapterItem;
                } else {
                    adapterItem.setSelected(false);
                }
            }
            if (view != null) {
                if (selectedTheme != null) {
                    view.themeSelected(selectedTheme.getTheme().getSchematic().getUrl(), false);
                } else if (defaultTheme != null) {
                    view.themeSelected(defaultTheme.getSchematic().getUrl(), true);
                }
                view.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void clearThemeSelection() {
        if (!isUpdating) {
            Poply.get().eventDetailData().setSelectedThemeId(eventType, -1);
            selectedTheme = null;
            for (CustomThemeAdapterItem adapterItem : themeAdapterItems) {
                adapterItem.setSelected(false);
            }
        }
        if (view != null) {
            if (defaultTheme != null) {
                view.themeSelected(defaultTheme.getSchematic().getUrl(), true);
                view.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_GO_PREMIUM) {
            if(view != null)
                view.showAsPremium();
            else
                needToUpdatePremium = true;
        }
    }

    @Override
    public void startPremiumActivityForResult(Fragment fragment, GoPremiumActivity.StayFreeState openType, GoPremiumActivity.FeaturePriority featurePriority, String eventType) {
        // The eventType parameter, not the field, goes into the bundle. The navigator starts
        // GoPremiumActivity with REQUEST_GO_PREMIUM so the result is routed back to
        // onActivityResult.
        Bundle args = new Bundle();
        args.putSerializable("key_openType", openType);
        args.putSerializable("key_featurePriority", featurePriority);
        args.putString("key_eventType", eventType);
        Poply.get().navigator().startActivityForResult(fragment, args, REQUEST_GO_PREMIUM, GoPremiumActivity.class);
    }

    @Override
    public void done(View progress) {
        if (!isUpdating) {
            Poply.get().eventDetailData().saveSelectedThemeId(eventType);
            LinkedHashMap<Integer, String> pixabayVideosToUpload = Poply.get().eventDetailData().getAllVideosToUpload(eventType);
            LinkedHashMap<Integer, String> customVideosToUpload = Poply.get().eventDetailData().getCustomVideosToUpload(eventType);
            List<UploadPhotoEntity> imagesToUpload = Poply.get().eventDetailData().uploadImages(eventType);
            if (!pixabayVideosToUpload.isEmpty() || !customVideosToUpload.isEmpty()) {
                if (view != null) {
                    // The number in the message counts schematic images that carry base64 content
                    // (see getNumberOfNewPhotos), not the sizes of the video or image collections.
                    int nbrOfPhotosToUpload = getNumberOfNewPhotos();
                    view.setProgressMessage(Poply.get().getResources().getQuantityString(R.plurals.select_photos_progress_message, nbrOfPhotosToUpload, nbrOfPhotosToUpload));
                    view.showProgress(R.string.select_photos_progress_title);
                }
                // Set before the first request is registered, so taps on the screen are ignored
                // while the chain runs.
                isUpdating = true;
                getSignature(pixabayVideosToUpload, customVideosToUpload, imagesToUpload, progress);
            } else if (!imagesToUpload.isEmpty()) {
                if (view != null) {
                    int nbrOfPhotosToUpload = getNumberOfNewPhotos();
                    view.setProgressMessage(Poply.get().getResources().getQuantityString(R.plurals.select_photos_progress_message, nbrOfPhotosToUpload, nbrOfPhotosToUpload));
                    view.showProgress(R.string.select_photos_progress_title);
                }
                isUpdating = true;
                uploadImages(imagesToUpload);
            } else {
                // With nothing to upload the local image content is dropped right away. An
                // eventType other than "create" or "edit" saves nothing here.
                Poply.get().eventDetailData().clearLocalImageContent(eventType);
                if (eventType.equals("create"))
                    updateInviteInCaseOfCreation();
                else if (eventType.equals("edit"))
                    updateEventInCaseOfEdit();
            }
            // Runs right after the asynchronous chain has been started, not after it ends.
            getInvite().needsToReloadDetail();
        }
    }

    /**
     * Counts images whose custom image has non-empty base64 content; a null list gives 0.
     */
    private int getNumberOfNewPhotos() {
        int numberOfNewPhotos = 0;
        if (getInvite().schematicImages() != null) {
            for (SchematicImageItem schematicImage : getInvite().schematicImages()) {
                if (schematicImage.customImage() != null &&
                        !TextUtils.isEmpty(schematicImage.customImage().base64Content())) {
                    numberOfNewPhotos++;

                }
            }
        }
        return numberOfNewPhotos;
    }

    private void getSignature(final LinkedHashMap<Integer, String> pixabayVideosToUpload, final LinkedHashMap<Integer, String> customVideosToUpload, final List<UploadPhotoEntity> imagesToUpload, final View progress) {
        // The allowance handler decides when to call execute and passes a tag. Each callback must
        // report done(tag) so the handler can release the slot for the next request.
        final RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                UseCaseHandler.getInstance().execute(new GetCloudinarySignature(), new GetCloudinarySignature.RequestValues(), new UseCase.UseCaseCallback<GetCloudinarySignature.ResponseValues>() {
                    @Override
                    public void onSuccess(GetCloudinarySignature.ResponseValues response) {
                        Poply.get().requestAllowanceHandler().done(tag);
                        // The one signature is passed along and reused for every video upload in
                        // the chain.
                        uploadVideoToCloudinary(response.signatureItem, pixabayVideosToUpload, customVideosToUpload, imagesToUpload);
                    }

                    @Override
                    public void onError(GetCloudinarySignature.ResponseValues response) {
                        Poply.get().requestAllowanceHandler().done(tag);
                        // Every failure in the chain clears isUpdating and stops the chain. The
                        // maps keep whatever was not yet removed.
                        isUpdating = false;
                        if (resetData) {
                            resetLocalData();
                        }

                        if (view == null) {
                            errorMessageInCaseOfCreation = response.errorMessage;
                            needsToHandleErrorInCaseOfCreation = true;
                        } else {
                            handleError(response.errorMessage);
                        }
                    }
                });
            }

            @Override
            public String tag() {
                return "GetCloudinarySignature";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(listener);
    }

    private void uploadVideoToCloudinary(final SignatureItem signatureItem, final LinkedHashMap<Integer, String> pixabayVideosToUpload, final LinkedHashMap<Integer, String> customVideosToUpload, final List<UploadPhotoEntity> imagesToUpload) {
        // Uses up the maps in place. Each call removes the first key in insertion order and
        // recurses only from that upload's success callback. The collections passed in from done
        // are the ones this chain empties.
        if (!pixabayVideosToUpload.isEmpty()) {
            // Copying the key set into a list is how the first inserted key is read from the
            // LinkedHashMap.
            final Integer containerId = new ArrayList<>(pixabayVideosToUpload.keySet()).get(0);
            final String url = pixabayVideosToUpload.get(containerId);
            pixabayVideosToUpload.remove(containerId);

            final RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
                @Override
                public void execute(final String tag) {
                    UseCaseHandler.getInstance().execute(new UploadVideo(), new UploadVideo.RequestValues(signatureItem, url), new UseCase.UseCaseCallback<UploadVideo.ResponseValues>() {
                        @Override
                        public void onSuccess(UploadVideo.ResponseValues response) {
                            Poply.get().requestAllowanceHandler().done(tag);
                            // The last argument is 2 for entries from pixabayVideosToUpload and 1
                            // for custom videos (see the custom branch), so the two sources are
                            // stored apart.
                            Poply.get().eventDetailData().setPublicVideoId(eventType, containerId, response.cloudinaryVideoItem.publicId(), 2);
                            uploadVideoToCloudinary(signatureItem, pixabayVideosToUpload, customVideosToUpload, imagesToUpload);
                        }

                        @Override
                        public void onError(UploadVideo.ResponseValues response) {
                            Poply.get().requestAllowanceHandler().done(tag);
                            isUpdating = false;
                            if (resetData) {
                                resetLocalData();
                            }

                            if (view == null) {
                                errorMessageInCaseOfCreation = response.errorMessage;
                                needsToHandleErrorInCaseOfCreation = true;
                            } else {
                                handleError(response.errorMessage);
                            }
                        }
                    });
                }

                @Override
                public String tag() {
                    return "UploadVideo";
                }
            };
            Poply.get().requestAllowanceHandler().registerForRequest(listener);
        } else if (!customVideosToUpload.isEmpty()) {
            final Integer containerId = new ArrayList<>(customVideosToUpload.keySet()).get(0);

            // The map key is only used to look up the stored Uri; the map's String value is not
            // read in this branch.
            Uri uri = Poply.get().eventDetailData().getCustomVideoByContainerId(eventType, containerId);
            customVideosToUpload.remove(containerId);

            // These options go to the Cloudinary MediaManager upload; preset and eager settings
            // come from the signature response.
            Map<String, Object> options = new HashMap<>();
            options.put("cloud_name", "YOUR_CLOUD_NAME");
            options.put("resource_type", "video");
            options.put("upload_preset", signatureItem.uploadPreset());
            options.put("eager", signatureItem.eager());
            options.put("eager_async", signatureItem.eagerAsync());

            // Unlike the other steps, this upload does not go through requestAllowanceHandler.
            // dispatch starts it, and its callbacks drive the chain.
            Poply.get().getMediaManager(signatureItem).upload(uri).options(options).callback(new UploadCallback() {
                @Override
                public void onStart(String requestId) {
                    Log.i(TAG, "[onStart]");
                }

                @Override
                public void onProgress(String requestId, long bytes, long totalBytes) {
                    Log.i(TAG, "[onProgress] " + bytes + "/" + totalBytes + " bytes uploaded");
                }

                @Override
                public void onSuccess(String requestId, Map resultData) {
                    Log.i(TAG, "[onSuccess]");
                    // The public_id from Cloudinary's result map is stored against the container
                    // before the next step starts.
                    Poply.get().eventDetailData().setPublicVideoId(eventType, containerId, (String) resultData.get("public_id"), 1);
                    uploadVideoToCloudinary(signatureItem, pixabayVideosToUpload, customVideosToUpload, imagesToUpload);
                }

                @Override
                public void onError(String requestId, ErrorInfo error) {
                    Log.i(TAG, "[onError]");
                    isUpdating = false;
                    if (resetData) {
                        resetLocalData();
                    }

                    if (view == null) {
                        errorMessageInCaseOfCreation = error.getDescription();
                        needsToHandleErrorInCaseOfCreation = true;
                    } else {
                        handleError(error.getDescription());
                    }
                }

                @Override
                public void onReschedule(String requestId, ErrorInfo error) {
                    Log.i(TAG, "[onReschedule]");
                }
            }).dispatch();
        } else if (!imagesToUpload.isEmpty()) {
            uploadImages(imagesToUpload);
        } else {
            // Any eventType other than "create" goes to the edit path here, whereas done checks
            // for "edit" explicitly.
            Poply.get().eventDetailData().clearLocalImageContent(eventType);

            if (eventType.equals("create"))
                updateInviteInCaseOfCreation();
            else
                updateEventInCaseOfEdit();
        }
    }

    /**
     * Follows the same pattern as the video step: take the first entry, remove it from the list,
     * and recurse from the success callback until the list is empty, then save the event.
     */
    private void uploadImages(final List<UploadPhotoEntity> imagesToUpload) {
        if (!imagesToUpload.isEmpty()) {
            final UploadPhotoEntity uploadPhoto = imagesToUpload.get(0);
            imagesToUpload.remove(uploadPhoto);
            final RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
                @Override
                public void execute(final String tag) {
                    UseCaseHandler.getInstance().execute(new UploadPhoto(), new UploadPhoto.RequestValues(uploadPhoto), new UseCase.UseCaseCallback<UploadPhoto.ResponseValues>() {
                        @Override
                        public void onSuccess(UploadPhoto.ResponseValues response) {
                            Poply.get().requestAllowanceHandler().done(tag);
                            // If the response has no photo item, no id is stored for that
                            // container, but the chain still moves on to the next photo.
                            if (response.getPhotoItem() != null)
                                Poply.get().eventDetailData().setPublicPhotoId(eventType, uploadPhoto.containerId(), response.getPhotoItem().getFileId());
                            uploadImages(imagesToUpload);
                        }

                        @Override
                        public void onError(UploadPhoto.ResponseValues response) {
                            Poply.get().requestAllowanceHandler().done(tag);
                            isUpdating = false;
                            if (resetData) {
                                resetLocalData();
                            }

                            if (view == null) {
                                errorMessageInCaseOfCreation = response.getErrorMessage();
                                needsToHandleErrorInCaseOfCreation = true;
                            } else {
                                handleError(response.getErrorMessage());
                            }
                        }
                    });
                }

                @Override
                public String tag() {
                    return "Upload Image";
                }
            };
            Poply.get().requestAllowanceHandler().registerForRequest(listener);
        } else {
            Poply.get().eventDetailData().clearLocalImageContent(eventType);

            if (eventType.equals("create"))
                updateInviteInCaseOfCreation();
            else
                updateEventInCaseOfEdit();
        }
    }

    /**
     * Sends getInvite() as it stands after the upload steps have recorded their ids into
     * eventDetailData. trackImageUpload runs before the request is registered, so if it throws, no
     * request is sent and isUpdating stays true.
     */
    private void updateInviteInCaseOfCreation() {
        if (!eventType.equals("create"))
            return;

        if (view != null) {
            int nbrOfPhotosToUpload = getNumberOfNewPhotos();
            view.setProgressMessage(Poply.get().getResources().getQuantityString(R.plurals.select_photos_progress_message, nbrOfPhotosToUpload, nbrOfPhotosToUpload));
            view.showProgress(R.string.select_photos_progress_title);
        }
        isUpdating = true;

        // Firebase Analytics
        trackImageUpload();

        final RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                UseCaseHandler.getInstance().execute(new Update(), new Update.RequestValues(getInvite()), new UseCase.UseCaseCallback<Update.ResponseValues>() {
                    @Override
                    public void onSuccess(Update.ResponseValues response) {
                        Poply.get().requestAllowanceHandler().done(tag);
                        Log.i(TAG, "[onDetailLoaded] " + response.event);
                        isUpdating = false;
                        if (resetData) {
                            resetLocalData();
                        }

                        // Replaces the local detail with the server's event, so later getInvite
                        // calls see the saved version.
                        Poply.get().eventDetailData().setDetail(eventType, response.event);
                        if (view == null) {
                            needsToHandleSuccessInCaseOfCreation = true;
                        } else {
                            handleSuccessInCaseOfCreation();
                        }
                    }

                    @Override
                    public void onError(Update.ResponseValues response) {
                        Poply.get().requestAllowanceHandler().done(tag);
                        isUpdating = false;
                        if (resetData) {
                            resetLocalData();
                        }

                        if (view == null) {
                            errorMessageInCaseOfCreation = response.errorMessage;
                            needsToHandleErrorInCaseOfCreation = true;
                        } else {
                            handleError(response.errorMessage);
                        }
                    }
                });
            }

            @Override
            public String tag() {
                return "UpdateCreateSelectPhoto";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(listener);
    }

    private void updateEventInCaseOfEdit() {
        // Which activity is on screen decides the flow. If it is neither EditInviteActivity nor
        // CustomPhotosActivity, nothing is sent and isUpdating keeps whatever value it had.
        if (Poply.get().navigator().getCurrentActivity() instanceof EditInviteActivity) {
            if (view != null) {
                int nbrOfPhotosToUpload = getNumberOfNewPhotos();
                view.setProgressMessage(Poply.get().getResources().getQuantityString(R.plurals.select_photos_progress_message, nbrOfPhotosToUpload, nbrOfPhotosToUpload));
                view.showProgress(R.string.select_photos_progress_title);
            }
            isUpdating = true;

            // Firebase Analytics
            trackImageUpload();

            final RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
                @Override
                public void execute(final String tag) {
                    UseCaseHandler.getInstance().execute(new Update(), new Update.RequestValues(getInvite()), new UseCase.UseCaseCallback<Update.ResponseValues>() {
                        @Override
                        public void onSuccess(Update.ResponseValues response) {
                            Poply.get().requestAllowanceHandler().done(tag);
                            Log.i(TAG, "[onDetailLoaded] " + response.event);
                            isUpdating = false;
                            if (resetData) {
                                resetLocalData();
                            }

                            Poply.get().eventDetailData().setDetail(eventType, response.event);
                            // The deferred flag is replayed by takeView through
                            // handleSuccessInCaseOfCreation, which finishes with RESULT_OK,
                            // whereas with a view attached this branch opens EventPreviewFragment.
                            if (view == null) {
                                needsToHandleSuccessInCaseOfCreation = true;
                            } else {
                                ((EditInviteActivity) Poply.get().navigator().getCurrentActivity()).navigateToFragment(EventPreviewFragment.newInstance(eventType));
                            }
                        }

                        @Override
                        public void onError(Update.ResponseValues response) {
                            Poply.get().requestAllowanceHandler().done(tag);
                            isUpdating = false;
                            if (resetData) {
                                resetLocalData();
                            }

                            if (view == null) {
                                errorMessageInCaseOfCreation = response.errorMessage;
                                needsToHandleErrorInCaseOfCreation = true;
                            } else {
                                handleError(response.errorMessage);
                            }
                        }
                    });
                }

                @Override
                public String tag() {
                    return "UpdateCreateSelectPhoto";
                }
            };
            Poply.get().requestAllowanceHandler().registerForRequest(listener);
        } else if (Poply.get().navigator().getCurrentActivity() instanceof CustomPhotosActivity) {
            if (view != null) {
                int nbrOfPhotosToUpload = getNumberOfNewPhotos();
                view.setProgressMessage(Poply.get().getResources().getQuantityString(R.plurals.select_photos_progress_message, nbrOfPhotosToUpload, nbrOfPhotosToUpload));
                view.showProgress(R.string.select_photos_progress_title);
            }
            isUpdating = true;

            // Firebase Analytics
            trackImageUpload();

            final RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
                @Override
                public void execute(final String tag) {
                    UseCaseHandler.getInstance().execute(new Update(), new Update.RequestValues(getInvite()), new UseCase.UseCaseCallback<Update.ResponseValues>() {
                        @Override
                        public void onSuccess(Update.ResponseValues response) {
                            Poply.get().requestAllowanceHandler().done(tag);
                            Log.i(TAG, "[onDetailLoaded] " + response.event);
                            isUpdating = false;
                            if (resetData) {
                                resetLocalData();
                            }

                            Poply.get().eventDetailData().setDetail(eventType, response.event);
                            if (view == null) {
                                needsToHandleSuccessInCaseOfCreation = true;
                            } else {
                                handleSuccessInCaseOfCreation();
                            }
                        }

                        @Override
                        public void onError(Update.ResponseValues response) {
                            Poply.get().requestAllowanceHandler().done(tag);
                            isUpdating = false;
                            if (resetData) {
                                resetLocalData();
                            }

                            if (view == null) {
                                errorMessageInCaseOfCreation = response.errorMessage;
                                needsToHandleErrorInCaseOfCreation = true;
                            } else {
                                handleError(response.errorMessage);
                            }
                        }
                    });
                }

                @Override
                public String tag() {
                    return "UpdateCreateSelectPhoto";
                }
            };
            Poply.get().requestAllowanceHandler().registerForRequest(listener);
        }
    }

    /**
     * Can return null when eventDetailData holds no detail for eventType; loadThemes checks for
     * that.
     */
    private EventItem getInvite() {
        return Poply.get().eventDetailData().getDetail(eventType);
    }

    /**
     * Sends one analytics event per schematic image that has a custom image and a local image for
     * its container. "create" and "edit" pick the event; any other eventType throws
     * UnsupportedOperationException. getDetail is not null-checked here.
     */
    private void trackImageUpload() {
        List<SchematicImageItem> schematicImages = Poply.get().eventDetailData().getDetail(eventType).schematicImages();
        if (schematicImages != null) {
            for (SchematicImageItem schematicItem : schematicImages) {
                if (schematicItem.customImage() != null && Poply.get().eventDetailData().hasLocalImage(eventType, schematicItem.containerId())) {
                    if (eventType.equals("create"))
                        FirebaseAnalyticsUtils.uploadCustomPhoto(schematicItem.customImage().fileSize(), schematicItem.sequenceNbr(), schematicItem.customImage().width(), schematicItem.customImage().height());
                    else if (eventType.equals("edit"))
                        FirebaseAnalyticsUtils.editCustomPhoto(schematicItem.customImage().fileSize(), schematicItem.sequenceNbr(), schematicItem.customImage().width(), schematicItem.customImage().height());
                    else
                        throw new UnsupportedOperationException();
                }
            }
        }
    }

    /**
     * Returns true as soon as an image's custom image has source 1. Otherwise it returns whether
     * any selected theme id is stored, and -1 from clearThemeSelection counts because it is not
     * null. The list must not be null, or the loop throws.
     */
    protected boolean hasCustomImageContent(List<SchematicImageItem> schematicImages) {
        for (SchematicImageItem schematicItem : schematicImages) {
            if (schematicItem.customImage() != null) {
                if (schematicItem.customImage().source() == 1) {
                    return true;
                }
            }
        }
        return Poply.get().eventDetailData().getSelectedThemeId(eventType) != null;
    }

    @Override
    public void onDestroy() {
        if (isUpdating) {
            resetData = true;
        }
    }

    @Override
    public void takeView(CustomThemesContract.View mView) {
        view = mView;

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
            handleError(errorMessageInCaseOfCreation);

            errorMessageInCaseOfCreation = null;
            needsToHandleErrorInCaseOfCreation = false;
        }
        // An empty list means themes were never loaded, were cleared by cancel, or a load was
        // dropped, so they are fetched again. Otherwise the cached items are pushed with the
        // selected theme, falling back to the default.
        if (themeAdapterItems.isEmpty()) {
            loadThemes();
        } else if (selectedTheme != null) {
            view.themesLoaded(themeAdapterItems);
            view.themeSelected(selectedTheme.getTheme().getSchematic().getUrl(), false);
        } else if (defaultTheme != null) {
            view.themesLoaded(themeAdapterItems);
            view.themeSelected(defaultTheme.getSchematic().getUrl(), true);
        } else {
            view.themesLoaded(themeAdapterItems);
        }
    }

    /**
     * Returns quietly with no view or no invite, which leaves the list empty so the next takeView
     * tries again.
     */
    private void loadThemes() {
        if (view == null) {
            return;
        }

        if (getInvite() == null) {
            return;
        }

        view.setProgressMessage(Poply.get().getResources().getString(R.string.create_event_template_full_view_loading_message));
        view.showProgress(R.string.create_event_template_full_view_loading_title);

        // Themes are requested for the invite's eventTypeTemplateId.
        UseCaseHandler.getInstance().execute(new GetThemes(), new GetThemes.RequestValues(getInvite().eventTypeTemplateId()), new UseCase.UseCaseCallback<GetThemes.ResponseValues>() {

            @Override
            public void onSuccess(GetThemes.ResponseValues response) {
                // If the view was dropped during the load, the response is discarded and no items
                // are built, so the next takeView loads again.
                if (view == null) {
                    return;
                }

                view.hideProgress();

                createAdapterItems(response.getThemes());
            }

            @Override
            public void onError(GetThemes.ResponseValues response) {
                if (view == null) {
                    return;
                }

                view.hideProgress();
                // On error the list stays empty and the view is told there are no themes.
                view.themesEmpty();
            }
        });
    }

    /**
     * Appends without clearing. It is reached only through loadThemes, which takeView calls only
     * while the list is empty. Example: ids null, 4 and 9 with 9 stored give a default theme plus
     * item 4 unselected and item 9 selected. If the stored id is null, nothing is selected.
     */
    private void createAdapterItems(List<ThemeItem> invitationThemes) {
        for (ThemeItem theme : invitationThemes) {
            if (theme.getThemeId() == null) {
                defaultTheme = theme;
                continue;
            }
            if (theme.getThemeId().equals(Poply.get().eventDetailData().getSelectedThemeId(eventType))) {
                selectedTheme = new CustomThemeAdapterItem(true, theme);
                themeAdapterItems.add(selectedTheme);
            } else {
                themeAdapterItems.add(new CustomThemeAdapterItem(false, theme));
            }
        }

        if (view != null) {
            view.themesLoaded(themeAdapterItems);
            if (selectedTheme != null) {
                view.themeSelected(selectedTheme.getTheme().getSchematic().getUrl(), false);
            } else if (defaultTheme != null) {
                view.themeSelected(defaultTheme.getSchematic().getUrl(), true);
            }
        }
    }

    @Override
    public void dropView() {
        view = null;
    }


    private void handleSuccessInCaseOfCreation() {
        // Needs a non-null view; every caller checks it or runs from takeView.
        view.hideProgress();
        Poply.get().navigator().finishWithResult(RESULT_OK);
    }

    /**
     * Needs a non-null view, as in handleSuccessInCaseOfCreation; with no view the message waits
     * in errorMessageInCaseOfCreation.
     */
    private void handleError(String errorMessage) {
        view.hideProgress();
        view.showErrorMessage(errorMessage);
    }

    private void resetLocalData() {
        // Clears the local data kept for eventType in eventDetailData; called from callbacks once
        // resetData is true.
        Poply.get().eventDetailData().resetLocalData(eventType, null);
    }
}
