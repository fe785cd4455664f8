/*
 * Hosts the add-guests screen. It lays out a full-screen window with a toolbar padded below the
 * status bar, then shows AddGuestsFragment for the invite id and event type from the starting
 * intent. If either value is missing, it closes at once instead. It registers itself with the app
 * navigator on every resume, and the toolbar's up button resets the event's guests before going
 * back.
 */
package com.brasator.poply.feature.recipient.add;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.old_structure.util.StatusBarUtils;

public class AddGuestsActivity extends AppCompatActivity {
    private static final String TAG = "AddGuestsActivity";

    public static final String KEY_INVITE_ID = "invite id";
    public static final String KEY_EVENT_TYPE = "event type";

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create);

        // Clears any contact filter left from an earlier visit before the fragment is added and
        // loads contacts.
        Poply.getContactListFilterManager().reset();

        // Binding must come after setContentView so the toolbar id can be found in the layout.
        ButterKnife.bind(this);

        Window window = getWindow();
        View rootView = window.getDecorView();
        // The layout is drawn behind the status bar, so the toolbar gets top padding below to stay
        // clear of it.
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        setSupportActionBar(toolbar);
        toolbar.setPadding(0, StatusBarUtils.getToolbarPadding(this), 0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // -1 stands for "no id passed"; any id of 0 or more is accepted.
        int inviteId = getIntent().getIntExtra(KEY_INVITE_ID, -1);
        String eventType = getIntent().getStringExtra(KEY_EVENT_TYPE);
        if (inviteId > -1 && !TextUtils.isEmpty(eventType))
        {
            Fragment f = AddGuestsFragment.newInstance(eventType, inviteId);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, f)
                    .commit();
        }
        else
        {
            Log.i(TAG, "[onCreate] no invite id or event type passed");
            // Finishing inside onCreate closes the screen before it is ever shown.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again on each resume so navigator calls reach the activity in front, also
        // after returning from another screen.
        Poply.get().navigator().setActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() ==  android.R.id.home) {
            String eventType = getIntent().getStringExtra(KEY_EVENT_TYPE);
            // Without an event type, the up press falls through to the default handling and no
            // guests are reset.
            if (!TextUtils.isEmpty(eventType)) {
                // Discards the guest changes for this event type before leaving.
                Poply.get().eventDetailData().resetGuests(eventType);
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
