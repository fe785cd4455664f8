/*
 * Opens MessagingActivity on one conversation of a party that Party sets up, either with the
 * conversation id in the intent or by tapping the conversation in the event's list. Replies are
 * then sent from the message field and checked on the screen and from the guest's side. Party
 * supplies the setup, the waiting and the view lookups, and leave() closes what each test opened.
 */
package com.brasator.poply.messaging;

import android.content.Intent;
import android.widget.EditText;

import com.brasator.poply.App;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.messaging.CreateOrSendBroadcastMessage;
import com.brasator.poply.feature.messaging.MessagingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.brasator.poply.messaging.Party.follow;
import static com.brasator.poply.messaging.Party.text;
import static com.brasator.poply.messaging.Party.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** X2: reading and answering one conversation, opened by its id (as notifications and links open it) or from the list. */
@RunWith(RobolectricTestRunner.class)
public class ConversationDetailTest {

    @Before
    public void clicksWork() {
        Party.clicksWork();
    }

    private static MessagingActivity open(Party party, String conversationId) {
        // Carries the invite id and a conversation id that need not exist on the server, as
        // "c999999" below shows.
        Intent intent = new Intent(Poply.get(), MessagingActivity.class)
                .putExtra(MessagingActivity.KEY_INVITE_ID, party.inviteId)
                .putExtra(MessagingActivity.KEY_CONVERSATION_ID, conversationId);
        return Party.open(MessagingActivity.class, intent);
    }

    private static EditText input(MessagingActivity screen) {
        return Party.field(screen, R.id.out_message);
    }

    @After
    public void leave() {
        Party.closeAll();
    }

    @Test
    public void hostReadsTheGuestsMessageAndReplies() {
        Party party = Party.hostWithGuest();
        party.guestWrites("Can I bring my dog?");
        MessagingActivity screen = open(party, party.conversationId());
        waitFor("the guest's message", () -> text(screen, "Can I bring my dog?") != null);
        // The toolbar title is the guest's name, compared without regard to case.
        assertTrue(screen.getSupportActionBar().getTitle().toString().equalsIgnoreCase(party.guestName));

        EditText reply = input(screen);
        reply.setText("Of course, bring him!");
        screen.findViewById(R.id.action_send).performClick();

        waitFor("the reply in the conversation", () -> text(screen, "Of course, bring him!") != null);
        // A reply that was sent clears the field and reaches the guest.
        assertEquals("", reply.getText().toString());
        assertTrue(party.guestReads().contains("Of course, bring him!"));
    }

    @Test
    public void anEmptyReplyIsRefusedAndAFailedOneIsKeptForResending() {
        Party party = Party.hostWithGuest();
        MessagingActivity screen = open(party, party.conversationId());
        screen.findViewById(R.id.action_send).performClick();
        // With the field empty, sending is refused with a toast.
        assertEquals(screen.getString(R.string.messaging_detail_no_message_entered), ShadowToast.getTextOfLatestToast());

        // A conversation the server does not know: the answer fails, and the text stays to be sent again.
        MessagingActivity unknown = open(party, "c999999");
        EditText reply = input(unknown);
        reply.setText("Hello?");
        unknown.findViewById(R.id.action_send).performClick();
        waitFor("the sending error", () -> unknown.getString(R.string.messaging_detail_error_sending)
                .equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the text is still in the field, the field stays enabled, and the guest
        // never got it.
        assertEquals("Hello?", reply.getText().toString());
        assertTrue(reply.isEnabled());
        assertFalse(party.guestReads().contains("Hello?"));
    }

    @Test
    public void hostAnswersInAGroupConversationFromTheList() {
        Party party = Party.hostWithGuest();
        // A broadcast to the "not_replied" group is sent through the app's use case before the
        // host opens messaging, so the group conversation already exists.
        App.run(new CreateOrSendBroadcastMessage(), new CreateOrSendBroadcastMessage.RequestValues(
                Collections.singletonList("not_replied"), party.inviteId, "Please answer by Friday."));
        party.openEvent().findViewById(R.id.action_open_messaging).performClick();
        // follow yields the MessagingActivity that the tap started.
        MessagingActivity screen = follow(MessagingActivity.class);
        waitFor("the group conversation", () -> text(screen, "Please answer by Friday.") != null);
        // Taps the list entry showing the not-replied group's label, passing R.id.root to
        // Party.click.
        Party.click(text(screen, screen.getString(R.string.invite_not_replied)), R.id.root);

        // The group conversation's title is messaging_detail_group_chat formatted with the group's
        // name.
        waitFor("the group's message", () -> text(screen, screen.getString(R.string.messaging_detail_group_chat,
                screen.getString(R.string.invite_not_replied))) != null && text(screen, "Please answer by Friday.") != null);
        input(screen).setText("Friday at noon, please.");
        Party.click(screen.findViewById(R.id.action_send), R.id.action_send);
        waitFor("the reply to the group", () -> text(screen, "Friday at noon, please.") != null);
    }
}
