package com.brasator.poply.account;

import com.brasator.poply.App;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.Member;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.user.Register;
import com.brasator.poply.domain.user.VerifyUser;
import com.brasator.poply.feature.account.MyAccountFragment;
import com.brasator.poply.feature.account.ProfileActivity;
import com.brasator.poply.feature.gdpr.ConsentBottomSheet;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.onboarding.OnboardingActivity;
import com.brasator.poply.feature.onboarding.registration.SignUpActivity;
import com.brasator.poply.feature.startup.SplashActivity;
import com.brasator.poply.feature.walkthrough.WalkthroughActivity;
import com.brasator.poply.old_structure.enums.LoginType;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;


import static org.robolectric.Shadows.shadowOf;

/** Drives the account screens as a user would, and reads what the backend replacement mailed. */
final class Account {

    static final String PASSWORD = "secret1";
    private static int count;

    private Account() {
    }

    /** ButterKnife swallows clicks until a main-looper post that an earlier test may have left undone. */
    static void enableClicks() throws ReflectiveOperationException {
        App.enableClicks();
    }

    static String newEmail() {
        return "member" + (++count) + "." + System.nanoTime() + "@example.com";
    }

    static void waitFor(String what, BooleanSupplier condition) {
        App.waitFor(what, condition);
    }

    /** The next activity the app started, once it is of the given class, started as Android would. */
    static <T extends Activity> T follow(Class<T> screen) {
        return App.follow(screen);
    }

    /** A new user starts the app and closes the walkthrough. */
    static OnboardingActivity onboarding() {
        start(new Intent(Intent.ACTION_MAIN));
        if (!UserSettings.hasSeenWalkthrough(Poply.get())) {
            follow(WalkthroughActivity.class).findViewById(R.id.action_close).performClick();
        }
        return follow(OnboardingActivity.class);
    }

    static SplashActivity start(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Opens a link of an e-mail the way the app's e-mails wrap it (a link parameter on this machine's host), once the
     * app's answers have arrived, as they have when a member gets to the mail.
     */
    static SplashActivity open(String link) {
        App.settle();
        return start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/?link=" + Uri.encode(link))));
    }

    /** The e-mails the backend sent, as its /mail page lists them. */
    private static JsonArray outbox(String server) {
        try (InputStreamReader in = new InputStreamReader(new URL(server + "mail").openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The link of the last e-mail the backend sent to the address. */
    static String lastLink(String to) {
        return lastLink(App.server(), to);
    }

    static String lastLink(String server, String to) {
        String link = null;
        for (JsonElement mail : outbox(server)) {
            if (to.equalsIgnoreCase(mail.getAsJsonObject().get("to").getAsString())) {
                link = mail.getAsJsonObject().get("link").getAsString();
            }
        }
        return link;
    }

    static int mailsTo(String to) {
        int n = 0;
        for (JsonElement mail : outbox(App.server())) {
            n += to.equalsIgnoreCase(mail.getAsJsonObject().get("to").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /** What another member's app (or the server's own side) does: one call to the backend's API, its answer's envelope. */
    static JsonObject api(String method, String path, String token, String json) {
        return api(App.server(), method, path, token, json);
    }

    static JsonObject api(String server, String method, String path, String token, String json) {
        try {
            HttpURLConnection call = (HttpURLConnection) new URL(server + "api/" + path).openConnection();
            call.setRequestMethod(method);
            if (token != null) {
                call.setRequestProperty("Authorization-Token", token);
            }
            if (json != null) {
                call.setDoOutput(true);
                call.setRequestProperty("Content-Type", "application/json");
                call.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            InputStream body = call.getResponseCode() < 400 ? call.getInputStream() : call.getErrorStream();
            try (InputStreamReader in = new InputStreamReader(body, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a member and verifies the address through the app's own use cases; the app is then logged in. */
    static String registerVerified(String name) {
        String email = register(name);
        String[] link = lastLink(email).split("/");
        App.run(new VerifyUser(), new VerifyUser.RequestValues(link[link.length - 1], link[link.length - 2]));
        return email;
    }

    /** The member starts the app, is taken home and opens My account from the drawer's header. */
    static HomeActivity myAccount() {
        start(new Intent(Intent.ACTION_MAIN));
        HomeActivity home = follow(HomeActivity.class);
        click(home, R.id.profile);
        waitFor("My account", () -> home.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof MyAccountFragment);
        return home;
    }

    /** From My account, a button that opens a ProfileActivity screen once the member has loaded. */
    static ProfileActivity open(Activity home, int button) {
        waitFor("the member", () -> home.findViewById(button).isEnabled());
        click(home, button);
        return follow(ProfileActivity.class);
    }

    /** Answers the app's latest alert dialog with its positive button. */
    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs the app out through its own repository, as the account screens do, once the screen's loads are answered
     * (a load sent after the logout would be refused, and its 401 would log out the next session too).
     */
    static void logout() {
        App.settle();
        Poply.get().data().logout(info -> { });
        waitFor("logout", () -> !UserSettings.isLoggedIn(Poply.get()));
    }

    /** Registers a member through the app's own use case, leaving the address unverified. */
    static String register(String name) {
        String email = newEmail();
        App.run(new Register(), new Register.RequestValues(
                Member.getMemberForEmailRegistration(email, name, false, PASSWORD), LoginType.EMAIL));
        return email;
    }

    /** Accepts the consent sheet that the sign-up or login screen's current form shows. */
    static void acceptConsent(SignUpActivity screen) {
        Fragment form = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor("the consent sheet", () -> form.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ConsentBottomSheet));
        ((ConsentBottomSheet) form.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof ConsentBottomSheet)
                .findFirst().get()).getDialog().findViewById(R.id.action_accept).performClick();
    }

    /** The sign-up or login screen closes with its result, onboarding hands it on, and home opens. */
    static HomeActivity reachHome(OnboardingActivity onboarding, SignUpActivity screen) {
        waitFor("the screen to close", screen::isFinishing);
        shadowOf(onboarding).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return follow(HomeActivity.class);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with the id nearest to where the screen shows the text, once it does. */
    static View near(Activity screen, String text, int id) {
        View[] shown = new View[1];
        waitFor(text, () -> (shown[0] = find(screen.getWindow().getDecorView(), text)) != null);
        View view = shown[0];
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    static View find(View view, String text) {
        return App.find(view, found -> found instanceof TextView && text.contentEquals(((TextView) found).getText()));
    }

    /** Every text the screen holds, shown or not. */
    static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
