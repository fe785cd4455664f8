/*
 * Hosts the custom photo and custom theme editors for an event, picked by the KEY_FRAGMENT extra
 * and shown over a background drawable supplied beforehand through the static setBackground. It
 * registers with the app navigator, gives a fragment that implements BackPressedCallback the first
 * say on back presses, and swaps fragments through navigateToFragment. updateInvite registers a
 * request with the app's request allowance handler. When the handler calls execute, it runs the
 * Update use case and either closes with RESULT_OK and a banner message or shows a toast. Opening
 * and leaving use the animation pairs set in onCreate and onPause.
 */
package com.brasator.poply.old_structure.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.Invite;
import com.brasator.poply.domain.event.Update;
import com.brasator.poply.feature.event.custom_photos.CreateCustomPhotosFragment;
import com.brasator.poply.feature.event.custom_themes.CreateCustomThemesFragment;
import com.brasator.poply.feature.interfaces.BackPressedCallback;
import com.brasator.poply.naviagtion.EditActivity;
import com.brasator.poply.old_structure.util.InviteUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.List;

public class CustomPhotosActivity extends EditActivity implements NavigationActivity {

    private static final String TAG = CustomPhotosActivity.class.getSimpleName();

    /**
     * The value must equal the simple class name of CreateCustomPhotosFragment or
     * CreateCustomThemesFragment; any other value, or none, finishes the activity.
     */
    public static final String KEY_FRAGMENT = "fragment";

    @BindView(R.id.root)
    protected View root;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * Static, so it is shared by every instance and must be set before this activity is created;
     * onDestroy clears it.
     */
    private static BitmapDrawable background;

    public static void setBackground(BitmapDrawable background) {
        CustomPhotosActivity.background = background;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_photos);
        // Sets the animation pair for the transition that opens this activity.
        overridePendingTransition(R.anim.enter_from_bottom, R.anim.stay);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        ButterKnife.bind(this);
        // Registered already in onCreate, so fragments added below can reach the navigator before
        // the first onResume.
        Poply.get().navigator().setActivity(this);

        // Uses the drawable from setBackground; the root keeps its layout background when none was
        // set.
        setBackgroundToRootView();

        String fragment = getIntent().getStringExtra(KEY_FRAGMENT);
        if (fragment == null) {
            Log.w(TAG, "[onCreate] KEY_FRAGMENT not set!");
            // Finishing and returning here means no fragment is added for a missing extra.
            finish();
            return;
        }

        // A recreated activity gets its fragments and back stack back from the fragment manager.
        if (savedInstanceState != null) {
            // Each branch that adds a fragment hides the toolbar, so a restored screen hides it as
            // well.
            toolbar.setVisibility(View.GONE);
            return;
        }

