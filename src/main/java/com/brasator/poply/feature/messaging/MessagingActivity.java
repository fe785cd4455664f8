/*
 * Hosts messaging for one invite. It finishes at once when no invite id extra is present.
 * Otherwise it opens the conversation detail directly when a conversation id is given, or the
 * conversation list when not. It hands itself to the shared navigator in both onCreate and
 * onResume.
 */
package com.brasator.poply.feature.messaging;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.feature.messaging.detail.ConversationDetailFragment;
import com.brasator.poply.old_structure.activity.EditInviteActivity;

import java.util.ArrayList;

public class MessagingActivity extends AppCompatActivity {

    private static final String TAG = EditInviteActivity.class.getSimpleName();

    public static final String KEY_INVITE_ID = "invite_id_key";
    public static final String KEY_EVENT_TITLE = "event_title_key";
    public static final String KEY_CONVERSATION_ID = "conversation_id_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messaging);
        ButterKnife.bind(this);

        Poply.get().navigator().setActivity(this);

        // -1 is used as the missing-value marker, so any other value, including 0, is accepted.
        int inviteId = getIntent().getIntExtra(KEY_INVITE_ID, -1);
        if (inviteId == -1) {
            finish();
            return;
        }

        String conversationId = getIntent().getStringExtra(KEY_CONVERSATION_ID);

        if (!TextUtils.isEmpty(conversationId)) {
            // The detail is opened with the event title as the conversation name, no first name,
            // an empty group list and broadcast off.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, ConversationDetailFragment.newInstance(getIntent().getIntExtra(KEY_INVITE_ID, -1), getIntent().getStringExtra(KEY_CONVERSATION_ID), getIntent().getStringExtra(KEY_EVENT_TITLE), null, new ArrayList<>(), false)).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, ConversationsFragment.newInstance(getIntent().getIntExtra(KEY_INVITE_ID, -1), getIntent().getStringExtra(KEY_EVENT_TITLE))).commit();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on each resume, not only in onCreate, so the navigator is given this activity
        // again whenever it returns to the foreground.
        Poply.get().navigator().setActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
