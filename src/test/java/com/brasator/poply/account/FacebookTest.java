package com.brasator.poply.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.onboarding.OnboardingActivity;
import com.brasator.poply.feature.onboarding.registration.SignUpActivity;
import com.brasator.poply.feature.onboarding.registration.VerifyFragment;
import com.brasator.poply.feature.onboarding.registration.connect.SignUpFacebookFinalizationFragment;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookGraph;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.FacebookLogin;
import com.facebook.login.LoginManager;
import com.google.gson.JsonElement;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import androidx.fragment.app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A2 log in, A4 register (with and without an e-mail from Facebook) and A10 link with Facebook: the app's own code
 * and the real Facebook SDK run up to Facebook's login client and Graph API, which the test plays (FacebookLogin,
 * FacebookGraph) by handing the SDK their answers.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    private OnboardingActivity onboarding;
    private Executor sdkExecutor;
    /** The Facebook user logged in at Facebook: what the Graph knows of "me". */
    private Map<String, String> me;

    @Before
    public void setUp() throws ReflectiveOperationException {
        Account.enableClicks();
        sdkExecutor = FacebookGraph.answer(this::graph);
        onboarding = Account.onboarding();
    }

    @After
    public void tearDown() {
        FacebookSdk.setExecutor(sdkExecutor);
        // The SDK keeps its session in memory across tests; the next one starts as a device without one.
        LoginManager.getInstance().logOut();
    }

    /** Graph API: "me" with the fields asked for that the user has. */
    private JSONObject graph(GraphRequest request) {
        Map<String, String> answer = new HashMap<>();
        for (String field : request.getParameters().getString("fields", "").split(",")) {
            if (me != null && me.containsKey(field)) {
                answer.put(field, me.get(field));
            }
        }
        return new JSONObject(answer);
    }

    private static Map<String, String> person(String email) {
        Map<String, String> person = new HashMap<>();
        person.put("id", "fb" + System.nanoTime());
        person.put("name", "Fiona Fox");
        person.put("first_name", "Fiona");
        person.put("last_name", "Fox");
        if (email != null) {
            person.put("email", email);
        }
        return person;
    }

    /** Facebook's login client answers what the screen started: the person logs in (granting e-mail if they have one), or cancels (null). */
    private void facebookAnswers(Activity screen, Map<String, String> person) {
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), asked.getComponent().getClassName());
        AccessToken token = null;
        if (person != null) {
            me = person;
            boolean email = person.containsKey("email");
            token = new AccessToken("token-" + person.get("id"), FacebookSdk.getApplicationId(), person.get("id"),
                    email ? Arrays.asList("public_profile", "email") : Collections.singletonList("public_profile"),
                    email ? null : Collections.singletonList("email"), null, AccessTokenSource.CHROME_CUSTOM_TAB,
                    new Date(System.currentTimeMillis() + 86400000L * 60), new Date(), null);
        }
        shadowOf(screen).receiveResult(asked, person == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                FacebookLogin.answer(asked, token));
    }

    private SignUpActivity tapFacebook(int screenButton) {
        Account.click(onboarding, screenButton);
        SignUpActivity screen = Account.follow(SignUpActivity.class);
        Account.click(screen, R.id.btn_facebook);
        return screen;
    }

    private static Fragment shown(SignUpActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The screen closes with its result, onboarding hands it on and home greets the member. */
    private void reachesHome(SignUpActivity screen) {
        HomeActivity home = Account.reachHome(onboarding, screen);
        assertTrue(Account.texts(home.getWindow().getDecorView()).contains("Fiona"));
    }

    /** A member who signed up with this Facebook user on another device. */
    private static void registeredElsewhere(String email, Map<String, String> person) {
        assertEquals(200, Account.api("POST", "member/register", null, "{\"email\":\"" + email
                + "\",\"full_name\":\"Fiona Fox\",\"token_provider\":\"facebook\",\"token_userid\":\"" + person.get("id")
                + "\",\"token_tx\":\"token-old\"}").get("statuscode").getAsInt());
    }

    @Test
    public void registersWithFacebook() {
        SignUpActivity signUp = tapFacebook(R.id.btn_register);
        facebookAnswers(signUp, person(Account.newEmail()));
        Account.acceptConsent(signUp);
        reachesHome(signUp);
        assertTrue(UserSettings.isVerified(Poply.get()));
    }

    @Test
    public void logsInWithFacebook() {
        Map<String, String> fiona = person(Account.newEmail());
        registeredElsewhere(fiona.get("email"), fiona);
        SignUpActivity login = tapFacebook(R.id.btn_login);
        facebookAnswers(login, fiona);
        reachesHome(login);
    }

    /** Facebook gave no e-mail: the member finishes the sign-up with an address and a password, and verifies it. */
    @Test
    public void finishesAFacebookSignUpWithoutEmail() {
        SignUpActivity signUp = tapFacebook(R.id.btn_register);
        facebookAnswers(signUp, person(null));
        Account.waitFor("the finalization screen", () -> shown(signUp) instanceof SignUpFacebookFinalizationFragment);
        View form = shown(signUp).getView();
        assertEquals("Fiona Fox", ((TextView) form.findViewById(R.id.name)).getText().toString());
        String email = Account.newEmail();
        ((TextView) form.findViewById(R.id.mail)).setText(email);
        ((TextView) form.findViewById(R.id.password)).setText(Account.PASSWORD);
        form.findViewById(R.id.btn_connect).performClick();
        Account.acceptConsent(signUp);
        Account.waitFor("the verify screen", () -> shown(signUp) instanceof VerifyFragment);
        assertEquals(1, Account.mailsTo(email));
        assertFalse(UserSettings.isVerified(Poply.get()));
    }

    /** A10: a member links a Facebook user from Linked accounts. */
    @Test
    public void linksFacebook() {
        Account.registerVerified("Fiona Fox");
        Activity linked = Account.open(Account.myAccount(), R.id.btn_linked_accounts);
        Switch facebook = (Switch) Account.near(linked, "facebook", R.id.switch_notification);
        assertFalse(facebook.isChecked());
        facebook.performClick();
        Map<String, String> fiona = person(Account.newEmail());
        facebookAnswers(linked, fiona);
        Account.waitFor("the link", () -> {
            for (JsonElement social : Account.api("GET", "member/social", UserSettings.getToken(Poply.get()), null)
                    .getAsJsonArray("listresponse")) {
                if (social.toString().contains("\"token_userid\":\"" + fiona.get("id") + "\"")) {
                    return true;
                }
            }
            return false;
        });
        Account.waitFor("the switch", facebook::isChecked);
    }

    /** A Facebook user without a Poply account, or without an e-mail, is told so and logged out of Facebook; a cancelled login changes nothing. */
    @Test
    public void facebookLoginErrorsKeepTheLoginScreen() {
        SignUpActivity login = tapFacebook(R.id.btn_login);
        facebookAnswers(login, person(Account.newEmail()));
        Account.waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        assertEquals("There is no Poply account for this facebook login yet. Please sign up first.", ShadowToast.getTextOfLatestToast());
        assertNull(AccessToken.getCurrentAccessToken());

        // A Facebook user who gives no e-mail is told so, and the spinner goes.
        Account.click(login, R.id.btn_facebook);
        facebookAnswers(login, person(null));
        Account.waitFor("the error", () -> login.getString(R.string.login_error_no_mail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, login.findViewById(R.id.progress).getVisibility());
        assertNull(AccessToken.getCurrentAccessToken());

        Account.click(login, R.id.btn_facebook);
        assertEquals(View.VISIBLE, login.findViewById(R.id.progress).getVisibility());
        facebookAnswers(login, null);
        assertEquals(View.GONE, login.findViewById(R.id.progress).getVisibility());
        assertFalse(UserSettings.isLoggedIn(Poply.get()));
        assertFalse(login.isFinishing());
    }

    /** Registering a Facebook user who already has a Poply account shows the server's refusal and logs out of Facebook. */
    @Test
    public void aFacebookUserRegistersOnlyOnce() {
        Map<String, String> fiona = person(Account.newEmail());
        registeredElsewhere(Account.newEmail(), fiona);
        SignUpActivity signUp = tapFacebook(R.id.btn_register);
        facebookAnswers(signUp, fiona);
        Account.acceptConsent(signUp);
        Account.waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        assertEquals("This facebook account is already registered.", ShadowToast.getTextOfLatestToast());
        assertNull(AccessToken.getCurrentAccessToken());
        assertFalse(UserSettings.isLoggedIn(Poply.get()));
    }
}
