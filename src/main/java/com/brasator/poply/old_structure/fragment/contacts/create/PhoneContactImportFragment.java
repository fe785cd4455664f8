/*
 * Shows the device's address-book contacts for import once READ_CONTACTS is granted. setup either
 * loads at once or shows an explanation dialog. Denial replaces the list with a permission view
 * offering a settings link or a new permission request, and checkPermissions restores the list
 * when access appears later. Loading and searching both run through the GetPhoneContacts task,
 * with any earlier task cancelled first so only the newest result arrives. Results go to the
 * presenter, attached only between onResume and onPause, as either the initial list or a filtered
 * list.
 */
package com.brasator.poply.old_structure.fragment.contacts.create;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvitra.support.apputils.runtimepermissions.RuntimePermissionUtil;
import com.melvitra.support.apputils.runtimepermissions.RuntimePermissionUtilInterface;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.Contact;
import com.brasator.poply.old_structure.util.PhoneContactUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactImportFragment extends BaseImportContactsFromListFragment implements RuntimePermissionUtil.OnRuntimePermissionListener {

    /**
     * The listener is held only in the field; it is not placed in the arguments.
     */
    public static PhoneContactImportFragment newInstance(PhoneContactsInteractionListener interactionListener) {
        PhoneContactImportFragment phoneContactImportFragment = new PhoneContactImportFragment();
        phoneContactImportFragment.interactionListener = interactionListener;

        return phoneContactImportFragment;
    }

    private final static String TAG = PhoneContactImportFragment.class.getSimpleName();

    @BindView(R.id.coordinator_layout) protected CoordinatorLayout coordinatorLayout;

    @BindView(R.id.empty_view_permission_denied) protected View emptyViewPermissionDenied;
    @BindView(R.id.container_list) protected View listContainer;
    @BindView(R.id.btn_permission_settings) protected View btnPermissionSettings;
    @BindView(R.id.btn_permission_dialog) protected View btnPermissionDialog;

    /**
     * The one load or search in flight; every new load cancels it before replacing it.
     */
    private GetPhoneContacts task = null;
    /**
     * True while the permission view covers the list; checkPermissions does nothing unless it is
     * set.
     */
    private boolean permissionViewVisible = false;

    @Override
    public void becameVisible() {}

    @Override
    public void setup() {
        // Only an explicit denial shows the dialog; any other result goes straight to loading.
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS);
        if (permissionCheck == PackageManager.PERMISSION_DENIED) {
            showContactsPermissionDialog();
        }
        else {
            permissionCheckDone();
        }
    }

    /**
     * Declining and dismissing both lead to the settings-button variant of the permission view.
     * Because an AlertDialog dismisses itself after any button, the dismiss listener also runs
     * after the positive button, so that view appears there too until checkPermissions finds
     * access granted.
     */
    private void showContactsPermissionDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.contacts_import_phone_warning_title))
                .setMessage(R.string.contacts_import_phone_warning_message)
                .setNegativeButton(R.string.contacts_import_phone_btn_neg, (dialog, which) -> showEmptyPermissionView(true))
                .setPositiveButton(R.string.contacts_import_phone_btn_pos, (dialog, which) -> Poply.get().setupContactPermissions(this, getActivity()))
                .setOnDismissListener(dialog -> showEmptyPermissionView(true))
                .show();
    }

    @Override
    public void checkPermissions() {
        // Acts only while the permission view is shown: once access is granted, the list widgets
        // return and a fresh initial load replaces any running task.
        if (permissionViewVisible) {
            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                emptyViewPermissionDenied.setVisibility(View.GONE);
                listContainer.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
                list.setVisibility(View.VISIBLE);
                searchRoot.setVisibility(View.VISIBLE);
                permissionViewVisible = false;

                if (task != null)
                    task.cancel(true);

                task = new GetPhoneContacts(null, true);
                task.execute(getActivity());
            }
        }
    }

    @Override
    public void performSearch(CharSequence query) {
        // Without permission a search is ignored, leaving the current list untouched.
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            if (task != null)
                task.cancel(true);

            // A search load is marked non-initial, so its result goes to setFilteredPhoneContacts.
            task = new GetPhoneContacts(query.toString(), false);
            task.execute(getActivity());
        }
    }

    private void permissionCheckDone() {

        // The shared selection is reset before the listener is told, so the phone list starts with
        // nothing selected; with no listener the selection is left as it is.
        if (interactionListener != null) {
            Poply.getImportContactManager().reset();
            interactionListener.phoneContactSelected();
        }

        // The adapter is emptied before the new load so old rows don't show while it runs.
        adapter.updateData(null);
        setSelectAllButton();

        if (task != null)
            task.cancel(true);

        task = new GetPhoneContacts(null, true);
        task.execute(getActivity());
    }

    @Override
    public void onAllRuntimePermissionsGranted(List<String> perms, int requestCode) {
        permissionCheckDone();
    }

    @Override
    public boolean onPermissionDenied(String perm, RuntimePermissionUtilInterface runtimePermissionUtil, int requestCode) {
        // A plain denial keeps the option to ask again, so the re-request button is shown.
        showEmptyPermissionView(false);
        return true;
    }

    @Override
    public boolean onPermissionDeniedAndDismissed(String perm, RuntimePermissionUtilInterface runtimePermissionUtil, int requestCode) {
        // When the system will no longer ask, only the settings button is offered.
        showEmptyPermissionView(true);
        return true;
    }

    /**
     * blocked picks which of the two permission buttons is visible, and exactly one of them is.
     * The flag set at the end is what lets checkPermissions restore the list later.
     */
    private void showEmptyPermissionView(boolean blocked) {
        emptyViewPermissionDenied.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        list.setVisibility(View.GONE);
        searchRoot.setVisibility(View.GONE);

        if (blocked) {
            btnPermissionSettings.setVisibility(View.VISIBLE);
            btnPermissionDialog.setVisibility(View.GONE);
        } else {
            btnPermissionSettings.setVisibility(View.GONE);
            btnPermissionDialog.setVisibility(View.VISIBLE);
        }

        permissionViewVisible = true;
    }

    @OnClick(R.id.btn_permission_settings)
    void onClickedPermissionSettings() {
        Poply.get().navigator().goToSettings();
    }

    @OnClick(R.id.btn_permission_dialog)
    void onClickedPermissionDialog() {
        Poply.get().setupContactPermissions(this, getActivity());
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText(getString(R.string.contacts_import_phone_empty));
        emptyText.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black));
    }

    private void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter receives the lists only while attached here; it is dropped again in
        // onPause.
        presenter.takeView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.dropView();
    }

    /**
     * Loads contacts off the main thread with an optional search term; initialLoading decides
     * which presenter method gets the result.
     */
    class GetPhoneContacts extends AsyncTask<Context, Void, List<Contact>> {

        private final String searchTerm;
        private final boolean initialLoading;

        GetPhoneContacts(@Nullable String searchTerm, boolean initialLoading) {
            this.searchTerm = searchTerm;
            this.initialLoading = initialLoading;
        }

        @Override
        protected void onPreExecute() {
            progressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<Contact> doInBackground(Context... params) {
            // A null context, as when getActivity returned null at execute time, yields null,
            // which onPostExecute shows as the empty view.
            if (params[0] == null)
                return null;

            return PhoneContactUtils.loadContacts(params[0], searchTerm);
        }

        @Override
        protected void onPostExecute(List<Contact> phoneContacts) {
            // A cancelled task never reaches here, and a detached fragment skips all view updates.
            if (getActivity() == null) return;

            progressView.setVisibility(View.GONE);
            if (phoneContacts == null) {
                showEmptyView();
                return;
            }
            // An empty list still continues and is handed to the presenter; only a null result
            // stops early.
            if (phoneContacts.isEmpty()) {
                showEmptyView();
            } else {
                hideEmptyView();
            }

            List<Contact> filteredList = new ArrayList<>();
            for (Contact phoneContact : phoneContacts) {
                // A missing full name is built from the non-empty parts with one space between
                // them: first "Ann" and last "Lee" give "Ann Lee", only last "Lee" gives "Lee",
                // and neither gives an empty string, not null.
                if (phoneContact.fullName() == null) {
                    StringBuilder fullName = new StringBuilder();

                    if (!TextUtils.isEmpty(phoneContact.firstName())) {
                        fullName.append(phoneContact.firstName());
                    }

                    if (!TextUtils.isEmpty(phoneContact.lastName())) {
                        if (!TextUtils.isEmpty(fullName.toString()))
                            fullName.append(" ");

                        fullName.append(phoneContact.lastName());
                    }

                    phoneContact.fullName(fullName.toString());
                }

                // Every contact is kept, so the list is a copy with names filled in, not a subset.
                filteredList.add(phoneContact);
            }

            if (!initialLoading) {
                presenter.setFilteredPhoneContacts(filteredList);
            } else {
                presenter.setInitialListOfPhoneContacts(filteredList);
            }
        }
    }
}
