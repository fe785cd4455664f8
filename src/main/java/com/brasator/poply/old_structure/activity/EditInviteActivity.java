/*
 * Hosts the create and edit screens of an invite. onCreate maps the simple class name in
 * KEY_FRAGMENT to one fragment in R.id.container. It also sets the inherited eventType to "create"
 * or "edit", which picks the copy of the shared event detail data that the fragments and
 * updateInvite work on. updateInvite copies the edited sections into that invite and queues an
 * Update use case through the request allowance handler. On success, an edit session hands a
 * banner message back to the caller; a 400 after an event type change drops the last schematic
 * image and tries again. openResendFragment and navigateToFragment push further screens, and Up
 * decides between popping and finishing.
 */
package com.brasator.poply.old_structure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.SchematicImageItem;
import com.brasator.poply.domain.event.Update;
import com.brasator.poply.feature.event.custom_photos.EditCustomPhotosFragment;
import com.brasator.poply.feature.event.custom_themes.EditCustomThemesFragment;
import com.brasator.poply.feature.event.edit.ResendInviteFragment;
import com.brasator.poply.feature.event.management.design.type.CreateEventTypePagerFragment;
import com.brasator.poply.feature.event.management.design.type.EditEventTypePagerFragment;
import com.brasator.poply.feature.event.management.information.about.CreateAboutFragment;
import com.brasator.poply.feature.event.management.information.about.EditAboutFragment;
import com.brasator.poply.feature.event.management.information.settings.CreateSettingsFragment;
import com.brasator.poply.feature.event.management.information.settings.EditSettingsFragment;
import com.brasator.poply.feature.event.management.information.when.CreateWhenFragment;
import com.brasator.poply.feature.event.management.information.when.EditWhenFragment;
import com.brasator.poply.feature.event.management.information.where.CreateWhereFragment;
import com.brasator.poply.feature.event.management.information.where.EditWhereFragment;
import com.brasator.poply.feature.event.preview.BaseEventPreviewFragment;
import com.brasator.poply.feature.event.preview.EventPreviewFragment;
import com.brasator.poply.naviagtion.EditActivity;
import com.brasator.poply.old_structure.util.InviteUtils;
import com.brasator.poply.old_structure.util.StatusBarUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.List;

public class EditInviteActivity extends EditActivity {

    private static final String TAG = EditInviteActivity.class.getSimpleName();