        // For example, KEY_FRAGMENT equal to CreateCustomPhotosFragment.class.getSimpleName()
        // takes this branch and shows only the photo editor, tagged with its full class name.
        if (fragment.equals(CreateCustomPhotosFragment.class.getSimpleName())) {

            getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    CreateCustomPhotosFragment.newInstance(getIntent().getStringExtra(KEY_EVENT_TYPE)),
                    CreateCustomPhotosFragment.class.getName()).commit();
            toolbar.setVisibility(View.GONE);
        } else if (fragment.equals(CreateCustomThemesFragment.class.getSimpleName())) {
            // The theme branch first puts the photo editor in the container, then replaces it with
            // the theme editor on the back stack, so back returns to the photo editor.
            getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    CreateCustomPhotosFragment.newInstance(getIntent().getStringExtra(KEY_EVENT_TYPE)),
                    CreateCustomPhotosFragment.newInstance().getTag()).commit();

            getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    CreateCustomThemesFragment.newInstance(getIntent().getStringExtra(KEY_EVENT_TYPE)),
                    CreateCustomThemesFragment.class.getName()).addToBackStack(CreateCustomThemesFragment.class.getName()).commit();
            toolbar.setVisibility(View.GONE);
        } else {
            Log.w(TAG, "[onCreate] no action implemented for KEY_FRAGMENT '" + fragment + "'");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Poply.get().navigator().setActivity(this);
    }

    /**
     * setBackground exists from API 16; older versions take setBackgroundDrawable.
     */
    private void setBackgroundToRootView() {
        if (background != null) {
            if (Build.VERSION.SDK_INT < 16)
                root.setBackgroundDrawable(background);
            else
                root.setBackground(background);
        }
    }

    /**
     * Treats the last fragment in the manager's list as the one on screen; the list must not be
     * empty.
     */
    private Fragment getCurrentFragment() {
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    @Override
    public void onBackPressed() {
        final Fragment curFragment = getCurrentFragment();

        // When canGoBack returns true the activity pops its back stack or finishes; when it
        // returns false the fragment handles the press itself.
        if (curFragment instanceof BackPressedCallback) {
            final BackPressedCallback callback = (BackPressedCallback) curFragment;
            if (callback.canGoBack())
                super.onBackPressed();
            else
                callback.onBackPressed();
        } else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the shared static drawable when this screen is destroyed.
        if (background != null)
            background = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets the animation pair for leaving, applied whenever the activity pauses.
        overridePendingTransition(R.anim.stay, R.anim.exit_to_bottom);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Forwards to the two-argument form; allowStateLoss is not used.
     */
    @Override
    public void navigateToFragment(Fragment fragment, boolean addToBackStack, boolean allowStateLoss) {
        navigateToFragment(fragment, addToBackStack);
    }

    /**
     * Forwards to the two-argument form; the view is not used.
     */
    @Override
    public void navigateToFragment(Fragment fragment, boolean addToBackStack, View view) {
        navigateToFragment(fragment, addToBackStack);
    }

    @Override
    public void navigateToFragment(Fragment fragment, boolean addToBackStack) {
        final FragmentTransaction rawTransaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            // The back stack entry has no name; the fragment is tagged with its simple class name
            // below.
            rawTransaction.addToBackStack(null);
        }
        rawTransaction.replace(R.id.container, fragment, fragment.getClass().getSimpleName());
        rawTransaction.commit();
    }

    //UPDATE EVENT
    public void updateInvite(final Invite invite, final boolean launchMails, final View progress) {
        // Shown before registering, so the progress view stays visible while the request waits,
        // until one of the two callbacks hides it.
        progress.setVisibility(View.VISIBLE);

        // The handler calls execute with this listener's tag; both use case callbacks return that
        // tag through done before any UI work.
        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                UseCaseHandler.getInstance().execute(new Update(), new Update.RequestValues(invite), new UseCase.UseCaseCallback<Update.ResponseValues>() {
                    @Override
                    public void onSuccess(Update.ResponseValues response) {
                        Poply.get().requestAllowanceHandler().done(tag);

                        Log.i(TAG, "[onDetailLoaded] " + response.event);
                        progress.setVisibility(View.GONE);

                        // A successful response whose event is not an Invite counts as a failure:
                        // a toast is shown and the activity stays open.
                        if (!(response.event instanceof Invite)) {
                            Toast.makeText(CustomPhotosActivity.this, getString(R.string.general_error_message),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // Stores the returned template image url in the shared event detail
                            // data under this activity's eventType.
                            Poply.get().eventDetailData().eventTypeTemplateImageUrl(eventType, response.event.eventTypeTemplateImageUrl());

                            final Intent resultIntent = new Intent();
                            // The banner text is chosen like this: a draft status per
                            // InviteUtils.isDraft gives the saved-draft text whatever launchMails
                            // is; otherwise launchMails true gives the mail-sent text, and false
                            // gives the plain updated text.
                            resultIntent.putExtra("updated event",
                                    InviteUtils.isDraft(Poply.get().eventDetailData().getDetail(eventType).statusCd())
                                            ? getString(R.string.green_banner_saved_draft)
                                            : launchMails
                                                ? getString(R.string.green_banner_invite_updated_mail_sent)
                                                : getString(R.string.green_banner_invite_updated));
                            // The caller gets RESULT_OK with the banner text under the "updated
                            // event" key.
                            setResult(RESULT_OK, resultIntent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Update.ResponseValues response) {
                        Poply.get().requestAllowanceHandler().done(tag);
                        Log.i(TAG, "[] errorCode = " + response.errorCode + " ; message = " + response.errorMessage);
                        progress.setVisibility(View.GONE);

                        // The server's message is shown when it is non-empty; a null or empty one
                        // falls back to the generic error string.
                        if (!TextUtils.isEmpty(response.errorMessage))
                            Toast.makeText(CustomPhotosActivity.this, response.errorMessage, Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(CustomPhotosActivity.this, getString(R.string.general_error_message),
                                    Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public String tag() {
                // A fixed tag, so every update from this screen is registered under the same name.
                return "UpdateCustomPhotos";
            }
        };

        // This only registers the listener; the use case starts when the handler invokes execute.
        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    @Override
    public void hideKeyboard() {

    }
}
