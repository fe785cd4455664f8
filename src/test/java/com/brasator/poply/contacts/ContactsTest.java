/*
 * Drives the contacts screen of a signed-in member. It lists contacts, narrows them with a filter
 * by contact list and searches within that filter. It edits a contact's name and deletes it after
 * a confirmation, adds a contact to an existing and a newly named list and removes it again, and
 * enters a contact by hand through a validated form. contactsOf signs in only if needed, creates
 * the named contacts through the CreateContact use case and opens drawer entry 1. A test that
 * signed in and made its own data first therefore keeps that member. Overlay screens are left with
 * Member.back towards the screen that opened them.
 */
package com.brasator.poply.contacts;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brasator.poply.R;
import com.brasator.poply.data.source.remote.Contact;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.contactlists.CreateContactList;
import com.brasator.poply.domain.contacts.CreateContact;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.old_structure.activity.DetailWithFilledToolbarActivity;
import com.brasator.poply.old_structure.activity.ImportContactsActivity;
import com.brasator.poply.old_structure.activity.OverlayActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brasator.poply.contacts.Member.back;
import static com.brasator.poply.contacts.Member.follow;
import static com.brasator.poply.contacts.Member.row;
import static com.brasator.poply.App.run;
import static com.brasator.poply.contacts.Member.tap;
import static com.brasator.poply.contacts.Member.texts;
import static com.brasator.poply.contacts.Member.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Before
    public void clicksGetThrough() throws ReflectiveOperationException {
        Member.letClicksThrough();
    }

    @After
    public void leave() throws ReflectiveOperationException {
        Member.closeAll();
    }

    /** The contacts screen of the member signed in (or a new one), after these contacts were made. */
    private static HomeActivity contactsOf(String... names) throws Exception {
        // Signs in only when no one is logged in, so data a test made after its own sign-in stays
        // visible.
        if (!UserSettings.isLoggedIn(Poply.get())) {
            Member.signIn();
        }
        HomeActivity home = Member.home();
        for (String name : names) {
            // Each address is derived from the name: spaces become dots and letters are lowered,
            // so "Ann Lee" gets the local part "ann.lee".
            run(new CreateContact(), new CreateContact.RequestValues(
                    Contact.get(name, name.replace(' ', '.').toLowerCase() + "@example.com"), null));
        }
        // The contacts are created before the drawer opens, so they are there when the list first
        // loads.
        Member.drawer(home, 1);
        return home;
    }

    /** C1 the contacts are listed, the filter by list narrows them, and a search within it. */
    @Test
    public void contactsAreListedSearchedAndFiltered() throws Exception {
        Member.signIn();
        ContactItem bob = run(new CreateContact(), new CreateContact.RequestValues(
                Contact.get("Bob Stone", "bob@example.com"), null)).contact;
        // Only one contact goes into the Work list, so filtering by it has to drop the other.
        run(new CreateContactList(), new CreateContactList.RequestValues("Work", Collections.singletonList(bob)));
        // A member is already signed in here, so contactsOf adds a second contact to the same
        // account.
        HomeActivity home = contactsOf("Ann Lee");
        RecyclerView list = home.findViewById(R.id.list);
        // The returned row is unused; the call only requires that this contact is listed before
        // the filter opens.
        row(list, "Bob Stone");
        tap(home.findViewById(R.id.btn_filter));
        OverlayActivity filter = follow(OverlayActivity.class);
        tap(row(filter.findViewById(R.id.list_contact_lists), "Work").findViewById(R.id.root));
        tap(filter.findViewById(R.id.btn_filter_contacts));
        // Back from the overlay to home, where the filtered list is checked.
        back(filter, home);
        waitFor("the filter", () -> !texts(list).contains("Ann Lee"));
        assertTrue(texts(list).contains("Bob Stone"));
        tap(home.findViewById(R.id.btn_search));
        // The search stays within the filter.
        ((EditText) home.findViewById(R.id.search)).setText("ann");
        // The query matches only the contact the filter removed, so the search's empty view shows,
        // proving the search stays within the filter.
        waitFor("nothing found", () -> home.findViewById(R.id.empty_view_search).isShown());
        ((EditText) home.findViewById(R.id.search)).setText("bo");
        // A query matching the contact inside the filter brings its row back.
        waitFor("the search", () -> texts(list).contains("Bob Stone"));
    }

    /** C2 a contact is edited, then deleted: the list shows the new name, then no longer the contact. */
    @Test
    public void contactIsEditedThenDeleted() throws Exception {
        HomeActivity home = contactsOf("Ann Lee");
        RecyclerView list = home.findViewById(R.id.list);
        tap(row(list, "Ann Lee").findViewById(R.id.contact_root));
        DetailWithFilledToolbarActivity detail = follow(DetailWithFilledToolbarActivity.class);
        EditText name = detail.findViewById(R.id.guest_name);
        // The field takes focus first so the done action applies to it.
        name.requestFocus();
        name.setText("Ann Smith");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The new name is looked up in home's list behind the detail, so the rename took effect
        // without leaving the detail.
        row(list, "Ann Smith");

        shadowOf(detail).clickMenuItem(R.id.action_delete);
        OverlayActivity confirm = follow(OverlayActivity.class);
        // The confirmation names the contact being deleted.
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Ann"));
        tap(confirm.findViewById(R.id.btn_commit));
        back(confirm, detail);
        // The detail finishes once the deletion goes through; only then is home's list checked for
        // the contact's absence.
        waitFor("the contact to be deleted", detail::isFinishing);
        waitFor("the list without it", () -> !texts(list).contains("Ann Smith"));
    }

    /** C3 a contact is added to a list, to a new list, and removed from the first; the detail counts its lists. */
    @Test
    public void contactIsAddedToListsAndRemoved() throws Exception {
        HomeActivity home = contactsOf("Ann Lee");
        // The list starts empty, so every membership counted later comes from taps on the screen.
        run(new CreateContactList(), new CreateContactList.RequestValues("Family", new ArrayList<>()));
        tap(row(home.findViewById(R.id.list), "Ann Lee").findViewById(R.id.contact_root));
        DetailWithFilledToolbarActivity detail = follow(DetailWithFilledToolbarActivity.class);
        // The add-to-list button is enabled only once the contact's lists have loaded, so it is
        // waited for before tapping.
        waitFor("the lists", () -> detail.findViewById(R.id.btn_add_to_list).isEnabled());

        OverlayActivity lists = addToList(detail);
        tap(row(lists.findViewById(R.id.list_contact_lists), "Family").findViewById(R.id.root));
        back(lists, detail);
        // A tap on the list's row adds the contact; the button's count uses the singular for one
        // list.
        waitFor("one list", () -> texts(detail.findViewById(R.id.btn_add_to_list)).contains("Added to 1 list"));

        lists = addToList(detail);
        // A title typed and confirmed with done creates a new list holding the contact, raising
        // the count to two.
        EditText title = lists.findViewById(R.id.list_title);
        title.setText("Friends");
        title.onEditorAction(EditorInfo.IME_ACTION_DONE);
        back(lists, detail);
        waitFor("two lists", () -> texts(detail.findViewById(R.id.btn_add_to_list)).contains("Added to 2 lists"));

        lists = addToList(detail);
        // Tapping the same row again removes the contact; the overlay shows progress while the
        // removal runs, so that is waited out before closing.
        tap(row(lists.findViewById(R.id.list_contact_lists), "Family").findViewById(R.id.root));
        // Copied to a local that is never reassigned, because the lambda cannot capture lists,
        // which is.
        OverlayActivity shown = lists;
        waitFor("the removal", () -> !shown.findViewById(R.id.progress).isShown());
        tap(lists.findViewById(R.id.btn_close));
        back(lists, detail);
        waitFor("one list again", () -> texts(detail.findViewById(R.id.btn_add_to_list)).contains("Added to 1 list"));
    }

    private static OverlayActivity addToList(DetailWithFilledToolbarActivity detail) {
        tap(detail.findViewById(R.id.btn_add_to_list));
        return follow(OverlayActivity.class);
    }

    /** G2 a contact entered by hand joins the contacts; the form checks the name and the address first. */
    @Test
    public void contactIsEnteredByHand() throws Exception {
        // No names are given, so no contacts are created.
        HomeActivity home = contactsOf();
        // A new member has only the own account's card, which is not listed: the empty view shows.
        waitFor("the empty contacts", () -> home.findViewById(R.id.empty_view).isShown());
        tap(home.findViewById(R.id.fab));
        ImportContactsActivity importing = follow(ImportContactsActivity.class);
        ((TabLayout) importing.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Selecting the third tab shows the manual form; its button has to be visible before the
        // form is used.
        waitFor("the manual form", () -> importing.findViewById(R.id.btn_import_manual).isShown());
        EditText name = importing.findViewById(R.id.name);
        EditText mail = importing.findViewById(R.id.mail);

        // Submitting the empty form must leave an error on the name field.
        tap(importing.findViewById(R.id.btn_import_manual));
        assertNotNull(name.getError());
        name.setText("Cleo Park");
        // Text without an at sign fails the address check even though the name is valid.
        mail.setText("cleo-at-example");
        tap(importing.findViewById(R.id.btn_import_manual));
        assertNotNull(mail.getError());

        mail.setText("cleo@example.com");
        tap(importing.findViewById(R.id.btn_import_manual));
        // A contact that is accepted clears the form, which is the signal used here.
        waitFor("the form to be cleared", () -> name.getText().length() == 0);
        tap(importing.findViewById(R.id.btn_close));
        back(importing, home);
        // Back at home, the contact entered by hand is listed.
        row(home.findViewById(R.id.list), "Cleo Park");
    }
}
