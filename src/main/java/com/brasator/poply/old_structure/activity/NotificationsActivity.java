/*
 * Hosts one detail fragment chosen by the launching intent. onCreate reads the "fragment" extra
 * and compares it with the simple class names of three fragments. The match is placed in
 * R.id.container, built from the other extras; an unknown name is logged and the activity
 * finishes. The bound toolbar is drawn under the status bar, pushed down by a computed padding,
 * and its up arrow leads to back navigation. onResume registers the activity with the app
 * navigator, which can then call navigateToFragment to swap in further fragments on the back
 * stack.
 */
package com.brasator.poply.old_structure.activity;

import android.os.Bundle;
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
import com.brasator.poply.feature.event.detail.EventDetailFragment;
import com.brasator.poply.feature.event.detail.InviteIamInvitedToDetailFragment;
import com.brasator.poply.feature.recipient.detail.EmailBouncedFragment;
import com.brasator.poply.old_structure.util.StatusBarUtils;

public class NotificationsActivity extends AppCompatActivity
        implements NavigationActivity
{
    private static final String TAG = NotificationsActivity.class.getSimpleName();

    /**
     * Intent extra keys: the fragment key carries a fragment class's simple name, and the others
     * carry that fragment's arguments.
     */
    public static final String KEY_FRAGMENT = "fragment";
    public static final String KEY_RECIPIENT_NAME = "recipient_name";
    public static final String KEY_RECIPIENT_ID = "recipient_id";
    public static final String KEY_PREVIEW_LINK = "preview_link";
    public static final String KEY_INVITE_ID = "inviteId";


    /**
     * Assigned by ButterKnife.bind in onCreate, so it is null until that call has run.
     */
    @BindView(R.id.toolbar) protected Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create);
        ButterKnife.bind(this);

        // Lets content draw behind the status bar; the toolbar padding set below moves the
        // toolbar's items down so they sit below the bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setSupportActionBar(toolbar);
        toolbar.setPadding(0, StatusBarUtils.getToolbarPadding(this), 0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");

        // show respective fragment
        String toShowFragment = getIntent().getStringExtra(KEY_FRAGMENT);

        // Matching is by exact simple name, so a launcher passing "EventDetailFragment" reaches
        // the second branch; missing int extras arrive as 0.
        if(toShowFragment.equals(EmailBouncedFragment.class.getSimpleName()))
        {
            // shows EmailBouncedFragment in this activity
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, EmailBouncedFragment.newInstance(getIntent().getStringExtra(KEY_RECIPIENT_NAME), getIntent().getIntExtra(KEY_RECIPIENT_ID, 0), getIntent().getIntExtra(KEY_INVITE_ID, 0)))
                    .commit();
        }
        else if(toShowFragment.equals(EventDetailFragment.class.getSimpleName()))
        {
            // shows EventDetailFragment in this activity
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, EventDetailFragment.newInstance(getIntent().getIntExtra(KEY_INVITE_ID, 0), "edit"))
                    .commit();
        }
        else if(toShowFragment.equals(InviteIamInvitedToDetailFragment.class.getSimpleName()))
        {
            // shows InviteIamInvitedToDetailFragment in this activity
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, InviteIamInvitedToDetailFragment.newInstance(getIntent().getStringExtra(KEY_PREVIEW_LINK)))
                    .commit();
        }
        else
        {
            // Finishing here avoids showing an empty container when the name matches none of the
            // branches.
            Log.i(TAG, "no action implemented for fragment: " + getIntent().getStringExtra(KEY_FRAGMENT));
            finish();
        }
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        if(item.getItemId() == android.R.id.home)
        {
            // The up arrow behaves like the back button, so it pops fragments added by
            // navigateToFragment before leaving the activity.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume()
    {
        super.onResume();

        // Registered on every resume so the shared navigator targets whichever activity is
        // currently in front.
        Poply.get().navigator().setActivity(this);
        overridePendingTransition(R.anim.enter_with_alpha, R.anim.stay);
    }


    @Override
    public void navigateToFragment(Fragment frag, boolean remove)
    {
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, frag);

        // Each navigation adds a back-stack entry, so back returns to the previous fragment
        // instead of closing the activity.
        ft.addToBackStack("fragment");

        ft.commit();
    }

    @Override
    public void navigateToFragment(Fragment frag, boolean remove, boolean addToBackstack) {

    }

    @Override
    public void navigateToFragment(Fragment frag, boolean remove, View toClick){

    }
    @Override
    public void hideKeyboard(){}

}
