/*
 * Stand-in for the Unsplash photo picker's data.UnsplashUrls (not served): the sizes of one photo,
 * as the service's "urls" object gives them. The app reads getFull(); the picker shows getSmall().
 */
package com.unsplash.pickerandroid.photopicker.data;

public class UnsplashUrls {

    private final String full;
    private final String small;

    public UnsplashUrls(String full, String small) {
        this.full = full;
        this.small = small;
    }

    public String getFull() {
        return full;
    }

    public String getSmall() {
        return small;
    }
}
