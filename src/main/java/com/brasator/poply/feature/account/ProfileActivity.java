/*
 * Hosts one account or help screen chosen by the KEY_FRAGMENT extra, which callers set to a
 * fragment's simple class name. onCreate sets the layout and toolbar, passes itself to the app
 * navigator, then maps that name to a fragment placed in R.id.container. A missing or unknown name
 * finishes the activity, and the web branch also reads KEY_URL and KEY_TITLE.
 * showEmailChoicesFragment lets a hosted fragment swap in another screen on the back stack, and
 * the toolbar's home button acts as back.
 */
package com.brasator.poply.feature.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.feature.account.edit.EditProfileFragment;
import com.brasator.poply.feature.account.linkedaccounts.LinkedAccountsFragment;
import com.brasator.poply.feature.account.notifications.EmailNotificationsFragment;
import com.brasator.poply.feature.account.notifications.PushNotificationsFragment;
import com.brasator.poply.feature.account.relations.RelationsFragment;
import com.brasator.poply.feature.help.SendFeedbackFragment;
import com.brasator.poply.feature.help.WebFragment;
import com.brasator.poply.old_structure.util.StatusBarUtils;

public class ProfileActivity extends AppCompatActivity {

    /**
     * Callers set these extras; the KEY_FRAGMENT value must be a simple class name handled in
     * onCreate.
     */
    public static final String KEY_FRAGMENT = "fragment";
    public static final String KEY_TITLE = "TitleKey";
    public static final String KEY_URL = "UrlKey";

    private static final String TAG = ProfileActivity.class.getSimpleName();

    @BindView(R.id.toolbar) protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getWindow().getDecorView().setSystemUiVisibility(1280); // SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        ButterKnife.bind(this);

        // The navigator is given this activity here and again in every onResume, not only on
        // creation.
        Poply.get().navigator().setActivity(this);

        setupToolbar();

        String fragment = getIntent().getStringExtra(KEY_FRAGMENT);
        // Covers both an absent extra (null) and an empty string.
        if (TextUtils.isEmpty(fragment)) {
            Log.i(TAG, "[onCreate] no fragment key passed to ProfileActivity");
            finish(); // error, we need a fragment to display and must be passed a key on which to determine
            return;
        }

        // On recreation the fragment manager restores the shown fragment and its back stack.
        if (savedInstanceState != null) {
            return;
        }

        // Keys are compared with simple class names, so a renamed fragment class stays in step
        // with the callers that use the same expression.
        if (fragment.equals(EditProfileFragment.class.getSimpleName())) {
            // Only the edit-profile screen gets an argument, the member id read from UserSettings.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, EditProfileFragment.newInstance(UserSettings.getMemberId(this)))
                    .commit();
        } else if (fragment.equals(ChangePasswordFragment.class.getSimpleName())) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ChangePasswordFragment.newInstance())
                    .commit();
        } else if (fragment.equals(RelationsFragment.class.getSimpleName())) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, RelationsFragment.newInstance())
                    .commit();
        } else if (fragment.equals(EmailNotificationsFragment.class.getSimpleName())) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, EmailNotificationsFragment.newInstance())
                    .commit();
        } else if (fragment.equals(PushNotificationsFragment.class.getSimpleName())) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, PushNotificationsFragment.newInstance())
                    .commit();
        } else if (fragment.equals(LinkedAccountsFragment.class.getSimpleName())) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, LinkedAccountsFragment.newInstance())
                    .commit();
        } else if (fragment.equals(SendFeedbackFragment.class.getSimpleName())) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, SendFeedbackFragment.newInstance())
                    .commit();
        } else if (fragment.equals(WebFragment.class.getSimpleName())) {
            // A caller that omits KEY_URL or KEY_TITLE leaves that value null, and it is passed to
            // WebFragment as is.
            String url = getIntent().getStringExtra(KEY_URL);
            String title = getIntent().getStringExtra(KEY_TITLE);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, WebFragment.newInstance(url, title))
                    .commit();
        } else {
            // Unknown keys are logged with their value before the activity finishes, so a
            // mismatched key can be seen in the log.
            Log.i(TAG, "[onCreate] no action defined for fragment key '" + fragment + "'");
            finish(); // error, we have been passed a key that we don't know about
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // The top padding comes from StatusBarUtils and keeps the toolbar clear of the status bar
        // once onCreate has set the fullscreen layout flags.
        toolbar.setPadding(0, StatusBarUtils.getToolbarPadding(this), 0, 0);
        // configure toolbar home indicator
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Poply.get().navigator().setActivity(this);
    }

    /**
     * The up arrow enabled in setupToolbar arrives here as android.R.id.home and is routed to
     * onBackPressed. That pops a screen added by showEmailChoicesFragment before the activity
     * finishes.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // back pressed
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the current screen and records the change on the back stack, so back returns to the
     * previous fragment. It has no enter animation, slides the old screen out to the left, and
     * reverses on pop. The fragment is tagged with its simple class name, so it can be found by
     * tag.
     */
    public void showEmailChoicesFragment(Fragment emailChoicesFragment){
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .setCustomAnimations(0, R.anim.create_exit_to_left,
                        R.anim.create_enter_from_left, R.anim.create_pop_exit)
                .replace(R.id.container, emailChoicesFragment, emailChoicesFragment.getClass().getSimpleName())
                .commit();
    }
}
