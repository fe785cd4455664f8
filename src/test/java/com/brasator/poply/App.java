package com.brasator.poply;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user would: runs the main looper while the app's requests reach the backend replacement. */
final class App {

    private App() {
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the next activity the app asked for, as Android would, once it is of the given class. */
    static <T extends Activity> T follow(Class<T> screen) {
        Intent[] next = new Intent[1];
        waitFor(screen.getSimpleName() + " to be started", () -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(next[0]);
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }
}
