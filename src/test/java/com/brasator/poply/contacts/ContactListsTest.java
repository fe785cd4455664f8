/*
 * Exercises contact lists end to end from the home screen's lists drawer entry. A list is created
 * with a required name and a picked contact, then deleted. Its detail renames it and changes its
 * members, and a new event is started from it. Contacts and lists for setup are made directly by
 * running the CreateContact and CreateContactList use cases through App.run. The screens are then
 * driven with the Member helpers, with clicks let through before each test and Member.closeAll
 * after it.
 */
package com.brasator.poply.contacts;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brasator.poply.R;
import com.brasator.poply.data.source.remote.Contact;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.contactlists.CreateContactList;
import com.brasator.poply.domain.contacts.CreateContact;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.old_structure.activity.CreateContactListActivity;
import com.brasator.poply.feature.event.management.CreateInviteActivity;
import com.brasator.poply.old_structure.activity.DetailWithFilledToolbarActivity;
import com.brasator.poply.old_structure.activity.InviteMoreActivity;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brasator.poply.contacts.Member.follow;
import static com.brasator.poply.contacts.Member.row;
import static com.brasator.poply.App.run;
import static com.brasator.poply.contacts.Member.started;
import static com.brasator.poply.contacts.Member.tap;
import static com.brasator.poply.contacts.Member.texts;
import static com.brasator.poply.contacts.Member.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactListsTest {

    @Before
    public void clicksGetThrough() throws ReflectiveOperationException {
        Member.letClicksThrough();
    }

    @After
    public void leave() throws ReflectiveOperationException {
        Member.closeAll();
    }

    /** C4 a list with a contact is created (not without a name), C5 it is listed and deleted. */
    @Test
    public void createdListIsListedThenDeleted() throws Exception {
        HomeActivity home = Member.atHome();
        // The contact exists before the create screen opens, so it can be picked there.
        run(new CreateContact(), new CreateContact.RequestValues(Contact.get("Ann Lee", "ann@example.com"), null));
        // Drawer position 2 opens the lists; ContactsTest uses position 1 for contacts.
        Member.drawer(home, 2);
        RecyclerView lists = home.findViewById(R.id.list);
        // The member has no lists yet, so the empty view has to show before one is made.
        waitFor("the empty lists", () -> home.findViewById(R.id.empty_view).isShown());

        shadowOf(home).clickMenuItem(R.id.action_create);
        CreateContactListActivity create = follow(CreateContactListActivity.class);
        EditText name = create.findViewById(R.id.contact_list_name);
        // With the name still empty, the tap must leave an error on the name field instead of
        // opening the contact picker.
        tap(create.findViewById(R.id.btn_select_contacts));
        assertNotNull("a list needs a name", name.getError());
        name.setText("Family");
        tap(create.findViewById(R.id.btn_select_contacts));
        // The contact picker may not be in the view tree right after the tap, hence the wait
        // before looking up a row.
        waitFor("the contacts", () -> create.findViewById(R.id.list_contacts) != null);
        tap(row(create.findViewById(R.id.list_contacts), "Ann Lee").findViewById(R.id.contact_root));
        tap(create.findViewById(R.id.action_done));
        // lists was taken from home before the create screen opened and is read again below, so
        // this relies on home refreshing that view.
        waitFor("the list to be created", create::isFinishing);

        View family = row(lists, "Family");
        assertTrue(texts(family), texts(family).contains("Ann Lee"));
        tap(family.findViewById(R.id.btn_delete));
        waitFor("the list to be gone", () -> !texts(lists).contains("Family"));
    }

    /** C5 a list's detail: it is renamed, a contact is added to it and another removed. */
    @Test
    public void listIsRenamedAndItsContactsChanged() throws Exception {
        Member.signIn();
        // run returns the use case's response, and its contact field is the item the list is then
        // created with.
        ContactItem ann = run(new CreateContact(), new CreateContact.RequestValues(Contact.get("Ann Lee", "ann@example.com"), null)).contact;
        run(new CreateContact(), new CreateContact.RequestValues(Contact.get("Bob Stone", "bob@example.com"), null));
        // The list holds only the first contact, so the second can be added through the screen
        // later.
        run(new CreateContactList(), new CreateContactList.RequestValues("Family", Collections.singletonList(ann)));
        HomeActivity home = Member.home();
        Member.drawer(home, 2);
        RecyclerView lists = home.findViewById(R.id.list);
        tap(row(lists, "Family").findViewById(R.id.contact_root));
        DetailWithFilledToolbarActivity family = follow(DetailWithFilledToolbarActivity.class);
        View screen = family.getWindow().getDecorView();
        waitFor("the list's contacts", () -> texts(screen).contains("Ann Lee"));

        EditText title = family.findViewById(R.id.list_title);
        // Focus comes first so the done action below commits the typed title, as a keyboard's done
        // key would.
        assertTrue(title.requestFocus());
        title.setText("Relatives");
        title.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The new title is checked in home's lists behind the detail, without going back.
        waitFor("the new name in my lists", () -> texts(lists).contains("Relatives"));

        tap(family.findViewById(R.id.btn_add_contact));
        InviteMoreActivity add = follow(InviteMoreActivity.class);
        waitFor("the contacts", () -> add.findViewById(R.id.list_contacts) != null);
        tap(row(add.findViewById(R.id.list_contacts), "Bob Stone").findViewById(R.id.contact_root));
        tap(add.findViewById(R.id.action_done));
        waitFor("Bob in the list", () -> texts(row(lists, "Relatives")).contains("Bob Stone"));

        // The removal is made in the detail's recipients list and checked on home's row, which
        // must still hold the contact added before.
        tap(row(family.findViewById(R.id.recipients_list), "Ann Lee").findViewById(R.id.btn_delete));
        waitFor("Ann out of the list", () -> !texts(row(lists, "Relatives")).contains("Ann Lee"));
        assertTrue(texts(row(lists, "Relatives")).contains("Bob Stone"));
    }

    /** C5 a list is viewed with its contacts, C6 an event is started from it with its contacts as guests. */
    @Test
    public void eventIsCreatedFromList() throws Exception {
        Member.signIn();
        ContactItem ann = run(new CreateContact(), new CreateContact.RequestValues(Contact.get("Ann Lee", "ann@example.com"), null)).contact;
        run(new CreateContactList(), new CreateContactList.RequestValues("Family", Collections.singletonList(ann)));
        HomeActivity home = Member.home();
        Member.drawer(home, 2);
        tap(row(home.findViewById(R.id.list), "Family").findViewById(R.id.contact_root));
        DetailWithFilledToolbarActivity family = follow(DetailWithFilledToolbarActivity.class);
        waitFor("the list's contacts", () -> texts(family.getWindow().getDecorView()).contains("Ann Lee"));

        tap(family.findViewById(R.id.btn_new_event));
        Intent create = started(CreateInviteActivity.class);
        // The default of true makes a missing extra fail the check, so the intent has to carry
        // false.
        assertFalse(create.getBooleanExtra("reset new invite manager", true));
        // The guests are read from the application's shared event data under the "create" key; the
        // list's single contact must be the only recipient ready to send.
        List<RecipientItem> guests = Poply.get().eventDetailData().readyToSendRecipients("create");
        assertEquals(1, guests.size());
        assertEquals("Ann Lee", guests.get(0).fullName());
    }
}
