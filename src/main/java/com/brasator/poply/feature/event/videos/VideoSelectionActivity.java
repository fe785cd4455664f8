/*
 * Hosts the video selection screen: it registers itself with the app navigator, lays its window
 * out fullscreen with a title, and on first creation adds VideoSelectionFragment, which runs the
 * list and the search.
 */
package com.brasator.poply.feature.event.videos;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;

public class VideoSelectionActivity extends AppCompatActivity {
    private static final String TAG = "VideoSelectionActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_selection);
        // Registered before the fragment is added, because the fragment's onViewCreated reaches
        // this activity's action bar through the navigator.
        Poply.get().navigator().setActivity(this);
        ButterKnife.bind(this);

        setupToolbar();

        // On recreation the FragmentManager restores the earlier fragment itself, so adding it
        // again would stack a second one.
        if (savedInstanceState == null) {
            this.getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, VideoSelectionFragment.newInstance())
                    .commit();
        }
    }

    private void setupToolbar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setTitle(getString(R.string.video_selection_title));
    }

    @Override
    protected void onResume() {
        super.onResume();

        Poply.get().navigator().setActivity(this);
    }
}
