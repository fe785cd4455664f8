/*
 * Shows one fragment as an overlay on top of a drawable supplied by the caller. A launcher stores
 * a BitmapDrawable through the static setBackground before starting the activity, and onCreate
 * paints it behind the container. The fragment is chosen by matching the "fragment" extra against
 * the simple class names of fourteen fragments, and each is built from its own extras; a missing
 * or unknown name finishes the activity. Window insets pad the container below the status bar. The
 * activity slides in from the bottom and out to the bottom on pause, and onResume registers it
 * with the app navigator.
 */
package com.brasator.poply.old_structure.activity;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.Contact;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.feature.dynamic_endpoint.ChangeEndpointFragment;
import com.brasator.poply.feature.event.edit.EditEventFragment;
import com.brasator.poply.feature.event.management.CancelEventFragment;
import com.brasator.poply.feature.event.management.DeleteDraftFragment;
import com.brasator.poply.feature.event.management.DeleteEventFragment;
import com.brasator.poply.feature.event.preview.LivePreviewFragment;
import com.brasator.poply.feature.notifications.NotificationsFragment;
import com.brasator.poply.feature.rating.RatingFragment;
import com.brasator.poply.feature.recipient.detail.UpdateRSVPOfGuestsOfRecipientFragment;
import com.brasator.poply.old_structure.fragment.contact_lists.AddSingleContactToListFragment;
import com.brasator.poply.old_structure.fragment.contacts.ContactListsFilterFragment;
import com.brasator.poply.old_structure.fragment.contacts.detail.DeleteContactFragment;
import com.brasator.poply.old_structure.fragment.invite.TurnOffAlertsFragment;
import com.brasator.poply.old_structure.fragment.invite.WeSeeATrendFragment;

/**
 * Use this Activity whenever a fragment needs to be added as an overlay to a previous UI state
 */
public class OverlayActivity extends AppCompatActivity {

    private static final String TAG = OverlayActivity.class.getSimpleName();

    public static final String KEY_FRAGMENT = "fragment";
    /**
     * Passed only to EditEventFragment and LivePreviewFragment; the other branches ignore it.
     */
    public static final String KEY_EVENT_TYPE = "event_type";

    @BindView(R.id.root) protected View root;
    @BindView(R.id.container) protected View container;

    /**
     * Static so that a value set before the activity exists is still there in onCreate; it is
     * shared by every instance and cleared in onDestroy.
     */
    private static BitmapDrawable background;

    /**
     * Takes effect only if called before the activity's onCreate; if the drawable is null, the
     * layout keeps its own background.
     */
    public static void setBackground(BitmapDrawable drawable) {
        background = drawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_overlay);
        // R.anim.stay keeps the screen underneath still while this activity enters from the
        // bottom.
        overridePendingTransition(R.anim.enter_from_bottom, R.anim.stay);

        ButterKnife.bind(this);
        // Must follow bind, because the listener is attached to the bound root and pads the bound
        // container.
        setPaddingTop();

