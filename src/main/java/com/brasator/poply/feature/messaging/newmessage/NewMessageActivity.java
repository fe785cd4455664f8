/*
 * Hosts one of two new-message screens in a container. onCreate sets the layout, binds and sets up
 * the toolbar, then reads the "fragment" extra to place either NewSingleMessageFragment or
 * NewMessageFragment. It finishes at once when that extra is missing or unknown. Back and the
 * toolbar's up button both hide the soft keyboard before leaving.
 */
package com.brasator.poply.feature.messaging.newmessage;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.old_structure.fragment.messages.NewSingleMessageFragment;
import com.brasator.poply.old_structure.util.StatusBarUtils;

public class NewMessageActivity extends AppCompatActivity {
    private static final String TAG = NewMessageActivity.class.getSimpleName();
    /**
     * Names the screen to show; its value must equal SINGLE_MESSAGE or GROUP_MESSAGE.
     */
    public static final String KEY_FRAGMENT = "fragment";
    public static final String SINGLE_MESSAGE = "new_single_message";
    public static final String GROUP_MESSAGE = "new_group_message";
    public static final String KEY_RECIPIENT_ID = "recipient_id_key";
    public static final String KEY_FULL_NAME = "full_name_key";
    public static final String KEY_INVITE_ID = "invite_id_key";
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_container);
        // Binding must happen before setupToolbar, which uses the toolbar field.
        ButterKnife.bind(this);
        setupToolbar();
        loadFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on create, so returning to this screen registers it with
        // the navigator again.
        Poply.get().navigator().setActivity(this);
    }

    private void setupToolbar() {
        // Lets content draw behind the status bar; the top padding set below keeps the toolbar
        // from sitting under it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setSupportActionBar(toolbar);
        toolbar.setPadding(0, StatusBarUtils.getToolbarPadding(this), 0, 0);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.new_message_title));
    }

    private void loadFragment() {
        // Without the extra there is nothing to show, so the activity closes; the return keeps the
        // equals calls below from running on null.
        if(getIntent().getStringExtra(KEY_FRAGMENT) == null) {
            finish();
            return;
        }
        if(getIntent().getStringExtra(KEY_FRAGMENT).equals(SINGLE_MESSAGE)) {
            openSingleMessageFragment();
        } else if(getIntent().getStringExtra(KEY_FRAGMENT).equals(GROUP_MESSAGE)) {
            openGroupMessageFragment();
        } else {
            finish();
        }
    }

    private void openSingleMessageFragment() {
        // Missing int extras become -1, and missing string extras are passed on as null.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, NewSingleMessageFragment.newInstance(getIntent().getIntExtra("recipient id", -1),
                        getIntent().getStringExtra("recipient name"), getIntent().getIntExtra("invite id", -1),
                        getIntent().getStringExtra("email"))).commit();
    }

    private void openGroupMessageFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, NewMessageFragment.newInstance(getIntent().getIntExtra("invite id", -1))).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed, so it also hides the keyboard.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view has focus; in that case there is no window token to
        // hide the keyboard from.
        if(getCurrentFocus()!=null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        super.onBackPressed();
    }
}
