package com.brasator.poply.messaging;

import com.brasator.poply.App;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.Member;
import com.brasator.poply.data.source.remote.Recipient;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.event.Create;
import com.brasator.poply.domain.event.Update;
import com.brasator.poply.domain.recipient.CreateMultipleRecipients;
import com.brasator.poply.domain.user.Login;
import com.brasator.poply.domain.user.Register;
import com.brasator.poply.feature.event.detail.DetailActivity;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.startup.SplashActivity;
import com.brasator.poply.old_structure.enums.LoginType;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in host with a sent event and one invited guest, made through the app's own use cases. The guest is a
 * member too and writes from their own device, straight to the backend replacement.
 */
public final class Party {

    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    public final String title;
    public final int inviteId;
    public final int recipientId;
    public final String guestName = "Gina Guest";
    private String guestToken;

    private Party(String title, int inviteId, int recipientId) {
        this.title = title;
        this.inviteId = inviteId;
        this.recipientId = recipientId;
    }

    /** The direct conversation of host and guest, as the backend names it. */
    public String conversationId() {
        return "c" + recipientId;
    }

    public static Party hostWithGuest() {
        String run = System.nanoTime() + "-" + COUNT.incrementAndGet();
        String hostEmail = "hana.host" + run + "@example.com";
        String guestEmail = "gina.guest" + run + "@example.com";
        App.run(new Register(), new Register.RequestValues(
                Member.getMemberForEmailRegistration(hostEmail, "Hana Host", false, "secret1"), LoginType.EMAIL));
        for (JsonElement mail : JsonParser.parseString(http("GET", "mail", null, null)).getAsJsonArray()) {
            JsonObject m = mail.getAsJsonObject();
            if (hostEmail.equals(m.get("to").getAsString()) && m.get("link").getAsString().contains("verify_email")) {
                http("GET", m.get("link").getAsString().substring(App.server().length()), null, null);
            }
        }
        App.run(new Login(), new Login.RequestValues(Member.getMemberForEmailLogin(hostEmail, "secret1"), LoginType.EMAIL));
        // As the login screen does for a verified member.
        UserSettings.setVerified(Poply.get());

        String title = "Summer party " + run;
        Poply.get().eventDetailData().reset("create");
        Poply.get().eventDetailData().setTitleTx("create", title);
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_YEAR, 10);
        Poply.get().eventDetailData().setStartDttm("create", start);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR_OF_DAY, 3);
        Poply.get().eventDetailData().setEndDttm("create", end);
        Poply.get().eventDetailData().statusCd("create", "D");
        EventItem event = App.run(new Create(), new Create.RequestValues(Poply.get().eventDetailData().getDetail("create"))).event;

        Recipient guest = new Recipient();
        guest.fullName("Gina Guest");
        guest.firstName("Gina");
        guest.lastName("Guest");
        guest.phoneOrEmail(guestEmail);
        guest.inviteStatus("N");
        RecipientItem added = App.run(new CreateMultipleRecipients(), new CreateMultipleRecipients.RequestValues(
                event.inviteId(), Collections.singletonList(guest))).recipients.get(0);
        event.statusCd("S");
        event.autoSend(1);
        App.run(new Update(), new Update.RequestValues(event));

        Party party = new Party(title, event.inviteId(), added.recipientId());
        JsonObject guestMember = new JsonObject();
        guestMember.addProperty("email", guestEmail);
        guestMember.addProperty("password", "secret2");
        guestMember.addProperty("first_name", "Gina");
        guestMember.addProperty("last_name", "Guest");
        party.guestToken = JsonParser.parseString(http("POST", "api/member/register", guestMember.toString(), null))
                .getAsJsonObject().getAsJsonObject("detailresponse").get("token_tx").getAsString();
        return party;
    }

    /** The host starts the app (logged in: the events list) and opens this event's detail from its row. */
    public DetailActivity openEvent() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        open(SplashActivity.class, launcher);
        HomeActivity home = follow(HomeActivity.class);
        waitFor("the event in the list", () -> text(home, title) != null);
        click(text(home, title), R.id.my_event_root);
        DetailActivity detail = follow(DetailActivity.class);
        waitFor("the guest and the messaging action", () -> text(detail, guestName) != null
                && detail.findViewById(R.id.action_open_messaging) != null);
        return detail;
    }

    /** The guest writes to the host from the guest's own device. */
    public void guestWrites(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message_tx", text);
        http("POST", "api/messages/conversations/" + inviteId + "/" + conversationId(), body.toString(), guestToken);
    }

    /** The guest answers on the invitation's web page (A coming, M maybe, D not coming). */
    public void guestAnswers(String rsvp) {
        http("GET", "p/" + inviteId + "?r=" + recipientId + "&rsvp=" + rsvp, null, null);
    }

    /** The host's session ends on the server (as when it runs out). */
    public void sessionExpires() {
        http("GET", "api/member/logout", null, UserSettings.getToken(Poply.get()));
    }

    /** What the guest's device reads of the conversation. */
    public String guestReads() {
        return http("GET", "api/messages/conversations/" + inviteId + "/" + conversationId(), null, guestToken);
    }

    private static String http(String method, String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(App.server() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("Authorization-Token", token);
            }
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (answer.startsWith("{\"statuscode\"") && !answer.startsWith("{\"statuscode\":200")) {
                    fail(method + " " + path + ": " + answer);
                }
                return answer;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- driving the screens

    /** ButterKnife's click debouncer can be left shut by an earlier test; opens it. */
    public static void clicksWork() {
        App.enableClicks();
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        App.waitAsTimePasses(what, condition);
    }

    /** Starts the next activity the app asked for, as Android would, once it is of the given class. */
    public static <T extends Activity> T follow(Class<T> screen) {
        return open(screen, App.started(screen, Party::waitFor));
    }

    /** Shows the screen to a user who touches it (the window is in touch mode, as after a tap). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(0, controller);
        return controller.get();
    }

    /** Leaves every screen opened, so the app's screen singletons are released as on a device. */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPENED.clear();
    }

    /** Taps the view, or the enclosing row of this id that takes the tap. */
    public static void click(View view, int id) {
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        // A user taps one thing at a time: the click debouncer opens again with the next frame.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The text field of this id (list rows may use the same id for plain texts). */
    public static EditText field(Activity screen, int id) {
        return field(screen.getWindow().getDecorView(), id);
    }

    private static EditText field(View view, int id) {
        return (EditText) App.find(view, found -> found instanceof EditText && found.getId() == id);
    }

    /** The shown view whose text is exactly this, or null. */
    public static TextView text(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        return (TextView) App.find(view, found -> found.isShown() && found instanceof TextView && !(found instanceof EditText)
                && text.contentEquals(((TextView) found).getText()));
    }
}
