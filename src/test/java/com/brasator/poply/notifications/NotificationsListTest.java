/*
 * Checks the home screen's notification bell end to end. A host whose guest has written sees an
 * unread count, and the bell opens the list in an overlay screen. A row in that list opens the
 * conversation, and closing the list clears the badge. Each step waits through Party.waitFor until
 * the backend's answers are shown.
 */
package com.brasator.poply.notifications;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brasator.poply.R;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.messaging.MessagingActivity;
import com.brasator.poply.feature.startup.SplashActivity;
import com.brasator.poply.messaging.Party;
import com.brasator.poply.old_structure.activity.OverlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.brasator.poply.messaging.Party.follow;
import static com.brasator.poply.messaging.Party.text;
import static com.brasator.poply.messaging.Party.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** N2: the bell's unread badge, the notifications list (which marks them read) and opening a notification. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsListTest {

    @Before
    public void clicksWork() {
        // Runs before every test, since a debouncer left shut would swallow the taps below.
        Party.clicksWork();
    }

    @After
    public void leave() {
        Party.closeAll();
    }

    @Test
    public void theBellCountsUnreadNotificationsTheListMarksThemReadAndOpensThem() {
        Party party = Party.hostWithGuest();
        party.guestWrites("Is there parking?");
        // The list row must show exactly this text for Party.text to match it.
        String notice = party.guestName + " sent you a message";

        Party.open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        HomeActivity home = follow(HomeActivity.class);
        // Two unread: the guest's message and the notice that the host's e-mail address is verified.
        waitFor("the badge", () -> home.findViewById(R.id.counter_new_notifications) != null
                && home.findViewById(R.id.counter_new_notifications).getVisibility() == View.VISIBLE
                && "2".contentEquals(((TextView) home.findViewById(R.id.counter_new_notifications)).getText()));

        ((View) home.findViewById(R.id.btn_notifications).getParent()).performClick();
        // Peeked, not taken, so follow can still consume this intent; it is kept to hand back to
        // home as the request's result.
        Intent bell = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        OverlayActivity list = follow(OverlayActivity.class);
        waitFor("the notification in the list", () -> text(list, notice) != null);

        // The tap lands on the row: click walks up from the text to the view with id root.
        Party.click(text(list, notice), R.id.root);
        MessagingActivity conversation = follow(MessagingActivity.class);
        waitFor("the guest's message", () -> text(conversation, "Is there parking?") != null);

        // Back from the list, which marked them read, the bell counts no unread notification any more.
        list.findViewById(R.id.btn_close).performClick();
        // Robolectric does not return results on its own; home gets the bell's request back as
        // cancelled, and the test expects the badge to hide afterwards.
        shadowOf(home).receiveResult(bell, Activity.RESULT_CANCELED, null);
        waitFor("the badge to go", () -> home.findViewById(R.id.counter_new_notifications).getVisibility() != View.VISIBLE);
    }
}
