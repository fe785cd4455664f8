/*
 * Stand-in for com.unsplash.pickerandroid.photopicker.presentation.UnsplashPickerActivity (Unsplash's
 * photo picker, JitPack only: not served; Unsplash itself can't be reached here). It lists the
 * photos of the Unsplash-like service set up in UnsplashPhotoPicker.init as a grid of thumbnails:
 *   GET <unsplash_api_url>photos?page=1&per_page=<pageSize>, header "Authorization: Client-ID <key>",
 *   answer: a JSON array of {"urls": {"full": ..., "small": ...}, ...}.
 * A tap returns the photo as the real picker does: RESULT_OK with an ArrayList<UnsplashPhoto> in the
 * extra "EXTRA_PHOTOS". The app only asks for single selection, so one tap picks one photo.
 * Written in Java: the Kotlin companion is the static field Companion.
 */
package com.unsplash.pickerandroid.photopicker.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.unsplash.pickerandroid.photopicker.UnsplashPhotoPicker;
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto;
import com.unsplash.pickerandroid.photopicker.data.UnsplashUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnsplashPickerActivity extends Activity {
    private static final String TAG = UnsplashPickerActivity.class.getSimpleName();
    private static final String EXTRA_PHOTOS = "EXTRA_PHOTOS";

    public static final Companion Companion = new Companion();

    private final List<UnsplashPhoto> photos = new ArrayList<>();
    private final Map<String, Bitmap> thumbnails = new HashMap<>();
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        adapter = new BaseAdapter() {
            @Override public int getCount() { return photos.size(); }
            @Override public Object getItem(int position) { return photos.get(position); }
            @Override public long getItemId(int position) { return position; }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(UnsplashPickerActivity.this);
                    image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setBackgroundColor(Color.LTGRAY);
                }
                image.setImageBitmap(thumbnails.get(photos.get(position).getUrls().getSmall()));
                return image;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<UnsplashPhoto> selected = new ArrayList<>();
            selected.add(photos.get(position));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_PHOTOS, selected));
            finish();
        });
        setContentView(grid);
        new Thread(this::loadPhotos).start();
    }

    /** Runs off the main thread: the list first, then each thumbnail as it arrives. */
    private void loadPhotos() {
        UnsplashPhotoPicker picker = UnsplashPhotoPicker.INSTANCE;
        try {
            JSONArray array = new JSONArray(new String(
                    read(picker.getApiUrl() + "photos?page=1&per_page=" + picker.getPageSize()),
                    StandardCharsets.UTF_8));
            List<UnsplashPhoto> loaded = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject urls = array.getJSONObject(i).getJSONObject("urls");
                loaded.add(new UnsplashPhoto(new UnsplashUrls(urls.getString("full"), urls.getString("small"))));
            }
            runOnUiThread(() -> {
                photos.addAll(loaded);
                adapter.notifyDataSetChanged();
            });
            for (UnsplashPhoto photo : loaded) {
                String url = photo.getUrls().getSmall();
                byte[] bytes = read(url);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                runOnUiThread(() -> {
                    thumbnails.put(url, bitmap);
                    adapter.notifyDataSetChanged();
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "[loadPhotos] failed", e);
        }
    }

    private byte[] read(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Authorization", "Client-ID " + UnsplashPhotoPicker.INSTANCE.getAccessKey());
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        } finally {
            connection.disconnect();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** isMultipleSelection: the app always passes false, and picking here is single. */
        public Intent getStartingIntent(Context context, boolean isMultipleSelection) {
            return new Intent(context, UnsplashPickerActivity.class);
        }
    }
}
