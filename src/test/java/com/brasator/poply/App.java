package com.brasator.poply;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user would: runs the main looper while the app's requests reach the backend replacement. */
public final class App {

    private App() {
    }

    /** The backend replacement's address, as the app's webservice_url names it (the API is under "api/"). */
    public static String server() {
        return RuntimeEnvironment.getApplication().getString(R.string.webservice_url).replaceAll("api/$", "");
    }

    public static void waitFor(String what, BooleanSupplier condition) {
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

    /**
     * Runs the main looper until the app has been quiet for a moment: the answers still on their way (a screen's loads,
     * a logout after a 401) have arrived and been handled.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 5000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the next activity the app asked for, as Android would, once it is of the given class. */
    public static <T extends Activity> T follow(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** The next activity the app asked for, once it is of the given class. */
    public static Intent started(Class<? extends Activity> screen) {
        return started(screen, App::waitFor);
    }

    /** As started, waiting in the given way (as time passes, say). */
    public static Intent started(Class<? extends Activity> screen, BiConsumer<String, BooleanSupplier> wait) {
        Intent[] next = new Intent[1];
        wait.accept(screen.getSimpleName() + " to be started", () -> {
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
        return next[0];
    }

    /** As waitFor, while the main looper's clock moves on as on a device, so delayed posts and debounces come due. */
    public static void waitAsTimePasses(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Runs one of the app's use cases as its screens do, and waits for its answer; an error fails the test. */
    public static <Q extends UseCase.RequestValues, P extends UseCase.ResponseValues> P run(UseCase<Q, P> useCase, Q values) {
        List<P> answer = new ArrayList<>();
        String name = useCase.getClass().getSimpleName();
        UseCaseHandler.getInstance().execute(useCase, values, new UseCase.UseCaseCallback<P>() {
            @Override
            public void onSuccess(P response) {
                answer.add(response);
            }

            @Override
            public void onError(P response) {
                fail(name + " failed");
            }
        });
        waitFor(name, () -> !answer.isEmpty());
        return answer.get(0);
    }

    /** The first view below root (root included, depth first) that matches, or null. */
    public static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text the views below root show, one a line. */
    public static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        if (root.isShown() && root instanceof TextView) {
            texts.append(((TextView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** ButterKnife's debouncing listener turns clicks off until a main-looper post, which a test may never run. */
    public static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
