/*
 * Edits an existing invitation's custom photos through the gallery. open() loads an invitation of
 * the given template into the "edit" slot and builds the editor on its photos. pickFromGallery()
 * answers a container's gallery pick with a photo of the chosen size, and crop() leaves the crop
 * screen by a chosen button and passes its result back. The tests check that the photo is uploaded
 * and the theme saved, that a cancelled crop drops only its own photo, and that an undersized
 * photo is refused.
 */
package com.brasator.poply.media;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.feature.cropphoto.CropActivity;
import com.brasator.poply.feature.event.custom_photos.EditCustomPhotosFragment;
import com.brasator.poply.old_structure.activity.EditInviteActivity;
import com.brasator.poply.feature.event.preview.EventPreviewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M1: the host customises an invitation's photo and theme; the photo is uploaded and the invitation saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomPhotosTest {

    /**
     * The invitation of the last open() call; its id fetches the saved copy.
     */
    private EventItem event;
    /**
     * Kept so crop() can stop and restart the editor around the crop screen, and a test can
     * destroy it before opening another template.
     */
    private ActivityController<EditInviteActivity> controller;
    private EditInviteActivity screen;

    @Before
    public void setUp() {
        Session.clicksOn();
        Session.loggedInMember();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Template 31 is the default; the two-photo test destroys this editor and calls open()
        // again.
        open(31);
    }

    /** The host's invitation of this template opened on its custom photos. */
    private void open(int template) {
        event = Session.event(template);
        // as the events list opens the host's invitation
        Poply.get().eventDetailData().reset("edit");
        Poply.get().eventDetailData().setDetail("edit", event);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditInviteActivity.class)
                .putExtra("fragment", EditCustomPhotosFragment.class.getSimpleName()).putExtra("event_type", "edit");
        controller = Robolectric.buildActivity(EditInviteActivity.class, intent).setup();
        screen = controller.get();
    }

    @Test
    public void customPhotoAndThemeAreUploadedAndSaved() {
        // Container 0 gets a 1200 by 800 gallery photo, cropped with Done.
        pickFromGallery(0, 1200, 800);
        crop(R.id.btn_done);

        shadowOf(screen).clickMenuItem(R.id.action_save);
        // Idle so the themes page is created before its grid is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView themes = screen.findViewById(R.id.themes_grid);
        Session.waitFor("the themes", () -> themes.getAdapter() != null && themes.getAdapter().getItemCount() > 1);
        // Laid out so the item at position 1 exists to be clicked.
        layout(themes);
        themes.getLayoutManager().findViewByPosition(1).findViewById(R.id.image_theme).performClick();
        shadowOf(screen).clickMenuItem(R.id.action_save);

        Session.waitFor("the preview of the saved invitation",
                () -> screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EventPreviewFragment);
        EventItem saved = Session.detail(event.inviteId());
        // The theme at position 1 is expected to be stored as theme id 2.
        assertEquals(Integer.valueOf(2), saved.themeId());
        assertTrue(saved.schematicImages().get(0).customImage().imageUrl().matches("http://localhost:\\d+/media/photo/\\d+\\.jpe?g"));
    }

    /** Of two photos, the second one's pick is not cropped: only that one is dropped, the first one stays cropped. */
    @Test
    public void anUncroppedPickLeavesTheOtherPhotoAsItWas() {
        controller.pause().stop().destroy();
        open(32);
        pickFromGallery(0, 1200, 800);
        crop(R.id.btn_done);
        pickFromGallery(1, 1200, 800);
        // The second pick's crop is left with Cancel.
        crop(R.id.btn_cancel);
        // The photos are addressed from 1 here: photo 1 keeps its cropped content and photo 2 has
        // no local file.
        assertNotNull(Poply.get().eventDetailData().getBase64Content("edit", 1));
        assertNull(Poply.get().eventDetailData().getLocalFilePath("edit", 2));
    }

    @Test
    public void tooSmallPhotoIsRefusedWithTheSizeItNeeds() {
        // A 300 by 200 photo is below the 600 by 400 the container needs, so an alert appears and
        // no crop session starts.
        pickFromGallery(0, 300, 200);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(String.format(screen.getString(R.string.select_photos_error_image_size_message), 600, 400),
                shadowOf((android.app.AlertDialog) alert).getMessage());
        assertNull(Poply.getCropPhotoManager());
    }

    private void pickFromGallery(int position, int width, int height) {
        RecyclerView grid = screen.findViewById(R.id.photos_grid);
        layout(grid);
        grid.getLayoutManager().findViewByPosition(position).findViewById(R.id.btn_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_local_library).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The gallery answers with the photo's Uri in the data Intent.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Session.photo(width, height)));
    }

    /** The crop screen for the picked photo, left with this button; its result goes back to the photos. */
    private void crop(int button) {
        Intent crop = Session.next(CropActivity.class);
        // The editor steps back while the crop screen is in front.
        controller.pause().stop();
        CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        cropScreen.findViewById(button).performClick();
        Session.waitFor("the crop", cropScreen::isFinishing);
        // The crop screen's own result code and Intent go back, so Cancel reaches the editor as a
        // cancelled result.
        shadowOf(screen).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        controller.restart().resume();
    }

    private static void layout(View view) {
        // Exact 1080 by 1920 specs give the grid a fixed frame for its layout pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
