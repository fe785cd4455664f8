/*
 * Tests the relations screen for partner and children, reached from My account for a fresh
 * verified member. The row helper finds the view with a given id near a text on that screen. The
 * add helper taps the row labelled with a button's string, waits for the form, fills in the names
 * and saves from the menu. The test relies on a partner form that needs an address, and on a child
 * form that does not.
 */
package com.brasator.poply.account;

import android.view.View;
import android.widget.TextView;

import com.brasator.poply.R;
import com.brasator.poply.feature.account.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A11: manage my relations (partner, children) from My account. */
@RunWith(RobolectricTestRunner.class)
public class RelationsTest {

    private ProfileActivity relations;

    @Before
    public void setUp() throws ReflectiveOperationException {
        Account.enableClicks();
        Account.registerVerified("Rita Lind");
        // Each test works on a single ProfileActivity opened on the relations screen.
        relations = Account.open(Account.myAccount(), R.id.btn_relations);
    }

    private View row(String text, int id) {
        // Finds the view with the given id that sits near the given text on the relations screen.
        return Account.near(relations, text, id);
    }

    private void add(int button, String first, String last) {
        // Tapping the row labelled with the button's text opens the form; the form's fields do not
        // exist until it appears.
        row(relations.getString(button), R.id.root).performClick();
        Account.waitFor("the form", () -> relations.findViewById(R.id.input_first_name) != null);
        Account.type(relations, R.id.input_first_name, first);
        Account.type(relations, R.id.input_last_name, last);
        shadowOf(relations).clickMenuItem(R.id.action_save);
    }

    @Test
    public void addsAndRemovesAChildAndAsksAPartnersAddress() {
        add(R.string.my_relations_button_partner, "Paul", "Lind");
        // Saving a partner with names only leaves an error on the address field.
        assertEquals(relations.getString(R.string.create_relation_input_error_mail_address),
                String.valueOf(((TextView) relations.findViewById(R.id.input_mail)).getError()));
        // Back leaves the unsaved partner form so a child can be added.
        relations.onBackPressed();

        add(R.string.my_relations_button_child, "Tim", "Lind");
        // Taps the delete button in the row that shows the child's name.
        row("Tim Lind", R.id.btn_delete).performClick();
        Account.waitFor("the child to go", () -> Account.find(relations.getWindow().getDecorView(), "Tim Lind") == null);
    }
}
