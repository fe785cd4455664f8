/*
 * Feeds hand-built Firebase Cloud Messaging messages into the app's PushMessagingService and
 * checks two things: the notifications posted to the NotificationManager shadow, and the screens
 * their tap intents open. push wraps an optional payload as FCM's intent extras, payload fills the
 * fields the backend would send about the party's guest, and posted reads every notification so
 * far. The tests cover a guest's message that opens the conversation through splash and home, and
 * a push that reloads a conversation already open. They also check that pushes without usable data
 * post nothing, and that an answer notification opens the event detail.
 */
package com.brasator.poply.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.brasator.poply.application.Poply;
import com.brasator.poply.feature.event.detail.DetailActivity;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.messaging.MessagingActivity;
import com.brasator.poply.feature.startup.SplashActivity;
import com.brasator.poply.messaging.Party;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.melvitra.push.PushMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.brasator.poply.messaging.Party.follow;
import static com.brasator.poply.messaging.Party.text;
import static com.brasator.poply.messaging.Party.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** N1: a push message reaches the app through Firebase Cloud Messaging's service and is shown, then opened. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void clicksWork() {
        Party.clicksWork();
    }

    @After
    public void leave() {
        Party.closeAll();
    }

    /** The message as FCM hands it to the service: the intent's extras, the app's payload as JSON under "data". */
    private static RemoteMessage push(JsonObject data) {
        Bundle extras = new Bundle();
        extras.putString("from", "1043729361583");
        // nanoTime gives each push its own message id.
        extras.putString("google.message_id", "0:" + System.nanoTime());
        extras.putLong("google.sent_time", System.currentTimeMillis());
        // With null data no "data" extra is set, which the dropped-push case relies on.
        if (data != null) {
            extras.putString("data", data.toString());
        }
        return new RemoteMessage(extras);
    }

    /** The app's payload of a notification about the party's guest, as the backend fills it. */
    private static JsonObject payload(Party party, int type, String body, String conversationId) {
        JsonObject data = new JsonObject();
        // The type is a number, while both ids go in as strings; conversationId may be null, as
        // for the answer notification, and Gson stores it as JSON null.
        data.addProperty("notification_type_id", type);
        data.addProperty("title", "Poply");
        data.addProperty("body", body);
        data.addProperty("invite_id", String.valueOf(party.inviteId));
        data.addProperty("recipient_id", String.valueOf(party.recipientId));
        data.addProperty("conversation_id", conversationId);
        return data;
    }

    private static JsonObject messageFromGuest(Party party) {
        // Type 12 is the one whose tap intent carries notification_type "3" in the test below.
        return payload(party, 12, party.guestName + " sent you a message", party.conversationId());
    }

    private static List<Notification> posted() {
        NotificationManager manager = (NotificationManager) Poply.get().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void aGuestsMessageIsNotifiedAndTheNotificationOpensTheConversation() {
        Party party = Party.hostWithGuest();
        party.guestWrites("Is there parking?");

        // setupService builds the service and runs its onCreate; onMessageReceived is then called
        // directly, as FCM would.
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(push(messageFromGuest(party)));
        waitFor("the notification", () -> posted().size() == 1);
        Notification notification = posted().get(0);
        assertEquals(party.guestName + " sent you a message", notification.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent is the one the PendingIntent wraps, so it can be checked and then
        // opened.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("3", tap.getStringExtra("notification_type"));

        // Splash starts home, which starts the conversation; follow must be called in that same
        // order.
        Party.open(SplashActivity.class, tap);
        follow(HomeActivity.class);
        MessagingActivity conversation = follow(MessagingActivity.class);
        waitFor("the guest's message", () -> text(conversation, "Is there parking?") != null);
    }

    @Test
    public void aMessagePushReloadsTheOpenConversationAndAPushWithoutUsableDataPostsNothing() {
        Party party = Party.hostWithGuest();
        party.guestWrites("Is there parking?");
        // Opens the conversation directly, keyed by the invite and conversation ids.
        Intent intent = new Intent(Poply.get(), MessagingActivity.class)
                .putExtra(MessagingActivity.KEY_INVITE_ID, party.inviteId)
                .putExtra(MessagingActivity.KEY_CONVERSATION_ID, party.conversationId());
        MessagingActivity conversation = Party.open(MessagingActivity.class, intent);
        waitFor("the guest's message", () -> text(conversation, "Is there parking?") != null);

        // Written after the conversation loaded, so this text only appears if the push makes the
        // screen load it again.
        party.guestWrites("Never mind, I'll walk.");
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(push(messageFromGuest(party)));
        waitFor("the new message in the open conversation", () -> text(conversation, "Never mind, I'll walk.") != null);

        // A push without the app's data is dropped: no second notification.
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(push(null));
        // Runs all queued main-looper work, so a notification from this push would already be
        // posted before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The one notification counted is from the message push above.
        assertEquals(1, posted().size());

        // So is one whose data is not the app's JSON.
        Bundle extras = new Bundle();
        // The type is a word instead of a number, and the other FCM extras are left out.
        extras.putString("data", "{\"notification_type_id\": \"twelve\"}");
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage(extras));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, posted().size());
    }

    @Test
    public void aGuestsAnswerIsNotifiedAndTheNotificationOpensTheEvent() {
        Party party = Party.hostWithGuest();
        // A is the answer for coming.
        party.guestAnswers("A");
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(
                push(payload(party, 2, party.guestName + " is coming to " + party.title, null)));
        waitFor("the notification", () -> posted().size() == 1);
        Intent tap = shadowOf(posted().get(0).contentIntent).getSavedIntent();
        // Type 2 carries notification_type "0" on its tap intent, unlike a message's "3".
        assertEquals("0", tap.getStringExtra("notification_type"));

        Party.open(SplashActivity.class, tap);
        follow(HomeActivity.class);
        // Here home starts the event detail instead of messaging.
        DetailActivity detail = follow(DetailActivity.class);
        waitFor("the event with the guest", () -> text(detail, party.title) != null && text(detail, party.guestName) != null);
    }
}
