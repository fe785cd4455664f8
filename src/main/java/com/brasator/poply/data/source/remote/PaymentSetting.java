/*
 * PaymentSetting holds the per-account limits and indicators the API returns for content creation:
 * a recipient cap and one flag for each photo and video source. Gson fills the primitive fields,
 * and the getters return them as raw ints with no conversion.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.PaymentSettingItem;

public class PaymentSetting extends PoplyApiModel implements PaymentSettingItem {

    /**
     * Primitive ints default to 0, so a key missing from the response reads as a limit or
     * indicator of 0.
     */
    @SerializedName("recipients_limit")
    private int recipientsLimit;
    @SerializedName("take_photo_ind")
    private int takePhotoInd;
    @SerializedName("choose_photo_ind")
    private int choosePhotoInd;
    @SerializedName("unsplash_photo_ind")
    private int unsplashPhotoInd;
    @SerializedName("take_video_ind")
    private int takeVideoInd;
    @SerializedName("choose_video_ind")
    private int chooseVideoInd;
    @SerializedName("pixabay_video_ind")
    private int pixabayVideoInd;

    @Override
    public int getPixabayVideoInd() {
        return pixabayVideoInd;
    }

    @Override
    public int getChooseVideoInd() {
        return chooseVideoInd;
    }

    @Override
    public int getTakeVideoInd() {
        return takeVideoInd;
    }

    @Override
    public int getUnsplashPhotoInd() {
        return unsplashPhotoInd;
    }

    @Override
    public int getChoosePhotoInd() {
        return choosePhotoInd;
    }

    @Override
    public int getTakePhotoInd() {
        return takePhotoInd;
    }

    @Override
    public int getRecipientsLimit() {
        return recipientsLimit;
    }
}
