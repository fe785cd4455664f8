package com.brasator.poply.old_structure.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Conversions between picked images, bitmaps and the base64 content sent to the server.
 */
public final class CustomPhotoUtil {

    private static final String TAG = CustomPhotoUtil.class.getSimpleName();

    private CustomPhotoUtil() {
    }

    /**
     * Decodes the image behind the uri. Gives null when it cannot be read.
     */
    public static Bitmap getBitmapFromUri(Activity activity, Uri uri) {
        try {
            return MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
        } catch (IOException e) {
            Log.w(TAG, "[getBitmapFromUri] could not read " + uri, e);
            return null;
        }
    }

    /**
     * Compresses as JPEG, the extension the stored images are sent with.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * NO_WRAP keeps the content on one line inside the JSON body.
     */
    public static String byteArrayToBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static Bitmap getBitmapFromBase64(Context context, String base64Content) {
        byte[] bytes = Base64.decode(base64Content, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Adds the rotation the file records in its EXIF orientation to the rotation the user applied
     * while cropping, and brings the sum into 0 to 359. A file without EXIF data counts as upright.
     */
    public static int getRotationOfImageInPath(Uri uri, int rotation) {
        int exifRotation = 0;
        // An online image (Unsplash) has no local file, so only the crop's rotation counts.
        if (uri == null) {
            return (rotation % 360 + 360) % 360;
        }
        try {
            ExifInterface exif = new ExifInterface(uri.getPath());
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    exifRotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    exifRotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    exifRotation = 270;
                    break;
            }
        } catch (IOException e) {
            Log.w(TAG, "[getRotationOfImageInPath] no exif data for " + uri);
        }
        return ((exifRotation + rotation) % 360 + 360) % 360;
    }
}
