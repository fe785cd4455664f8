/*
 * A base fragment for picking contacts to import from a list. It inflates fragment_phone_contacts,
 * binds its views with ButterKnife, and shows contacts in a RecyclerView backed by a
 * PhoneContactAdapter. Subclasses supply three hooks: setup runs once per created view,
 * checkPermissions runs on every resume, and performSearch runs on every change to the search
 * text. Ticking a contact adds it to or removes it from Poply's import contact manager and
 * notifies the interaction listener. The presenter sends lists back through updateAdapterItems and
 * setFilteredAdapterItems, and both refresh the select-all label. The searchEnabled flag records
 * whether search mode is active; the search button, the search field's focus and the clear button
 * move it between states.
 */
package com.brasator.poply.old_structure.fragment.contacts.create;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.melvitra.android.library.recyclerviewutils.decorators.DividerItemDecoration;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.Contact;
import com.brasator.poply.old_structure.adapter.contact.PhoneContactAdapter;
import com.brasator.poply.old_structure.fragment.contacts.create.ui.ContactAdapterItem;

import java.util.List;

public abstract class BaseImportContactsFromListFragment extends ContactImportFragment implements PhoneContactAdapter.PhoneContactInteractionListener, CreateContactsContract.View {
    public static final int POSITION = 0;
    private static final String TAG = BaseImportContactsFromListFragment.class.getSimpleName();

    @BindView(R.id.btn_clear_search)
    protected View clearSearchBtn;

    @BindView(R.id.dummy_view)
    protected View dummyView;

    @BindView(R.id.empty_text)
    protected TextView emptyText;

    @BindView(R.id.empty_view)
    protected View emptyView;

    @BindView(R.id.list)
    protected RecyclerView list;

    @BindView(R.id.progress)
    protected View progressView;

    @BindView(R.id.root_search)
    protected View searchRoot;

    @BindView(R.id.action_select_all)
    protected TextView selectAllBtn;

    @BindView(R.id.container_select_all)
    protected View selectAllContainer;

    @BindView(R.id.search_term)
    protected EditText searchView;

    /**
     * Created in the constructor with this fragment as its listener, so contact clicks come back
     * through onContactClicked.
     */
    protected final PhoneContactAdapter adapter;

    protected final CreateContactsContract.Presenter presenter;
    protected PhoneContactsInteractionListener interactionListener;
    /**
     * This class never reads or writes inviteId.
     */
    protected String inviteId;
    private LinearLayoutManager layoutManager;
    /**
     * Starts true in the constructor and is set false at the end of onCreateView, so each newly
     * created view begins outside search mode. While it is true, the search button and focus gain
     * do nothing, and only the clear button resets it.
     */
    private boolean searchEnabled;

    /**
     * Called from onResume on every resume, not only when the fragment is first shown.
     */
    public abstract void checkPermissions();

    /**
     * Receives the search field's full text after each change, including an empty string when the
     * search is cleared.
     */
    public abstract void performSearch(CharSequence charSequence);

    /**
     * Runs after the list is configured, so subclasses can rely on list and adapter being
     * connected.
     */
    public abstract void setup();

    public BaseImportContactsFromListFragment() {
        this.adapter = new PhoneContactAdapter(this);
        this.presenter = CreateContactsPresenter.getInstance();
        this.searchEnabled = true;
    }

