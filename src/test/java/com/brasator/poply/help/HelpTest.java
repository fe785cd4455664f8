/*
 * Covers help features reached from the home screen, driving screens directly with Robolectric
 * instead of through Host. setUp sets up a signed-in member with Session, runs the splash screen
 * from a launcher intent, then builds home from the intent that Session.next gives for it. Each
 * later screen is built the same way from Session.next for its class, and checks go to views,
 * toasts, started intents, stored settings and WebView URLs. drawer and find locate rows and texts
 * by their visible strings, so these tests depend on the shown wording.
 */
package com.brasator.poply.help;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasator.poply.App;
import com.brasator.poply.R;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.application.Poply;
import com.brasator.poply.feature.account.ProfileActivity;
import com.brasator.poply.feature.help.SendFeedbackFragment;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.startup.SplashActivity;
import com.brasator.poply.feature.whatsnew.releasenotes.ReleaseNotesActivity;
import com.brasator.poply.media.Session;
import com.brasator.poply.old_structure.activity.OverlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H1 send feedback, H2 privacy policy and FAQ, H3 rate the app, H4 release notes after an update, H5 what's new: from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    /**
     * The home screen that each test drives, built anew in setUp.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        Session.clicksOn();
        Session.loggedInMember();
        // The splash controller is not kept; only the intent it leads to matters for building
        // home.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        home = Robolectric.buildActivity(HomeActivity.class, Session.next(HomeActivity.class)).setup().get();
    }

    @Test
    public void releaseNotesShowOnceAfterAnUpdateThenWhatsNewOpensFromTheDrawer() {
        ReleaseNotesActivity notes = Robolectric.buildActivity(ReleaseNotesActivity.class, Session.next(ReleaseNotesActivity.class)).setup().get();
        // The notes view must hold some text, checked through TextView.length.
        assertTrue(((TextView) notes.findViewById(R.id.out_markdown_notes)).length() > 0);
        notes.findViewById(R.id.action_continue).performClick();
        assertTrue(notes.isFinishing());
        // Continue must store the shown version as the latest one; the zero delta demands an exact
        // match.
        assertEquals(2.27f, UserSettings.getLatestShownReleaseNoteVersion(notes), 0f);

        Robolectric.buildActivity(HomeActivity.class).setup();
        // A second start of home must start nothing, which shows that the notes appear only once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        drawer(R.string.nav_whats_new);
        WebView page = home.findViewById(R.id.web_view);
        assertEquals(home.getString(R.string.whats_new_url), shadowOf(page).getLastLoadedUrl());
        // The title is expected to be the upper-cased what's-new title.
        assertEquals(home.getString(R.string.whats_new_title).toUpperCase(), home.getTitle().toString());
    }

    @Test
    public void feedbackIsSentAndMyAccountThanks() {
        drawer(R.string.nav_my_account);
        home.findViewById(R.id.btn_send_feedback).performClick();
        // The feedback form is a ProfileActivity, built from the intent that the button's click
        // started.
        ProfileActivity feedback = Robolectric.buildActivity(ProfileActivity.class, Session.next(ProfileActivity.class)).setup().get();
        ((EditText) feedback.findViewById(R.id.input_message)).setText("Lovely app, more themes please");
        shadowOf(feedback).clickMenuItem(R.id.action_send);

        Session.waitFor("the feedback to be sent", feedback::isFinishing);
        // Idling the main looper runs home's pending work, so the feedback banner is shown before
        // the search.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(home.getWindow().getDecorView(), home.getString(R.string.green_banner_feedback_sent).toUpperCase()));
    }

    @Test
    public void emptyOrBlankFeedbackIsRefused() {
        drawer(R.string.nav_my_account);
        home.findViewById(R.id.btn_send_feedback).performClick();
        ProfileActivity feedback = Robolectric.buildActivity(ProfileActivity.class, Session.next(ProfileActivity.class)).setup().get();
        EditText message = feedback.findViewById(R.id.input_message);
        shadowOf(feedback).clickMenuItem(R.id.action_send);
        // An empty message is refused on the field itself, with no server call.
        assertEquals(feedback.getString(R.string.send_feedback_empty_message), message.getError().toString());

        message.setText("   ");
        shadowOf(feedback).clickMenuItem(R.id.action_send);
        // Spaces pass the field check, so the refusal comes back later as a toast; waitFor bridges
        // that delay.
        Session.waitFor("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please write your feedback.", ShadowToast.getTextOfLatestToast());
        // The form must stay open after the refusal.
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void privacyPolicyAndFaqOpenFromMyAccount() {
        drawer(R.string.nav_my_account);
        home.findViewById(R.id.btn_privacy_policy).performClick();
        assertPage(R.string.my_account_url_privacy_policy, R.string.privacy_policy_title);
        home.findViewById(R.id.btn_faq).performClick();
        assertPage(R.string.my_account_url_faq, R.string.faq_title);
    }

    @Test
    public void afterAnInvitationIsSentTheRatingLeadsToFeedbackOrTheStoreOnce() {
        rating().findViewById(R.id.btn_negative).performClick();
        // The negative answer is expected to open the feedback fragment, named by the KEY_FRAGMENT
        // extra.
        assertEquals(SendFeedbackFragment.class.getSimpleName(), Session.next(ProfileActivity.class).getStringExtra(ProfileActivity.KEY_FRAGMENT));

        rating().findViewById(R.id.btn_positive).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The positive answer must start the store intent for the app's own package.
        assertEquals("market://details?id=com.brasator.poply", store.getDataString());

        Poply.get().data().dataObserver().notifyEventSent();
        shadowOf(Looper.getMainLooper()).idle();
        // Another sent event must start nothing, so the rating prompt is offered only once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static OverlayActivity rating() {
        Poply.get().data().dataObserver().notifyEventSent();
        Session.clicksOn();
        // Each call notifies a sent event first and then builds the overlay from the intent that
        // follows.
        return Robolectric.buildActivity(OverlayActivity.class, Session.next(OverlayActivity.class)).setup().get();
    }

    private void assertPage(int url, int title) {
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class, Session.next(ProfileActivity.class)).setup().get();
        assertEquals(screen.getString(url), shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(screen.getString(title), screen.getTitle().toString());
    }

    private void drawer(int item) {
        RecyclerView list = home.findViewById(R.id.nav_view_list);
        // The RecyclerView binds rows only once measured and laid out; at 800 by 2000 pixels there
        // is room for the drawer's rows, which find then searches.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        View row = find(list, home.getString(item));
        // Climbs from the matching TextView up to the row's root view, so the click reaches the
        // row's own handler.
        while (row.getId() != R.id.root) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Idles the main looper so that the drawer's navigation has run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares the CharSequence text as it stands, so styled text still matches
        // the plain string exactly.
        return App.find(view, found -> found instanceof TextView && text.contentEquals(((TextView) found).getText()));
    }
}
