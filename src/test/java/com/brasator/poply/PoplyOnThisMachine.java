package com.brasator.poply;

import android.animation.ValueAnimator;
import android.os.Looper;

import com.brasator.poply.application.Poply;
import com.google.firebase.FirebaseApp;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.time.Duration;

import stubs.backend.PoplyBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as it starts on this machine: the real Poply, with the backend replacement started first on the port that
 * the string resources name (webservice_url and the outside services' addresses). Named as the application in
 * robolectric.properties.
 */
public class PoplyOnThisMachine extends Poply implements TestLifecycleApplication {

    /** Set JVM-wide once the replacement listens: each Robolectric sandbox loads this class anew. */
    private static final String BACKEND_STARTED = "poply.backend.started";

    @Override
    public void onCreate() {
        if (System.getProperty(BACKEND_STARTED) == null) {
            try {
                PoplyBackend.start(PoplyBackend.DEFAULT_PORT);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty(BACKEND_STARTED, "true");
        }
        // On a device the manifest's providers start before the app; Robolectric starts none.
        FirebaseApp.initializeApp(this);
        Robolectric.setupContentProvider(PicassoProvider.class);
        androidRetrofit();
        // Robolectric draws frames on a virtual clock, where the onboarding's endless confetti would never let the
        // main looper go idle: animations run as on a device whose animations are turned off.
        ValueAnimator.setDurationScale(0);
        super.onCreate();
    }

    /**
     * Retrofit picks its platform once, by the VM's name: on a device it is "Dalvik", and Retrofit delivers answers on
     * the main thread. Under Robolectric the VM is the JVM's, so Retrofit is made to pick the platform a device gives.
     */
    private static void androidRetrofit() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * Before the next test's app starts, this app's clock moves on, so that what it shows for a while ends as on a
     * device (Material's SnackbarManager is one per process, and a bar that never timed out would hold the next test's
     * bars back), and answers still on their way (a logout after a 401, say) are delivered to it.
     */
    @Override
    public void afterTest(Method method) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        App.settle();
    }
}
