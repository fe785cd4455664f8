/*
 * Drives the invitation editor and the profile editor through a camera shot under Robolectric,
 * with the test playing the camera app and the crop screen itself. Each invitation test opens the
 * editor with edit() and reaches the first container's source sheet with sheet(). It then either
 * answers the camera Intent through answer() or works the sheet's other buttons, and save() passes
 * the photos and themes pages and reloads the invitation. The event field is shared state: setUp
 * loads it and save() replaces it with the saved copy, so a later edit() in the same test opens
 * what was stored. The editor is paused and stopped while the crop screen is in front, and
 * restarted and resumed once it returns.
 */
package com.brasator.poply.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brasator.poply.App;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.InviteImageItem;
import com.brasator.poply.feature.account.ProfileActivity;
import com.brasator.poply.feature.account.edit.EditProfileFragment;
import com.brasator.poply.feature.cropphoto.CropActivity;
import com.brasator.poply.feature.event.custom_photos.EditCustomPhotosFragment;
import com.brasator.poply.feature.event.preview.EventPreviewFragment;
import com.brasator.poply.old_structure.activity.EditInviteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M1 and M2 from the camera: the camera app's shot is cropped, uploaded and saved with the invitation or the profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {

    /**
     * Read by edit() and overwritten by save(), so tests that edit twice depend on calling them in
     * that order.
     */
    private EventItem event;

    @Before
    public void setUp() throws ReflectiveOperationException {
        Session.clicksOn();
        // FileProvider keeps its roots statically, from the first test's app folders: each test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private and static, so it is made accessible and then read with a
        // null instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Session.loggedInMember();
        event = Session.event(31);
    }

    @Test
    public void cameraPhotoIsCroppedUploadedAndSavedWithTheInvitation() {
        InviteImageItem saved = savedCameraPhoto();
        // The URL the server gave back must name a JPEG under /media/photo on the local test
        // server.
        assertTrue(saved.imageUrl().matches("http://localhost:\\d+/media/photo/\\d+\\.jpe?g"));
        assertEquals(1, saved.source());
    }

    @Test
    public void tooSmallShotIsRefusedAndTryingAgainReopensTheCamera() {
        EditInviteActivity screen = edit().get();
        // A 300 by 200 shot is answered; answer() returns null because no crop session opens, so
        // its return value is not used.
        answer(screen, openCamera(screen), 300, 200);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // The refusal names the minimum size, 600 by 400, formatted into the app's own message
        // resource, so the wording in the resource can change without breaking this check.
        assertEquals(String.format(screen.getString(R.string.select_photos_error_image_size_message), 600, 400),
                shadowOf(alert).getMessage());
        // No crop session means the shot never reaches the crop screen.
        assertNull(Poply.getCropPhotoManager());

        // The positive button is the retry; idling the main looper lets its click start the camera
        // again before the next started activity is read.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void cancelledCameraLeavesTheContainerAsItWas() {
        EditInviteActivity screen = edit().get();
        // A cancelled camera returns no data Intent, so the editor must cope with a null result.
        shadowOf(screen).receiveResult(openCamera(screen), Activity.RESULT_CANCELED, null);
        assertNull(Poply.getCropPhotoManager());
        // The first container of the "edit" slot still has no custom image.
        assertNull(Poply.get().eventDetailData().getDetail("edit").schematicImages().get(0).customImage());
    }

    @Test
    public void savedPhotoIsCroppedAgainFromItsUrl() {
        // A camera photo is saved first, so the editor below opens on an invitation that already
        // has one.
        InviteImageItem before = savedCameraPhoto();
        ActivityController<EditInviteActivity> controller = edit();
        EditInviteActivity screen = controller.get();
        // On a container that holds a photo, the sheet offers editing the existing one, which
        // opens the crop screen without taking a new shot.
        sheet(screen).findViewById(R.id.btn_edit_existing).performClick();
        Intent crop = Session.next(CropActivity.class);
        controller.pause().stop();
        CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        // The crop screen loads the saved photo from its URL, so the test waits for the progress
        // view to hide before turning it.
        App.waitAsTimePasses("the saved photo", () -> cropScreen.findViewById(R.id.progress).getVisibility() == View.GONE);
        shadowOf(cropScreen).clickMenuItem(R.id.rotate_right);
        cropScreen.findViewById(R.id.btn_done).performClick();
        Session.waitFor("the crop", cropScreen::isFinishing);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
        controller.restart().resume();

        InviteImageItem after = save(screen);
        // The re-crop keeps the URL saved before and stores only the rotation, one turn right
        // giving 90.
        assertEquals(before.imageUrl(), after.imageUrl());
        assertEquals(Integer.valueOf(90), after.rotation());
    }

    @Test
    public void deletedPhotoIsRemovedFromTheInvitation() {
        savedCameraPhoto();
        EditInviteActivity screen = edit().get();
        Dialog sheet = sheet(screen);
        // With a saved photo the sheet shows its delete row.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.container_btn_delete).getVisibility());
        sheet.findViewById(R.id.btn_delete).performClick();
        // After the delete and a save, the reloaded invitation has no custom image in the first
        // container.
        assertNull(save(screen));
    }

    @Test
    public void cameraProfilePhotoIsCroppedAndSaved() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra(ProfileActivity.KEY_FRAGMENT, EditProfileFragment.class.getSimpleName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // Waits until the first-name field is filled, the sign that the member has loaded.
        Session.waitFor("the member", () -> ((TextView) profile.findViewById(R.id.input_first_name)).length() > 0);
        profile.findViewById(R.id.image_profile).performClick();
        Session.waitFor("the source sheet", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // An 800 by 600 shot; answer() returns the crop Intent the profile screen started.
        Intent crop = answer(profile, camera, 800, 600);

        CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        cropScreen.findViewById(R.id.btn_done).performClick();
        Session.waitFor("the crop", cropScreen::isFinishing);
        // Unlike the invitation flow, the crop screen's own result code and Intent are passed
        // back.
        shadowOf(profile).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        shadowOf(profile).clickMenuItem(R.id.action_save);
        // The save is over once the progress view is no longer visible.
        Session.waitFor("the save", () -> profile.findViewById(R.id.progress).getVisibility() != View.VISIBLE);
        assertTrue(Session.member().profilePicture().imageUrl().startsWith("http://localhost:"));
    }

    /** The first container's photo taken with the camera, cropped and saved; as the app reads it back. */
    private InviteImageItem savedCameraPhoto() {
        ActivityController<EditInviteActivity> controller = edit();
        EditInviteActivity screen = controller.get();
        // A 1600 by 1200 shot is accepted, so answer() returns the crop Intent used just below.
        Intent crop = answer(screen, openCamera(screen), 1600, 1200);
        controller.pause().stop();
        CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        cropScreen.findViewById(R.id.btn_done).performClick();
        Session.waitFor("the crop", cropScreen::isFinishing);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
        controller.restart().resume();
        InviteImageItem saved = save(screen);
        // The editor is destroyed so the next edit() builds a fresh one.
        controller.pause().stop().destroy();
        return saved;
    }

    /** Done on the photos, then on the themes; the first photo as the app reads the invitation back. */
    private InviteImageItem save(EditInviteActivity screen) {
        shadowOf(screen).clickMenuItem(R.id.action_save);
        // The first save moves from the photos to the themes; the themes grid is ready once its
        // adapter holds more than one theme.
        Session.waitFor("the themes", () -> themes(screen) != null && themes(screen).getAdapter().getItemCount() > 1);
        shadowOf(screen).clickMenuItem(R.id.action_save);
        Session.waitFor("the preview of the saved invitation",
                () -> screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EventPreviewFragment);
        // The reloaded invitation is kept in event, so a later edit() opens the saved version.
        event = Session.detail(event.inviteId());
        return event.schematicImages().get(0).customImage();
    }

    private ActivityController<EditInviteActivity> edit() {
        // as the events list opens the host's invitation
        Poply.get().eventDetailData().reset("edit");
        Poply.get().eventDetailData().setDetail("edit", event);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditInviteActivity.class)
                .putExtra("fragment", EditCustomPhotosFragment.class.getSimpleName()).putExtra("event_type", "edit");
        // setup() takes the activity through create, start and resume, so it is visible when this
        // returns.
        return Robolectric.buildActivity(EditInviteActivity.class, intent).setup();
    }

    /** The source sheet of the first photo's container. */
    private static Dialog sheet(EditInviteActivity screen) {
        RecyclerView grid = screen.findViewById(R.id.photos_grid);
        // RecyclerView creates item views only in a layout pass, so without this
        // findViewByPosition(0) would find nothing.
        layout(grid);
        grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.btn_image).performClick();
        // Lets the click's posted work run so the sheet is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps camera on the first container's sheet; returns the camera intent the picker started. */
    private static Intent openCamera(EditInviteActivity screen) {
        sheet(screen).findViewById(R.id.btn_camera).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Fails at once if the sheet's camera button started anything but an image capture.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        return camera;
    }

    /**
     * Plays the camera app: writes a shot of the given size where EXTRA_OUTPUT points and answers OK without data;
     * returns the crop the app asked for, if any.
     */
    private static Intent answer(Activity screen, Intent camera, int width, int height) {
        Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The fill gives the JPEG real pixels to encode; width and height are what the tests vary.
        shot.eraseColor(Color.GREEN);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // Wraps the checked exception so the helper needs no throws clause.
            throw new UncheckedIOException(e);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // Idling lets the app handle the result, check the shot's size and, if it accepts it, open
        // a crop session before the check below.
        shadowOf(Looper.getMainLooper()).idle();
        // A null crop session means the shot was not taken on to cropping, so there is no crop
        // Intent to fetch.
        return Poply.getCropPhotoManager() == null ? null : Session.next(CropActivity.class);
    }

    private static RecyclerView themes(Activity screen) {
        RecyclerView themes = screen.findViewById(R.id.themes_grid);
        // Returns null until the grid exists and has an adapter, so the wait in save() can test it
        // directly.
        return themes == null || themes.getAdapter() == null ? null : themes;
    }

    private static void layout(View view) {
        // Exact 1080 by 1920 specs give the grid a fixed phone-sized frame, whatever the test
        // display is.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
