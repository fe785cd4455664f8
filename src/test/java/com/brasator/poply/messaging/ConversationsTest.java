/*
 * Opens an event's conversations from DetailActivity and checks that the guest's latest message
 * shows with its unread count. It also checks that a messaging screen opened after the session
 * expired leads to OnboardingActivity with the member logged out. Party builds the host and guest
 * and closes the screens after each test.
 */
package com.brasator.poply.messaging;

import android.content.Intent;
import android.widget.TextView;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.feature.event.detail.DetailActivity;
import com.brasator.poply.feature.messaging.MessagingActivity;
import com.brasator.poply.feature.onboarding.OnboardingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brasator.poply.messaging.Party.follow;
import static com.brasator.poply.messaging.Party.text;
import static com.brasator.poply.messaging.Party.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** X1: an event's conversations, with their unread counts, from the event's detail; an expired session. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {

    @Before
    public void clicksWork() {
        Party.clicksWork();
    }

    @After
    public void leave() {
        Party.closeAll();
    }

    @Test
    public void hostSeesTheConversationsOfAnEventWithUnreadCounts() {
        Party party = Party.hostWithGuest();
        party.guestWrites("Can I bring my dog?");
        party.guestWrites("He is very calm.");

        DetailActivity detail = party.openEvent();
        detail.findViewById(R.id.action_open_messaging).performClick();

        MessagingActivity messaging = follow(MessagingActivity.class);
        waitFor("the conversation with the guest", () -> text(messaging, "He is very calm.") != null);
        // The two guest messages written above give an unread count of "2".
        assertEquals("2", ((TextView) messaging.findViewById(R.id.label_unread)).getText().toString());
    }

    @Test
    public void anExpiredSessionEndsInOnboarding() {
        Party party = Party.hostWithGuest();
        party.sessionExpires();
        // Opened with only the invite id and no conversation id.
        Party.open(MessagingActivity.class, new Intent(Poply.get(), MessagingActivity.class)
                .putExtra(MessagingActivity.KEY_INVITE_ID, party.inviteId));
        follow(OnboardingActivity.class);
        // Landing in onboarding comes with the stored login gone.
        assertFalse(UserSettings.isLoggedIn(Poply.get()));
    }
}
