/*
 * Lets the user pick contacts to add, and keeps one selection while the list is reloaded, searched
 * or narrowed by contact lists. When the view is created it starts a keyboard listener, sizes the
 * placeholders and sets up the list, whose first load goes through the app's request allowance
 * handler and the GetContacts use case. Loaded contacts fill originalList, and the filter overlay
 * narrows that into filteredList. Search text narrows filteredList again into
 * currentlyDisplayedDataSet, which the adapter shows. selectedContacts is the source of truth:
 * each change rewrites every item's selected flag from it. Subclasses decide what Done does by
 * implementing next().
 */
package com.brasator.poply.old_structure.fragment.contact_lists.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.KeyboardListener;
import com.brasator.poply.common.ScreenshotUtils;
import com.brasator.poply.common.SnackBarUtils;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.ContactListItem;
import com.brasator.poply.domain.contacts.GetContacts;
import com.brasator.poply.old_structure.activity.ImportContactsActivity;
import com.brasator.poply.old_structure.activity.OverlayActivity;
import com.brasator.poply.old_structure.fragment.contacts.ContactListsFilterFragment;
import com.brasator.poply.old_structure.util.ContactUtils;
import com.brasator.poply.old_structure.util.StatusBarUtils;
import com.brasator.poply.old_structure.widget.decorator.ContactsDividerItemDecoration;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the keyboard callback so that the coordinator layout's bottom margin follows the soft
 * keyboard.
 */
public abstract class BaseAddContactsFragment extends Fragment implements KeyboardListener.KeyboardListenerCallback {

    private static final String TAG = BaseAddContactsFragment.class.getSimpleName();

    /**
     * Request code for the filter overlay, told apart from
     * ImportContactsActivity.RC_CREATE_CONTACT in onActivityResult.
     */
    private static final int RC_FILTER_CONTACTS = 703;

    @BindView(R.id.coordinator_layout)
    protected CoordinatorLayout coordinatorLayout;

    @BindView(R.id.placeholder_statusbar)
    protected View placeholderStatusbar;

    @BindView(R.id.placeholder_toolbar)
    protected View toolbarPlaceholder;

    @BindView(R.id.search)
    protected EditText searchView;

    @BindView(R.id.container_action_done)
    protected View doneBtnContainer;

    @BindView(R.id.action_select_all)
    protected TextView selectAllBtn;

    @BindView(R.id.btn_filter)
    protected ImageView filterIcon;

    @BindView(R.id.container_filter_btn)
    protected View filterBtn;

    @BindView(R.id.counter_selected_filters)
    protected TextView filterCounter;

    @BindView(R.id.btn_clear_search)
    protected View clearSearchBtn;

    @BindView(R.id.progress)
    protected View progress;

    @BindView(R.id.empty_view)
    protected View emptyView;

    @BindView(R.id.empty_view_search)
    protected View emptyViewSearch;

    @BindView(R.id.out_count)
    protected TextView selectedContactsCount;

    @BindView(R.id.refresh)
    protected SwipeRefreshLayout refreshLayout;

    @BindView(R.id.list_contacts)
    protected RecyclerView list;

    private AddContactToListAdapter adapter;

    /**
     * Package-private, so subclasses in this package can read the chosen contacts in next().
     * Membership is checked with contains/remove, so ContactItem equality decides matches. It is
     * never cleared when the list reloads, so a selection survives a refresh.
     */
    final List<ContactItem> selectedContacts = new ArrayList<>();
    /**
     * Holds every loaded contact as an adapter item, rebuilt on each load.
     */
    private final List<AddContactAdapterItem> originalList = new ArrayList<>();
    /**
     * Subset of originalList that matches the selected contact lists, or all of originalList when
     * none is selected. Search text filters from here.
     */
    private final List<AddContactAdapterItem> filteredList = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter on every showTheseItems call. Select all and
     * isAtLeastOneContactSelected only look at this list, so they act on what is on screen.
     */
    private final List<AddContactAdapterItem> currentlyDisplayedDataSet = new ArrayList<>();

    /**
     * True while search mode is on. Search button or field focus turns it on, clear search turns
     * it off, and it decides whether the clear button or the filter button is visible.
     */
    private boolean searchEnabled = false;

