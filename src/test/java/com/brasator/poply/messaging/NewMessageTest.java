/*
 * Drives the host's new-message screen with Robolectric against the backend that Party talks to.
 * Setup builds a fresh host, event and guest, opens the event detail, taps the messaging action
 * and follows the two screens the app then starts in turn, messaging and new message. Each test
 * fills the recipient and message fields through send and taps send. It then checks either the
 * conversation listed in messaging and what the guest's device reads, or the errors that keep the
 * screen open. Party.closeAll in the After step destroys every screen opened.
 */
package com.brasator.poply.messaging;


import android.view.View;

import com.brasator.poply.R;
import com.brasator.poply.feature.event.detail.DetailActivity;
import com.brasator.poply.feature.messaging.MessagingActivity;
import com.brasator.poply.feature.messaging.newmessage.NewMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.brasator.poply.messaging.Party.field;
import static com.brasator.poply.messaging.Party.follow;
import static com.brasator.poply.messaging.Party.text;
import static com.brasator.poply.messaging.Party.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * X3: a new message to one guest or to groups of guests. An event without conversations opens the new message
 * screen on its own when the host opens messaging from the event's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMessageTest {

    /**
     * A new Party per test: its title and e-mail addresses carry a nanoTime-and-counter suffix, so
     * data left on the backend by other runs does not match.
     */
    private Party party;
    private MessagingActivity messaging;
    private NewMessageActivity newMessage;

    @Before
    public void hostOpensMessagingOfAnEventWithoutConversations() {
        // Runs before any tap, since a debouncer left shut would swallow the click on the
        // messaging action.
        Party.clicksWork();
        party = Party.hostWithGuest();
        DetailActivity detail = party.openEvent();
        detail.findViewById(R.id.action_open_messaging).performClick();
        // The order matters: follow takes started intents in turn, and messaging is started before
        // it opens the new message screen itself for an event without conversations.
        messaging = follow(MessagingActivity.class);
        newMessage = follow(NewMessageActivity.class);
    }

    /**
     * Sets both EditTexts, then taps send; Party.click idles the main looper first, so each call
     * to send counts as a separate tap.
     */
    private void send(String to, String message) {
        field(newMessage, R.id.out_name).setText(to);
        field(newMessage, R.id.message).setText(message);
        Party.click(newMessage.findViewById(R.id.btn_send_message), R.id.btn_send_message);
    }

    @After
    public void leave() {
        Party.closeAll();
    }

    @Test
    public void hostWritesToOneGuestByName() {
        // The "To:" field lies below the toolbar, where a tap reaches it.
        int[] to = new int[2];
        field(newMessage, R.id.out_name).getLocationInWindow(to);
        View toolbar = newMessage.findViewById(R.id.toolbar);
        int[] bar = new int[2];
        toolbar.getLocationInWindow(bar);
        // Compares vertical window positions: with the toolbar at y 0 and 56 high, the field must
        // start at y 56 or lower.
        assertTrue(to[1] >= bar[1] + toolbar.getHeight());
        send(party.guestName, "Please bring the salad.");
        // The new message screen finishing, together with the text appearing in messaging, shows
        // the send succeeded.
        waitFor("the new conversation", () -> newMessage.isFinishing() && text(messaging, "Please bring the salad.") != null);
        assertTrue(text(messaging, party.guestName) != null);
        assertTrue(party.guestReads().contains("Please bring the salad."));
    }

    @Test
    public void hostWritesToTheGuestsWhoHaveNotReplied() {
        // Taps the group label; click walks up from the label to the enclosing view with id root,
        // which takes the tap.
        Party.click(text(newMessage, newMessage.getString(R.string.invite_detail_state_not_replied)), R.id.root);
        // An empty name is sent on purpose: the chosen group is the recipient.
        send("", "Please answer by Friday.");
        waitFor("the group conversation", () -> newMessage.isFinishing() && text(messaging, "Please answer by Friday.") != null);
        // The host's list names the conversation after the group it went to.
        assertTrue(text(messaging, messaging.getString(R.string.invite_not_replied)) != null);
    }

    @Test
    public void aMessageNeedsARecipientKnownByNameAndAText() {
        // Three failing sends in a row, each with one part missing; the first two report by toast,
        // the last as the message field's error.
        send("", "Hello");
        assertEquals(newMessage.getString(R.string.new_message_error_no_recipients), ShadowToast.getTextOfLatestToast());
        send("Nobody Known", "Hello");
        assertEquals(newMessage.getString(R.string.new_message_email_does_not_match), ShadowToast.getTextOfLatestToast());
        send(party.guestName, "");
        assertEquals(newMessage.getString(R.string.new_message_error_empty_message), field(newMessage, R.id.message).getError().toString());
        // None of the failing sends closed the screen.
        assertFalse(newMessage.isFinishing());
    }
}
