/*
 * Drives launch routing through a main intent. On a first launch the walkthrough is followed and
 * marked as seen, and its get-started action starts two screens at once. A later launch by a
 * registered member who never verified ends at onboarding, with the member logged out. nextScreen
 * reads the starts queued on the application's shadow.
 */
package com.brasator.poply.account;

import android.content.Intent;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.feature.onboarding.OnboardingActivity;
import com.brasator.poply.feature.walkthrough.WalkthroughActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S1 launch routing, S3 the walkthrough's "get started" and S4 the onboarding's "new event". */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        Account.enableClicks();
    }

    /**
     * Pops the next queued start, so each call consumes one intent; with nothing queued the intent
     * is null and the call fails on it.
     */
    private static String nextScreen() {
        return shadowOf(Poply.get()).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void getStartedAndNewEventOpenTheEventCreation() {
        Account.start(new Intent(Intent.ACTION_MAIN));
        WalkthroughActivity walkthrough = Account.follow(WalkthroughActivity.class);
        assertTrue(UserSettings.hasSeenWalkthrough(Poply.get()));
        walkthrough.findViewById(R.id.action_get_started).performClick();
        // Compared as sets, so the check ignores the order of the two starts; the two calls pop
        // both intents.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(".feature.onboarding.OnboardingActivity",
                ".feature.event.management.CreateInviteActivity")), new java.util.HashSet<>(java.util.Arrays.asList(nextScreen(), nextScreen())));
        assertTrue(walkthrough.isFinishing());

        OnboardingActivity onboarding = Account.onboarding();
        Account.click(onboarding, R.id.btn_new_event);
        assertEquals(".feature.event.management.CreateInviteActivity", nextScreen());
    }

    @Test
    public void aMemberWhoNeverVerifiedIsLoggedOutAtLaunch() {
        Account.register("Ulla Unverified");
        assertTrue(UserSettings.isLoggedIn(Poply.get()));
        // With the walkthrough marked seen, the launch goes past it, so the screen followed next
        // is onboarding.
        UserSettings.setWalkthroughSeen(Poply.get());

        Account.start(new Intent(Intent.ACTION_MAIN));
        Account.follow(OnboardingActivity.class);
        assertFalse(UserSettings.isLoggedIn(Poply.get()));
    }
}
