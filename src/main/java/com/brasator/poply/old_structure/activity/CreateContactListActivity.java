/*
 * Hosts the contact-list creation flow: on a fresh start it places MyListNameFragment in the
 * container, and later steps replace it through the two-argument navigateToFragment. Every
 * creation resets the shared contact list filter manager, and every resume registers this activity
 * with the app navigator so navigator calls act on this screen. Both the toolbar up arrow and the
 * back key hide the soft keyboard before the normal back handling.
 */
package com.brasator.poply.old_structure.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.old_structure.fragment.contact_lists.create.MyListNameFragment;
import com.brasator.poply.old_structure.util.StatusBarUtils;

public class CreateContactListActivity extends AppCompatActivity implements NavigationActivity {
    private static final String TAG = CreateContactListActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    public static final int RC_SIGN_UP = 101;
    public static final int RC_CREATE_CONTACT = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);

        // Clears the shared filter state each time this activity is created, including after
        // recreation.
        Poply.getContactListFilterManager().reset();

        // Must run before the toolbar is used, since it fills the toolbar field from R.id.toolbar.
        ButterKnife.bind(this);
        // These layout flags let content draw under the status bar, which is why the toolbar gets
        // top padding below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        setSupportActionBar(toolbar);
        // Top padding from StatusBarUtils moves the toolbar out from under the status bar.
        toolbar.setPadding(0, StatusBarUtils.getToolbarPadding(this), 0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Blank title, so the toolbar shows no text next to the up arrow.
        setTitle("");

        // This runs only on a fresh start, so a restored fragment and its back stack are kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    MyListNameFragment.newInstance()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Done on every resume, so returning from another screen points the shared navigator back
        // at this activity.
        Poply.get().navigator().setActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes through onBackPressed, so it also hides the keyboard and pops
                // the back stack.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void navigateToFragment(Fragment fragment, boolean addToBackStack, boolean allowStateLoss) {
    }

    @Override
    public void navigateToFragment(Fragment fragment, boolean addToBackStack) {
        final FragmentTransaction rawTransaction = getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment);
        if (addToBackStack) {
            // Every entry gets the same name, "fragment".
            rawTransaction.addToBackStack("fragment");
        }
        rawTransaction.commit();
    }

    @Override
    public void navigateToFragment(Fragment fragment, boolean addToBackStack, View view) {
    }

    @Override
    public void onBackPressed() {
        // The keyboard is dismissed before the back step, so it does not stay open over the
        // previous screen.
        hideKeyboard();
        super.onBackPressed();
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        if (getCurrentFocus() != null)
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
}
