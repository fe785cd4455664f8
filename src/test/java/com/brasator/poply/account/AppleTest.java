package com.brasator.poply.account;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.Switch;

import com.brasator.poply.App;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.feature.onboarding.OnboardingActivity;
import com.brasator.poply.feature.onboarding.apple.AppleDialog;
import com.brasator.poply.feature.onboarding.registration.SignUpActivity;
import com.melvitra.push.PushMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.FragmentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A4 register and A2 log in with Apple, A10 link an Apple ID, on a device with Play services: the app's own code runs up to
 * Apple's web page (its dialog), while the test plays that page and the FCM client the push registration waits for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServices.class)
public class AppleTest {

    private OnboardingActivity onboarding;

    @Before
    public void setUp() throws ReflectiveOperationException {
        Account.enableClicks();
        // Each test is another device, with its own ANDROID_ID (Robolectric leaves it unset).
        Settings.Secure.putString(Poply.get().getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(System.nanoTime()));
        onboarding = Account.onboarding();
    }

    /** After a tap on Apple: FCM answers the push registration (started half a second later) with a token; Apple's page opens. */
    private static AppleDialog applePage(FragmentActivity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Robolectric.setupService(PushMessagingService.class).onNewToken("fcm-" + System.nanoTime());
        Account.waitFor("Apple's page", () -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AppleDialog));
        AppleDialog dialog = (AppleDialog) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AppleDialog).findFirst().get();
        assertTrue(shadowOf(web(dialog)).getLastLoadedUrl().startsWith("https://appleid.apple.com/auth/authorize?"));
        return dialog;
    }

    private static WebView web(AppleDialog dialog) {
        return dialog.requireView().findViewById(R.id.webview);
    }

    /** Apple's page: the member signs in, Apple posts the result to the backend's redirect, whose page then loads. */
    private static void appleSignsIn(AppleDialog dialog, String email) throws IOException {
        String nonce = Uri.parse(shadowOf(web(dialog)).getLastLoadedUrl()).getQueryParameter("nonce");
        HttpURLConnection post = (HttpURLConnection) new URL(App.server() + "apple/redirect").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("code=c" + System.nanoTime() + "&nonce=" + Uri.encode(nonce) + "&email=" + Uri.encode(email))
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        redirectLoads(dialog);
    }

    private static void redirectLoads(AppleDialog dialog) {
        WebView page = web(dialog);
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getContext().getString(R.string.REDIRECT_URL));
    }

    /** The app polls every 5 s: the clock moves on until the condition holds. */
    private static void pollUntil(String what, BooleanSupplier condition) {
        Account.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.getAsBoolean();
        });
    }

    private void reachesHome(SignUpActivity screen, String email) {
        Account.reachHome(onboarding, screen);
        // Apple hands over no name here: the member is known by the e-mail address.
        assertEquals(email, UserSettings.getEmail(Poply.get()));
    }

    @Test
    public void registersWithAppleAndLaterLogsInWithIt() throws IOException {
        String email = Account.newEmail();
        Account.click(onboarding, R.id.btn_register);
        SignUpActivity signUp = Account.follow(SignUpActivity.class);
        Account.click(signUp, R.id.btn_apple);
        appleSignsIn(applePage(signUp), email);
        Account.acceptConsent(signUp);
        reachesHome(signUp, email);

        Account.logout();
        onboarding = Account.onboarding();
        Account.click(onboarding, R.id.btn_login);
        SignUpActivity login = Account.follow(SignUpActivity.class);
        Account.click(login, R.id.btn_apple);
        appleSignsIn(applePage(login), email);
        reachesHome(login, email);
    }

    /** Apple's page closes without Apple having posted a result: the app polls 7 times, then shows the error. */
    @Test
    public void loginFailsWhenApplesResultNeverComes() {
        Account.click(onboarding, R.id.btn_login);
        SignUpActivity login = Account.follow(SignUpActivity.class);
        Account.click(login, R.id.btn_apple);
        redirectLoads(applePage(login));
        String error = login.getString(R.string.apple_login_failed_default_error_message);
        pollUntil("the error", () -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSettings.isLoggedIn(Poply.get()));
        assertFalse(login.isFinishing());
    }

    private Switch appleSwitch(Activity linked) {
        return (Switch) Account.near(linked, "apple", R.id.switch_notification);
    }

    /** A10: the member links an Apple ID from Linked accounts; the app reads the link the backend got from Apple. */
    @Test
    public void linksAnAppleId() throws IOException {
        Account.registerVerified("Ada Apple");
        String appleEmail = Account.newEmail();
        Activity linked = Account.open(Account.myAccount(), R.id.btn_linked_accounts);
        Switch apple = appleSwitch(linked);
        assertFalse(apple.isChecked());
        apple.performClick();
        appleSignsIn(applePage((FragmentActivity) linked), appleEmail);
        // The switches stay disabled while the app waits for the link.
        pollUntil("the link", () -> appleSwitch(linked).isEnabled());
        assertTrue(appleSwitch(linked).isChecked());
        assertTrue(Account.api("GET", "member/social/apple", UserSettings.getToken(Poply.get()), null).toString().contains(appleEmail));
    }

    /** The member closes Apple's page (back) before signing in: the Apple ID stays unlinked. */
    @Test
    public void closingApplesPageLeavesTheAppleIdUnlinked() {
        Account.registerVerified("Cleo Close");
        Activity linked = Account.open(Account.myAccount(), R.id.btn_linked_accounts);
        appleSwitch(linked).performClick();
        applePage((FragmentActivity) linked).requireDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(appleSwitch(linked).isChecked());
        assertTrue(appleSwitch(linked).isEnabled());
        assertFalse(Account.api("GET", "member/social/apple", UserSettings.getToken(Poply.get()), null).toString().contains("apple"));
    }
}
