/*
 * Stand-in for the Unsplash photo picker's data.UnsplashPhoto (a Parcelable Kotlin data class, not
 * served): one picked photo, handed back in the picker's result.
 */
package com.unsplash.pickerandroid.photopicker.data;

import android.os.Parcel;
import android.os.Parcelable;

public class UnsplashPhoto implements Parcelable {

    private final UnsplashUrls urls;

    public UnsplashPhoto(UnsplashUrls urls) {
        this.urls = urls;
    }

    public UnsplashUrls getUrls() {
        return urls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(urls.getFull());
        dest.writeString(urls.getSmall());
    }

    public static final Creator<UnsplashPhoto> CREATOR = new Creator<UnsplashPhoto>() {
        @Override
        public UnsplashPhoto createFromParcel(Parcel source) {
            return new UnsplashPhoto(new UnsplashUrls(source.readString(), source.readString()));
        }

        @Override
        public UnsplashPhoto[] newArray(int size) {
            return new UnsplashPhoto[size];
        }
    };
}
