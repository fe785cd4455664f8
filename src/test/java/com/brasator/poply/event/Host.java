package com.brasator.poply.event;

import com.brasator.poply.App;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.Member;
import com.brasator.poply.data.source.remote.Recipient;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.event.Create;
import com.brasator.poply.domain.event.Update;
import com.brasator.poply.domain.recipient.CreateMultipleRecipients;
import com.brasator.poply.domain.user.Register;
import com.brasator.poply.domain.user.VerifyUser;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.startup.SplashActivity;
import com.brasator.poply.old_structure.enums.LoginType;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the events jobs as a user would (App's helpers, for this package) and makes what they start from through the
 * app's own use cases: a new verified member, drafts, guests.
 */
final class Host {

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    private Host() {
    }

    /** Registers (Register) and confirms the address from the e-mail's link (VerifyUser), as a new member does. */
    static void member(String email) throws IOException {
        App.run(new Register(), new Register.RequestValues(
                Member.getMemberForEmailRegistration(email, "Hana Host", false, "secret12"), LoginType.EMAIL));
        String[] link = lastMailLink(email).split("/");
        App.run(new VerifyUser(), new VerifyUser.RequestValues(link[link.length - 1], link[link.length - 2]));
    }

    /** Starts the app from the launcher and follows it to the home screen. */
    static HomeActivity home() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        CONTROLLERS.put(splash.get(), splash);
        return follow(HomeActivity.class);
    }

    /** A draft made as the wizard makes it (the "create" detail, Create), starting at that time or undated. */
    static EventItem draft(String title, Calendar start) {
        Poply.get().eventDetailData().reset("create");
        Poply.get().eventDetailData().titleTx("create", title);
        if (start != null) {
            Poply.get().eventDetailData().setStartDttm("create", start);
        }
        EventItem event = App.run(new Create(), new Create.RequestValues(Poply.get().eventDetailData().getDetail("create"))).event;
        Poply.get().eventDetailData().reset("create");
        return event;
    }

    static Calendar inDays(int days) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_YEAR, days);
        return start;
    }

    /** Sends the event as the detail's send button does (status "S", auto-send, Update). */
    static void send(EventItem event) {
        Poply.get().eventDetailData().setDetail("edit", event);
        Poply.get().eventDetailData().statusCd("edit", "S");
        Poply.get().eventDetailData().autoSend("edit", 1);
        App.run(new Update(), new Update.RequestValues(Poply.get().eventDetailData().getDetail("edit")));
    }

    /** Adds guests to the event (CreateMultipleRecipients), not yet sent. */
    static void guests(EventItem event, int count) {
        List<RecipientItem> guests = new ArrayList<>();
        for (int n = 1; n <= count; n++) {
            Recipient guest = new Recipient();
            guest.fullName("Guest " + n);
            guest.phoneOrEmail("guest" + n + "." + event.inviteId() + "@poply.test");
            guest.inviteStatus("N");
            guests.add(guest);
        }
        App.run(new CreateMultipleRecipients(), new CreateMultipleRecipients.RequestValues(event.inviteId(), guests));
    }

    /** The screen as the system rebuilds it after a rotation. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T recreate(T screen) {
        ActivityController<?> controller = CONTROLLERS.remove(screen).recreate();
        CONTROLLERS.put(controller.get(), controller);
        return (T) controller.get();
    }

    /** Ends the screens a test opened, as leaving the app does, so none of them lays out against the next test's app. */
    static void closeAll() {
        for (ActivityController<?> controller : new ArrayList<>(CONTROLLERS.values())) {
            controller.close();
        }
        CONTROLLERS.clear();
    }

    /** ButterKnife's debouncer re-enables clicks from a main-looper post that a test can leave unrun. */
    static void clicksEnabled() throws ReflectiveOperationException {
        App.enableClicks();
    }

    static String lastMailLink(String to) throws IOException {
        String link = null;
        for (JsonObject mail : mails()) {
            link = to.equals(mail.get("to").getAsString()) ? mail.get("link").getAsString() : link;
        }
        assertNotNull("no mail to " + to, link);
        return link;
    }

    /** Whether a mail whose subject starts so went to this address. */
    static boolean mailed(String to, String subject) throws IOException {
        for (JsonObject mail : mails()) {
            if (to.equals(mail.get("to").getAsString()) && mail.get("subject").getAsString().startsWith(subject)) {
                return true;
            }
        }
        return false;
    }

    /** The backend replacement's e-mail outbox. */
    private static List<JsonObject> mails() throws IOException {
        List<JsonObject> mails = new ArrayList<>();
        try (InputStreamReader in = new InputStreamReader(new URL(App.server() + "mail").openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement mail : JsonParser.parseReader(in).getAsJsonArray()) {
                mails.add(mail.getAsJsonObject());
            }
        }
        return mails;
    }

    static void waitFor(String what, BooleanSupplier condition) {
        App.waitFor(what, condition);
    }

    /** The next started activity of that class, started as Android would. */
    static <T extends Activity> T follow(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, started(screen)).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    static void returnResult(Activity caller, Activity screen) {
        waitFor(screen.getLocalClassName() + " to finish", screen::isFinishing);
        // As Android does: the caller was stopped under the screen, gets the result when it starts again, then resumes.
        ActivityController<?> controller = CONTROLLERS.get(caller);
        controller.pause().stop().restart().start();
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        controller.resume();
        waitFor("idle", () -> true);
    }

    /** The next intent of this action the app started. */
    static Intent waitForStart(String action) {
        Intent[] next = new Intent[1];
        waitFor(action, () -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (action.equals(intent.getAction())) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    static Intent started(Class<? extends Activity> screen) {
        return App.started(screen);
    }

    /** The first shown view with this id. */
    static View shown(View root, int id) {
        return App.find(root, view -> view.getId() == id && view.isShown());
    }

    static View shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    /** Waits for a shown view with this id and taps it. */
    static void tap(Activity activity, int id) {
        waitFor("view " + activity.getResources().getResourceEntryName(id), () -> shown(activity, id) != null);
        shown(activity, id).performClick();
        waitFor("idle", () -> true);
    }

    /** Every shown text of the screen. */
    static String texts(View view) {
        return App.texts(view);
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
