/*
 * Runs a pick flow by adding a headless fragment to the caller's FragmentActivity. On creation,
 * the fragment builds one intent from the enabled sources (gallery, file picker, camera), or a
 * chooser over them, and starts it for a result. When the result comes back, the fragment removes
 * itself and wraps each returned URI, or the camera's output file when no URI is returned, in a
 * Result. It then hands the list to the callback. Callback and config live in plain fields, so a
 * fragment recreated by the system has neither. Result can also copy a picked item into
 * MediaStore.
 */
package com.melvitra.media;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images or videos from the camera, the gallery or a file picker with Android's own intents.
 * With more than one source enabled, a chooser offers them all. Camera shots are written to the
 * app's external files (Pictures/ or Movies/) and shared through the FileProvider
 * {@link #AUTHORITY}.
 */
public class MediaPicker {

    /**
     * FileProvider.getUriForFile fails unless a provider with this authority is declared and its
     * paths cover the app's external Pictures and Movies directories.
     */
    public static final String AUTHORITY = "com.brasator.poply.provider.media";

    private static final String TAG = "MediaPicker";
    private static final String FRAGMENT_TAG = "com.melvitra.media.MediaPicker";
    /**
     * onActivityResult compares against this request code and ignores results of other requests.
     */
    private static final int REQUEST_PICK = 4711;

    private final Context context;
    private final Callback callback;

    MediaPicker(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Starts the picker. The callback gets the results, or onPickCancelled, once the picking
     * activity returns.
     */
    public void pick(Config config) {
        // commitNow runs the transaction at once, so the fragment's onCreate, which starts the
        // intent, already finds callback and config set.
        PickerFragment fragment = new PickerFragment();
        fragment.callback = callback;
        fragment.config = config;
        ((FragmentActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitNow();
    }

    /**
     * onPickFinish can receive an empty list when the activity returns OK without a URI and no
     * camera output file was created.
     */
    public interface Callback {
        void onPickFinish(List<Result> resultList);

        void onPickCancelled();
    }

    /**
     * What to pick and from where. By default every source is enabled and one item is picked.
     */
    public abstract static class Config {

        public boolean multiSelect() {
            return false;
        }

        public boolean enableCamera() {
            return true;
        }

        public boolean enableGallery() {
            return true;
        }

        public boolean enableFilePicker() {
            return true;
        }

        public String intentChooserTitle() {
            return null;
        }

        /**
         * Because this method is abstract and package-private, code outside this package can only
         * get a concrete Config by extending ImageConfig or VideoConfig. The flag chooses the MIME
         * type, the intents, the file names and the MediaStore collection.
         */
        abstract boolean video();
    }

    public static class ImageConfig extends Config {
        @Override
        boolean video() {
            return false;
        }
    }

    public static class VideoConfig extends Config {
        @Override
        boolean video() {
            return true;
        }
    }

    /**
     * One picked image or video.
     */
    public static class Result {
        private final Uri uri;
        private final boolean video;

        Result(Uri uri, boolean video) {
            this.uri = uri;
            this.video = video;
        }

        /**
         * A content URI that other apps can be granted access to.
         */
        public Uri sharableImageUri() {
            // This returns the URI unchanged: a FileProvider URI for a camera shot, otherwise
            // whatever URI the picking app returned.
            return uri;
        }

        /**
         * Copies the item into the device's media collection, under Pictures/album or Movies/album
         * where album is given (Android 10 and later).
         */
        public void saveToGallery(Context context, String title, String description, String album) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.TITLE, title);
            // For a camera shot, the last segment is the temporary file's name, such as IMG_
            // followed by a generated number and .jpg.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, uri.getLastPathSegment());
            // The MIME type is fixed by the media kind and is not read from the source.
            values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
            if (video) {
                values.put(MediaStore.Video.VideoColumns.DESCRIPTION, description);
            } else {
                values.put(MediaStore.Images.ImageColumns.DESCRIPTION, description);
            }
            // RELATIVE_PATH is only put from Android 10 on, and only when an album is given.
            // Otherwise the column is left out.
            if (album != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                        (video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES) + "/" + album);
            }
            Uri target = resolver.insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // When insert returns null, no gallery entry exists and nothing is copied.
            if (target == null) {
                Log.w(TAG, "[saveToGallery] insert refused for " + uri);
                return;
            }
            try (InputStream in = resolver.openInputStream(uri);
                 OutputStream out = resolver.openOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int length;
                // The copy moves 8 KB chunks and stops once read returns no bytes.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                Log.w(TAG, "[saveToGallery] " + e.getMessage());
                // After a failed copy, the new gallery entry is deleted so no partly written item
                // remains.
                resolver.delete(target, null, null);
            }
        }
    }

    /**
     * Headless fragment that starts the picking intent and receives its result.
     */
    public static class PickerFragment extends Fragment {
        private Callback callback;
        private Config config;
        private Uri cameraOutput;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // recreated by the system: the caller's callback is gone
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Starting the intent from onCreate opens the picker as soon as pick commits the
            // fragment.
            startActivityForResult(pickIntent(), REQUEST_PICK);
        }

        private Intent pickIntent() {
            String mimeType = config.video() ? "video/*" : "image/*";
            List<Intent> intents = new ArrayList<>();
            if (config.enableGallery()) {
                Intent gallery = new Intent(Intent.ACTION_PICK);
                gallery.setDataAndType(config.video()
                        ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mimeType);
                // With several items selected, the result arrives as ClipData, which
                // onActivityResult checks first.
                gallery.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.multiSelect());
                intents.add(gallery);
            }
            if (config.enableFilePicker()) {
                Intent files = new Intent(Intent.ACTION_GET_CONTENT);
                files.addCategory(Intent.CATEGORY_OPENABLE);
                files.setType(mimeType);
                files.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.multiSelect());
                intents.add(files);
            }
            if (config.enableCamera()) {
                // The output file is created while the intent is built, before the user chooses a
                // source. It is kept in cameraOutput for onActivityResult.
                cameraOutput = newCameraOutput();
                Intent camera = new Intent(config.video() ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput);
                // These grants let the camera app write to the FileProvider URI.
                camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intents.add(camera);
            }
            // A single source is launched directly, with no chooser.
            if (intents.size() == 1) {
                return intents.get(0);
            }
            // The first intent becomes the chooser's main target, and the rest are offered next to
            // it. Example: with all sources enabled, gallery is the target, and the file picker
            // and camera are the extra entries.
            Intent chooser = Intent.createChooser(intents.remove(0), config.intentChooserTitle());
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Intent[0]));
            return chooser;
        }

        private Uri newCameraOutput() {
            boolean video = config.video();
            File directory = requireContext().getExternalFilesDir(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
            try {
                // createTempFile puts a unique number between prefix and suffix, so a new shot
                // never overwrites an older file.
                File file = File.createTempFile(video ? "VID_" : "IMG_", video ? ".mp4" : ".jpg", directory);
                return FileProvider.getUriForFile(requireContext(), AUTHORITY, file);
            } catch (IOException e) {
                // An output file that cannot be created makes pickIntent, and so onCreate, throw.
                throw new IllegalStateException("Cannot create the camera output file", e);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK) {
                return;
            }
            // The fragment removes itself on every outcome of its request, before the callback
            // runs. commitAllowingStateLoss keeps the removal from throwing if the activity's
            // state is already saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK) {
                callback.onPickCancelled();
                return;
            }
            List<Result> results = new ArrayList<>();
            // A multiple selection comes as ClipData and a single item as the data URI. When
            // neither is present, as when a camera wrote to EXTRA_OUTPUT, the camera file becomes
            // the result.
            if (data != null && data.getClipData() != null) {
                ClipData clipData = data.getClipData();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    // Every result takes its media kind from the config, not from the returned
                    // item.
                    results.add(new Result(clipData.getItemAt(i).getUri(), config.video()));
                }
            } else if (data != null && data.getData() != null) {
                results.add(new Result(data.getData(), config.video()));
            } else if (cameraOutput != null) {
                results.add(new Result(cameraOutput, config.video()));
            }
            callback.onPickFinish(results);
        }
    }
}
