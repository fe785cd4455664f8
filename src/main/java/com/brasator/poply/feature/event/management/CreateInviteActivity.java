/*
 * Hosts the invite-creation flow in a single container, swapping fragments in and out and acting
 * as the navigator those fragments call. onCreate reads the launch extras and sets up a toolbar
 * drawn under the status bar. On a fresh start it shows the event type pager, and when a draft is
 * stored or the flow began during sign-up it stacks the template preview and information screens
 * on top, so back returns through them. onBackPressed decides, per visible fragment, whether back
 * is ignored, closes the activity, is handled by the fragment or clears the stored draft.
 */
package com.brasator.poply.feature.event.management;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.Invite;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.feature.event.detail.EventDetailFragment;
import com.brasator.poply.feature.event.management.design.template_full_view_preview.CreateEventFullViewTemplateFragment;
import com.brasator.poply.feature.event.management.design.type.CreateEventTypePagerFragment;
import com.brasator.poply.feature.event.management.information.EventInformationFragment;
import com.brasator.poply.feature.event.preview.EventPreviewFragment;
import com.brasator.poply.old_structure.activity.NavigationActivity;
import com.brasator.poply.old_structure.util.StatusBarUtils;

public class CreateInviteActivity extends AppCompatActivity implements NavigationActivity {

    private static final String TAG = CreateInviteActivity.class.getSimpleName();

    // IntentKeys
    public static final String KEY_NEED_TO_RESET_NEW_INVITE_MANAGER = "reset new invite manager";
    /**
     * When this extra is true, onCreate opens the stored draft screens even if no draft data is
     * reported.
     */
    public static final String KEY_STARTED_DURING_SIGN_UP = "started_during_sign_up_key";

    public static final int RC_SIGN_UP = 101;

    // ButterKnife
    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    // Members
    private boolean wasStartedInSignUp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);
        unbinder = ButterKnife.bind(this);

        // -1 is what the pager receives when the launch intent carries no event type id.
        int eventTypeId = -1;
        if (getIntent() != null) {
            // Must be read before handleIntent, which clears the activity's intent.
            eventTypeId = getIntent().getIntExtra("eventTypeId", eventTypeId);
            handleIntent(getIntent());
        }

        // These flags let the layout extend behind the status bar, so the toolbar is padded at the
        // top by the status bar's height.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setSupportActionBar(toolbar);
        int statusBarPadding = StatusBarUtils.getToolbarPadding(this);
        toolbar.setPadding(0, statusBarPadding, 0, 0);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");

        // Runs only on a fresh start. After recreation the fragment manager restores its own
        // stack, so adding the screens again would duplicate them.
        if (savedInstanceState == null) {
            // The root pager is not added to the back stack.
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(0, R.anim.create_exit_to_left, R.anim.create_enter_from_left, R.anim.create_pop_exit)
                    .replace(R.id.container, CreateEventTypePagerFragment.newInstance(false, eventTypeId))
                    .commit();

            // wasStartedInSignUp was set by handleIntent above, so this check must follow it. The
            // two pushes below leave the back stack as pager, then template preview, then
            // information, with the information screen visible.
            if (Poply.get().eventDetailData().anyDataStored() || wasStartedInSignUp) {
                EventItem draftEvent = Poply.get().eventDetailData().getDetail("create");
                // For an Invite draft the template comes from the stored per-type data, keyed by
                // the type id as a string; other drafts supply their own template.
                navigateToFragment(CreateEventFullViewTemplateFragment.newInstance(
                        String.valueOf(draftEvent.eventTypeId()),
                        false,
                        draftEvent instanceof Invite ?
                                Poply.get().eventDetailData()
                                        .template(
                                                String.valueOf(draftEvent.eventTypeId())) :
                                draftEvent.template()
                        ), true);

                // navigate to info page
                navigateToFragment(EventInformationFragment.newInstance(), true);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    private void handleIntent(Intent intent) {
        // by default set to true
        boolean needToResetManager = intent.getBooleanExtra(KEY_NEED_TO_RESET_NEW_INVITE_MANAGER, true);
        if (needToResetManager) {
            Poply.getContactListFilterManager().reset();
        }

        wasStartedInSignUp = intent.getBooleanExtra(KEY_STARTED_DURING_SIGN_UP, false);

        // reset intent
        setIntent(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the navigator holds this instance again whenever it returns to
        // the foreground.
        Poply.get().navigator().setActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow goes through the same back handling as the system back
                // button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void navigateToFragment(Fragment fragment, boolean saveToBackstack) {
        // Each screen replaces whatever is in the container and is tagged with its class's simple
        // name, so it can be found by that tag. commitAllowingStateLoss lets navigation run even
        // after state has been saved, at the cost of losing the transaction if the activity is
        // then recreated.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (saveToBackstack) {
            transaction.addToBackStack(null);
        }

        // Must come before replace, since custom animations apply only to operations added after
        // the call. Enter is 0, so the new screen appears at once while the old one exits to the
        // left.
        transaction.setCustomAnimations(
                0,
                R.anim.create_exit_to_left,
                R.anim.create_enter_from_left,
                R.anim.create_pop_exit);

        transaction.replace(
                R.id.container,
                fragment,
                fragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void navigateToFragment(Fragment fragment, boolean saveToBackstack, boolean hideKeyboard) {
        // The keyboard is hidden before the transaction is built.
        if (hideKeyboard) hideKeyboard();
        navigateToFragment(fragment, saveToBackstack);
    }

    @Override
    public void navigateToFragment(Fragment fragment, boolean saveToBackstack, View sharedView) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // sharedView must have a transition name; the incoming fragment's view is matched by that
        // name.
        transaction.addSharedElement(sharedView, ViewCompat.getTransitionName(sharedView));
        if (saveToBackstack) {
            transaction.addToBackStack(fragment.getTag());
        }

        // Both forward animations are 0, leaving the forward transition to the shared element,
        // while pops still animate.
        transaction.setCustomAnimations(
                0,
                0,
                R.anim.create_enter_from_left,
                R.anim.create_pop_exit);
        transaction.replace(R.id.container, fragment, fragment.getClass().getSimpleName());
        // Unlike the two-argument variant, this uses commit, which throws if state has already
        // been saved.
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before any branch runs, including the one that ignores back.
        hideKeyboard();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Back does nothing while the preview is shown.
        if (fragment instanceof EventPreviewFragment) {
            return;
        }
        if (fragment instanceof EventDetailFragment) {
            finish();
            return;
        }
        if (fragment instanceof EventInformationFragment) {
            EventInformationFragment informationFragment = (EventInformationFragment) fragment;
            // true means the information screen handled back itself, and nothing is popped.
            if (informationFragment.navigateBack()) {
                return;
            }
            // The background is set before the pop, which replaces the default back handling
            // below.
            informationFragment.setBackgroundImage();
            // Returning here also skips the overridePendingTransition at the end of the method.
            getSupportFragmentManager().popBackStack();
            return;
        }

        // When the type pager is visible, the draft stored under "create" is reset before the
        // default back handling runs.
        if (fragment instanceof CreateEventTypePagerFragment) {
            // Clear the stored draft data
            Poply.get().eventDetailData().reset("create");
        }
        // The default handling pops the back stack if it has entries and otherwise finishes the
        // activity. overridePendingTransition only affects the activity transition, so the fast
        // slide shows when this press finishes the activity.
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left_fast, R.anim.exit_to_right_fast);
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Without a focused view there is no window token to pass, and the keyboard is left as it
        // is.
        if (this.getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        // Butterknife unbinding
        unbinder.unbind();
        unbinder = null;
        super.onDestroy();
    }
}
