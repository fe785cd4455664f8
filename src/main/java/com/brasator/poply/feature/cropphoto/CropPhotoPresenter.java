/*
 * Keeps the crop screen's state (accumulated rotation, whether loading has finished and whether to
 * store the full image) and writes the crop outcome into the app's crop photo manager. Rotation
 * requests are ignored until onImageLoadedComplete has been called. When storeFullImage is set,
 * the crop and whole-image rectangles plus a Base64 copy of the original image and its byte size
 * are stored; otherwise only the cropped image is encoded. It then recycles the result's bitmaps
 * and tells the view to finish with RESULT_OK; an error result or missing manager shows an error
 * message instead.
 */
package com.brasator.poply.feature.cropphoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.old_structure.util.CustomPhotoUtil;

public class CropPhotoPresenter implements CropPhotoContract.Presenter{
    private static final String TAG = CropPhotoFragment.class.getSimpleName();
    private CropPhotoContract.View view;

    /**
     * Sum of all applied rotations in degrees, not reduced modulo 360: left, then right twice,
     * gives 90.
     */
    private int currentRotation = 0;
    private boolean storeFullImage = false;
    private boolean imageLoadingComplete = false;



    public static CropPhotoContract.Presenter newInstance()
    {
       return new CropPhotoPresenter();
    }


    @Override
    public void takeView(CropPhotoContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void rotateImageLeft() {
       // Rotation before the image is loaded is dropped, so currentRotation counts only turns the
       // crop view actually applied.
       if(imageLoadingComplete) {
           currentRotation += -90;
           view.rotateImage(-90);
       }
    }

    @Override
    public void rotateImageRight() {
        if(imageLoadingComplete) {
            currentRotation += 90;
            view.rotateImage(90);
        }
    }

    @Override
    public void onImageLoadedComplete() {
        imageLoadingComplete = true;
    }

    @Override
    public void setStoreFullImage(boolean value) {
        this.storeFullImage = value;
    }

    @Override
    public void storeImage(CropImageView.CropResult result){
     // Both the manager and an error-free result are needed; otherwise the else branch reports
     // failure.
     if(Poply.getCropPhotoManager()!=null && result.getError()==null) {
         if(storeFullImage){

             // In full-image mode the rectangles locate the crop inside the whole image, since the
             // stored content is the uncropped original.
             Poply.getCropPhotoManager().setCropRect(result.getCropRect());
             Poply.getCropPhotoManager().setWholeImageRect(result.getWholeImageRect());

             // The original URI is preferred over the original bitmap; the decoded bitmap is
             // recycled once encoded.
             if(result.getOriginalUri()!=null) {
                 Bitmap temp = CustomPhotoUtil.getBitmapFromUri(Poply.get().navigator().getCurrentActivity(), result.getOriginalUri());
                 byte[] image = CustomPhotoUtil.bitmapToByteArray(temp);
                 Poply.getCropPhotoManager().base64Content = CustomPhotoUtil.byteArrayToBase64(image);
                 Poply.getCropPhotoManager().fileSize = image.length;
                 temp.recycle();
             }
             else if(result.getOriginalBitmap()!=null)
             {
                 byte[] image = CustomPhotoUtil.bitmapToByteArray(result.getOriginalBitmap());
                 Poply.getCropPhotoManager().base64Content = CustomPhotoUtil.byteArrayToBase64(image);
                 Poply.getCropPhotoManager().fileSize = image.length;
             }
             else{
                 Log.i(TAG, "result doesn't contain uri or bitmap");
             }
         }
         else{
             // In this branch only the Base64 content is set; fileSize is left as it was.
             if (result.getUri() != null) {
                 Bitmap temp = CustomPhotoUtil.getBitmapFromUri(Poply.get().navigator().getCurrentActivity(), result.getUri());
                 Poply.getCropPhotoManager().base64Content = CustomPhotoUtil.byteArrayToBase64(CustomPhotoUtil.bitmapToByteArray(temp));
                 temp.recycle();
             }
             else if(result.getBitmap()!=null){
                 Poply.getCropPhotoManager().base64Content = CustomPhotoUtil.byteArrayToBase64(CustomPhotoUtil.bitmapToByteArray(result.getBitmap()));
             }
             else{
                 Log.i(TAG, "result doesn't contain uri or bitmap");
             }
         }

        // rotationImage is the rotation reported by the crop result, while rotation is the sum of
        // turns counted here; both are stored.
        Poply.getCropPhotoManager().rotationImage = result.getRotation();
        Poply.getCropPhotoManager().rotation = currentRotation;

         // The result bitmaps are recycled only after they were encoded above.
         if(result.getBitmap()!=null)
         result.getBitmap().recycle();

         if(result.getOriginalBitmap()!=null)
         result.getOriginalBitmap().recycle();

         // The view sets the activity result and then leaves the screen.
         view.setResult(Activity.RESULT_OK);
     }
     else{
         Log.e(TAG,"Failed to crop image", result.getError());
         view.showErrorMessage(Poply.get().getString(R.string.crop_photo_error));
     }
    }
}
