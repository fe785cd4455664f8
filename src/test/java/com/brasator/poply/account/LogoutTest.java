package com.brasator.poply.account;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.onboarding.OnboardingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A13 log out (also forced by a 401) and A14 delete my account, for a member who is logged in. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private String email;

    @Before
    public void setUp() throws ReflectiveOperationException {
        Account.enableClicks();
        email = Account.registerVerified("Olga Kern");
    }

    /** What the server answers the session the app held, on a call that needs one. */
    private static int serverAnswersSession(String token) {
        return Account.api("GET", "member/" + UserSettings.getMemberId(Poply.get()), token, null).get("statuscode").getAsInt();
    }

    @Test
    public void logsOutFromMyAccount() {
        String token = UserSettings.getToken(Poply.get());
        HomeActivity home = Account.myAccount();
        Account.click(home, R.id.btn_logout);
        Account.confirm();

        Account.follow(OnboardingActivity.class);
        assertTrue(home.isFinishing());
        assertFalse(UserSettings.isLoggedIn(Poply.get()));
        assertEquals(401, serverAnswersSession(token));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLogsTheAppOut() {
        String token = UserSettings.getToken(Poply.get());
        // The server ends the session (as when it expires) while the app still holds it.
        Account.api("GET", "member/logout", token, null);

        Account.start(new android.content.Intent(android.content.Intent.ACTION_MAIN));
        Account.follow(HomeActivity.class);
        Account.follow(OnboardingActivity.class);
        assertFalse(UserSettings.isLoggedIn(Poply.get()));
    }

    @Test
    public void deletesTheAccount() {
        String token = UserSettings.getToken(Poply.get());
        HomeActivity home = Account.myAccount();
        Account.click(home, R.id.btn_delete_account);
        Account.confirm();

        Account.follow(OnboardingActivity.class);
        assertFalse(UserSettings.isLoggedIn(Poply.get()));
        assertEquals(401, serverAnswersSession(token));
        // The member is gone: the address registers anew.
        assertEquals(200, Account.api("POST", "member/register", null,
                "{\"email\":\"" + email + "\",\"password\":\"x\"}").get("statuscode").getAsInt());
    }
}