        // lock to portrait below API 26
        if(Build.VERSION.SDK_INT < 26) {
            // Below API 26 the orientation is fixed to portrait; from API 26 onward no orientation
            // is requested here.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // use the provided drawable as background
        if(background != null) {
            // View.setBackground exists only from API 16, so older devices use
            // setBackgroundDrawable instead.
            if(Build.VERSION.SDK_INT < 16) {
                root.setBackgroundDrawable(background);
            } else {
                root.setBackground(background);
            }
        }

        String toShowFragment = getIntent().getStringExtra(KEY_FRAGMENT);
        // Without this check the equals calls below would fail on a null name, so the activity
        // finishes and the return skips the rest of onCreate.
        if(toShowFragment == null) {
            Log.w(TAG, "[onCreate] KEY_FRAGMENT not set!");
            finish();
            return;
        }
        // Read once here because two branches below use it.
        String eventType = getIntent().getStringExtra(KEY_EVENT_TYPE);

        if( toShowFragment.equals(DeleteDraftFragment.class.getSimpleName())) {
            // The delete-draft, cancel and delete-event fragments all take the "messageTx" text
            // and "inviteId"; a missing id arrives as -1.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, DeleteDraftFragment.newInstance(
                            getIntent().getStringExtra("messageTx"),
                            getIntent().getIntExtra("inviteId", -1)))
                    .commit();
        }
        else if(toShowFragment.equals(CancelEventFragment.class.getSimpleName())) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, CancelEventFragment.newInstance(
                            getIntent().getStringExtra("messageTx"),
                            getIntent().getIntExtra("inviteId", -1)))
                    .commit();
        }
        else if(toShowFragment.equals(DeleteEventFragment.class.getSimpleName())) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, DeleteEventFragment.newInstance(
                            getIntent().getStringExtra("messageTx"),
                            getIntent().getIntExtra("inviteId", -1)))
                    .commit();
        }
        else if(toShowFragment.equals(UpdateRSVPOfGuestsOfRecipientFragment.class.getSimpleName())) {
            // The "contact" extra must hold a Serializable Contact here, and the guest count is -1
            // when absent.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, UpdateRSVPOfGuestsOfRecipientFragment.newInstance(
                            (Contact) getIntent().getSerializableExtra("contact"),
                            getIntent().getStringExtra("message"),
                            getIntent().getIntExtra("number of guests", -1)))
                    .commit();
        }
        else if(toShowFragment.equals(DeleteContactFragment.class.getSimpleName())) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, DeleteContactFragment.newInstance(
                            getIntent().getStringExtra("contact_name")))
                    .commit();
        }
        else if(toShowFragment.equals(AddSingleContactToListFragment.class.getSimpleName())) {
            // Here the same "contact" key is cast to ContactItem rather than Contact, so the type
            // the launcher puts depends on the target fragment.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, AddSingleContactToListFragment.newInstance(
                            (ContactItem) getIntent().getSerializableExtra("contact")))
                    .commit();
        }
        else if(toShowFragment.equals(ContactListsFilterFragment.class.getSimpleName())) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, ContactListsFilterFragment.newInstance())
                    .commit();
        }
        else if(toShowFragment.equals(WeSeeATrendFragment.class.getSimpleName())) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, WeSeeATrendFragment.newInstance())
                    .commit();
        }
        else if(toShowFragment.equals(TurnOffAlertsFragment.class.getSimpleName())) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, TurnOffAlertsFragment.newInstance())
                    .commit();
        }
        else if(toShowFragment.equals(EditEventFragment.class.getSimpleName())) {
            // Each of the three flags is false when the launcher omits it.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, EditEventFragment.newInstance(
                            eventType,
                            getIntent().getBooleanExtra("hideDeleteBtn", false),
                            getIntent().getBooleanExtra("isDraft", false),
                            getIntent().getBooleanExtra("showPreview", false)))
                    .commit();
        }
        else if(toShowFragment.equals(LivePreviewFragment.class.getSimpleName())) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, LivePreviewFragment.newInstance(
                            getIntent().getStringExtra("live preview url"),
                            eventType))
                    .commit();
        }
        else if(toShowFragment.equals(NotificationsFragment.class.getSimpleName())) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, NotificationsFragment.newInstance())
                    .commit();
        } else if (toShowFragment.equals(ChangeEndpointFragment.class.getSimpleName())) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, ChangeEndpointFragment.newInstance())
                    .commit();
        }
        else if (toShowFragment.equals(RatingFragment.class.getSimpleName())){
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, RatingFragment.newInstance())
                    .commit();
        }
        else {
            // Logs the unmatched name and finishes, so no empty overlay stays on screen.
            Log.w(TAG, "[onCreate] no action implemented for KEY_FRAGMENT '" + toShowFragment + "'");
            finish();
        }
    }


    private void setPaddingTop() {
        // pad the container by the top system window inset
        root.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                // For example, a 24 px top inset gives the container 24 px of top padding, while
                // the root and its background still fill the screen.
                container.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
                // Consuming the insets stops them from being applied again further down the view
                // hierarchy.
                return insets.consumeSystemWindowInsets();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered on every resume so the navigator acts on this overlay while it is in
        // front.
        Poply.get().navigator().setActivity(this);
    }

    @Override
    protected void onDestroy() {
        if(background != null) {
            background.getBitmap();
            // Dropping the static reference stops a later overlay from showing this drawable
            // unless setBackground is called again.
            background = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set on every pause so this activity slides out to the bottom while the screen beneath
        // stays still.
        overridePendingTransition(R.anim.stay, R.anim.exit_to_bottom);
    }
}
