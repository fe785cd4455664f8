/*
 * Tests e-mail registration through the onboarding screens in Robolectric against the live
 * backend. Each test uses a new address, apart from the taken-address test, which first registers
 * and logs out a member. The signUp helpers tap register, fill in name, address and password on
 * the SignUpActivity that opens, and press continue without waiting. The consent sheet comes next:
 * accepting it sends the registration, and declining it twice stops the sign-up. Verification then
 * comes from the mailed link opened in the app, or from the server's push after the link has been
 * opened over HTTP.
 */
package com.brasator.poply.account;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.feature.gdpr.ConsentBottomSheet;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.onboarding.OnboardingActivity;
import com.brasator.poply.feature.onboarding.registration.SignUpActivity;
import com.brasator.poply.feature.onboarding.registration.VerifyFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.melvitra.push.PushMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A3: a new user registers with e-mail, gets the verification mail again and verifies by its link or by the server's
 * push; H6 declining the consent.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Unlike the other account tests, no member is made here; each test makes its own.
     */
    @Before
    public void setUp() throws ReflectiveOperationException {
        Account.enableClicks();
    }

    private static SignUpActivity signUp(String name, String email, String password) {
        // Uses a newly opened onboarding screen, for tests that do not need to receive the sign-up
        // result.
        return signUp(Account.onboarding(), name, email, password);
    }

    private static SignUpActivity signUp(OnboardingActivity onboarding, String name, String email, String password) {
        Account.click(onboarding, R.id.btn_register);
        SignUpActivity signUp = Account.follow(SignUpActivity.class);
        Account.type(signUp, R.id.name, name);
        Account.type(signUp, R.id.mail, email);
        Account.type(signUp, R.id.password, password);
        Account.click(signUp, R.id.btn_continue);
        return signUp;
    }

    @Test
    public void registersResendsAndVerifiesByTheMailedLink() {
        String email = Account.newEmail();
        SignUpActivity signUp = signUp("Mia Sommer", email, Account.PASSWORD);
        // The consent has to be accepted before the registration is sent.
        Account.acceptConsent(signUp);

        Account.waitFor("the verify screen", () -> signUp.getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof VerifyFragment);
        // The verify step shows the address the mail was sent to.
        assertTrue(((TextView) signUp.findViewById(R.id.description)).getText().toString().contains(email));
        assertFalse(UserSettings.isVerified(Poply.get()));

        Account.click(signUp, R.id.btn_resend);
        // The registration mail and the resent one make two.
        Account.waitFor("a second mail", () -> Account.mailsTo(email) == 2);

        // Opening the link inside the app verifies the member and leads to home.
        Account.open(Account.lastLink(email));
        HomeActivity home = Account.follow(HomeActivity.class);
        assertTrue(UserSettings.isVerified(Poply.get()));
        assertTrue(Account.texts(home.getWindow().getDecorView()).contains("Mia"));
    }

    /** The member verifies in the browser; the server's push (delivered here as Firebase would) closes the screen. */
    @Test
    public void theVerifiedPushTakesTheNewMemberHome() throws IOException {
        String email = Account.newEmail();
        OnboardingActivity onboarding = Account.onboarding();
        // This onboarding screen is kept so the sign-up result can be delivered to it below.
        SignUpActivity signUp = signUp(onboarding, "Pia Push", email, Account.PASSWORD);
        Account.acceptConsent(signUp);
        Account.waitFor("the verify screen", () -> signUp.getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof VerifyFragment);

        // Opening the link over plain HTTP verifies the member on the server without the app
        // knowing.
        new URL(Account.lastLink(email)).openStream().close();
        // Hands the push service a data message with the notification type and the verified
        // address, as Firebase would deliver it.
        Robolectric.buildService(PushMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("poply@fcm.googleapis.com")
                        .addData("data", "{\"notification_type_id\":14,\"verify_email\":\"" + email + "\"}").build());
        Account.waitFor("the screen to close", signUp::isFinishing);
        assertTrue(UserSettings.isVerified(Poply.get()));
        // Passes the finished screen's result code to onboarding by hand, which then opens home.
        shadowOf(onboarding).receiveResult(signUp.getIntent(),
                shadowOf(signUp).getResultCode(), null);
        Account.follow(HomeActivity.class);
    }

    @Test
    public void formChecksItsFieldsAndTheServerRefusesATakenAddress() {
        String email = Account.registerVerified("Ben Taken");
        Account.logout();

        // An empty name is the first field reported.
        SignUpActivity signUp = signUp("", email, Account.PASSWORD);
        assertEquals(signUp.getString(R.string.sign_up_with_mail_no_name),
                ((TextView) signUp.findViewById(R.id.name)).getError().toString());
        Account.type(signUp, R.id.name, "Ben Again");
        Account.type(signUp, R.id.mail, "not-an-address");
        Account.click(signUp, R.id.btn_continue);
        assertEquals(signUp.getString(R.string.sign_up_with_mail_incorrect_mail),
                ((TextView) signUp.findViewById(R.id.mail)).getError().toString());
        // With the registered address back in place, the empty password is the next field
        // reported.
        Account.type(signUp, R.id.mail, email);
        Account.type(signUp, R.id.password, "");
        Account.click(signUp, R.id.btn_continue);
        assertEquals(signUp.getString(R.string.sign_up_with_mail_no_password),
                ((TextView) signUp.findViewById(R.id.password)).getError().toString());

        Account.type(signUp, R.id.password, Account.PASSWORD);
        Account.click(signUp, R.id.btn_continue);
        // The form now passes and the consent is accepted, so the request reaches the server,
        // which refuses the registered address.
        Account.acceptConsent(signUp);
        Account.waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        assertEquals("This e-mail address is already registered.", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSettings.isLoggedIn(Poply.get()));
        // The sign-up screen stays open after the refusal.
        assertFalse(signUp.isFinishing());
    }

    /** H6: declining the consent (and again in its warning) registers nothing. */
    @Test
    public void decliningTheConsentRegistersNothing() {
        String email = Account.newEmail();
        SignUpActivity signUp = signUp("Dora Decline", email, Account.PASSWORD);
        // The form in the container hosts the consent sheet as a child fragment, which is added
        // after continue.
        Fragment form = signUp.getSupportFragmentManager().findFragmentById(R.id.container);
        Account.waitFor("the consent sheet", () -> !form.getChildFragmentManager().getFragments().isEmpty());
        ConsentBottomSheet sheet = (ConsentBottomSheet) form.getChildFragmentManager().getFragments().get(0);
        sheet.getDialog().findViewById(R.id.action_decline).performClick();
        // Declining brings up a warning dialog, and its negative button is the second refusal that
        // ends the sign-up.
        Account.waitFor("the warning", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Account.waitFor("the toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(signUp.getString(R.string.login_gdpr_error_declined), ShadowToast.getTextOfLatestToast());
        // No mail was sent, which shows that no registration reached the server.
        assertEquals(0, Account.mailsTo(email));
        assertFalse(UserSettings.isLoggedIn(Poply.get()));
    }
}
