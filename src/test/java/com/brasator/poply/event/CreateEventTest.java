/*
 * Tests the invitation wizard and the home event list under Robolectric, driving screens through
 * Host. Most tests create a member by e-mail, open home, start the wizard with the FAB and step
 * through it with the next menu item. They then assert on the fragment in the container, bottom
 * sheets, the texts shown or the intents started. Other tests cover a logged-out creator, an
 * event-type link, search before and after recreation, and a session the server has ended. Clicks
 * are enabled before each test, and screens are closed after it.
 */
package com.brasator.poply.event;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.brasator.poply.App;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.feature.event.management.CreateInviteActivity;
import com.brasator.poply.feature.event.management.design.template_full_view_preview.CreateEventFullViewTemplateFragment;
import com.brasator.poply.feature.event.management.information.EventInformationFragment;
import com.brasator.poply.feature.event.preview.EventPreviewFragment;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.onboarding.OnboardingActivity;
import com.brasator.poply.feature.onboarding.registration.SignUpActivity;
import com.brasator.poply.feature.startup.SplashActivity;
import com.brasator.poply.feature.walkthrough.WalkthroughActivity;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E2 create an invite through the wizard (E5 saved as a draft), E1 it is then listed and searched. */
@RunWith(RobolectricTestRunner.class)
public class CreateEventTest {

    /**
     * Runs before each test so that taps reach their listeners.
     */
    @Before
    public void clicksEnabled() throws ReflectiveOperationException {
        Host.clicksEnabled();
    }

    /**
     * Closes what each test opened so that screens do not carry over into the next test.
     */
    @After
    public void closeScreens() {
        Host.closeAll();
    }

    /** From home, the member starts an invitation with the FAB, picks the template and reaches the information page. */
    private static CreateInviteActivity informationPage(HomeActivity home) {
        // The FAB opens the wizard; the template card is chosen, and next should show the page
        // holding the event-name field.
        Host.tap(home, R.id.fab);
        CreateInviteActivity create = Host.follow(CreateInviteActivity.class);
        Host.tap(create, R.id.card_template);
        shadowOf(create).clickMenuItem(R.id.action_next);
        Host.waitFor("information", () -> Host.shown(create, R.id.input_event_name) != null);
        return create;
    }

    @Test
    public void loggedOutCreatorIsSentToSignUpFirst() {
        // No member is created, so the splash screen leads to the walkthrough; closing it shows
        // onboarding, where the new-event button opens the wizard.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Host.tap(Host.follow(WalkthroughActivity.class), R.id.action_close);
        Host.tap(Host.follow(OnboardingActivity.class), R.id.btn_new_event);
        CreateInviteActivity create = Host.follow(CreateInviteActivity.class);
        Host.tap(create, R.id.card_template);
        shadowOf(create).clickMenuItem(R.id.action_next);
        // Host.started only returns the requested intent; the sign-up screen itself is never
        // built.
        Intent signUp = Host.started(SignUpActivity.class);
        assertTrue(signUp.getBooleanExtra(SignUpActivity.KEY_STARTED_DURING_CREATION, false));
        // The sign-up request must say that it came from creation and must name the fragment to
        // show.
        assertEquals("SignUpFragment", signUp.getStringExtra(SignUpActivity.KEY_FRAGMENT));
    }

    @Test
    public void eventTypeLinkOpensTheWizardAtThatType() throws Exception {
        Host.member("typelink@poply.test");
        // The link's "link" parameter points at the server's event_type/3 path; the test expects
        // the wizard to open with the "Wedding" page current.
        Uri link = Uri.parse("https://poply.page.link/").buildUpon()
                .appendQueryParameter("link", App.server() + "event_type/3").build();
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        Host.follow(HomeActivity.class);
        CreateInviteActivity create = Host.follow(CreateInviteActivity.class);
        Host.waitFor("the types", () -> Host.shown(create, R.id.card_template) != null);
        ViewPager types = (ViewPager) Host.shown(create, R.id.pager_event_type);
        assertEquals("Wedding", types.getAdapter().getPageTitle(types.getCurrentItem()));
    }

    @Test
    public void backFromTheInformationPageReturnsToTheTemplate() throws Exception {
        Host.member("back@poply.test");
        CreateInviteActivity create = informationPage(Host.home());
        // Back on the information page must return the container to the template fragment rather
        // than leave the wizard.
        create.onBackPressed();
        Host.waitFor("idle", () -> true);
        assertTrue(create.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CreateEventFullViewTemplateFragment);
    }

