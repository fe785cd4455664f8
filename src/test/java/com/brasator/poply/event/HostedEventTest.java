/*
 * Drives the host's side of an event through the real screens. Each test registers a fresh member
 * with Host.member, makes a draft (and sometimes guests) through the app's use cases, starts the
 * app and taps into the detail screen. It then acts as a user would and checks screen text,
 * toasts, started intents or the backend's mail outbox. Host keeps the activity controllers that
 * each test builds: Host.follow builds the next started screen of a class, and Host.returnResult
 * walks a caller through stop, restart and resume to hand it a finished screen's result. The
 * @Before hook re-enables debounced clicks and the @After hook closes every screen, so no state
 * carries into the next test.
 */
package com.brasator.poply.event;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.brasator.poply.R;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.feature.event.detail.DetailActivity;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.premium.GoPremiumActivity;
import com.brasator.poply.old_structure.activity.EditInviteActivity;
import com.brasator.poply.old_structure.activity.OverlayActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My hosted event opened from the list: E3 detail, E4 edit, E5 send, E6 test, E7 delete / cancel, E8 preview, E9 share, E10 CSV. */
@RunWith(RobolectricTestRunner.class)
public class HostedEventTest {

    @Before
    public void clicksEnabled() throws ReflectiveOperationException {
        // Runs before every test, because a tap in an earlier test can leave the debouncer's
        // re-enable post unrun, and the next test's first tap would then be swallowed.
        Host.clicksEnabled();
    }

    @After
    public void closeScreens() {
        // As an @After method it also runs when a test fails, so screens that a failed assertion
        // left open are still closed.
        Host.closeAll();
    }

    /**
     * The draft of the current test, set by open or by the test itself; firstGuest and the link,
     * preview and CSV assertions read it, so it must be assigned before they run.
     */
    private EventItem event;

    private DetailActivity open(String email, String title, int guests) throws Exception {
        // Defaults the start to one day ahead, so the event has the date that sending needs;
        // sendNeedsAStartDate passes null instead.
        return open(email, title, guests, Host.inDays(1));
    }

    private DetailActivity open(String email, String title, int guests, Calendar start) throws Exception {
        // Member, draft and guests are all made through use cases before the app starts, so the
        // home list that loads at startup already holds this event.
        Host.member(email);
        event = Host.draft(title, start);
        // With zero guests no recipient call is made, which leaves the draft without guests for
        // the delete tests.
        if (guests > 0) {
            Host.guests(event, guests);
        }
        HomeActivity home = Host.home();
        // The list fills asynchronously; waiting for this title ensures the row tapped next is
        // this event's, not an empty list's placeholder.
        Host.waitFor("the list", () -> Host.texts(home).contains(title));
        // Taps the first shown event row; each test's member is new and has just this one event.
        Host.tap(home, R.id.my_event_root);
        // Builds the detail from the intent that the row's tap started, through Host so that its
        // controller is tracked and closed later.
        return Host.follow(DetailActivity.class);
    }

    @Test
    public void detailShowsTheEventAndItsGuests() throws Exception {
        DetailActivity detail = open("detail@poply.test", "Garden brunch", 2);
        // Guest rows can arrive after the event's own fields, so the test waits for the last guest
        // before it reads the whole screen.
        Host.waitFor("the guests", () -> Host.texts(detail).contains("Guest 2"));
        String shown = Host.texts(detail);
        // Both guests from Host.guests are still unsent ("N"); the status line is expected to
        // count them. The screen text is the failure message.
        assertTrue(shown, shown.contains("Garden brunch") && shown.contains("READY TO SEND (2 adults)"));
    }

    /** The address of the event's first guest, as Host.guests makes it. */
    private String firstGuest() {
        // Same pattern as Host.guests with n = 1: for invite id 42 the local part is "guest1.42".
        return "guest1." + event.inviteId() + "@poply.test";
    }

