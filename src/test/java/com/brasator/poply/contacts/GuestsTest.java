/*
 * Drives an event's guests through its detail screen. It covers picking contacts as guests, the
 * free guest limit, changing an RSVP and resending an invitation to a changed or bounced address.
 * It also adds a guest to a list, messages a guest, filters not-replied guests and removes a guest
 * not yet sent the invitation. hosting builds the data with use cases: a new signed-in member, its
 * contacts, a draft event and, only when a status is given, the contacts attached as recipients
 * and the event saved with that status. detail then opens the event from home. Guest rows are
 * found by walking the screen's view tree for recipients lists, and sent mail is checked in
 * Member.outbox.
 */
package com.brasator.poply.contacts;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasator.poply.R;
import com.brasator.poply.data.source.remote.Contact;
import com.brasator.poply.data.source.remote.Invite;
import com.brasator.poply.data.source.remote.Recipient;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.contactlists.CreateContactList;
import com.brasator.poply.domain.contacts.CreateContact;
import com.brasator.poply.domain.event.Create;
import com.brasator.poply.domain.event.Update;
import com.brasator.poply.domain.recipient.CreateMultipleRecipients;
import com.brasator.poply.feature.event.detail.DetailActivity;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.messaging.newmessage.NewMessageActivity;
import com.brasator.poply.feature.premium.GoPremiumActivity;
import com.brasator.poply.feature.recipient.add.AddGuestsActivity;
import com.brasator.poply.old_structure.activity.OverlayActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static com.brasator.poply.contacts.Member.back;
import static com.brasator.poply.contacts.Member.follow;
import static com.brasator.poply.contacts.Member.row;
import static com.brasator.poply.App.run;
import static com.brasator.poply.contacts.Member.started;
import static com.brasator.poply.contacts.Member.tap;
import static com.brasator.poply.contacts.Member.texts;
import static com.brasator.poply.contacts.Member.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuestsTest {

    @Before
    public void clicksGetThrough() throws ReflectiveOperationException {
        Member.letClicksThrough();
    }

    @After
    public void leave() throws ReflectiveOperationException {
        Member.closeAll();
    }

    /** A new member with these contacts and a draft event, at the event's detail. */
    private static DetailActivity eventWith(String... contacts) throws Exception {
        // A null status attaches no recipients, so the contacts can only be picked on the screen.
        return event(null, contacts);
    }

    /**
     * A new member with these contacts (each "name" or "name|address") and an event, at the event's detail. The
     * contacts are its guests, ready to send (status "D") or sent the invitation ("S"), unless status is null.
     */
    private static DetailActivity event(String status, String... contacts) throws Exception {
        hosting(status, contacts);
        return detail();
    }

    /** As event, without opening it. */
    private static void hosting(String status, String... contacts) throws Exception {
        Member.signIn();
        List<RecipientItem> guests = new ArrayList<>();
        for (String contact : contacts) {
            // One part gets an address derived from the name; two parts use the given address,
            // which is how a contact gets an address that bounces.
            String[] name = contact.split("\\|");
            // Each contact is created first and converted to a recipient item; the list is only
            // used when a status is given.
            guests.add(Recipient.fromContact(run(new CreateContact(), new CreateContact.RequestValues(Contact.get(name[0],
                    name.length > 1 ? name[1] : name[0].replace(' ', '.').toLowerCase() + "@example.com"), null)).contact));
        }
        Invite party = new Invite();
        party.titleTx("Garden party");
        party.eventTypeId(1);
        party.eventTypeTemplateId(11);
        party.timezoneName("Europe/Berlin");
        party.clientStartDttm("2030-06-01 18:00:00");
        party.clientEndDttm("2030-06-01 23:00:00");
        // The event is saved as a draft; only the update below gives it the requested status.
        party.statusCd("D");
        EventItem created = run(new Create(), new Create.RequestValues(party)).event;
        if (status != null) {
            // Recipients are attached before the event is updated with the status and auto send
            // set to 1; with "S" the tests then find the invitations in the outbox.
            run(new CreateMultipleRecipients(), new CreateMultipleRecipients.RequestValues(created.inviteId(), guests));
            created.statusCd(status);
            created.autoSend(1);
            run(new Update(), new Update.RequestValues(created));
        }
    }

    /** The member's event, opened from home. */
    private static DetailActivity detail() {
        HomeActivity home = Member.home();
        // The event is opened by its title from home's event list.
        tap(row(home.findViewById(R.id.list_events), "Garden party").findViewById(R.id.my_event_root));
        return follow(DetailActivity.class);
    }

    private static AddGuestsActivity addGuests(DetailActivity detail) {
        tap(detail.findViewById(R.id.btn_email));
        return follow(AddGuestsActivity.class);
    }

    /** G1 contacts picked for an event become its guests. */
    @Test
    @Config(qualifiers = "h1200dp") // both rows on the screen above the Done bar
    public void contactsBecomeGuests() throws Exception {
        // The event has no guests yet, because eventWith passes no status.
        DetailActivity detail = eventWith("Ann Lee", "Bob Stone");
        AddGuestsActivity add = addGuests(detail);
        RecyclerView contacts = add.findViewById(R.id.list_contacts);
        tap(row(contacts, "Ann Lee").findViewById(R.id.contact_root));
        tap(row(contacts, "Bob Stone").findViewById(R.id.contact_root));
        assertTrue(add.findViewById(R.id.action_done).isShown());
        tap(add.findViewById(R.id.action_done));
        back(add, detail);
        waitFor("the guests", () -> texts(detail.getWindow().getDecorView()).contains("Bob Stone"));
    }

    /** G1 the free guest limit (15): selecting all of 16 contacts asks to go premium instead. */
    @Test
    public void selectingMoreThanTheFreeLimitAsksForPremium() throws Exception {
        // Sixteen names, "Guest A" through "Guest P" ('A' plus 15 is 'P'), one over the free limit
        // of 15.
        String[] sixteen = new String[16];
        for (int i = 0; i < 16; i++) {
            sixteen[i] = "Guest " + (char) ('A' + i);
        }
        AddGuestsActivity add = addGuests(eventWith(sixteen));
        // The first row is required before select all is tapped, so the tap acts on a loaded list.
        row(add.findViewById(R.id.list_contacts), "Guest A");
        tap(add.findViewById(R.id.action_select_all));
        // The premium screen's start is asked for, so select all must have started it instead of
        // selecting everyone.
        started(GoPremiumActivity.class);
    }

    /** The row of a guest in the given tab (if the event shows tabs) of the event's guest lists. */
    private static View guestRow(DetailActivity detail, int tab, String name) {
        // getTabAt returns null for an index with no tab, so an event without that tab skips the
        // selection and all recipients lists are searched.
        TabLayout.Tab shown = ((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(tab);
        if (shown != null) {
            shown.select();
        }
        // A one-element array lets the lambda hand the row out, since locals it captures must be
        // effectively final.
        View[] row = new View[1];
        waitFor(name + " in tab " + tab, () -> {
            // The tree is searched again on each poll, so lists that appear after the tab switch
            // are found too.
            for (RecyclerView list : guestLists(detail.getWindow().getDecorView(), new ArrayList<>())) {
                if (texts(list).contains(name)) {
                    row[0] = row(list, name);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    private static List<RecyclerView> guestLists(View view, List<RecyclerView> found) {
        // The walk stops at a recipients list without looking inside it; any other view group is
        // searched child by child, adding to the same found list.
        if (view.getId() == R.id.recipients_list) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                guestLists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** G3 a guest's RSVP is changed to attending: the event's counters move. */
    @Test
    public void guestRsvpIsChanged() throws Exception {
        DetailActivity detail = event("S", "Ann Lee");
        View tabs = detail.findViewById(R.id.tabs);
        // Each tab label joins a count and a title with a newline; after hosting with "S", the
        // single guest starts as not replied.
        waitFor("one not replied", () -> texts(tabs).contains("0\nAttending") && texts(tabs).contains("1\nNot replied"));
        // Tab index 2 holds the not-replied guests.
        tap(guestRow(detail, 2, "Ann Lee").findViewById(R.id.contact_root));
        waitFor("the guest", () -> detail.findViewById(R.id.btn_rsvp) != null && detail.findViewById(R.id.btn_rsvp).isShown());
        tap(detail.findViewById(R.id.btn_rsvp));
        // The RSVP choices come up in the newest dialog; the loop taps the laid-out row reading
        // Attending and taps nothing if none matches.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView answers = sheet.findViewById(R.id.rsvp_list);
        for (int i = 0; i < answers.getChildCount(); i++) {
            TextView answer = answers.getChildAt(i).findViewById(R.id.btn_rsvp);
            if (answer.getText().toString().equals("Attending")) {
                tap(answer);
                break;
            }
        }
        waitFor("the sheet to close", () -> !sheet.isShowing());
        // Back leaves the guest view for the event's tabs, whose counters must move one guest from
        // not replied to attending.
        detail.onBackPressed();
        waitFor("one attending", () -> texts(detail.findViewById(R.id.tabs)).contains("1\nAttending")
                && texts(detail.findViewById(R.id.tabs)).contains("0\nNot replied"));
    }

    /** The detail of a guest sent the invitation, opened from the event's not-replied guests. */
    private static DetailActivity guest(String name) {
        DetailActivity detail = detail();
        tap(guestRow(detail, 2, name).findViewById(R.id.contact_root));
        // The mail field showing signals that the guest's view has replaced the list.
        waitFor("the guest", () -> detail.findViewById(R.id.guest_mail) != null && detail.findViewById(R.id.guest_mail).isShown());
        return detail;
    }

    private static boolean mailed(String to) {
        try {
            // Matches a to field equal to the whole address, quotes included, in the outbox's
            // string form, so a longer address ending in it does not match.
            return Member.outbox().toString().contains("\"to\":\"" + to + "\"");
        } catch (IOException e) {
            // Wrapped as unchecked so mailed can be called inside a waitFor lambda.
            throw new UncheckedIOException(e);
        }
    }

    /** G3 a guest's address is changed and the invitation resent to it (not to an invalid one). */
    @Test
    public void invitationIsResentToChangedAddress() throws Exception {
        hosting("S", "Ann Lee");
        DetailActivity detail = guest("Ann Lee");
        TextView mail = detail.findViewById(R.id.guest_mail);
        assertTrue(mail.requestFocus());
        // An address with nothing after the at sign must be rejected before anything is saved or
        // sent.
        mail.setText("ann@");
        tap(detail.findViewById(R.id.btn_save_and_resend));
        assertNotNull("not an address", mail.getError());
        mail.setText("ann.moved@example.com");
        tap(detail.findViewById(R.id.btn_save_and_resend));
        waitFor("the invitation to the new address", () -> mailed("ann.moved@example.com"));
    }

    /** G3 a guest is added to one of the host's lists: the guest's button counts it. */
    @Test
    public void guestIsAddedToList() throws Exception {
        hosting("S", "Ann Lee");
        // The list is made after hosting, which signs in the new member, so it belongs to the
        // host.
        run(new CreateContactList(), new CreateContactList.RequestValues("Family", new ArrayList<>()));
        DetailActivity detail = guest("Ann Lee");
        // The add-to-list control is enabled only once the host's lists have loaded.
        waitFor("the lists", () -> detail.findViewById(R.id.btn_add_to_list_text).isEnabled());
        tap(detail.findViewById(R.id.btn_add_to_list));
        OverlayActivity lists = follow(OverlayActivity.class);
        tap(row(lists.findViewById(R.id.list_contact_lists), "Family").findViewById(R.id.root));
        back(lists, detail);
        waitFor("the count", () -> texts(detail.findViewById(R.id.btn_add_to_list)).contains("Added to 1 list"));
    }

    /** G3 the host messages a guest: the new message screen is addressed to the guest. */
    @Test
    public void guestIsMessaged() throws Exception {
        hosting("S", "Ann Lee");
        DetailActivity detail = guest("Ann Lee");
        // The message action sits in the guest detail's menu.
        shadowOf(detail).clickMenuItem(R.id.action_message);
        NewMessageActivity message = follow(NewMessageActivity.class);
        waitFor("the addressee", () -> texts(message.getWindow().getDecorView()).contains("Ann Lee"));
    }

    /** G4 the not-replied guests are filtered by how far they got (the invitation viewed, the mail not opened). */
    @Test
    public void notRepliedGuestsAreFiltered() throws Exception {
        hosting("S", "Vic Viewer", "Bob Stone");
        // Only one guest's invitation link is fetched, so that guest counts as having viewed it
        // while the other's mail stays unopened; the stream is closed at once, since only the
        // request matters.
        for (Object mail : Member.outbox()) {
            JsonObject o = (JsonObject) mail;
            if (o.get("to").getAsString().equals("vic.viewer@example.com")) {
                new URL(o.get("link").getAsString()).openStream().close();
            }
        }
        DetailActivity detail = detail();
        // The row's parent is the recipients list the guest was found in.
        View guests = (View) guestRow(detail, 2, "Vic Viewer").getParent();
        RecyclerView chips = null;
        // Walks up from that list through its ancestors until one contains the filter chips.
        for (View list = guests; chips == null; list = (View) list.getParent()) {
            chips = list.findViewById(R.id.list_filter);
        }
        // The chip keeps only guests whose mail was not opened, which excludes the guest who
        // fetched the link.
        tap(row(chips, "Email not opened").findViewById(R.id.root));
        waitFor("only Bob", () -> texts(guests).contains("Bob Stone") && !texts(guests).contains("Vic Viewer"));
        tap(row(chips, "All").findViewById(R.id.root));
        waitFor("everyone", () -> texts(guests).contains("Vic Viewer"));
    }

    /** G4 a guest not yet sent the invitation is removed from the event. */
    @Test
    public void guestIsRemoved() throws Exception {
        // With status "D" the guests are attached but not sent the invitation, and they show in
        // tab 0.
        DetailActivity detail = event("D", "Ann Lee", "Bob Stone");
        tap(guestRow(detail, 0, "Ann Lee").findViewById(R.id.btn_delete));
        waitFor("the guest to be gone", () -> !texts(detail.getWindow().getDecorView()).contains("Ann Lee"));
        guestRow(detail, 0, "Bob Stone");
    }

    /** G5 a bounced invitation is resent to a corrected address (not to an invalid one). */
    @Test
    public void bouncedInvitationIsResent() throws Exception {
        DetailActivity detail = event("S", "Dan Gone|dan@nowhere");
        // Tab index 3 holds the bounced guests; the row opens the bounce screen with its resend
        // button.
        tap(guestRow(detail, 3, "Dan").findViewById(R.id.contact_root));
        waitFor("the bounce screen", () -> detail.findViewById(R.id.btn_resend_invitation) != null);
        EditText mail = detail.findViewById(R.id.mail);
        mail.setText("dan@");
        tap(detail.findViewById(R.id.btn_resend_invitation));
        // The address without a domain must be rejected before any resend.
        assertNotNull("not an address", mail.getError());
        mail.setText("dan@example.com");
        tap(detail.findViewById(R.id.btn_resend_invitation));
        waitFor("the invitation to the new address", () -> mailed("dan@example.com"));
    }
}
