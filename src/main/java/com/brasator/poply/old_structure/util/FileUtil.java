/*
 * File helpers: copy one file to another, produce shareable URIs, create temporary photo files,
 * and turn a URI into a File. getFile calls getPath, which calls getDataColumn for content URIs.
 * If the result is a local path, it is used directly; otherwise the content is streamed into the
 * app cache under its display name.
 */
package com.brasator.poply.old_structure.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileUtil {

    /**
     * Must match the authority of the FileProvider declared for the app, or getUriForFile throws.
     */
    public static final String AUTHORITY = "com.brasator.poply.provider.media";

    private static final String TAG = FileUtil.class.getSimpleName();

    private FileUtil() {
    }

    /**
     * Copy the file.
     */
    public static void copyFile(File src, File dest) throws IOException {

        // A missing source returns silently and leaves dest untouched.
        if (!src.exists()) {
            return;
        }

        // The source channel is opened before the try block, so the finally block still closes it
        // when opening dest fails.
        FileChannel srcChannel = new FileInputStream(src).getChannel();
        FileChannel destChannel = null;
        try {
            destChannel = new FileOutputStream(dest).getChannel();
            if (destChannel != null && srcChannel != null) {
                destChannel.transferFrom(srcChannel, 0, srcChannel.size());
            }
        } finally {
            if (srcChannel != null) {
                srcChannel.close();
            }
            if (destChannel != null) {
                destChannel.close();
            }
        }
    }

    public static Uri getUriFromFileName(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static File getTemplatePhotoFile(Context context) {

        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile adds random characters after this prefix, so two calls within the same
        // second still get different names.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File mediaFile = null;

        try {
            mediaFile = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            Log.w(TAG, "[getTemplatePhotoFile] " + e.getMessage());
        }

        // Returns null when the file could not be created.
        return mediaFile;
    }

    public static File getFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }

        // uri is non-null from here on, as getPath requires.
        String path = getPath(context, uri);
        // A null path, for example from a provider without a _data column, is not local and falls
        // through to copying.
        if (isLocal(path)) {
            return new File(path);
        } else {
            // copy the content into the cache directory
            File cache = context.getCacheDir();
            DocumentFile documentFile = DocumentFile.fromSingleUri(context, uri);
            // String.valueOf turns a null display name into "null", and getName drops any
            // directory parts from the name.
            String fileName = new File(String.valueOf(documentFile.getName())).getName();
            // A later copy with the same display name overwrites the earlier one in the cache.
            File file = new File(cache.getPath() + "/" + fileName);

            FileOutputStream fos = null;
            BufferedOutputStream bos = null;
            InputStream is = null;
            try {
                fos = new FileOutputStream(file);
                bos = new BufferedOutputStream(fos);

                is = context.getContentResolver().openInputStream(uri);
                byte[] buf = new byte[8192];
                int len;
                while ((len = is.read(buf)) >= 0) {
                    bos.write(buf, 0, len);
                }

                bos.flush();
                // Forces the written bytes to storage before the streams are closed.
                fos.getFD().sync();
                bos.close();
                is.close();
            } catch (Exception e) {
                // On failure, the File is still returned; it may be partial or empty.
                e.printStackTrace();
            } finally {
                // Closing streams that are already closed is harmless, and closing bos also closes
                // fos.
                closeQuietly(bos);
                closeQuietly(fos);
                closeQuietly(is);
            }

            return file;
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static String getPath(Context context, Uri uri) {
        String filePath = null;

        // Schemes other than content and file return null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }

        return filePath;
    }

    public static boolean isLocal(String url) {
        // Only http and https prefixes count as remote; a null path is not local.
        return url != null && !url.startsWith("http://") && !url.startsWith("https://");
    }

    private static String getDataColumn(Context context, Uri uri, String selection,
            String[] selectionArgs) {
        Cursor cursor = null;
        // The _data column is the MediaStore file-path column. Providers without it either make
        // the query throw, which is caught, or yield no row; both give null.
        final String column = "_data";
        final String[] projection = {column};

        try {
            cursor = context.getContentResolver()
                    .query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }
}