    /**
     * The order matters. ButterKnife.bind must fill list before setupList uses it, and
     * searchEnabled is reset only after setup has run.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_phone_contacts, container, false);
        ButterKnife.bind(this, v);
        setupList();
        setup();
        this.searchEnabled = false;
        return v;
    }

    /**
     * The list is vertical, with a light gray divider between rows, and it uses the adapter built
     * in the constructor.
     */
    private void setupList() {
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.list.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.decorator_light_gray));
        this.list.setLayoutManager(this.layoutManager);
        this.list.setAdapter(this.adapter);
    }

    public void onResume() {
        super.onResume();
        checkPermissions();
    }

    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = {2131297198})
    void textChanged(CharSequence s) {
        performSearch(s);
    }

    /**
     * The contact's checked state decides the direction: checked adds it to the import manager,
     * unchecked removes it. The label is then recomputed from the adapter.
     */
    public void onContactClicked(Contact contact) {
        if (contact.isChecked()) {
            Poply.getImportContactManager().addContact(contact, false);
        } else {
            Poply.getImportContactManager().removeContact(contact, false);
        }
        if (this.interactionListener != null) {
            this.interactionListener.phoneContactSelected();
        }
        setSelectAllButton();
    }

    /**
     * The label follows the adapter's state. For example, with 1 of 20 contacts ticked it reads
     * deselect all, and with 0 ticked it reads select all.
     */
    void setSelectAllButton() {
        if (this.adapter.isAtLeastOneContactSelected()) {
            this.selectAllBtn.setText(getString(R.string.contacts_import_btn_deselect_all));
        } else {
            this.selectAllBtn.setText(getString(R.string.contacts_import_btn_select_all));
        }
    }

    /**
     * Only the search action is handled. It hides the keyboard using the window token of the
     * activity's current focus and returns true, so the action is consumed. Any other action
     * returns false and keeps its default handling.
     */
    @OnEditorAction({2131297198})
    protected boolean onEditorActionSearch(int actionId) {
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (actionId != 3) {
            return false;
        }
        ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        return true;
    }

    @OnClick({2131296520})
    void onClickedSearchBtn() {
        Log.i(TAG, "[onClickedSearchBtn] " + this.searchEnabled);
        if (!this.searchEnabled) {
            this.searchEnabled = true;
            this.searchView.requestFocus();
            ((InputMethodManager) getActivity().getSystemService("input_method")).showSoftInput(this.searchView, 2);
            this.clearSearchBtn.setVisibility(0);
        }
    }

    @OnFocusChange({2131297198})
    void onFocusChangedSearch(boolean hasFocus) {
        if (hasFocus && !this.searchEnabled) {
            this.searchEnabled = true;
            this.clearSearchBtn.setVisibility(0);
        }
    }

    @OnClick({2131296462})
    void onClickedClearSearch() {
        Log.i(TAG, "[onClickedClearSearch] " + this.searchEnabled);
        if (this.searchEnabled) {
            this.searchView.setText("");
            this.searchEnabled = !this.searchEnabled;
            ((InputMethodManager) getActivity().getSystemService("input_method")).hideSoftInputFromWindow(this.searchView.getApplicationWindowToken(), 0);
            this.searchView.clearFocus();
            this.clearSearchBtn.setVisibility(8);
        }
    }

    @OnClick({2131296370})
    void onClickedSelectAll() {
        if (this.adapter.isAtLeastOneContactSelected()) {
            this.adapter.deselectAll();
        } else {
            this.adapter.selectAll();
        }
        setSelectAllButton();
    }

    /**
     * Checks dummyView for null because unbind sets it to null, so calls that arrive outside the
     * view's lifetime do nothing.
     */
    public void setDummyButton(boolean show) {
        if (this.dummyView != null) {
            int i;
            View view = this.dummyView;
            if (show) {
                i = 0;
            } else {
                i = 8;
            }
            view.setVisibility(i);
        }
    }

    /**
     * Called by the presenter with a complete list. The adapter replaces its data and the
     * select-all label is recomputed.
     */
    public void updateAdapterItems(List<ContactAdapterItem> items) {
        this.adapter.updateData(items);
        setSelectAllButton();
    }

    /**
     * Called with search results. The adapter's filterData receives them, and the label reflects
     * the selection after filtering.
     */
    public void setFilteredAdapterItems(List<ContactAdapterItem> items) {
        this.adapter.filterData(items);
        setSelectAllButton();
    }

    /**
     * Implemented by the host. It is told whenever a contact's selection changes.
     */
    public interface PhoneContactsInteractionListener {
        void phoneContactSelected();
    }
}
