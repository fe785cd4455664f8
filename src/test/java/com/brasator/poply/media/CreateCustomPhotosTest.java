/*
 * Walks the invitation creation wizard from the splash screen to its preview, then tests the
 * custom photos screen that the preview opens. setUp repeats the walk for each test and leaves
 * controller and screen on that screen. pick() opens the first container's sheet and returns the
 * Intent its source button started, and crop() plays the crop screen and hands its result back.
 * saved() finishes the photos and themes and reloads the new invitation. Around each screen that
 * comes in front, the custom photos activity is paused and stopped, then started, given its result
 * and only then resumed, the order the platform uses.
 */
package com.brasator.poply.media;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasator.poply.App;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.InviteImageItem;
import com.brasator.poply.feature.cropphoto.CropActivity;
import com.brasator.poply.feature.event.custom_photos.CreateCustomPhotosFragment;
import com.brasator.poply.feature.event.custom_themes.CreateCustomThemesFragment;
import com.brasator.poply.feature.event.management.CreateInviteActivity;
import com.brasator.poply.feature.event.preview.EventPreviewFragment;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.startup.SplashActivity;
import com.brasator.poply.old_structure.activity.CustomPhotosActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.unsplash.pickerandroid.photopicker.presentation.UnsplashPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M1 in creation: the wizard's preview opens the custom photos; a gallery photo is uploaded, an Unsplash one kept by its URL. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateCustomPhotosTest {

    /**
     * Lets the tests pause, stop, restart and destroy the custom photos activity around the picker
     * and crop screens.
     */
    private ActivityController<CustomPhotosActivity> controller;
    private CustomPhotosActivity screen;

    @Before
    public void setUp() {
        Session.clicksOn();
        Session.loggedInMember();
        // The gallery source needs storage read access, granted up front so the pick is not held
        // back by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // the wizard up to its preview, which opens the custom photos
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        tap(App.follow(HomeActivity.class), R.id.fab);
        CreateInviteActivity create = App.follow(CreateInviteActivity.class);
        tap(create, R.id.card_template);
        shadowOf(create).clickMenuItem(R.id.action_next);
        // The next page is the information form, ready once its event name field is shown.
        Session.waitFor("information", () -> shown(create, R.id.input_event_name) != null);
        ((TextInputLayout) shown(create, R.id.input_event_name)).getEditText().setText("Garden party");
        // Four more pages are passed with Next before the wizard reaches its preview.
        for (int page = 0; page < 4; page++) {
            shadowOf(create).clickMenuItem(R.id.action_next);
            Session.waitFor("idle", () -> true);
        }
        Session.waitFor("preview", () -> create.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EventPreviewFragment);
        tap(create, R.id.btn_add_custom_photos);
        // Session.next yields the Intent that the preview's button started, and the custom photos
        // activity is built from it.
        controller = Robolectric.buildActivity(CustomPhotosActivity.class, Session.next(CustomPhotosActivity.class)).setup();
        screen = controller.get();
    }

    @Test
    public void galleryPhotoIsUploadedInCreation() {
        Intent gallery = pick(R.id.btn_local_library);
        // The gallery answers with the Uri of a 1200 by 800 photo in the data Intent, as a picker
        // returns its choice.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Session.photo(1200, 800)));
        // A gallery photo is local, so the crop screen needs no wait for it to load.
        crop(false);
        assertTrue(saved().imageUrl().matches("http://localhost:\\d+/media/photo/\\d+\\.jpe?g"));
    }

    @Test
    public void unsplashPhotoIsCroppedAndSavedInCreation() {
        Intent picker = pick(R.id.btn_unsplash_gallery);
        controller.pause().stop();
        // The Unsplash picker is built from the Intent the sheet started, while the custom photos
        // screen is stopped behind it.
        UnsplashPickerActivity unsplash = Robolectric.buildActivity(UnsplashPickerActivity.class, picker).setup().get();
        GridView photos = (GridView) ((ViewGroup) unsplash.findViewById(android.R.id.content)).getChildAt(0);
        Session.waitFor("the Unsplash photos", () -> photos.getAdapter().getCount() > 0);
        // Clicking the first photo chooses it; the picker must finish at once with its result.
        photos.performItemClick(null, 0, 0);
        assertTrue(unsplash.isFinishing());
        controller.restart().start();
        shadowOf(screen).receiveResult(picker, shadowOf(unsplash).getResultCode(), shadowOf(unsplash).getResultIntent());
        controller.resume();
        crop(true);
        // The expected URL is an Unsplash image link with size parameters, not a /media/photo
        // upload, so the pick is saved by its URL.
        assertTrue(saved().imageUrl().matches("http://localhost:\\d+/media/img/unsplash-\\w+-full\\.png\\?ixid=\\w+&h=2500&w=2500&fit=max"));
    }

    /** Opened on the themes, as the preview's theme button opens it, and rebuilt after a rotation: back leads to the photos, then out. */
    @Test
    public void themesRebuiltAfterARotationGoBackToThePhotosThenOut() {
        // The screen built in setUp is destroyed, and a new one is opened straight on the themes
        // fragment.
        controller.pause().stop().destroy();
        Intent themes = new Intent(screen.getIntent()).putExtra(CustomPhotosActivity.KEY_FRAGMENT, CreateCustomThemesFragment.class.getSimpleName());
        // recreate() rebuilds the activity as a rotation does, so the way back to the photos has
        // to survive the rebuild.
        ActivityController<CustomPhotosActivity> rotated = Robolectric.buildActivity(CustomPhotosActivity.class, themes).setup().recreate();
        rotated.get().onBackPressed();
        // Idling lets the back press's fragment change finish before the container is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rotated.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof CreateCustomPhotosFragment);
        rotated.get().onBackPressed();
        // A second back press, from the photos, finishes the activity.
        assertTrue(rotated.get().isFinishing());
    }

    /** Taps the first photo's container, then the source of the sheet; returns the intent started for the photo. */
    private Intent pick(int source) {
        RecyclerView grid = screen.findViewById(R.id.photos_grid);
        // Item views exist only after a layout pass, so the grid is measured and laid out before
        // position 0 is looked up.
        layout(grid);
        grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_image).performClick();
        // Idle so the source sheet is showing before its button is found.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    private void crop(boolean online) {
        Intent crop = Session.next(CropActivity.class);
        controller.pause().stop();
        CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        // An Unsplash photo is loaded from its URL by the crop screen, so the progress view must
        // hide before Done is pressed.
        if (online) {
            App.waitAsTimePasses("the photo to crop", () -> cropScreen.findViewById(R.id.progress).getVisibility() == View.GONE);
        }
        cropScreen.findViewById(R.id.btn_done).performClick();
        Session.waitFor("the crop", cropScreen::isFinishing);
        controller.restart().start();
        // The result arrives between start and resume, as onActivityResult does on a device.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
        controller.resume();
    }

    /** Done on the photos, then on the themes; the first photo as the app reads the invitation back. */
    private InviteImageItem saved() {
        tap(screen, R.id.btn_done);
        // The first Done moves to the themes; the themes grid being shown marks the switch.
        Session.waitFor("the themes", () -> shown(screen, R.id.themes_grid) != null);
        tap(screen, R.id.btn_done);
        // The second Done saves and closes the screen.
        Session.waitFor("the custom photos to be saved", screen::isFinishing);
        // The new invitation's id is read from the "create" slot and the invitation fetched again,
        // so the check sees what was stored.
        return Session.detail(Poply.get().eventDetailData().getDetail("create").inviteId()).schematicImages().get(0).customImage();
    }

    private static void tap(Activity activity, int id) {
        // Waits until a shown view carries the id, then clicks it; the resource name labels the
        // wait.
        Session.waitFor("view " + activity.getResources().getResourceEntryName(id), () -> shown(activity, id) != null);
        shown(activity, id).performClick();
        Session.waitFor("idle", () -> true);
    }

    private static View shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    private static View shown(View root, int id) {
        // isShown() holds only when the view and every ancestor are visible and attached, so
        // same-id views in hidden fragments are skipped.
        return App.find(root, view -> view.getId() == id && view.isShown());
    }

    private static void layout(View view) {
        // Exact 1080 by 1920 specs give the grid a fixed frame for its layout pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
