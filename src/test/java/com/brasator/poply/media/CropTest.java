/*
 * Exercises the crop screen on its own: each test sets up or clears the crop session held by
 * Poply, opens CropActivity with or without full-image mode, and checks what the session holds
 * once the screen has finished.
 */
package com.brasator.poply.media;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.feature.cropphoto.CropActivity;
import com.brasator.poply.old_structure.util.CustomPhotoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M3: crop a photo to the size its container needs, turned as the user turned it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    @Before
    public void setUp() {
        Session.clicksOn();
    }

    @Test
    public void cropsTurnedPhotoToTheContainersRatio() {
        // A 300 by 100 container with a 400 by 600 photo; one turn right lays the photo 600 wide.
        Poply.getCropPhotoManager(2, 300, 100, Session.photo(400, 600));
        CropActivity screen = crop(false);
        shadowOf(screen).clickMenuItem(R.id.rotate_right);
        screen.findViewById(R.id.btn_done).performClick();
        Session.waitFor("the crop", screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bitmap cropped = CustomPhotoUtil.getBitmapFromBase64(screen, Poply.getCropPhotoManager().base64Content);
        // The expected 600 by 200 is twice the 300 by 100 passed in, keeping the container's 3:1
        // ratio.
        assertEquals(600, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        // The session records the single right turn as 90.
        assertEquals(90, Poply.getCropPhotoManager().rotation);
    }

    @Test
    public void fullImageModeKeepsTheWholePhotoAndTheCropWindow() {
        // A square 100 by 100 container with a 400 by 200 photo.
        Poply.getCropPhotoManager(2, 100, 100, Session.photo(400, 200));
        CropActivity screen = crop(true);
        screen.findViewById(R.id.btn_done).performClick();
        Session.waitFor("the crop", screen::isFinishing);

        // The whole photo is read back through MediaStore, which Robolectric decodes as a stand-in bitmap.
        assertNotNull(CustomPhotoUtil.getBitmapFromBase64(screen, Poply.getCropPhotoManager().base64Content));
        // These fit a square window as tall as the photo and centred: width 200, left (400 − 200)
        // / 2 = 100, while the whole image keeps its 400 width.
        assertEquals(100, Poply.getCropPhotoManager().left);
        assertEquals(200, Poply.getCropPhotoManager().width);
        assertEquals(400, Poply.getCropPhotoManager().wholeImageRect.width());
    }

    @Test
    public void withoutACropSessionTheScreenCloses() {
        // With no session the screen has nothing to crop and must close without creating one.
        Poply.resetCropPhotoManager();
        CropActivity screen = crop(false);
        assertTrue(screen.isFinishing());
        assertNull(Poply.getCropPhotoManager());
    }

    private static CropActivity crop(boolean fullImage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra(CropActivity.KEY_NEED_TO_STORE_FULL_IMAGE, fullImage);
        CropActivity screen = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // Lets the screen's posted start-up work run before the test acts on it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
