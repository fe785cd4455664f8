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
import com.brasator.poply.domain.contacts.CreateContact;
import com.brasator.poply.domain.event.Create;
import com.brasator.poply.domain.event.Update;
import com.brasator.poply.domain.recipient.CreateMultipleRecipients;
import com.brasator.poply.feature.event.detail.DetailActivity;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.premium.GoPremiumActivity;
import com.brasator.poply.feature.recipient.add.AddGuestsActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import static com.brasator.poply.contacts.Member.back;
import static com.brasator.poply.contacts.Member.follow;
import static com.brasator.poply.contacts.Member.row;
import static com.brasator.poply.contacts.Member.run;
import static com.brasator.poply.contacts.Member.started;
import static com.brasator.poply.contacts.Member.tap;
import static com.brasator.poply.contacts.Member.texts;
import static com.brasator.poply.contacts.Member.waitFor;
import static org.junit.Assert.assertNotNull;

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
        return event(null, contacts);
    }

    /**
     * A new member with these contacts (each "name" or "name|address") and an event, at the event's detail. The
     * contacts are its guests, ready to send (status "D") or sent the invitation ("S"), unless status is null.
     */
    private static DetailActivity event(String status, String... contacts) throws Exception {
        Member.signIn();
        List<RecipientItem> guests = new ArrayList<>();
        for (String contact : contacts) {
            String[] name = contact.split("\\|");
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
        party.statusCd("D");
        EventItem created = run(new Create(), new Create.RequestValues(party)).event;
        if (status != null) {
            run(new CreateMultipleRecipients(), new CreateMultipleRecipients.RequestValues(created.inviteId(), guests));
            created.statusCd(status);
            created.autoSend(1);
            run(new Update(), new Update.RequestValues(created));
        }
        HomeActivity home = Member.home();
        tap(row(home.findViewById(R.id.list_events), "Garden party").findViewById(R.id.my_event_root));
        return follow(DetailActivity.class);
    }

    private static AddGuestsActivity addGuests(DetailActivity detail) {
        tap(detail.findViewById(R.id.btn_email));
        return follow(AddGuestsActivity.class);
    }

    /** G1 contacts picked for an event become its guests. */
    @Test
    public void contactsBecomeGuests() throws Exception {
        DetailActivity detail = eventWith("Ann Lee", "Bob Stone");
        AddGuestsActivity add = addGuests(detail);
        RecyclerView contacts = add.findViewById(R.id.list_contacts);
        tap(row(contacts, "Ann Lee").findViewById(R.id.contact_root));
        tap(row(contacts, "Bob Stone").findViewById(R.id.contact_root));
        tap(add.findViewById(R.id.action_done));
        back(add, detail);
        waitFor("the guests", () -> texts(detail.getWindow().getDecorView()).contains("Bob Stone"));
    }

    /** G1 the free guest limit (15): selecting all of 16 contacts asks to go premium instead. */
    @Test
    public void selectingMoreThanTheFreeLimitAsksForPremium() throws Exception {
        String[] sixteen = new String[16];
        for (int i = 0; i < 16; i++) {
            sixteen[i] = "Guest " + (char) ('A' + i);
        }
        AddGuestsActivity add = addGuests(eventWith(sixteen));
        row(add.findViewById(R.id.list_contacts), "Guest A");
        tap(add.findViewById(R.id.action_select_all));
        started(GoPremiumActivity.class);
    }

    /** The row of a guest in the given tab (if the event shows tabs) of the event's guest lists. */
    private static View guestRow(DetailActivity detail, int tab, String name) {
        TabLayout.Tab shown = ((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(tab);
        if (shown != null) {
            shown.select();
        }
        View[] row = new View[1];
        waitFor(name + " in tab " + tab, () -> {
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
        waitFor("one not replied", () -> texts(tabs).contains("0\nAttending") && texts(tabs).contains("1\nNot replied"));
        tap(guestRow(detail, 2, "Ann Lee").findViewById(R.id.contact_root));
        waitFor("the guest", () -> detail.findViewById(R.id.btn_rsvp) != null && detail.findViewById(R.id.btn_rsvp).isShown());
        tap(detail.findViewById(R.id.btn_rsvp));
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
        detail.onBackPressed();
        waitFor("one attending", () -> texts(detail.findViewById(R.id.tabs)).contains("1\nAttending")
                && texts(detail.findViewById(R.id.tabs)).contains("0\nNot replied"));
    }

    /** G4 a guest not yet sent the invitation is removed from the event. */
    @Test
    public void guestIsRemoved() throws Exception {
        DetailActivity detail = event("D", "Ann Lee", "Bob Stone");
        tap(guestRow(detail, 0, "Ann Lee").findViewById(R.id.btn_delete));
        waitFor("the guest to be gone", () -> !texts(detail.getWindow().getDecorView()).contains("Ann Lee"));
        guestRow(detail, 0, "Bob Stone");
    }

    /** G5 a bounced invitation is resent to a corrected address (not to an invalid one). */
    @Test
    public void bouncedInvitationIsResent() throws Exception {
        DetailActivity detail = event("S", "Dan Gone|dan@nowhere");
        tap(guestRow(detail, 3, "Dan").findViewById(R.id.contact_root));
        waitFor("the bounce screen", () -> detail.findViewById(R.id.btn_resend_invitation) != null);
        EditText mail = detail.findViewById(R.id.mail);
        mail.setText("dan@");
        tap(detail.findViewById(R.id.btn_resend_invitation));
        assertNotNull("not an address", mail.getError());
        mail.setText("dan@example.com");
        tap(detail.findViewById(R.id.btn_resend_invitation));
        waitFor("the invitation to the new address", () -> {
            try {
                return Member.outbox().toString().contains("\"to\":\"dan@example.com\"");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
