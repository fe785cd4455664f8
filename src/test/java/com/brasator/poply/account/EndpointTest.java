/*
 * Changes, from the onboarding screen, the server the app talks to, and proves the change by
 * logging in to an account that exists only on a second backend. The member is registered and
 * verified on that second server first. The overlay then gets three addresses in turn: a bare host
 * name, which shows an error toast; a URL without a trailing slash, which leaves the stored server
 * unchanged; and a valid URL, which closes the overlay. The try/finally stops the second server
 * even when an assertion fails.
 */
package com.brasator.poply.account;

import android.app.Activity;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.feature.onboarding.OnboardingActivity;
import com.brasator.poply.feature.onboarding.registration.SignUpActivity;
import com.brasator.poply.old_structure.activity.OverlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;

import stubs.backend.PoplyBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** H7: on a test build the onboarding screen switches the server the app talks to. */
@RunWith(RobolectricTestRunner.class)
public class EndpointTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        Account.enableClicks();
    }

    @Test
    public void switchesTheServerAndLogsInThere() throws IOException {
        // A second backend, separate from the default one, so that a successful login at the end
        // can only come from the switch.
        PoplyBackend other = PoplyBackend.start(0);
        try {
            String email = Account.newEmail();
            // This api overload takes the second server's base URL instead of the default one.
            Account.api(other.baseUrl(), "POST", "member/register", null,
                    "{\"email\":\"" + email + "\",\"password\":\"" + Account.PASSWORD + "\",\"full_name\":\"Otto Else\"}");
            // The member verifies the address in the browser, with the link that server mailed.
            new URL(Account.lastLink(other.baseUrl(), email)).openStream().close();
            OnboardingActivity onboarding = Account.onboarding();
            Account.click(onboarding, R.id.btn_change_endpoint);
            OverlayActivity overlay = Account.follow(OverlayActivity.class);
            Account.type(overlay, R.id.input_endpoint, "localhost");
            Account.click(overlay, R.id.btn_update_endpoint);
            // Plain "localhost" is refused with the endpoint error toast, and the overlay stays
            // open.
            assertEquals(overlay.getString(R.string.dynamic_endpoint_error), ShadowToast.getTextOfLatestToast());
            assertFalse(overlay.isFinishing());
            // An address Retrofit refuses (no trailing slash) leaves the one in force stored, for the next start too.
            Account.type(overlay, R.id.input_endpoint, other.baseUrl() + "api");
            Account.click(overlay, R.id.btn_update_endpoint);
            assertFalse(overlay.isFinishing());
            // The server in force is still the webservice_url default.
            assertEquals(overlay.getString(R.string.webservice_url), Poply.get().config().serverUrl());
            Account.type(overlay, R.id.input_endpoint, other.baseUrl() + "api/");
            Account.click(overlay, R.id.btn_update_endpoint);
            // The address ending in "api/" is accepted; the test waits for the overlay to finish.
            Account.waitFor("the overlay to close", overlay::isFinishing);

            Account.click(onboarding, R.id.btn_login);
            SignUpActivity login = Account.follow(SignUpActivity.class);
            Account.type(login, R.id.mail, email);
            Account.type(login, R.id.password, Account.PASSWORD);
            Account.click(login, R.id.btn_continue);
            Account.waitFor("login to close", login::isFinishing);
            // The login screen closes with RESULT_OK, which is possible only because the app now
            // talks to the second server.
            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        } finally {
            other.stop();
        }
    }
}
