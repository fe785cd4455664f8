/*
 * Runs the contacts import screen end to end under Robolectric for a new member who has been
 * signed in and brought home through the Member helpers. One test installs AddressBook as the
 * contacts provider, grants READ_CONTACTS, picks the one contact on the phone tab and expects home
 * to list it with its e-mail. The other test writes a two-row CSV file to the cache directory and
 * hands it to the file chooser. It then expects the failed-rows sheet, a mail naming the failed
 * row and the good row on both lists.
 */
package com.brasator.poply.contacts;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brasator.poply.R;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.old_structure.activity.ImportContactsActivity;
import com.brasator.poply.old_structure.fragment.contacts.create.CsvImportFragment;
import com.brasator.poply.old_structure.fragment.contacts.create.PhoneContactImportFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.brasator.poply.contacts.Member.back;
import static com.brasator.poply.contacts.Member.follow;
import static com.brasator.poply.contacts.Member.row;
import static com.brasator.poply.contacts.Member.tap;
import static com.brasator.poply.contacts.Member.texts;
import static com.brasator.poply.contacts.Member.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImportTest {

    /** The phone's address book as the contacts provider answers: Dana Fox with one e-mail address. */
    public static class AddressBook extends ContentProvider {

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; nothing needs preparing because each
            // answer is built inside query.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The answer depends only on the last path segment. "contacts" gives one contact with
            // id 7, no phone flag and no photo, "emails" gives one address and "data" gives the
            // split name. Any other segment gives an empty Phone.DATA cursor, so the contact has
            // no numbers.
            switch (uri.getLastPathSegment()) {
                case "contacts":
                    return rows(new String[] {Contacts._ID, Contacts.LOOKUP_KEY, Contacts.DISPLAY_NAME,
                            Contacts.HAS_PHONE_NUMBER, Contacts.PHOTO_THUMBNAIL_URI}, "7", "dana-7", "Dana Fox", 0, null);
                case "emails":
                    return rows(new String[] {Email.DATA}, "dana.fox@example.com");
                case "data":
                    return rows(new String[] {StructuredName.GIVEN_NAME, StructuredName.FAMILY_NAME}, "Dana", "Fox");
                default:
                    return rows(new String[] {Phone.DATA});
            }
        }

        /**
         * With no values the cursor has the columns but no rows, as the default case needs;
         * otherwise the values make exactly one row, in column order.
         */
        private static Cursor rows(String[] columns, Object... row) {
            MatrixCursor cursor = new MatrixCursor(columns);
            if (row.length > 0) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are never applied: insert gives no URI, and delete and update report zero rows
         * changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Runs before each test so that taps in this test reach their click listeners.
     */
    @Before
    public void clicksGetThrough() throws ReflectiveOperationException {
        Member.letClicksThrough();
    }

    /**
     * After each test, waits up to five seconds for running requests and destroys the screens
     * still open, so nothing carries over into the next test.
     */
    @After
    public void leave() throws ReflectiveOperationException {
        Member.closeAll();
    }

    /** The import screen, from the contacts screen of a new member. */
    private static ImportContactsActivity importing(HomeActivity home) {
        // Drawer position 1 is taken as the contacts screen; its FAB asks for the import screen,
        // and follow builds that screen from the started intent.
        Member.drawer(home, 1);
        tap(home.findViewById(R.id.fab));
        return follow(ImportContactsActivity.class);
    }

    /**
     * The container holds the tab host, and the tab fragments are its children; the first instance
     * of the type wins. The AssertionError names the class when no such tab fragment exists yet.
     */
    private static <T extends Fragment> T tab(ImportContactsActivity importing, Class<T> type) {
        Fragment tabs = importing.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment fragment : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** G2 a contact picked from the phone's address book (READ_CONTACTS granted) joins the contacts. */
    @Test
    public void phoneContactIsImported() throws Exception {
        // The provider must be registered before the home screen is built so that the phone tab's
        // queries are answered by AddressBook.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        HomeActivity home = Member.atHome();
        ImportContactsActivity importing = importing(home);
        // The contact row is tapped on its root view, which is the view that takes the click.
        RecyclerView phone = tab(importing, PhoneContactImportFragment.class).getView().findViewById(R.id.list);
        tap(row(phone, "Dana Fox").findViewById(R.id.contact_root));
        // One selected contact should make the out count read "+1" before the import is confirmed.
        waitFor("one to import", () -> texts(importing.findViewById(R.id.out_count)).contains("+1"));
        tap(importing.findViewById(R.id.action_done));
        // Waits for the import screen to finish, then gives its result to home, as a return from
        // it would.
        back(importing, home);
        // The e-mail can only come from the provider's "emails" answer, so this checks that the
        // data was read as well as the name.
        assertTrue(texts(row(home.findViewById(R.id.list), "Dana Fox")).contains("dana.fox@example.com"));
    }

    /** G2 a CSV file's good rows are imported, and the failed one is mailed to the member on request. */
    @Test
    public void csvFileIsImportedAndFailedRowsMailed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File csv = new File(RuntimeEnvironment.getApplication().getCacheDir(), "guests.csv");
        // There is a header and two rows: "Eve Hart" has a real address, while "No Address" has
        // "none" and is the row expected to fail, which makes 1 failed of 2.
        Files.write(csv.toPath(), "Name,Email\nEve Hart,eve@example.com\nNo Address,none\n".getBytes(StandardCharsets.UTF_8));
        HomeActivity home = Member.atHome();
        ImportContactsActivity importing = importing(home);
        ((TabLayout) importing.findViewById(R.id.tab_layout)).getTabAt(1).select();
        CsvImportFragment file = tab(importing, CsvImportFragment.class);
        tap(file.getView().findViewById(R.id.btn_start));
        // The start button launches a chooser for a result; the real pick intent sits in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(importing).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(Intent.ACTION_GET_CONTENT.equals(pick.getAction()) && "text/csv".equals(pick.getType()));
        // Answers the chooser as if the user had picked the cache file, with a file URI to it.
        shadowOf(importing).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));

        // The sheet is looked up by tag in the CSV fragment's own child manager, not the
        // activity's.
        waitFor("the failed rows sheet", () -> file.getChildFragmentManager().findFragmentByTag("EmailMeDetailsBottomSheet") != null);
        DialogFragment sheet = (DialogFragment) file.getChildFragmentManager().findFragmentByTag("EmailMeDetailsBottomSheet");
        // The title is filled with "1" and "2", meaning one failed row out of two.
        assertTrue(texts(sheet.getDialog().getWindow().getDecorView()).contains(
                String.format(importing.getString(R.string.contacts_import_email_me_details_title), "1", "2")));
        tap(sheet.getDialog().findViewById(R.id.btn_email_me_last_failed));
        // Polls the backend outbox until some mail carries the failed row's text.
        waitFor("the mail of the failed rows", () -> mailed("No Address"));

        // Called only for its wait; the returned row is not used.
        row(file.getView().findViewById(R.id.list), "Eve Hart");
        tap(importing.findViewById(R.id.action_done));
        back(importing, home);
        row(home.findViewById(R.id.list), "Eve Hart");
    }

    /**
     * A BooleanSupplier cannot throw checked exceptions, so a failed outbox read is rethrown as an
     * AssertionError and the test fails.
     */
    private static boolean mailed(String text) {
        try {
            for (JsonElement mail : Member.outbox()) {
                if (mail.toString().contains(text)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