    /** A new event with one guest, opened and sent: the guest has the invitation mail. */
    private DetailActivity sent(String email, String title) throws Exception {
        DetailActivity detail = open(email, title, 1);
        Host.waitFor("the guests", () -> Host.texts(detail).contains("Guest 1"));
        Host.tap(detail, R.id.btn_send);
        // The send is confirmed through the backend outbox rather than the screen: waitFor polls
        // until the guest has a mail whose subject starts with the invitation prefix and this
        // title.
        Host.waitFor("the invitation mail", () -> mailed(firstGuest(), "You are invited: " + title));
        return detail;
    }

    @Test
    public void sendInvitesTheGuests() throws Exception {
        DetailActivity detail = sent("send@poply.test", "Barbecue");
        Host.waitFor("the banner", () -> Host.texts(detail).contains("HAS BEEN INVITED."));
        // The "READY TO SEND" status must disappear once the guest counts as invited.
        Host.waitFor("the guest as invited", () -> !Host.texts(detail).contains("READY TO SEND"));
    }

    @Test
    public void sendNeedsAStartDate() throws Exception {
        // A null start makes Host.draft skip setStartDttm, so the event stays undated.
        DetailActivity detail = open("nodate@poply.test", "Someday", 1, null);
        Host.waitFor("the guests", () -> Host.texts(detail).contains("Guest 1"));
        Host.tap(detail, R.id.btn_send);
        // No wait is needed before reading the toast, because Host.tap returns only after its own
        // idle wait.
        assertEquals("Please set a date before you send the invitation.", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.texts(detail).contains("READY TO SEND"));
        // The outbox check proves that nothing went out, not just that the screen refused.
        assertFalse(mailed(firstGuest(), "You are invited"));
    }

    @Test
    public void freeEventOverTheGuestLimitStopsAtGoPremium() throws Exception {
        // No send is tapped: opening a free event with sixteen guests is expected to start the
        // premium screen by itself.
        open("limit@poply.test", "Big wedding", 16);
        Intent premium = Host.started(GoPremiumActivity.class);
        // The open-type extra must name the guest limit as the reason the premium screen opened.
        assertEquals(GoPremiumActivity.StayFreeState.GUESTS, premium.getSerializableExtra("key_openType"));
        assertFalse(mailed(firstGuest(), "You are invited"));
    }

    @Test
    public void deleteDraftRemovesItFromTheList() throws Exception {
        DetailActivity detail = open("delete@poply.test", "Draft to drop", 0);
        // Goes through the edit screen to the confirmation screen; see deleteFromEdit.
        OverlayActivity confirm = deleteFromEdit(detail);
        Host.tap(confirm, R.id.btn_commit);
        // The detail gets the confirmation's result only when Host delivers it, and it is expected
        // to delete and finish.
        Host.returnResult(detail, confirm);
        Host.waitFor("the detail to close", detail::isFinishing);
        // A fresh start of the app loads the list again, so it reflects the server after the
        // delete.
        HomeActivity home = Host.home();
        // Waits for the empty-list text first, so the missing title is not just a list that has
        // not loaded yet.
        Host.waitFor("the list", () -> Host.texts(home).contains("No events yet"));
        assertFalse(Host.texts(home).contains("Draft to drop"));
    }

    @Test
    public void deleteDraftFromTheList() throws Exception {
        Host.member("listdelete@poply.test");
        Host.draft("Old idea", null);
        HomeActivity home = Host.home();
        // The list's own delete button opens the confirmation directly, without going through the
        // detail.
        Host.tap(home, R.id.btn_delete_draft);
        OverlayActivity confirm = Host.follow(OverlayActivity.class);
        Host.tap(confirm, R.id.btn_commit);
        // Home started the confirmation, so home is the caller that gets its result.
        Host.returnResult(home, confirm);
        Host.waitFor("the empty list", () -> Host.texts(home).contains("No events yet"));
    }

