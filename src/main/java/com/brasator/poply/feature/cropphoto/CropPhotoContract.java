/*
 * Defines the two sides of the crop screen: the presenter receives user actions and load or crop
 * results, and drives the view to rotate the image, show an error or finish with a result code.
 */
package com.brasator.poply.feature.cropphoto;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;
import com.theartofdev.edmodo.cropper.CropImageView;

public interface CropPhotoContract {
    interface View extends BaseView<Presenter> {
        void rotateImage(int degrees);
        void showErrorMessage(String message);
        void setResult(int resultCode);
    }

    interface Presenter extends BasePresenter<View> {
        void rotateImageLeft();
        void rotateImageRight();
        void onImageLoadedComplete();
        void setStoreFullImage(boolean value);
        void storeImage(CropImageView.CropResult result);
    }
}
