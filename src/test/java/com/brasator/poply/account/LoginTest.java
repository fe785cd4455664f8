/*
 * Drives the e-mail login from the onboarding screen through the real screens in Robolectric, with
 * the backend reached both through the app and directly through Account.api. Before each test,
 * setUp registers a fresh verified member, logs out and opens onboarding, so every test starts
 * logged out with a known address. The login helper taps the login button, fills the form on the
 * SignUpActivity that opens, and presses continue without waiting. Each test then waits for what
 * follows: home, the verify screen, a field error, a server toast, the reset screen or the consent
 * sheet.
 */
package com.brasator.poply.account;

import android.app.Activity;
import android.widget.TextView;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.onboarding.OnboardingActivity;
import com.brasator.poply.feature.onboarding.login.ForgotPasswordFragment;
import com.brasator.poply.feature.onboarding.login.LoginFragment;
import com.brasator.poply.feature.onboarding.registration.SignUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import java.io.IOException;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1 log in with e-mail, A5 reset a forgotten password and H6 give consent at login, from the onboarding screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Address of the verified member made in setUp, new for each test; its password is
     * Account.PASSWORD.
     */
    private String email;
    /**
     * Onboarding screen left after logout; login() starts from it, and reachHome passes the login
     * result back through it.
     */
    private OnboardingActivity onboarding;

    @Before
    public void setUp() throws ReflectiveOperationException {
        Account.enableClicks();
        // The member is registered and verified first and only then logged out, so the account
        // exists but no session is held when the test begins.
        email = Account.registerVerified("Lena Berg");
        Account.logout();
        onboarding = Account.onboarding();
    }

    /**
     * Returns the screen that hosts the login form so callers can wait on its fragments, toasts or
     * result; the helper itself waits for nothing after pressing continue.
     */
    private SignUpActivity login(String mail, String password) {
        Account.click(onboarding, R.id.btn_login);
        SignUpActivity login = Account.follow(SignUpActivity.class);
        Account.type(login, R.id.mail, mail);
        Account.type(login, R.id.password, password);
        Account.click(login, R.id.btn_continue);
        return login;
    }

    @Test
    public void logsInWithEmailAndReachesHome() {
        // The name "Lena" checked below is the first name of the member made in setUp.
        SignUpActivity login = login(email, Account.PASSWORD);
        // The login screen closes with its result, onboarding hands it on and home greets the member.
        HomeActivity home = Account.reachHome(onboarding, login);
        // RESULT_OK is the code onboarding must receive to go on to home.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(Account.texts(home.getWindow().getDecorView()).contains("Lena"));
        assertTrue(UserSettings.isLoggedIn(Poply.get()));
    }

    @Test
    public void aMemberWhoHasNotVerifiedIsShownTheVerifyScreen() {
        // This member registers but never verifies, and is logged out again so the login below
        // starts without a session.
        String unverified = Account.register("Nora New");
        Account.logout();
        SignUpActivity login = login(unverified, Account.PASSWORD);
        // The login is accepted, but the screen swaps its container to the verify step instead of
        // closing.
        Account.waitFor("the verify screen", () -> login.getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof com.brasator.poply.feature.onboarding.registration.VerifyFragment);
        assertFalse(UserSettings.isVerified(Poply.get()));
    }

    @Test
    public void checksTheFieldsAndShowsTheServersErrorForAWrongPassword() {
        // An empty address fails the local check at once, so the error is read without waiting for
        // the server.
        SignUpActivity login = login("", Account.PASSWORD);
        assertEquals(login.getString(R.string.login_error_no_mail), ((TextView) login.findViewById(R.id.mail)).getError().toString());
        // A string with no '@' in it gets the "incorrect" message rather than the "no mail" one.
        Account.type(login, R.id.mail, "lena.example.com");
        Account.click(login, R.id.btn_continue);
        assertEquals(login.getString(R.string.login_error_mail_incorrect), ((TextView) login.findViewById(R.id.mail)).getError().toString());
        Account.type(login, R.id.mail, email);
        // With a valid address, the password check is the next one to fail.
        Account.type(login, R.id.password, "");
        Account.click(login, R.id.btn_continue);
        assertEquals(login.getString(R.string.login_error_no_password), ((TextView) login.findViewById(R.id.password)).getError().toString());

        // Only this attempt passes the local checks and reaches the server; its refusal arrives
        // later as a toast, hence the wait.
        Account.type(login, R.id.password, "wrong");
        Account.click(login, R.id.btn_continue);
        Account.waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        assertEquals("The e-mail address or the password is not correct.", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSettings.isLoggedIn(Poply.get()));
        // After a refusal the login screen stays open so the member can try again.
        assertFalse(login.isFinishing());
    }

    @Test
    public void resetsAForgottenPassword() throws IOException {
        // A wrong password, then a wait for its toast, so the forgot-password step begins only
        // after the failed login has been answered.
        SignUpActivity login = login(email, "forgotten");
        Account.waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        Account.click(login, R.id.btn_forgot_pw);
        Account.waitFor("the reset screen", () -> login.getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof ForgotPasswordFragment);
        // The reset form is filled in with the address the member had typed.
        assertEquals(email, ((TextView) login.findViewById(R.id.mail)).getText().toString());
        Account.click(login, R.id.btn_continue);

        Account.waitFor("back on the login screen", () -> login.getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof LoginFragment);
        // The banner text is matched in upper case, as the screen shows it.
        assertTrue(Account.texts(login.getWindow().getDecorView()).contains(login.getString(R.string.green_banner_forgot_password).toUpperCase()));
        // The mailed link opens the backend's page, where the member chooses a new password.
        new URL(Account.lastLink(email) + "?password=renewed1").openStream().close();
        // Logging in with "renewed1" succeeds only if the page opened by the link stored the new
        // password.
        assertEquals(200, Account.api("POST", "member/login", null,
                "{\"email\":\"" + email + "\",\"password\":\"renewed1\"}").get("statuscode").getAsInt());
    }

    /** H6: a member who chose not to be tracked is asked at login; accepting saves the consent and leads home. */
    @Test
    public void aDoNotTrackMemberGivesConsentAtLogin() {
        // A token from a direct API login lets the test set do_not_track to 1 on the server before
        // the app logs in.
        String token = Account.api("POST", "member/login", null, "{\"email\":\"" + email + "\",\"password\":\"" + Account.PASSWORD + "\"}")
                .getAsJsonObject("detailresponse").get("token_tx").getAsString();
        Account.api("POST", "member/privacy/do_not_track", token, "{\"email\":\"" + email + "\",\"do_not_track\":1}");

        SignUpActivity login = login(email, Account.PASSWORD);
        Account.acceptConsent(login);
        Account.reachHome(onboarding, login);
        // Read back with the token the app stored; 0 shows that accepting the consent cleared
        // do_not_track.
        assertEquals(0, Account.api("GET", "member/privacy/do_not_track", UserSettings.getToken(Poply.get()), null)
                .getAsJsonObject("detailresponse").get("do_not_track").getAsInt());
    }
}
