/*
 * Hosts one detail screen inside R.id.container beneath a toolbar with an Up arrow, choosing the
 * fragment from the simple class name passed under KEY_FRAGMENT. onCreate first resets the contact
 * list filter manager and binds the toolbar. It then casts the KEY_DETAIL payload to the type the
 * chosen fragment expects; a missing or unknown name finishes the activity at once. Each onResume
 * registers this activity with the app navigator, so fragment navigation reaches the activity in
 * front. navigateToFragment swaps the container content and records the change on the back stack,
 * so Back returns to the previous screen.
 */
package com.brasator.poply.old_structure.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.ContactList;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.old_structure.fragment.contact_lists.ContactListDetailFragment;
import com.brasator.poply.old_structure.fragment.contacts.detail.ContactDetailFragment;

import java.io.Serializable;

public class DetailWithFilledToolbarActivity extends AppCompatActivity implements NavigationActivity {

    public static final String TAG = DetailWithFilledToolbarActivity.class.getSimpleName();
    /**
     * Intent extra holding a fragment's simple class name; only the ContactDetailFragment and
     * ContactListDetailFragment names are handled.
     */
    public static final String KEY_FRAGMENT = "fragment";
    /**
     * Intent extra with the Serializable payload; it must be a ContactItem for
     * ContactDetailFragment or a ContactList for ContactListDetailFragment, or the cast in
     * onCreate throws ClassCastException.
     */
    public static final String KEY_DETAIL = "detail";

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_with_filled_toolbar);

        Poply.getContactListFilterManager().reset();

        // Binding has to follow setContentView so R.id.toolbar exists; setSupportActionBar below
        // would otherwise get a null toolbar.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // An empty title keeps the action bar from showing the activity label.
        setTitle("");

        Serializable detailData = getIntent().getSerializableExtra(KEY_DETAIL);

        String fragment = getIntent().getStringExtra(KEY_FRAGMENT);

        // Without a fragment name nothing can be shown, so the activity closes; return stops the
        // rest of onCreate from running.
        if (fragment == null) {
            Log.w(TAG, "[onCreate] no fragment type passed");
            finish();
            return;
        }

        if (fragment.equals(ContactDetailFragment.class.getSimpleName())) {

            getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    ContactDetailFragment.newInstance((ContactItem) detailData)).commit();
        }
        else if (fragment.equals(ContactListDetailFragment.class.getSimpleName())) {
            // The "position" extra falls back to -1 when the caller did not set it.
            getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    ContactListDetailFragment.newInstance((ContactList) detailData,
                            getIntent().getIntExtra("position", -1))).commit();
        }
        else {
            Log.w(TAG, "[onCreate] no action defined for type " + fragment);
            finish();
            return;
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

        // The toolbar Up arrow reports android.R.id.home; treating it as Back pops a pushed
        // fragment first, and only then closes the activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void navigateToFragment(Fragment fragment, boolean showBackBtn) {

        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment);

        // Back stack entry makes Back undo this replacement instead of leaving the activity.
        transaction.addToBackStack("fragment");

        transaction.commit();
    }

    @Override
    public void navigateToFragment(Fragment fragment, boolean showBackBtn, boolean addFragmentName) {

    }

    @Override
    public void navigateToFragment(Fragment fragment, boolean showBackBtn, View view) {

    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
