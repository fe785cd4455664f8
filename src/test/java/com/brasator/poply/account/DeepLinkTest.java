/*
 * Checks that links on the app's server open the screen they name. Each test opens a URL, then
 * follows the started screens in order, usually HomeActivity first and then the target on top of
 * it, and checks the extras the target received. The sentEvent helper builds, straight through the
 * backend API, the events that the links point at. It returns the recipient records, which carry
 * the invite and recipient ids placed in the link paths. A link on a foreign host lands on
 * onboarding with an empty notification type, and a cut-off message link lands on home.
 */
package com.brasator.poply.account;

import android.content.Intent;

import com.brasator.poply.App;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.feature.event.detail.DetailActivity;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.messaging.MessagingActivity;
import com.brasator.poply.feature.onboarding.OnboardingActivity;
import com.brasator.poply.feature.whatsnew.WhatsNewFragment;
import com.brasator.poply.old_structure.activity.NotificationsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S2: links from e-mails open the app where they point, through the splash screen's deep-link routing. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        Account.enableClicks();
    }

    /** An event of the member with the token, sent to the given addresses; its recipients. */
    private static JsonArray sentEvent(String token, String title, String... addresses) {
        // The event gets a fixed start and end in UTC; its id is read from detailresponse and used
        // in every later call.
        int invite = Account.api("POST", "invites", token, "{\"title_tx\":\"" + title
                + "\",\"client_start_dttm\":\"2027-06-01 18:00:00\",\"client_end_dttm\":\"2027-06-01 23:00:00\",\"timezone_name\":\"UTC\"}")
                .getAsJsonObject("detailresponse").get("invite_id").getAsInt();
        // Joins one JSON object per address with commas only between them, so addresses "a" and
        // "b" give {…a…},{…b…}. Each address is pasted into the JSON unescaped, so it must hold no
        // quote or backslash.
        StringBuilder guests = new StringBuilder();
        for (String address : addresses) {
            // Every guest is named "Paul Guest"; the bounced-link test expects the first name
            // "Paul" back from this.
            guests.append(guests.length() == 0 ? "" : ",").append("{\"full_name\":\"Paul Guest\",\"phone_or_email\":\"").append(address).append("\"}");
        }
        Account.api("PUT", "recipient/" + invite, token, "{\"recipients\":[" + guests + "]}");
        // Recipients are stored before the invite's status is changed. The list is then read back
        // so callers get the ids the server assigned.
        Account.api("PUT", "invites/" + invite, token, "{\"status_cd\":\"S\",\"autosend_ind\":1}");
        return Account.api("GET", "recipient/" + invite, token, null).getAsJsonArray("listresponse");
    }

    @Test
    public void invitedLinkOpensTheInvitationSentToMe() {
        String me = Account.registerVerified("Gina Guest");
        // The host is a second member, registered only through the API, so the invitation reaches
        // the logged-in member from someone else.
        String host = Account.api("POST", "member/register", null,
                "{\"email\":\"" + Account.newEmail() + "\",\"password\":\"x\",\"full_name\":\"Hal Host\"}")
                .getAsJsonObject("detailresponse").get("token_tx").getAsString();
        // Only one address is sent, so the first record is the logged-in member's.
        JsonObject recipient = sentEvent(host, "Garden party", me).get(0).getAsJsonObject();

        Account.open(App.server() + "view_invitation_invited/" + recipient.get("recipient_id").getAsInt());
        Account.follow(HomeActivity.class);
        NotificationsActivity invitation = Account.follow(NotificationsActivity.class);
        // The preview link joins both ids: invite 5 and recipient 9 give server + "p/5?r=9".
        assertEquals(App.server() + "p/" + recipient.get("invite_id").getAsInt() + "?r=" + recipient.get("recipient_id").getAsInt(),
                invitation.getIntent().getStringExtra("preview_link"));
    }

    @Test
    public void hostedAndBouncedLinksOpenMyEventAndTheGuestToFix() {
        Account.registerVerified("Hanna Host");
        // The single recipient, given a value that is not an e-mail address, is the one the
        // bounced_email link later names.
        JsonObject bounced = sentEvent(UserSettings.getToken(Poply.get()), "Summer fest", "no-address").get(0).getAsJsonObject();
        int invite = bounced.get("invite_id").getAsInt();

        Account.open(App.server() + "view_invitation_hosted/" + invite);
        Account.follow(HomeActivity.class);
        DetailActivity detail = Account.follow(DetailActivity.class);
        // Polls the screen's texts until the event's title appears.
        Account.waitFor("the event", () -> Account.texts(detail.getWindow().getDecorView()).contains("Summer fest"));

        Account.open(App.server() + "bounced_email/" + bounced.get("recipient_id").getAsInt());
        Account.follow(HomeActivity.class);
        NotificationsActivity fix = Account.follow(NotificationsActivity.class);
        assertEquals("Paul", fix.getIntent().getStringExtra("recipient_name"));
        // getIntExtra falls back to 0 here, so a missing extra fails unless the invite id were 0.
        assertEquals(invite, fix.getIntent().getIntExtra("inviteId", 0));
    }

    @Test
    public void messageAndWhatsNewLinksOpenTheirScreens() {
        Account.registerVerified("Mona Host");
        // The path carries invite id 42 and conversation id c7 as its third and last segments; the
        // x and y between them are not checked.
        Account.open(App.server() + "invite/message/42/x/y/c7");
        Account.follow(HomeActivity.class);
        MessagingActivity messaging = Account.follow(MessagingActivity.class);
        assertEquals(42, messaging.getIntent().getIntExtra("invite_id_key", -1));
        assertEquals("c7", messaging.getIntent().getStringExtra("conversation_id_key"));

        // A cut-off message link still leaves the splash screen, for home.
        Account.open(App.server() + "invite/message/42");
        Account.follow(HomeActivity.class);

        Account.open(App.server() + "whats_new");
        HomeActivity home = Account.follow(HomeActivity.class);
        // The What's New link opens home with WhatsNewFragment in its container.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WhatsNewFragment);
    }

    @Test
    public void eventTypeLinkStartsAnEventForANewUserAndForeignLinksAreIgnored() {
        // No member registers in this test; only the walkthrough flag is set.
        UserSettings.setWalkthroughSeen(Poply.get());
        Account.open("http://elsewhere.example.com/view_invitation_hosted/1");
        OnboardingActivity onboarding = Account.follow(OnboardingActivity.class);
        assertEquals("", onboarding.getIntent().getStringExtra("notification_type"));

        Account.open(App.server() + "event_type/3");
        onboarding = Account.follow(OnboardingActivity.class);
        assertEquals(3, onboarding.getIntent().getIntExtra("eventTypeId", -1));
        // Reads the next activity started on the application: a screen whose class name ends in
        // CreateInviteActivity, carrying the same eventTypeId 3 as the link path.
        Intent create = org.robolectric.Shadows.shadowOf(Poply.get()).getNextStartedActivity();
        assertTrue(create.getComponent().getClassName().endsWith("CreateInviteActivity"));
        assertEquals(3, create.getIntExtra("eventTypeId", -1));
    }

    @Test
    public void aVerifyLinkForAnotherMemberAsksBeforeSwitchingMembers() {
        Account.registerVerified("Anna First");
        String other = Account.newEmail();
        // The second member is registered through the API but never logged in on the device.
        Account.api("POST", "member/register", null, "{\"email\":\"" + other + "\",\"password\":\"x\",\"full_name\":\"Bert Second\"}");

        Account.open(Account.lastLink(other));
        // Answers the question shown before the app switches to the member the link belongs to.
        Account.confirm();
        Account.follow(HomeActivity.class);
        // Afterwards the device holds the second member, now verified.
        assertEquals(other, UserSettings.getEmail(Poply.get()));
        assertTrue(UserSettings.isVerified(Poply.get()));
    }
}
