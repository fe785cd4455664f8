/*
 * Hosts AddContactsToExistingContactListFragment under a toolbar drawn below the status bar. The
 * fragment is added only when the KEY_ADD_CONTACTS_TO_CONTACT_LIST extra equals its simple name;
 * any other or missing value adds no fragment but leaves the activity open. onCreate resets the
 * contact list filter manager, and onResume registers the activity with the app navigator. Up acts
 * as Back, and onDestroy resets the add-contact-to-list manager.
 */
package com.brasator.poply.old_structure.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.old_structure.fragment.contact_lists.create.AddContactsToExistingContactListFragment;
import com.brasator.poply.old_structure.util.StatusBarUtils;

public class InviteMoreActivity extends AppCompatActivity {

    public final static String KEY_ADD_CONTACTS_TO_CONTACT_LIST = "add contacts";

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);

        Poply.getContactListFilterManager().reset();

        ButterKnife.bind(this);

        // The layout draws behind the status bar, and the StatusBarUtils top padding below keeps
        // the toolbar content clear of it.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setSupportActionBar(toolbar);
        toolbar.setPadding(0, StatusBarUtils.getToolbarPadding(this), 0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String addContactsToContactList = getIntent().getStringExtra(KEY_ADD_CONTACTS_TO_CONTACT_LIST);

        // TextUtils.isEmpty rejects both null and "" before equals is called, so a missing extra
        // cannot throw.
        if (!TextUtils.isEmpty(addContactsToContactList) &&
                addContactsToContactList.equals(AddContactsToExistingContactListFragment.class.getSimpleName())) {

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, AddContactsToExistingContactListFragment.newInstance()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // set activity as new root activity for all fragments
        Poply.get().navigator().setActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar Up arrow reports android.R.id.home and is handled exactly like the system
        // Back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is reset when the activity is destroyed, so the next session starts from a
        // reset manager.
        Poply.getAddContactToContactListManager().reset();
    }
}
