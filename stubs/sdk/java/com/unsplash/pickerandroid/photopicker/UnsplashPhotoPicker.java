/*
 * Stand-in for com.unsplash.pickerandroid.photopicker.UnsplashPhotoPicker (Unsplash's photo picker,
 * a Kotlin object, JitPack only: not served), and its server can't be reached here. It keeps the
 * settings for the stand-in picker: the photo list comes from the Unsplash-like service whose base
 * URL is the app's string resource "unsplash_api_url" (a server on this machine).
 */
package com.unsplash.pickerandroid.photopicker;

import android.app.Application;

public class UnsplashPhotoPicker {

    public static final UnsplashPhotoPicker INSTANCE = new UnsplashPhotoPicker();

    private String apiUrl;
    private String accessKey;
    private int pageSize;

    private UnsplashPhotoPicker() {
    }

    public UnsplashPhotoPicker init(Application application, String accessKey, String secretKey, int pageSize) {
        this.apiUrl = application.getString(application.getResources()
                .getIdentifier("unsplash_api_url", "string", application.getPackageName()));
        this.accessKey = accessKey;
        this.pageSize = pageSize;
        return this;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public int getPageSize() {
        return pageSize;
    }
}