    @Test
    public void cancelSentEventTellsTheGuests() throws Exception {
        DetailActivity detail = sent("cancel@poply.test", "Picnic");
        String guest = firstGuest();
        OverlayActivity confirm = deleteFromEdit(detail);
        Host.tap(confirm, R.id.btn_commit);
        Host.returnResult(detail, confirm);
        // Cancelling a sent event is expected to mail each guest; the subject prefix "Cancelled:"
        // is checked for the first guest.
        Host.waitFor("the cancellation mail", () -> mailed(guest, "Cancelled: Picnic"));
        Host.waitFor("the detail to close", detail::isFinishing);
    }

    @Test
    public void editSentEventAndTellTheGuests() throws Exception {
        DetailActivity detail = sent("edit@poply.test", "Tea party");
        String guest = firstGuest();
        Host.tap(detail, R.id.action_edit);
        // The detail's edit action opens a tile screen; its about tile leads to the invite editor.
        OverlayActivity edit = Host.follow(OverlayActivity.class);
        Host.tap(edit, R.id.btn_about);
        EditInviteActivity about = Host.follow(EditInviteActivity.class);
        ((TextInputLayout) Host.shown(about, R.id.input_event_name)).getEditText().setText("High tea");
        shadowOf(about).clickMenuItem(R.id.action_save);
        // Saving is expected to switch the same editor screen to a notice form, so the test waits
        // for the message field instead of following a new activity.
        Host.waitFor("the notice screen", () -> Host.shown(about, R.id.message) != null);
        ((EditText) Host.shown(about, R.id.message)).setText("We moved to high tea.");
        Host.tap(about, R.id.btn_resend_invitation);
        // Results go back innermost first, editor to tile screen, then tile screen to detail, as
        // the stack unwinds on a device.
        Host.returnResult(edit, about);
        Host.returnResult(detail, edit);
        Host.waitFor("the new title", () -> Host.texts(detail).contains("High tea"));
        // The update mail's subject must carry the new title, not the old one.
        assertTrue(mailed(guest, "Update: High tea"));
    }

