/*
 * Tests the profile photo flow on the edit-profile screen. setUp opens it and waits for the member
 * to load. pickFromGallery() goes through the source sheet's gallery button, answers with a 300 by
 * 300 photo and returns the crop Intent the screen started. One test runs the crop and saves the
 * profile, the other cancels the crop and checks that the picture did not change.
 */
package com.brasator.poply.media;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.feature.account.ProfileActivity;
import com.brasator.poply.feature.account.edit.EditProfileFragment;
import com.brasator.poply.feature.cropphoto.CropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M2 (with M3): the member picks a profile photo from the gallery through the source sheet, crops it and saves it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilePhotoTest {

    /**
     * Built fresh in each setUp and shared by that test's steps.
     */
    private ProfileActivity profile;

    @Before
    public void setUp() {
        Session.clicksOn();
        Session.loggedInMember();
        // The gallery source needs storage read access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra(ProfileActivity.KEY_FRAGMENT, EditProfileFragment.class.getSimpleName());
        profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // The first-name field fills once the member has loaded, before the photo is tapped.
        Session.waitFor("the member", () -> ((TextView) profile.findViewById(R.id.input_first_name)).length() > 0);
    }

    @Test
    public void picksCropsAndSavesAProfilePhoto() {
        Intent crop = pickFromGallery();
        CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        cropScreen.findViewById(R.id.btn_done).performClick();
        Session.waitFor("the crop", cropScreen::isFinishing);
        // The crop's own result code and Intent go back to the profile screen.
        shadowOf(profile).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());

        ImageView image = profile.findViewById(R.id.image_profile);
        // A BitmapDrawable in the profile image shows the cropped photo is displayed before
        // saving.
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        shadowOf(profile).clickMenuItem(R.id.action_save);
        // The save ends when the progress view is no longer visible.
        Session.waitFor("the save", () -> profile.findViewById(R.id.progress).getVisibility() != android.view.View.VISIBLE);
        // The member as reloaded must now have a non-empty picture URL.
        assertFalse(Session.member().profilePicture().imageUrl().isEmpty());
    }

    @Test
    public void cancelledCropKeepsTheOldPhoto() {
        Intent crop = pickFromGallery();
        // The crop is cancelled without the crop screen ever being built.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_CANCELED, null);

        assertNull(Poply.getCropPhotoManager());
        // The member as reloaded still has no picture URL.
        assertNull(Session.member().profilePicture().imageUrl());
    }

    private Intent pickFromGallery() {
        profile.findViewById(R.id.image_profile).performClick();
        // The tap shows the source sheet; the wait ends once a dialog exists.
        Session.waitFor("the source sheet", () -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_local_library).performClick();
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The gallery button must start an ACTION_PICK Intent.
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Session.photo(300, 300)));
        // The crop Intent is taken straight away, so the 300 by 300 pick must have been accepted
        // and a crop started.
        return Session.next(CropActivity.class);
    }
}
