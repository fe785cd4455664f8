/*
 * Tests the My account screens (password, profile, e-mail addresses, notification settings)
 * against the live backend in Robolectric. Before each test, setUp registers a fresh verified
 * member and opens home on My account; every test then opens a ProfileActivity from there. Each
 * screen is submitted through its save menu item. Field errors are read as strings right after
 * saving, and results from the server are awaited as toasts, banners or closing screens. The
 * outcome is then checked through direct API calls such as login status codes or the stored
 * member.
 */
package com.brasator.poply.account;

import android.app.Activity;
import android.widget.TextView;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.user.GetMember;
import com.brasator.poply.feature.account.ProfileActivity;
import com.brasator.poply.feature.home.HomeActivity;
import com.google.gson.JsonObject;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A6 change my password, A7 edit my profile, A8 manage my e-mail addresses and A9 verify one, A12 e-mail and push
 * preferences, from My account.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Address of the member made for this test; it is also the member's primary address.
     */
    private String email;
    /**
     * Home showing My account; each screen under test is opened from it, and it shows the banners
     * and side menu after a screen closes.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws ReflectiveOperationException {
        Account.enableClicks();
        email = Account.registerVerified("Eva Lind");
        home = Account.myAccount();
    }

    /**
     * Logs in through the API, not the app, and returns only the status code: 200 when the pair is
     * accepted and 403 when it is refused, as the tests below expect.
     */
    private static int login(String mail, String password) {
        return Account.api("POST", "member/login", null, "{\"email\":\"" + mail + "\",\"password\":\"" + password + "\"}")
                .get("statuscode").getAsInt();
    }

    /**
     * Presses the toolbar's save action, the way every profile screen here is submitted.
     */
    private static void save(Activity screen) {
        shadowOf(screen).clickMenuItem(R.id.action_save);
    }

    /**
     * String.valueOf turns a missing error into "null", so a field without an error fails the
     * assertEquals instead of throwing.
     */
    private static String error(Activity screen, int field) {
        return String.valueOf(((TextView) screen.findViewById(field)).getError());
    }

    @Test
    public void changesThePasswordAfterCheckingTheFields() {
        ProfileActivity change = Account.open(home, R.id.btn_change_pw);
        // An empty form is checked locally, and the current password is the first field to be
        // reported.
        save(change);
        assertEquals(change.getString(R.string.change_password_error_no_current_pw), error(change, R.id.input_current_password));
        Account.type(change, R.id.input_current_password, "not-mine");
        Account.type(change, R.id.input_new_password, "changed1");
        Account.type(change, R.id.input_confirm_new_password, "changed2");
        save(change);
        // "changed2" does not match "changed1", so the mismatch is caught before anything is sent
        // and the wrong current password is not yet reported.
        assertEquals(change.getString(R.string.change_password_error_pw_not_equals), error(change, R.id.input_confirm_new_password));

        // Once the new passwords match, the form goes to the server, which refuses "not-mine" with
        // its own message.
        Account.type(change, R.id.input_confirm_new_password, "changed1");
        save(change);
        Account.waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        assertEquals("The current password is not correct.", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());

        Account.type(change, R.id.input_current_password, Account.PASSWORD);
        save(change);
        Account.waitFor("the screen to close", change::isFinishing);
        // After the change, the new password gives 200 and the old one 403.
        assertEquals(200, login(email, "changed1"));
        assertEquals(403, login(email, Account.PASSWORD));
    }

    @Test
    public void editsTheNameWhichTheSideMenuThenShows() {
        ProfileActivity edit = Account.open(home, R.id.btn_edit_profile);
        // The member loads asynchronously; editing before "Eva" appears would be overwritten by
        // the load.
        Account.waitFor("the member", () -> "Eva".equals(((TextView) edit.findViewById(R.id.input_first_name)).getText().toString()));
        Account.type(edit, R.id.input_first_name, "");
        save(edit);
        // An empty first name is refused locally with a field error.
        assertEquals(edit.getString(R.string.edit_profile_error_no_first_name), error(edit, R.id.input_first_name));

        Account.type(edit, R.id.input_first_name, "Evelyn");
        Account.type(edit, R.id.input_last_name, "Stone");
        save(edit);
        String banner = edit.getString(R.string.green_banner_updated_profile).toUpperCase();
        Account.waitFor("the banner", () -> Account.texts(edit.getWindow().getDecorView()).contains(banner));
        JsonObject member = Account.api("GET", "member/" + UserSettings.getMemberId(Poply.get()), UserSettings.getToken(Poply.get()), null)
                .getAsJsonObject("detailresponse");
        // The server stores first and last name joined with a space as full_name.
        assertEquals("Evelyn Stone", member.get("full_name").getAsString());
        // Closing the edit screen returns to home, whose side menu must then show the new first
        // name.
        edit.finish();
        Account.waitFor("the side menu", () -> Account.texts(home.getWindow().getDecorView()).contains("Evelyn"));
    }

    /** A member the server refuses to load: the screens get the server's status and message. */
    @Test
    public void aRefusedMemberLoadGivesTheServersAnswer() {
        // A one-element array lets the anonymous callback hand its response back to the test
        // method.
        GetMember.ResponseValues[] answer = new GetMember.ResponseValues[1];
        // Asks for member "0", which is not the logged-in member, so the server refuses and
        // onError is expected.
        UseCaseHandler.getInstance().execute(new GetMember(), new GetMember.RequestValues("0", true),
                new UseCase.UseCaseCallback<GetMember.ResponseValues>() {
                    @Override
                    public void onSuccess(GetMember.ResponseValues response) {
                        fail("another member was loaded");
                    }

                    @Override
                    public void onError(GetMember.ResponseValues response) {
                        answer[0] = response;
                    }
                });
        Account.waitFor("the answer", () -> answer[0] != null);
        assertEquals(403, answer[0].errorCode);
        assertEquals("You can only see your own account.", answer[0].errorMessage);
    }

    @Test
    public void addsResendsDeletesAndVerifiesAnotherAddress() {
        ProfileActivity edit = Account.open(home, R.id.btn_edit_profile);
        // Waits until the loaded primary address fills the field before typing over it.
        Account.waitFor("the member", () -> email.equals(((TextView) edit.findViewById(R.id.input_email)).getText().toString()));
        String second = Account.newEmail();
        Account.type(edit, R.id.input_email, second);
        save(edit);
        // Saving a new address adds it to the pending list instead of replacing the primary
        // address.
        Account.waitFor("the pending address", () -> Account.texts(edit.findViewById(R.id.list_emails)).contains(second));

        Account.click(edit, R.id.action_resend);
        // One mail was sent when the address was added and one on resend, so the count reaches 2.
        Account.waitFor("a second mail", () -> Account.mailsTo(second) == 2);
        Account.click(edit, R.id.action_cancel);
        // Cancelling removes the only pending address, and the empty list is hidden.
        Account.waitFor("the address to go", () -> !edit.findViewById(R.id.list_emails).isShown());

        String third = Account.newEmail();
        Account.type(edit, R.id.input_email, third);
        save(edit);
        Account.waitFor("the pending address", () -> Account.texts(edit.findViewById(R.id.list_emails)).contains(third));
        // Opening the third address's mailed link in the app verifies it and leads to home.
        Account.open(Account.lastLink(third));
        Account.follow(HomeActivity.class);
        assertEquals(200, login(third, Account.PASSWORD));
        // The verified third address logs in with the same password, while the cancelled second
        // address gets 403.
        assertEquals(403, login(second, Account.PASSWORD));
    }

    /** Switches off the option at the list position and saves; what the server then keeps for it. */
    private String switchOff(int button, int position, String list, String option) {
        // Opens the screen for the given button; the email and push settings screens both use the
        // list with id list_email_notifications.
        ProfileActivity settings = Account.open(home, button);
        androidx.recyclerview.widget.RecyclerView options = settings.findViewById(R.id.list_email_notifications);
        // Rows are bound after the options load, so the view holder at the position is null until
        // then.
        Account.waitFor("the options", () -> options.findViewHolderForAdapterPosition(position) != null);
        android.widget.Switch toggle = options.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.switch_notification);
        // The option must start switched on for the click to turn it off.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        save(settings);
        Account.waitFor("the screen to close", settings::isFinishing);
        // Reads the stored member and returns the value of the entry in the named list whose
        // option_type_id matches, or null when none matches.
        for (com.google.gson.JsonElement kept : Account.api("GET", "member/" + UserSettings.getMemberId(Poply.get()),
                UserSettings.getToken(Poply.get()), null).getAsJsonObject("detailresponse").getAsJsonArray(list)) {
            if (option.equals(kept.getAsJsonObject().get("option_type_id").getAsString())) {
                return kept.getAsJsonObject().get("value").getAsString();
            }
        }
        return null;
    }

    @Test
    public void switchesOffAnEmailAndAPushNotification() {
        // Row 0 of the e-mail list is stored as option type "1", which must now be "false".
        assertEquals("false", switchOff(R.id.btn_email_notifications, 0, "email_notification_options", "1"));
        String banner = home.getString(R.string.green_banner_updated_email_notifications).toUpperCase();
        // Once the settings screen closes, home shows the banner for updated e-mail notifications.
        Account.waitFor("the banner", () -> Account.texts(home.getWindow().getDecorView()).contains(banner));
        // The push list opens with the section "Guests" above its two options.
        assertEquals("false", switchOff(R.id.btn_push_notifications, 2, "push_notification_options", "2"));
    }
}