    @Test
    public void sendMeATestMailsTheHost() throws Exception {
        DetailActivity detail = open("test@poply.test", "Quiz night", 1);
        // The test mail is expected at the host's own address, with a "[Test]" subject prefix.
        more(detail, R.id.action_send_test);
        Host.waitFor("the toast", () -> "A test invitation was sent to you.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(mailed("test@poply.test", "[Test] You are invited: Quiz night"));
    }

    @Test
    public void previewShowsTheLiveInvitation() throws Exception {
        DetailActivity detail = open("preview@poply.test", "Open house", 1);
        more(detail, R.id.action_preview);
        OverlayActivity preview = Host.follow(OverlayActivity.class);
        WebView page = (WebView) Host.shown(preview, R.id.web_live_preview);
        // The host's preview loads previewLink exactly, whereas the guest's page in
        // InvitedEventTest adds a query.
        assertEquals(event.previewLink(), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void deletePastEvent() throws Exception {
        Host.member("past@poply.test");
        // Thirty days back and sent by Host.send, so the event belongs in the past tab, not the
        // upcoming list.
        event = Host.draft("Last summer", Host.inDays(-30));
        Host.send(event);
        HomeActivity home = Host.home();
        Host.tap(home, R.id.action_past);
        Host.waitFor("the past list", () -> Host.texts(home).contains("Last summer"));
        Host.tap(home, R.id.my_event_root);
        DetailActivity detail = Host.follow(DetailActivity.class);
        // Here the detail's own delete action opens the confirmation, unlike deleteFromEdit.
        Host.tap(detail, R.id.action_delete);
        OverlayActivity confirm = Host.follow(OverlayActivity.class);
        Host.tap(confirm, R.id.btn_commit);
        Host.returnResult(detail, confirm);
        Host.waitFor("the detail to close", detail::isFinishing);
        // The banner is checked on the home screen, which stays under the detail while the detail
        // finishes.
        Host.waitFor("the banner", () -> Host.texts(home).contains("THE EVENT WAS DELETED."));
        Host.waitFor("the empty list", () -> !Host.texts(home).contains("Last summer"));
    }

    @Test
    public void copyAndShareTheInvitationLink() throws Exception {
        DetailActivity detail = open("share@poply.test", "Housewarming", 1);
        Host.waitFor("the guests", () -> Host.texts(detail).contains("Guest 1"));
        inviteMore(detail, R.id.btn_copy);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy must put the event's magicLinkUrl as the clip's first item.
        assertEquals(event.magicLinkUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Host.waitFor("the banner", () -> Host.texts(detail).contains("THE LINK WAS COPIED."));
        inviteMore(detail, R.id.btn_share_magic_link);
        // Share goes through a chooser, so the link is read from the wrapped intent;
        // Host.waitForStart drains started intents until it finds a chooser.
        Intent share = Host.waitForStart(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(event.magicLinkUrl()));
        inviteMore(detail, R.id.btn_download_qr);
        Host.waitFor("the QR code", () -> Host.texts(detail).contains("THE QR CODE WAS SAVED TO YOUR PICTURES."));
        // The file name is the title plus "-QR.jpg"; File.length returns 0 for a missing file, so
        // this also proves the file exists.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Housewarming-QR.jpg").length() > 0);
    }

    @Test
    public void downloadTheGuestListAsCsv() throws Exception {
        // On a device the public folders lie in the external storage that the FileProvider's external-path shares;
        // Robolectric keeps them apart, and FileProvider caches its roots across tests.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // Must run before the detail shares a file; otherwise the roots cached in an earlier test
        // still point at the old directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        DetailActivity detail = open("csv@poply.test", "Reunion", 2);
        Host.waitFor("the guests", () -> Host.texts(detail).contains("Guest 2"));
        more(detail, R.id.action_download_guests);
        Intent send = Host.waitForStart(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/csv", send.getType());
        // The stream URI's last path segment is taken as the file's name in the public Documents
        // folder.
        Uri csv = send.getParcelableExtra(Intent.EXTRA_STREAM);
        String text = new String(Files.readAllBytes(new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                csv.getLastPathSegment()).toPath()));
        // Expects a quoted "first name" header and each guest's address in quotes; the second
        // guest's generated address is checked.
        assertTrue(text, text.startsWith("\"first name\"") && text.contains("\"guest2." + event.inviteId() + "@poply.test\""));
    }

    /** An action of the "invite more" sheet. */
    private static void inviteMore(DetailActivity detail, int action) {
        Host.tap(detail, R.id.action_invite_more);
        // The latest dialog can still be an older one, so the wait lasts until it actually holds
        // the wanted action.
        Host.waitFor("the sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(action) != null);
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        // Lets work posted by the click run before the caller checks anything.
        Host.waitFor("idle", () -> true);
    }

    /** An action of the "more" sheet from the detail's toolbar. */
    private static void more(DetailActivity detail, int action) {
        // The options menu exists only once the toolbar is built; clicking action_more before that
        // would find no item.
        Host.waitFor("the toolbar", () -> shadowOf(detail).getOptionsMenu() != null);
        shadowOf(detail).clickMenuItem(R.id.action_more);
        Host.waitFor("the sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(action) != null);
        // No idle wait follows, unlike inviteMore; each caller waits for its own outcome.
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
    }

    /** The edit screen's delete tile, then the confirmation screen the detail opens for it. */
    private static OverlayActivity deleteFromEdit(DetailActivity detail) {
        Host.tap(detail, R.id.action_edit);
        OverlayActivity edit = Host.follow(OverlayActivity.class);
        Host.tap(edit, R.id.btn_delete);
        // The edit screen finishes with its result, and the detail is expected to answer it by
        // opening the confirmation screen that the next line follows.
        Host.returnResult(detail, edit);
        return Host.follow(OverlayActivity.class);
    }

    private static boolean mailed(String to, String subject) {
        try {
            return Host.mailed(to, subject);
        } catch (IOException e) {
            // BooleanSupplier lambdas cannot throw checked exceptions, so a failed outbox read
            // becomes an AssertionError and fails the test.
            throw new AssertionError(e);
        }
    }
}
