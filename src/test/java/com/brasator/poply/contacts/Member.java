package com.brasator.poply.contacts;

import com.brasator.poply.App;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.user.Login;
import com.brasator.poply.domain.user.Register;
import com.brasator.poply.domain.user.VerifyUser;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.startup.SplashActivity;
import com.brasator.poply.old_structure.enums.LoginType;
import com.brasator.poply.requesthandler.RequestAllowanceHandlerImpl;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import static com.brasator.poply.data.source.remote.Member.getMemberForEmailLogin;
import static com.brasator.poply.data.source.remote.Member.getMemberForEmailRegistration;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new member, registered, verified and logged in through the app's own use cases, at home. */
final class Member {

    private Member() {
    }

    /** ButterKnife's debouncing flag can be left off by the test before, swallowing every click. */
    static void letClicksThrough() throws ReflectiveOperationException {
        App.enableClicks();
    }

    /** A tap, then the main looper runs (which also lets the next tap through the debouncing). */
    static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(String what, BooleanSupplier condition) {
        App.waitAsTimePasses(what, condition);
    }

    /** Starts the next activity the app asked for once it is of the given class, as Android would. */
    static <T extends Activity> T follow(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, started(screen)).setup();
        OPEN.add(0, controller);
        return controller.get();
    }

    /** The screens the test opened, newest first. */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /**
     * Lets the requests still running end (their answers would otherwise reach the next test's app), then closes the
     * screens left open, as leaving the app would, so their presenters let go of them.
     */
    static void closeAll() throws ReflectiveOperationException {
        Field running = RequestAllowanceHandlerImpl.class.getDeclaredField("runningRequest");
        running.setAccessible(true);
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            synchronized (Poply.get().requestAllowanceHandler()) {
                if (running.get(Poply.get().requestAllowanceHandler()) == null) {
                    break;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        for (ActivityController<?> controller : new ArrayList<>(OPEN)) {
            close(controller.get());
        }
    }

    private static void close(Activity screen) {
        for (ActivityController<?> controller : OPEN) {
            if (controller.get() == screen) {
                OPEN.remove(controller);
                controller.pause().stop().destroy();
                return;
            }
        }
    }

    /** The next activity the app asked for, once it is of the given class. */
    static Intent started(Class<? extends Activity> screen) {
        return App.started(screen, Member::waitFor);
    }

    /** A new member at home. */
    static HomeActivity atHome() throws IOException {
        signIn();
        return home();
    }

    /** Registers a new member, follows the link the backend mailed and logs in. */
    static void signIn() throws IOException {
        String email = "m" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        App.run(new Register(), new Register.RequestValues(
                getMemberForEmailRegistration(email, "Mia Host", false, "secret1"), LoginType.EMAIL));
        String link = null;
        for (Object mail : outbox()) {
            JsonObject o = (JsonObject) mail;
            if (o.get("to").getAsString().equals(email)) {
                link = o.get("link").getAsString();
            }
        }
        String[] parts = link.split("/");
        App.run(new VerifyUser(), new VerifyUser.RequestValues(parts[parts.length - 1], parts[parts.length - 2]));
        App.run(new Login(), new Login.RequestValues(getMemberForEmailLogin(email, "secret1"), LoginType.EMAIL));
    }

    /** Starts the app from its launcher, which takes the member home. */
    static HomeActivity home() {
        Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        return follow(HomeActivity.class);
    }

    /** Hands the result a finished screen set back to the screen that started it, as Android would. */
    static void back(Activity from, Activity to) {
        waitFor(from.getClass().getSimpleName() + " to finish", from::isFinishing);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        close(from);
    }

    /** The e-mails the backend replacement has sent. */
    static JsonArray outbox() throws IOException {
        try (InputStreamReader in = new InputStreamReader(new URL(App.server() + "mail").openStream(),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonArray();
        }
    }

    /** The row of a list that shows the given text, once the list shows it. */
    static View row(RecyclerView list, String text) {
        View[] row = new View[1];
        waitFor("a row with " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** The texts a view shows, one a line. */
    static String texts(View view) {
        return App.texts(view);
    }

    /** Taps the drawer entry with the given DrawerHelper id (0 events .. 5 what's new). */
    static void drawer(HomeActivity home, int id) {
        RecyclerView items = home.findViewById(R.id.nav_view_list);
        waitFor("drawer", () -> items.findViewHolderForAdapterPosition(id + 1) != null);
        tap(items.findViewHolderForAdapterPosition(id + 1).itemView.findViewById(R.id.root));
    }
}
