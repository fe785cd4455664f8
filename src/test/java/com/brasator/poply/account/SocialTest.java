package com.brasator.poply.account;

import android.app.Activity;
import android.content.Intent;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.onboarding.OnboardingActivity;
import com.brasator.poply.feature.onboarding.registration.SignUpActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A4 register and A2 log in with Google (A6 and A10 for such a member): the app's own code runs up to Google's sign-in client (the intent it starts),
 * and on from the answer that client gives back.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    private OnboardingActivity onboarding;

    @Before
    public void setUp() throws ReflectiveOperationException {
        Account.enableClicks();
        onboarding = Account.onboarding();
    }

    private SignUpActivity tapGoogle(int screenButton) {
        Account.click(onboarding, screenButton);
        SignUpActivity screen = Account.follow(SignUpActivity.class);
        Account.click(screen, R.id.btn_google);
        return screen;
    }

    /** Google's client answers the sign-in intent the screen started, as Play services would. */
    private static void googleAnswers(Activity screen, Status status, String id, String email) throws JSONException {
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent answer = new Intent().putExtra("googleSignInStatus", status);
        if (status.isSuccess()) {
            answer.putExtra("googleSignInAccount", GoogleSignInAccount.zab("{\"id\":\"" + id + "\",\"tokenId\":\"token-" + id
                    + "\",\"email\":\"" + email + "\",\"displayName\":\"Gina Gee\",\"givenName\":\"Gina\",\"familyName\":\"Gee\","
                    + "\"expirationTime\":" + Long.MAX_VALUE / 1000 + ",\"obfuscatedIdentifier\":\"" + id + "\",\"grantedScopes\":[]}"));
        }
        shadowOf(screen).receiveResult(asked, status.isSuccess() ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
    }

    /** The screen closes with its result, onboarding hands it on and home greets the member. */
    private void reachesHome(SignUpActivity screen) {
        HomeActivity home = Account.reachHome(onboarding, screen);
        assertTrue(Account.texts(home.getWindow().getDecorView()).contains("Gina"));
    }

    private void registerWithGoogle(String email) throws JSONException {
        SignUpActivity signUp = tapGoogle(R.id.btn_register);
        googleAnswers(signUp, Status.RESULT_SUCCESS, "g-" + email, email);
        Account.acceptConsent(signUp);
        reachesHome(signUp);
        assertTrue(UserSettings.isVerified(Poply.get()));
    }

    @Test
    public void registersWithGoogleAndLaterLogsInWithIt() throws JSONException {
        String email = Account.newEmail();
        registerWithGoogle(email);

        Account.logout();
        onboarding = Account.onboarding();
        SignUpActivity login = tapGoogle(R.id.btn_login);
        googleAnswers(login, Status.RESULT_SUCCESS, "g-" + email, email);
        reachesHome(login);
    }

    @Test
    public void signInErrorsShowOnTheLoginScreen() throws JSONException {
        SignUpActivity login = tapGoogle(R.id.btn_login);
        googleAnswers(login, Status.RESULT_SUCCESS, "g-unknown", Account.newEmail());
        Account.waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        assertEquals("There is no Poply account for this google login yet. Please sign up first.", ShadowToast.getTextOfLatestToast());

        Account.click(login, R.id.btn_google);
        googleAnswers(login, Status.RESULT_CANCELED, null, null);
        assertEquals(login.getString(R.string.google_login_failed), ShadowToast.getTextOfLatestToast());
        // Apple's sign-in needs Play services, which this machine (like some devices) lacks.
        Account.click(login, R.id.btn_apple);
        assertEquals(login.getString(R.string.apple_login_failed_default_error_message), ShadowToast.getTextOfLatestToast());
        assertFalse(UserSettings.isLoggedIn(Poply.get()));
        assertFalse(login.isFinishing());
    }

    /** A6: a member who signed up with Google has no password yet and creates one. */
    @Test
    public void aGoogleMemberCreatesAPassword() throws JSONException {
        String email = Account.newEmail();
        registerWithGoogle(email);
        Activity create = Account.open(Account.myAccount(), R.id.btn_change_pw);
        assertFalse(create.findViewById(R.id.container_current_password).isShown());
        Account.type(create, R.id.input_new_password, "created1");
        Account.type(create, R.id.input_confirm_new_password, "created1");
        shadowOf(create).clickMenuItem(R.id.action_save);
        Account.waitFor("the screen to close", create::isFinishing);
        assertEquals(200, Account.api("POST", "member/login", null,
                "{\"email\":\"" + email + "\",\"password\":\"created1\"}").get("statuscode").getAsInt());
    }

    /** A10: the member unlinks the Google account from Linked accounts. */
    @Test
    public void unlinksTheGoogleAccount() throws JSONException {
        registerWithGoogle(Account.newEmail());
        Activity linked = Account.open(Account.myAccount(), R.id.btn_linked_accounts);
        android.widget.Switch google = (android.widget.Switch) Account.near(linked, "google", R.id.switch_notification);
        assertTrue(google.isChecked());
        google.performClick();

        String banner = String.format(linked.getString(R.string.linked_accounts_green_banner_unlinked), "google").toUpperCase();
        Account.waitFor("the banner", () -> Account.texts(linked.getWindow().getDecorView()).contains(banner));
        for (com.google.gson.JsonElement social : Account.api("GET", "member/social", UserSettings.getToken(Poply.get()), null)
                .getAsJsonArray("listresponse")) {
            assertFalse(social.toString().contains("\"google\"") && social.toString().contains("token_userid\":\"g-"));
        }
    }

    /** A10: on a device with Play services, a member links a Google account from Linked accounts. */
    @Test
    @Config(shadows = PlayServices.class)
    public void linksAGoogleAccount() throws JSONException {
        PlayServices.signInServiceAnswers();
        String email = Account.registerVerified("Lina Link");
        HomeActivity home = Account.myAccount();
        Activity linked = Account.open(home, R.id.btn_linked_accounts);
        // As on a device, home stops under the profile screen, and the Google client it manages disconnects:
        // a tap then finds the client so (the switch flips back) and connects it, and a later tap starts Google's sign-in.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(home);
        android.widget.Switch google = (android.widget.Switch) Account.near(linked, "google", R.id.switch_notification);
        while (shadowOf(linked).getNextStartedActivityForResult() != null) {
            // the screens started before
        }
        Account.waitFor("Google's sign-in", () -> {
            google.performClick();
            return shadowOf(linked).peekNextStartedActivityForResult() != null;
        });
        googleAnswers(linked, Status.RESULT_SUCCESS, "g-link-" + email, email);

        Account.waitFor("the link", () -> !linked.findViewById(R.id.progress).isShown());
        assertTrue(((android.widget.Switch) Account.near(linked, "google", R.id.switch_notification)).isChecked());
        assertTrue(Account.api("GET", "member/social", UserSettings.getToken(Poply.get()), null).toString().contains("g-link-" + email));
    }
}
