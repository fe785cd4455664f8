/*
 * Shows a crop view for the image described by the app's crop photo manager and forwards user
 * actions to a CropPhotoPresenter. The image comes either from a remote URL loaded through Picasso
 * into the target field or from a local URI loaded by the crop view itself, and both paths report
 * completion to the presenter, which only then allows rotation. Done requests an asynchronous crop
 * whose result goes to presenter.storeImage, and the presenter answers through rotateImage,
 * showErrorMessage or setResult. The presenter holds this fragment as its view between onResume
 * and onPause.
 */
package com.brasator.poply.feature.cropphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;

import java.io.File;
import java.math.BigInteger;

public class CropPhotoFragment extends Fragment implements CropPhotoContract.View {
    private static final String TAG = CropPhotoFragment.class.getSimpleName();
    public static final String KEY_REQUEST_CODE = "request code";
    public static final int RESULT_REDO = 1234;

    /**
     * One presenter per fragment instance; newInstance configures it before any view is attached.
     */
    private final CropPhotoContract.Presenter presenter = CropPhotoPresenter.newInstance();

    @BindView(R.id.crop) protected CropImageView cropImageView;
    @BindView(R.id.progress) protected View progress;

    /**
     * Kept in a field so the target stays strongly reachable while Picasso loads, since Picasso
     * holds targets only weakly.
     */
    private final Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Gives the crop view a mutable copy of the loaded bitmap, hides the spinner and
            // unlocks rotation in the presenter.
            cropImageView.setImageBitmap(bitmap.copy(bitmap.getConfig(),true));
            progress.setVisibility(View.GONE);
            presenter.onImageLoadedComplete();
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            Toast.makeText(getActivity(),getString(R.string.crop_image_loading_error),Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            progress.setVisibility(View.VISIBLE);
        }
    };



    /**
     * The flag goes straight into the presenter rather than into fragment arguments.
     */
    public static CropPhotoFragment newInstance(boolean storeFullImage)
    {
        CropPhotoFragment f = new CropPhotoFragment();
        f.presenter.setStoreFullImage(storeFullImage);
        return f;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable @Override public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_event_photo_crop, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        // Without crop data there is nothing to show, so the screen is closed before any view
        // setup.
        if(Poply.getCropPhotoManager() == null){
            Poply.get().navigator().finish();
            Log.w(TAG, "[onCreate] crop photo manager is null");
            return;
        }

        cropImageView.setFixedAspectRatio(true);
        // The crop window cannot be shrunk below the manager's minimum width and height.
        cropImageView.setMinCropResultSize(Poply.getCropPhotoManager().minWidth,
                Poply.getCropPhotoManager().minHeight);

        // Both minimums must be positive: with both zero the GCD is 0 and the divisions in
        // setRatio would throw, and with one zero the ratio would collapse to 0.
        if(Poply.getCropPhotoManager().minHeight>0 && Poply.getCropPhotoManager().minWidth>0) {
            setRatio();
        }

        if(Poply.getCropPhotoManager().isAlreadyOnline()){
            // Remote images go through Picasso and the target field above.
            Poply.picasso().load(Poply.getCropPhotoManager().remoteUrl).into(target);
        }
        else {
            // Local images are decoded by the crop view; only a successful load marks the image as
            // loaded, so rotation stays disabled after an error.
            cropImageView.setOnSetImageUriCompleteListener((view1, uri, error) -> {
                if (error != null) {
                    Toast.makeText(getActivity(),getString(R.string.crop_image_loading_error),Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.onImageLoadedComplete();
            });
            cropImageView.setImageUriAsync(Poply.getCropPhotoManager().localUri);
        }
    }



    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_crop_photo, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onClickedCancel();
            return true;
        }
        if(item.getItemId()==R.id.rotate_left)
        {
            presenter.rotateImageLeft();
            return  true;
        }

        if(item.getItemId()==R.id.rotate_right)
        {
            presenter.rotateImageRight();
            return  true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.takeView(this);
    }

    // Reduces the minimum size to its smallest ratio for the fixed aspect ratio
    private void setRatio(){
        // Example: minWidth 1200 and minHeight 800 give a GCD of 400, so the aspect ratio becomes
        // 3:2.
        int gcd = getGCD();
        cropImageView.setAspectRatio(Poply.getCropPhotoManager().minWidth/gcd,
                Poply.getCropPhotoManager().minHeight/gcd);
        cropImageView.setFixedAspectRatio(true);
    }

    private int getGCD(){
        BigInteger gcd1 = BigInteger.valueOf(Poply.getCropPhotoManager().minWidth);
        BigInteger gcd2 = BigInteger.valueOf(Poply.getCropPhotoManager().minHeight);
        return gcd1.gcd(gcd2).intValue();
    }



    @OnClick(R.id.btn_done)
    public void onClickedDone(){
        // The listener is set before the crop starts, so this crop's asynchronous result reaches
        // presenter.storeImage.
        cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                presenter.storeImage(result);
            }
       });
        cropImageView.getCroppedImageAsync();
    }

    @OnClick(R.id.btn_cancel)
    public void onClickedCancel(){
        Intent data = new Intent();
        if(Poply.getCropPhotoManager()!=null)
        data.putExtra(KEY_REQUEST_CODE, Poply.getCropPhotoManager().requestCode);
        // Leaves through the activity's back handling without setting a result code.
        getActivity().onBackPressed();
    }

    @Override
    public void rotateImage(int degrees) {
        cropImageView.rotateImage(degrees);
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setResult(int resultCode) {
        // The result code is set before the back press so it is in place when the screen is left.
        getActivity().setResult(resultCode);
        getActivity().onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with takeView in onResume, so the presenter refers to this fragment only while it
        // is resumed.
        presenter.dropView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void deleteFile(Uri uri){
        File file = new File(uri.getPath());
        file.delete();
    }
}
