/*
 * Runs the app from its launcher entry through to the onboarding screen under Robolectric, using
 * native graphics so the reached screen can be drawn to a real bitmap. The test launches the
 * splash, follows the activities it starts, saves a PNG and the shown texts, and asserts that some
 * text is present.
 */
package com.brasator.poply;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasator.poply.feature.onboarding.OnboardingActivity;
import com.brasator.poply.feature.startup.SplashActivity;
import com.brasator.poply.feature.walkthrough.WalkthroughActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertTrue;

/**
 * The program's start: Robolectric creates the app and launches the launcher activity; a new user is routed through the
 * walkthrough to the onboarding screen. Leaves target/start/screen.png and target/start/texts.txt of the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void newUserStartsTheAppAndReachesOnboarding() throws IOException {
        // The launcher intent is the one a home screen sends, and setup() takes the splash through
        // create, start and resume.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();

        // App.follow waits until the splash has asked for this activity and then builds it; the
        // close click is what should start onboarding.
        WalkthroughActivity walkthrough = App.follow(WalkthroughActivity.class);
        walkthrough.findViewById(R.id.action_close).performClick();
        OnboardingActivity onboarding = App.follow(OnboardingActivity.class);

        View screen = onboarding.getWindow().getDecorView();
        // A decor view that is not shown would draw nothing, so the screenshot is only taken of a
        // visible window.
        assertTrue(screen.isShown());
        File dir = new File("target/start");
        dir.mkdirs();
        // Width and height come from the laid-out decor view; createBitmap rejects zero sizes, so
        // an unlaid-out window fails here.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts);
        Files.write(new File(dir, "texts.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        assertTrue(texts.length() > 0);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view's whole subtree is skipped, and empty texts are left out, so texts.txt has
        // one non-blank line per visible text.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