    @Test
    public void inviteWithoutTitleIsNotCreated() throws Exception {
        Host.member("notitle@poply.test");
        HomeActivity home = Host.home();
        CreateInviteActivity create = informationPage(home);
        // Four next presses with an empty title must leave the wizard on the information page with
        // TitleMissingBottomSheet shown, and home must still have no events.
        for (int page = 0; page < 4; page++) {
            shadowOf(create).clickMenuItem(R.id.action_next);
            Host.waitFor("idle", () -> true);
        }
        Fragment information = create.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(information instanceof EventInformationFragment);
        assertNotNull(information.getChildFragmentManager().findFragmentByTag("TitleMissingBottomSheet"));
        assertTrue(Host.texts(home).contains("No events yet"));
    }

    @Test
    @Config(qualifiers = "h1200dp") // both rows on the screen
    public void searchFiltersTheList() throws Exception {
        Host.member("search@poply.test");
        // Two drafts exist before home opens, so the first list load already holds both.
        Host.draft("Summer party", null);
        Host.draft("Winter ball", null);
        HomeActivity home = Host.home();
        Host.waitFor("the list", () -> Host.texts(home).contains("Winter ball"));
        // the upcoming tab alone: the past tab has its own empty views
        ViewPager pager = (ViewPager) Host.shown(home, R.id.pager);
        // Texts are read from the upcoming page alone because the past page's empty views would
        // match "No events found".
        View upcoming = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView();
        EditText search = (EditText) Host.shown(home, R.id.search);
        // The lower-case "summ" is expected to match "Summer party" and to drop "Winter ball".
        search.setText("summ");
        // Advances the main looper by 600 ms after each edit before waiting for the list to
        // change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Host.waitFor("the result", () -> !Host.texts(upcoming).contains("Winter ball"));
        assertTrue(Host.texts(upcoming).contains("Summer party"));
        search.setText("autumn");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Host.waitFor("no result", () -> Host.texts(upcoming).contains("No events found"));
        // cleared, the whole list is back, with no empty view over it
        search.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Host.waitFor("the whole list", () -> Host.texts(upcoming).contains("Winter ball"));
        assertFalse(Host.texts(upcoming).contains("No events found"));
        // rebuilt after a rotation, the list shown still answers the search
        HomeActivity rotated = Host.recreate(home);
        View shown = ((FragmentStatePagerAdapter) ((ViewPager) Host.shown(rotated, R.id.pager)).getAdapter()).getItem(0).getView();
        ((EditText) Host.shown(rotated, R.id.search)).setText("autumn");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Host.waitFor("no result after the rotation", () -> Host.texts(shown).contains("No events found"));
    }

    @Test
    public void refreshWithAnExpiredSessionLogsOut() throws Exception {
        Host.member("expired@poply.test");
        HomeActivity home = Host.home();
        Host.waitFor("the list", () -> Host.texts(home).contains("No events yet"));
        // Ends the session on the server with the stored token, so the app's next request uses a
        // dead session.
        HttpURLConnection logout = (HttpURLConnection) new URL(App.server() + "api/member/logout").openConnection();
        logout.setRequestProperty("Authorization-Token", UserSettings.getToken(Poply.get()));
        assertEquals(200, logout.getResponseCode());
        // pull to refresh (SwipeRefreshLayout calls its listener when the pull is released)
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(Host.shown(home, R.id.refresh))).onRefresh();
        // The refresh should send the member to onboarding and clear the logged-in flag.
        Host.follow(OnboardingActivity.class);
        assertFalse(UserSettings.isLoggedIn(Poply.get()));
    }

    @Test
    public void createdInviteIsListed() throws Exception {
        Host.member("create@poply.test");
        HomeActivity home = Host.home();
        CreateInviteActivity create = informationPage(home);
        ((TextInputLayout) Host.shown(create, R.id.input_event_name)).getEditText().setText("Summer party");
        // Four next presses lead from the filled information page to the preview, and one more
        // press leads to the detail.
        for (int page = 0; page < 4; page++) {
            shadowOf(create).clickMenuItem(R.id.action_next);
            Host.waitFor("idle", () -> true);
        }
        Host.waitFor("preview", () -> create.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EventPreviewFragment);
        shadowOf(create).clickMenuItem(R.id.action_next);
        Host.waitFor("the detail", () -> Host.texts(create).contains("Summer party"));
        // Saving should show the draft banner; back then finishes the wizard, and home lists the
        // draft with its delete action.
        Host.tap(create, R.id.action_save);
        Host.waitFor("the banner", () -> Host.texts(create).contains("THE DRAFT WAS SAVED."));
        create.onBackPressed();
        assertTrue(create.isFinishing());
        Host.waitFor("the list", () -> Host.texts(home).contains("Summer party"));
        assertTrue(Host.texts(home).contains("Delete draft"));
    }
}