    public final static String KEY_FRAGMENT = "fragment";

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);

        // The layout draws behind the status bar; the toolbar top padding set below from
        // StatusBarUtils keeps its content clear of the bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);


        setSupportActionBar(toolbar);
        toolbar.setPadding(0, StatusBarUtils.getToolbarPadding(this), 0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("");

        String fragmentName = getIntent().getStringExtra(KEY_FRAGMENT);
        if (fragmentName == null) {
            Log.w(TAG, "[onCreate] KEY_FRAGMENT not set!");
            finish();
            return;
        }

        // Registering before any fragment is committed, and again in onResume, lets the fragments
        // created below navigate through this activity from the start.
        Poply.get().navigator().setActivity(this);

        // Each branch compares against a simple class name. The Create names for About, Where,
        // When and Settings open the matching Edit fragment class with eventType "create", so one
        // screen serves both flows.
        if (fragmentName.equals(EditEventTypePagerFragment.class.getSimpleName())) {
            eventType = "edit";
            getSupportFragmentManager().beginTransaction().replace(R.id.container, EditEventTypePagerFragment.newInstance()).commit();
        }
        else if (fragmentName.equals(CreateEventTypePagerFragment.class.getSimpleName())) {
            eventType = "create";
            getSupportFragmentManager().beginTransaction().replace(R.id.container, CreateEventTypePagerFragment.newInstance(true, -1)).commit();
        }
        else if (fragmentName.equals(EditAboutFragment.class.getSimpleName())) {

            eventType = "edit";

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container,
                            EditAboutFragment.newInstance(eventType)).commit();
        }
        else if (fragmentName.equals(CreateAboutFragment.class.getSimpleName())) {

            eventType = "create";

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container,
                            EditAboutFragment.newInstance(eventType)).commit();
        }
        else if (fragmentName.equals(EditWhereFragment.class.getSimpleName())) {

            eventType = "edit";

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container,
                            EditWhereFragment.newInstance(eventType)).commit();
        }
        else if (fragmentName.equals(CreateWhereFragment.class.getSimpleName())) {

            eventType = "create";

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container,
                            EditWhereFragment.newInstance(eventType)).commit();
        }
        else if (fragmentName.equals(EditWhenFragment.class.getSimpleName())) {

            eventType = "edit";

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container,
                            EditWhenFragment.newInstance(eventType)).commit();
        }
        else if (fragmentName.equals(CreateWhenFragment.class.getSimpleName())) {

            eventType = "create";

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container,
                            EditWhenFragment.newInstance(eventType)).commit();
        }
        else if (fragmentName.equals(EditSettingsFragment.class.getSimpleName())) {

            eventType = "edit";

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container,
                            EditSettingsFragment.newInstance(eventType)).commit();
        }
        else if (fragmentName.equals(CreateSettingsFragment.class.getSimpleName())) {

            eventType = "create";

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container,
                            EditSettingsFragment.newInstance(eventType)).commit();
        }
        else if (fragmentName.equals(EditCustomPhotosFragment.class.getSimpleName())) {

            eventType = "edit";

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container,
                            EditCustomPhotosFragment.newInstance()).commit();
        }
        else if (fragmentName.equals(EditCustomThemesFragment.class.getSimpleName())) {

            eventType = "edit";

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, EditCustomThemesFragment.newInstance()).commit();
        }
        else if (fragmentName.equals(EventPreviewFragment.class.getSimpleName())) {

            // The preview serves either flow: an "event_type" extra overrides the default of
            // "edit".
            if (getIntent().hasExtra("event_type")) {
                eventType = getIntent().getStringExtra("event_type");
            } else {
                eventType = "edit";
            }

            // The two-argument factory is used only when KEY_OPEN_THEMES is present; its boolean
            // is then passed on, read with false as the fallback.
            if (getIntent().hasExtra(BaseEventPreviewFragment.KEY_OPEN_THEMES)) {

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container,
                                EventPreviewFragment.newInstance(eventType,
                                        getIntent().getBooleanExtra(BaseEventPreviewFragment.KEY_OPEN_THEMES, false))).commit();
            }
            else {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container,
                                EventPreviewFragment.newInstance(eventType)).commit();
            }
        }
        else {
            // An unrecognised name shows nothing, so the activity closes.
            Log.w(TAG, "[onCreate] no action implemented for KEY_FRAGMENT '" + fragmentName + "'");
            finish();
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // set activity as new root activity for all fragments
        Poply.get().navigator().setActivity(this);
    }

    /**
     * Shows progressBar and writes the edited data for the current eventType, then registers a
     * listener whose execute sends the update when RequestAllowanceHandler calls it. progressBar
     * stays visible until a callback hides it or the activity finishes.
     */
    public void updateInvite(final boolean isSaveAndSend, final View progressBar) {

        progressBar.setVisibility(View.VISIBLE);

        // The general detail and the about, where, when and settings helpers are written
        // synchronously here. execute runs later and reads the EventItem through getDetail after
        // all five writes.
        Poply.get().eventDetailData().writeDataToRealInvite(eventType);
        Poply.get().eventDetailData().editAboutHelper(eventType).writeDataToRealInvite();
        Poply.get().eventDetailData().editWhereHelper(eventType).writeDataToRealInvite();
        Poply.get().eventDetailData().editWhenHelper(eventType).writeDataToRealInvite();
        Poply.get().eventDetailData().editSettingsHelper(eventType).writeDataToRealInvite();

        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {

            @Override
            public String tag() {
                // The handler gets this tag from tag(); execute receives it back as thisTag, and
                // both callbacks pass it to done() so the handler knows the request has ended.
                return "UpdateEditInvite";
            }

            @Override
            public void execute(final String thisTag) {

                // The item is captured before the call so onError can test the retry condition
                // against what was sent.
                final EventItem eventItem = Poply.get().eventDetailData().getDetail(eventType);

                UseCaseHandler.getInstance().execute(new Update(), new Update.RequestValues(eventItem),
                        new UseCase.UseCaseCallback<Update.ResponseValues>() {
                    @Override
                    public void onSuccess(Update.ResponseValues response) {

                        // Calling done comes first in both callbacks, ahead of any UI work or
                        // retry.
                        Poply.get().requestAllowanceHandler().done(thisTag);

                        Log.i(TAG, "[onSuccess] " + response.event);
                        progressBar.setVisibility(View.GONE);

                        // Only an edit session sets a result. A create session finishes without
                        // setResult, so the caller receives the default RESULT_CANCELED.
                        if (eventType.equals("edit")) {

                            Intent intent = new Intent();

                            String message;
                            // A non-draft invite gets the mail-sent banner when isSaveAndSend is
                            // true and the plain updated banner otherwise. A draft always gets the
                            // saved-draft banner, whatever isSaveAndSend is.
                            if (!InviteUtils.isDraft(Poply.get().eventDetailData().getDetail(eventType).statusCd())) {

                                if (isSaveAndSend) {
                                    message = getString(R.string.green_banner_invite_updated_mail_sent);
                                } else {
                                    message = getString(R.string.green_banner_invite_updated);
                                }
                            } else {
                                message = getString(R.string.green_banner_saved_draft);
                            }

                            // The template image URL from the server response is stored back into
                            // the local detail for this eventType.
                            Poply.get().eventDetailData()
                                    .eventTypeTemplateImageUrl(
                                            eventType, response.event.eventTypeTemplateImageUrl());

                            // The "updated event" extra carries the banner text back to the
                            // caller's result handler.
                            intent.putExtra("updated event", message);

                            setResult(RESULT_OK, intent);
                        }

                        finish();
                    }

                    @Override
                    public void onError(Update.ResponseValues response) {

                        Poply.get().requestAllowanceHandler().done(thisTag);

                        Log.i(TAG, "[onError] errorCode = " + response.errorCode + " ; message = " + response.errorMessage);

                        // A retry needs all three: a 400 response, a changed event type, and more
                        // than one schematic image. For example, with three images the third is
                        // removed and updateInvite runs again, redoing the writes and queuing a
                        // fresh request.
                        if (response.errorCode == 400 && eventItem != null
                                && eventItem.hasEventTypeChanged(false)
                                && eventItem.schematicImages().size() > 1) {

                            // remove the last added image and retry
                            List<SchematicImageItem> list =
                                    Poply.get().eventDetailData().getDetail(eventType).schematicImages();

                            // The size check above guarantees at least one image remains after
                            // removing the last.
                            list.remove(list.size() - 1);

                            // The shortened list is written back through the setter so the retried
                            // request uses it.
                            Poply.get().eventDetailData().getDetail(eventType).schematicImages(list);

                            updateInvite(isSaveAndSend, progressBar);
                        }
                        else {

                            progressBar.setVisibility(View.GONE);
                            // The server's message is shown when it is non-empty; otherwise the
                            // generic error string is shown.
                            if (!TextUtils.isEmpty(response.errorMessage)) {
                                Toast.makeText(EditInviteActivity.this, response.errorMessage, Toast.LENGTH_SHORT).show();
                            }
                            else {
                                Toast.makeText(EditInviteActivity.this,
                                        getString(R.string.general_error_message),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        };

        // Registration returns at once; the update request starts only when the handler invokes
        // execute.
        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    /**
     * The tag is the full class name, which onOptionsItemSelected looks up to finish instead of
     * popping. The back stack entry lets Back return to the previous screen.
     */
    public void openResendFragment(boolean finishAfterResent) {

        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                ResendInviteFragment.newInstance(finishAfterResent),
                ResendInviteFragment.class.getName())
                .addToBackStack("fragment")
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            // This lookup uses the simple-name tag that navigateToFragment assigns; when that
            // fragment is found, Up is left to the superclass.
            if (getSupportFragmentManager().findFragmentByTag(EditCustomThemesFragment.class.getSimpleName()) != null) {
                return super.onOptionsItemSelected(item);
            }
            // finish when ResendInviteFragment is shown
            if (getSupportFragmentManager().findFragmentByTag(ResendInviteFragment.class.getName()) == null) {
                // With no resend screen, Up behaves like Back: it pops the newest back stack
                // entry, or closes the activity when none is left.
                onBackPressed();
            }
            else {
                finish();
            }

            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    public void navigateToFragment(Fragment fragment) {

        // The back stack name is the fragment's current tag, and the replacement is tagged with
        // its simple class name so onOptionsItemSelected can find it. Enter and exit animations
        // are 0 (none); the pop animations are the create ones.
        FragmentTransaction ft =
                getSupportFragmentManager().beginTransaction()
                        .addToBackStack(fragment.getTag())
                        .setCustomAnimations(0, 0, R.anim.create_enter_from_left,
                                R.anim.create_pop_exit)
                        .replace(R.id.container, fragment, fragment.getClass().getSimpleName());

        ft.commit();
    }

    /**
     * Hide the keyboard
     */
    public void closeKeyboard() {

        // Nothing happens when no view has focus, because the window token comes from the focused
        // view.
        InputMethodManager inputMethodManager
                = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