    private KeyboardListener keyboardListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the import action never appears.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_contacts, container, false);
        // Binds the @BindView fields and the
        // @OnClick/@OnTextChanged/@OnFocusChange/@OnEditorAction handlers. Everything in
        // onViewCreated relies on these fields being set.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: the toolbar placeholder needs the bound views, and setupList may post the
        // first load.
        keyboardStuff();
        setupSearchView();
        setToolbarPlaceholder();
        setupList();
    }

    /**
     * Adds a global layout listener on the activity's decor view. onDestroyView removes it again,
     * since it would otherwise outlive this view.
     */
    private void keyboardStuff() {
        final View rootView = getActivity().getWindow().getDecorView();
        ViewTreeObserver mViewTreeObserver = rootView.getViewTreeObserver();
        keyboardListener = new KeyboardListener(rootView, this);
        mViewTreeObserver.addOnGlobalLayoutListener(keyboardListener);
    }

    private void setupSearchView() {
        searchEnabled = false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_add_contacts, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow behaves like the Done button: it hides the keyboard and hands off to
        // next().
        if (item.getItemId() == android.R.id.home) {
            onClickedDone();
            return true;
        }
        else if (item.getItemId() == R.id.action_import) {
            // Opens the import screen; the picked contacts come back through onActivityResult
            // under RC_CREATE_CONTACT.
            final Intent intent = new Intent(getActivity(), ImportContactsActivity.class);
            intent.setAction("add contact");
            startActivityForResult(intent, ImportContactsActivity.RC_CREATE_CONTACT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupList() {
        // The swipe gesture runs the same reload as the first load.
        refreshLayout.setColorSchemeColors(ResourcesCompat.getColor(getResources(), R.color.refresh_progress, getActivity().getTheme()));
        refreshLayout.setOnRefreshListener(() -> refreshList());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(layoutManager);
        ContactsDividerItemDecoration decoration = new ContactsDividerItemDecoration(getActivity(), R.drawable.grid_divider_line);
        list.addItemDecoration(decoration);

        // The adapter field outlives a recreated view, so only the first setup creates it and
        // starts a load; later setups just reattach the existing adapter.
        if (adapter == null) {
            // Tapping an item toggles its contact in selectedContacts.
            adapter = new AddContactToListAdapter(item -> setContactSelected(item));
            list.setAdapter(adapter);

            // Posted so the spinner and the load start after the current setup pass, rather than
            // inside it.
            refreshLayout.post(() -> {
                refreshLayout.setRefreshing(true);
                refreshList();
            });
        }
        else {
            list.setAdapter(adapter);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token is taken from the focused view, so nothing is done when no view has
        // focus.
        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void refreshList() {
        // Clearing the search sets the text to empty, which fires onSearchTermChanged and stops
        // the spinner. The saved state is put back afterwards so a swipe refresh keeps showing
        // progress.
        boolean refreshing = refreshLayout.isRefreshing();
        onClickedClearSearch();
        refreshLayout.setRefreshing(refreshing);
        if (getActivity() != null) {
            // The fetch is wrapped in a listener and registered with the allowance handler, which
            // calls execute(tag) with this listener's tag.
            RequestAllowanceHandler.RequestListener fetchContacts = new RequestAllowanceHandler.RequestListener() {
                @Override
                public String tag() {
                    return "GetContactsBaseAddContacts";
                }

                @Override
                public void execute(String tag) {
                    final GetContacts.RequestValues requestValues = new GetContacts.RequestValues(null);
                    UseCaseHandler.getInstance().execute(new GetContacts(), requestValues,
                            new UseCase.UseCaseCallback<GetContacts.ResponseValues>() {
                        @Override
                        public void onSuccess(GetContacts.ResponseValues response) {
                            // done(tag) is reported before the fragment check, so the handler is
                            // told even when the fragment is already gone.
                            Poply.get().requestAllowanceHandler().done(tag);
                            // The use case can answer after the fragment is detached, and touching
                            // views then would fail.
                            if (getActivity() == null) {
                                return; // Fragment is in the middle of being destroyed
                            }
                            refreshLayout.setRefreshing(false);
                            // The account owner is left out of the list. An empty result still
                            // runs setDataAfterLoadingList so that stale items from an earlier
                            // load are removed.
                            final List<ContactItem> contacts = ContactUtils.getContactsWithoutAccountOwner(response.contacts);
                            if (contacts.isEmpty()) {
                                emptyView.setVisibility(View.VISIBLE);
                                setDataAfterLoadingList(new ArrayList<>());
                            }
                            else {
                                emptyView.setVisibility(View.GONE);
                                setDataAfterLoadingList(contacts);
                                updateFilterButton();
                            }
                        }

                        @Override
                        public void onError(GetContacts.ResponseValues response) {
                            // Show error message
                            Poply.get().requestAllowanceHandler().done(tag);
                            // Logged before the fragment check, so errors are recorded even after
                            // detach.
                            Log.i(TAG, "[onListLoadError] " + response.errorCode + " - " + response.errorMessage);
                            if (getActivity() == null) {
                                return; // Fragment is in the middle of being destroyed
                            }
                            refreshLayout.setRefreshing(false);
                            // A toast appears only when the error carries a message; a failed load
                            // leaves the earlier list on screen.
                            if (!TextUtils.isEmpty(response.errorMessage)) {
                                Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                            }
                            updateFilterButton();
                        }
                    });
                }
            };
            // The lines after this run at once, not after the response. They hide the search empty
            // view and reset the contact-list filter, which matches filteredList being reset to
            // originalList when the data arrives.
            Poply.get().requestAllowanceHandler().registerForRequest(fetchContacts);
        }
        emptyViewSearch.setVisibility(View.GONE);
        Poply.getContactListFilterManager().reset();
        updateFilterButton();
    }

    @OnTextChanged(R.id.search)
    void onSearchTermChanged(CharSequence text) {
        List<AddContactAdapterItem> filteredContacts = new ArrayList<>();
        for (AddContactAdapterItem contact : filteredList) {
            StringBuilder name = new StringBuilder();
            if (!TextUtils.isEmpty(contact.contact().firstName())) {
                name.append(contact.contact().firstName());
            }
            if (!TextUtils.isEmpty(contact.contact().lastName())) {
                if (!TextUtils.isEmpty(name.toString())) {
                    name.append(" ");
                }
                name.append(contact.contact().lastName());
            }
            if (name.toString().toLowerCase().contains(text.toString().toLowerCase())) {
                filteredContacts.add(contact);
            }
        }
        showTheseItems(filteredContacts);
        // Stops the spinner. This is why refreshList saves and restores the refreshing state
        // around the clear.
        refreshLayout.setRefreshing(false);
        if (filteredContacts.isEmpty()) {
            emptyViewSearch.setVisibility(View.VISIBLE);
        }
        else {
            emptyViewSearch.setVisibility(View.GONE);
        }
    }

    @OnEditorAction(R.id.search)
    boolean onEditorActionSearch(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            return true;
        }
        return false;
    }

    @OnClick(R.id.container_search_btn)
    void onClickedSearchBtn() {
        Log.i(TAG, "[onClickedSearchBtn] " + searchEnabled);
        if (!searchEnabled) {
            searchEnabled = !searchEnabled;
            searchView.requestFocus();
            InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(searchView, InputMethodManager.SHOW_FORCED);

            clearSearchBtn.setVisibility(View.VISIBLE);
            filterBtn.setVisibility(View.GONE);
        }
    }

    @OnFocusChange(R.id.search)
    void onFocusChangedSearch(boolean hasFocus) {
        if (hasFocus && !searchEnabled) {
            searchEnabled = !searchEnabled;
            clearSearchBtn.setVisibility(View.VISIBLE);
            filterBtn.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_clear_search)
    void onClickedClearSearch() {
        Log.i(TAG, "[onClickedClearSearch] " + searchEnabled);
        if (searchEnabled) {
            searchView.setText("");
            searchEnabled = !searchEnabled;
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getApplicationWindowToken(), 0);
            searchView.clearFocus();

            clearSearchBtn.setVisibility(View.GONE);
            filterBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.container_filter_btn)
    void onClickedFilterBtn() {
        // A screenshot of the current screen is set as the overlay's background through a static
        // setter before the overlay starts. The overlay is told which fragment to host by its
        // simple class name.
        OverlayActivity.setBackground(new BitmapDrawable(getResources(), ScreenshotUtils.getScreenshot(getActivity())));
        final Intent intent = new Intent(getActivity(), OverlayActivity.class);
        intent.putExtra("fragment", ContactListsFilterFragment.class.getSimpleName());
        startActivityForResult(intent, RC_FILTER_CONTACTS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The import result is handled whatever the result code. Picked contacts come from the
        // import manager, not from the intent.
        if (requestCode == ImportContactsActivity.RC_CREATE_CONTACT) {
            List<ContactItem> contacts = Poply.getImportContactManager().getSelectedContactIds();
            if (contacts != null && !contacts.isEmpty()) {
                for (ContactItem contact : contacts) {
                    // Skips contacts already chosen, so an import adds no duplicates.
                    if (!selectedContacts.contains(contact)) {
                        selectedContacts.add(contact);
                    }
                }
                // The count fills the first format argument and "s" the second when more than one
                // contact was picked: 1 gives "1" and "", 3 gives "3" and "s".
                String bannerText = String.format(getString(R.string.green_banner_contacts_imported_several_contacts),
                        String.valueOf(contacts.size()), contacts.size() > 1 ? "s" : "");
                SnackBarUtils.showSnackbar(coordinatorLayout, bannerText, getActivity());
                setSelectedContactsCount();
                // Reloads so that newly imported contacts appear in the list; their flags come
                // back set because they are already in selectedContacts.
                refreshList();
            }
        }
        else if (requestCode == RC_FILTER_CONTACTS) {
            if (resultCode != Activity.RESULT_OK) { // in case back button was pressed, revert selection to the last state of action btn clicked
                Poply.getContactListFilterManager().resetSelectionOnCancel();
            }
            else {
                filterContactsBySelectedContactLists();
            }
        }
    }

    private void filterContactsBySelectedContactLists() {
        // An item is kept when any selected contact list contains its contact. The break stops it
        // being added once per matching list.
        filteredList.clear();
        if (Poply.getContactListFilterManager().getSelectedContactLists().isEmpty()) { // when no contact list is selected, it means that all should be available
            filteredList.addAll(originalList);
        }
        else {
            for (AddContactAdapterItem contact : originalList) {
                for (ContactListItem cl : Poply.getContactListFilterManager().getSelectedContactLists()) {
                    if (cl.getContacts().contains(contact.contact())) {
                        filteredList.add(contact);
                        break;
                    }
                }
            }
        }
        showTheseItems(filteredList);
        refreshLayout.setRefreshing(false);
        updateFilterButton();
    }

    private void updateFilterButton() {
        // With one or more active filters the counter shows the number and the icon turns red;
        // with zero the counter is hidden and the plain icon is used.
        int numberOfFilters = Poply.getContactListFilterManager().countSelectedFilters();
        if (numberOfFilters > 0) {
            filterCounter.setVisibility(View.VISIBLE);
            filterCounter.setText(String.valueOf(numberOfFilters));
            filterIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.filter_red));
        }
        else {
            filterCounter.setVisibility(View.GONE);
            filterIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.filter));
        }
    }

    private void setDataAfterLoadingList(List<ContactItem> data) {
        // New adapter items are built on every load. Their selected flags are then set from
        // selectedContacts, not carried over from old items.
        originalList .clear();
        for (ContactItem item : data) {
            originalList.add(new AddContactAdapterDataItem(item));
        }
        filteredList.clear();
        filteredList.addAll(originalList);
        setSelectionStateOfAllContacts();
        showTheseItems(filteredList);
    }

    private void setSelectionStateOfAllContacts() {
        // Walks all of originalList, not just the visible items, so hidden items stay correct for
        // later searches and filters. It then updates the Done count and the select-all label.
        for (AddContactAdapterItem dataItem : originalList) {
            if (selectedContacts.contains(dataItem.contact())) {
                dataItem.setSelected(true);
            }
            else {
                dataItem.setSelected(false);
            }
        }
        setSelectedContactsCount();
        updateSelectAllButton();
    }

    private void showTheseItems(List<AddContactAdapterItem> data) {
        // The contents are copied into the one list the adapter holds, so later changes to the
        // caller's list do not change what is shown.
        currentlyDisplayedDataSet.clear();
        currentlyDisplayedDataSet.addAll(data);
        adapter.setData(currentlyDisplayedDataSet);
        updateSelectAllButton();
    }

    private void updateSelectAllButton() {
        // The label depends only on the displayed items, so it can change when the search or
        // filter changes even if the selection does not.
        if (isAtLeastOneContactSelected()) {
            selectAllBtn.setText("Deselect all");
        }
        else {
            selectAllBtn.setText("Select all");
        }
    }

    private void setToolbarPlaceholder() {
        // Both placeholders are sized to the toolbar and status bar heights and made INVISIBLE,
        // not GONE, so they still take up that space.
        ViewGroup.LayoutParams layoutParams = toolbarPlaceholder.getLayoutParams();
        layoutParams.height = StatusBarUtils.getToolbarHeight(getActivity());
        toolbarPlaceholder.setLayoutParams(layoutParams);
        toolbarPlaceholder.setVisibility(View.INVISIBLE);

        layoutParams = placeholderStatusbar.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusbar.setLayoutParams(layoutParams);
        placeholderStatusbar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onKeyboardShown(int marginBottom, int height) {
        // The cast requires the coordinator layout's parent to be a LinearLayout; any other parent
        // throws ClassCastException. The keyboard height is not used.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) coordinatorLayout.getLayoutParams();
        params.bottomMargin = marginBottom;
        coordinatorLayout.setLayoutParams(params);
    }

    @Override
    public void onKeyboardHidden() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) coordinatorLayout.getLayoutParams();
        params.bottomMargin = 0;
        coordinatorLayout.setLayoutParams(params);
    }

    @OnClick(R.id.container_action_done)
    void onClickedDone() {
        // The keyboard is hidden before next() runs, in case the subclass leaves this screen.
        hideKeyboard();
        next();
    }

    /**
     * Called from Done and from the home arrow. Implementations read selectedContacts.
     */
    protected abstract void next();

    @OnClick(R.id.action_select_all)
    void onClickedSelectAll() {
        // If any displayed contact counts as selected, every displayed contact is removed from the
        // selection; otherwise every displayed contact is added. Example: 5 shown, 2 selected, so
        // remove is called for all 5. Contacts hidden by search or filter are untouched.
        if (isAtLeastOneContactSelected()) {
            for (AddContactAdapterItem dataItem : currentlyDisplayedDataSet) {
                selectedContacts.remove(dataItem.contact());
            }
        }
        else {
            for (AddContactAdapterItem dataItem : currentlyDisplayedDataSet) {
                selectedContacts.add(dataItem.contact());
            }
        }
        setSelectionStateOfAllContacts();
        adapter.notifyDataSetChanged();
    }

    private void setContactSelected(AddContactAdapterItem dataItem) {
        // Chooses add or remove from the item's current flag. The flags of all items are then
        // rebuilt from the set, and the whole adapter is redrawn.
        if (!dataItem.isSelected()) {
            selectedContacts.add(dataItem.contact());
        }
        else {
            selectedContacts.remove(dataItem.contact());
        }
        setSelectionStateOfAllContacts();
        adapter.notifyDataSetChanged();
    }

    private boolean isAtLeastOneContactSelected() {
        for (AddContactAdapterItem dataItem : currentlyDisplayedDataSet) {
            // Looks at the contact's own invited and checked fields, not the item's selected flag.
            // An invited contact never counts as selected here.
            if (!dataItem.contact().invited() && dataItem.contact().isChecked()) {
                return true;
            }
        }
        return false;
    }

    private void setSelectedContactsCount() {
        // Example: 3 selected contacts show "+3" on a visible Done button. With zero selected,
        // Done is hidden, so next() can then only be reached from the home arrow.
        int count = selectedContacts.size();
        if (count > 0) {
            doneBtnContainer.setVisibility(View.VISIBLE);
            selectedContactsCount.setText("+" + count);
        }
        else {
            doneBtnContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the labels and counter up to date with any selection changes made while paused,
        // and sets the contacts title, which onPause clears.
        updateSelectAllButton();
        setSelectedContactsCount();
        getActivity().setTitle(getString(R.string.contacts_title));
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().setTitle("");
    }

    @Override
    public void onDestroyView() {
        // Removes the global layout listener added in keyboardStuff, but only while an activity is
        // still there to reach the decor view. This runs before super so the window is still
        // reachable.
        if (keyboardListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener = null;
        }
        super.onDestroyView();
    }
}
