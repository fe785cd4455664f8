/*
 * Hosts the photo-cropping screen: it inflates the layout, installs the toolbar as action bar,
 * registers itself with the app navigator and shows a CropPhotoFragment in the container view. The
 * intent extra under KEY_NEED_TO_STORE_FULL_IMAGE, false when absent, decides whether the original
 * image or only the cropped part is stored.
 */
package com.brasator.poply.feature.cropphoto;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;

public class CropActivity extends AppCompatActivity {
    private static final String TAG = CropActivity.class.getSimpleName();
    public static final String KEY_NEED_TO_STORE_FULL_IMAGE = "full image";
    @BindView(R.id.toolbar) protected Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        ButterKnife.bind(this);
        setupToolbar();
        Poply.get().navigator().setActivity(this);
        Poply.get().navigator().showFragment(CropPhotoFragment.newInstance(getIntent().getBooleanExtra(KEY_NEED_TO_STORE_FULL_IMAGE,false)), R.id.container, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering again on resume keeps the navigator pointing at this activity, whose current
        // activity the presenter uses when decoding image URIs.
        Poply.get().navigator().setActivity(this);
    }

    private void setupToolbar()
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
    }
}
