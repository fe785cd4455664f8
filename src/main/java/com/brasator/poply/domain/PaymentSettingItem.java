/*
 * Serializable Item contract of read-only ints: six Ind values and a recipients limit.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

import java.io.Serializable;

public interface PaymentSettingItem extends Serializable, Item {
    int getPixabayVideoInd();
    int getUnsplashPhotoInd();
    int getTakePhotoInd();
    int getTakeVideoInd();
    int getChoosePhotoInd();
    int getChooseVideoInd();
    /**
     * getRecipientsLimit is a limit value, unlike the six Ind getters above.
     */
    int getRecipientsLimit();
}
