/*
 * Plays both sides of one invitation. A first member makes a draft, adds one guest and sends it
 * through Host's use cases; a second member is then registered under that guest's generated
 * address and starts the app. It checks that the invitation shows in the list with its host, that
 * the page loads the guest's preview link, that messaging starts with the invite id, and that
 * adding to the calendar starts an insert intent with the title.
 */
package com.brasator.poply.event;

import android.Manifest;
import android.content.Intent;
import android.provider.CalendarContract;
import android.webkit.WebView;

import com.brasator.poply.R;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.feature.event.detail.DetailActivity;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.messaging.MessagingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E11 an event I'm invited to: its invitation page, a message to its host, my calendar. */
@RunWith(RobolectricTestRunner.class)
public class InvitedEventTest {

    @Before
    public void clicksEnabled() throws ReflectiveOperationException {
        Host.clicksEnabled();
    }

    @After
    public void closeScreens() {
        Host.closeAll();
    }

    @Test
    public void guestOpensTheInvitationAndMessagesTheHost() throws Exception {
        Host.member("inviter@poply.test");
        EventItem event = Host.draft("Book club", Host.inDays(1));
        Host.guests(event, 1);
        Host.send(event);

        // Registers under the exact address Host.guests gave guest 1, which is expected to tie the
        // new member to the invitation.
        Host.member("guest1." + event.inviteId() + "@poply.test");
        HomeActivity home = Host.home();
        Host.waitFor("the invitation in the list", () -> Host.texts(home).contains("Book club"));
        // The host's display name from Host.member must appear with the invitation.
        assertTrue(Host.texts(home).contains("Hana Host"));
        Host.tap(home, R.id.my_event_root);
        DetailActivity invitation = Host.follow(DetailActivity.class);
        WebView page = (WebView) Host.shown(invitation, R.id.web_live_preview);
        // The guest's page is previewLink followed by an "r" query, unlike the host's plain
        // preview.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(event.previewLink() + "?r="));

        Host.tap(home, R.id.btn_message);
        assertEquals(event.inviteId(), Host.started(MessagingActivity.class).getIntExtra("invite_id_key", 0));

        // READ_CALENDAR is granted first, so the calendar button reaches the insert intent rather
        // than a permission request.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        Host.tap(home, R.id.btn_add_to_calendar);
        Intent calendar = Host.waitForStart(Intent.ACTION_INSERT);
        assertEquals("Book club", calendar.getStringExtra(CalendarContract.Events.TITLE));
    }
}
