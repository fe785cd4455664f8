/*
 * Hosts one detail fragment, chosen by comparing the KEY_FRAGMENT intent extra against fragment
 * class simple names, and finishes itself when that extra is missing, unknown or lacks the data
 * its fragment needs. onCreate sets up the window, view bindings and toolbar before it picks the
 * fragment. onResume registers the activity with the app navigator, and later navigateToFragment
 * calls replace the container's content while pushing onto the back stack. The toolbar up arrow
 * goes through onBackPressed, so it pops that stack before leaving the activity.
 */
package com.brasator.poply.feature.event.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.old_structure.activity.NavigationActivity;
import com.brasator.poply.old_structure.util.StatusBarUtils;

/**
 * Activity used as a container for another fragment.
 */
public class DetailActivity extends AppCompatActivity implements NavigationActivity {

    /**
     * Intent extra keys that callers use to pick the hosted fragment and pass its data;
     * KEY_FRAGMENT is also reused as the name of back stack entries.
     */
    public static final String KEY_FRAGMENT = "fragment";
    public static final String KEY_DETAIL = "detail";
    public static final String KEY_PREVIEW_LINK = "preview_link";
    public static final String KEY_EVENT_TYPE = "event_type";
    public static final String KEY_INVITE_ID = "invite_ID";

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.toolbar) protected Toolbar toolbar;

    public static final String TAG = DetailActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Do this first during init!
        super.onCreate(savedInstanceState);
        // The content has to be set before ButterKnife.bind, because binding looks up the toolbar
        // inside this layout.
        setContentView(R.layout.activity_create);

        // Reset Filter on Contacts List
        Poply.getContactListFilterManager().reset();

        // lay out the content behind the status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Butterknife
        ButterKnife.bind(this);

        // Toolbar
        setSupportActionBar(toolbar);
        // The top padding pushes the toolbar below the status bar, because the flags set above let
        // content draw behind it.
        toolbar.setPadding(0, StatusBarUtils.getToolbarPadding(this), 0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.setTitle("");

        // Extract given fragment name
        String fragmentName = getIntent().getStringExtra(KEY_FRAGMENT);
        // With no fragment name there is nothing to show, so the activity closes right away.
        if (fragmentName == null) {
            Log.w(TAG, "[onCreate] no fragment type passed");
            finish();
        } else if (fragmentName.equals(EventDetailFragment.class.getSimpleName())) {
            // The invite ID falls back to -1 when the extra is absent, and the event type may be
            // null; no back stack entry is added, so back leaves the activity.
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, EventDetailFragment.newInstance(getIntent().getIntExtra(KEY_INVITE_ID, -1),
                        getIntent().getStringExtra(KEY_EVENT_TYPE)))
                .commit();
        } else if (fragmentName.equals(InviteIamInvitedToDetailFragment.class.getSimpleName())) {
            // A missing or empty preview link would leave the preview with nothing to load, so the
            // activity closes instead.
            String previewLink = getIntent().getStringExtra(KEY_PREVIEW_LINK);
            if (!TextUtils.isEmpty(previewLink)){
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, InviteIamInvitedToDetailFragment.newInstance(previewLink))
                        .commit();
            } else {
                Log.w(TAG, "[onCreate] preview link not set");
                finish();
            }
        } else {
            // Any name that matches neither fragment class ends the activity here.
            Log.w(TAG, "[onCreate] no action defined for type " + fragmentName);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the shared navigator sends navigation to this activity until
        // another one registers itself.
        Poply.get().navigator().setActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Back button (up button)
        if (id == android.R.id.home) {
            // Sends the toolbar up arrow down the same path as the system back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void navigateToFragment(Fragment fragment, boolean noAnimation) {
        // Replacing the content and adding the step to the back stack lets back restore the
        // previous fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment);
        transaction.addToBackStack(KEY_FRAGMENT);
        transaction.commit();
    }

    @Override
    public void navigateToFragment(Fragment fragment, boolean noAnimation, boolean clearBackStack) {

    }

    @Override
    public void navigateToFragment(Fragment fragment, boolean noAnimation, View transitionAbleView) {
        // nothing to do here
    }

    @Override
    public void hideKeyboard() {
        // nothing to do here
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
