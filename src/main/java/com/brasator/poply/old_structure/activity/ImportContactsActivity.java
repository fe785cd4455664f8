/*
 * Shows CreateContactsFragment for importing contacts, optionally tied to an invite whose id
 * arrives in KEY_INVITE_ID. onCreate resets the import contact manager before the fragment starts.
 * onResume registers the activity with the app navigator. Permission results are forwarded to the
 * shared RuntimePermissionUtil, and onDestroy tells the CreateContactsPresenter singleton to
 * release its data.
 */
package com.brasator.poply.old_structure.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.melvitra.support.apputils.runtimepermissions.RuntimePermissionUtil;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.old_structure.fragment.contacts.create.CreateContactsFragment;
import com.brasator.poply.old_structure.fragment.contacts.create.CreateContactsPresenter;

public class ImportContactsActivity extends AppCompatActivity {

    public final static String KEY_INVITE_ID = "inviteId";

    public final static int RC_CREATE_CONTACT = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);

        setTitle("");

        Poply.getImportContactManager().reset();

        // A missing extra reads as -1, and any id of zero or below is passed on as null. For
        // example, -1 and 0 both become null, while 42 is passed as 42.
        int inviteToLoad = getIntent().getIntExtra(KEY_INVITE_ID, -1);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container,
                        CreateContactsFragment.newInstance(inviteToLoad <= 0 ? null : inviteToLoad))
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // set activity as new root activity for all fragments
        Poply.get().navigator().setActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        Log.i("ImportContactsActivity", "[onRequestPermissionsResult]");

        // permission checker
        RuntimePermissionUtil util = Poply.getPermissionUtils();

        // getPermissionUtils may return null, so results are forwarded only when a util exists.
        // The superclass call still runs afterwards, so fragments also receive the result.
        if (util != null) {
            util.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Hide the keyboard
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Nothing happens when no view has focus, because the window token comes from the focused
        // view.
        if (getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing happens on destroy, so presenter data does not carry over into a later import.
        super.onDestroy();
        // release data
        CreateContactsPresenter.getInstance().destroyMe();
    }
}
