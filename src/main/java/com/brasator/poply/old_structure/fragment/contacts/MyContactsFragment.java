/*
 * Shows the user's contacts with a name search, a filter by selected contact lists, and
 * pull-to-refresh. A refresh fetches the contacts through the request allowance handler, drops the
 * account owner, and stores the result in originalList and filteredList. The list filter rebuilds
 * filteredList from originalList, and the search narrows filteredList further without changing it.
 * searchEnabled tracks whether search mode is on and decides whether clearing, focusing or tapping
 * search switches the search and filter buttons. A local broadcast of ACTION_UPDATE_LIST,
 * optionally with a message, triggers a refresh from outside.
 */
package com.brasator.poply.old_structure.fragment.contacts;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.brasator.poply.data.source.remote.Contact;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.ContactListItem;
import com.brasator.poply.domain.contacts.GetContacts;
import com.brasator.poply.old_structure.activity.DetailWithFilledToolbarActivity;
import com.brasator.poply.old_structure.activity.ImportContactsActivity;
import com.brasator.poply.old_structure.activity.OverlayActivity;
import com.brasator.poply.old_structure.adapter.contact.ContactAdapter;
import com.brasator.poply.old_structure.fragment.contacts.detail.ContactDetailFragment;
import com.brasator.poply.old_structure.util.ContactUtils;
import com.brasator.poply.old_structure.widget.decorator.ContactsDividerItemDecoration;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.ArrayList;
import java.util.List;

public class MyContactsFragment extends Fragment implements ContactAdapter.ContactInteractionListener, KeyboardListener.KeyboardListenerCallback {

    private static final String TAG = MyContactsFragment.class.getSimpleName();

    public static final String ACTION_UPDATE_LIST = "update list";
    public static final String KEY_MESSAGE = "message";
    /**
     * Request code for the filter overlay started in onClickedFilterBtn and handled in
     * onActivityResult.
     */
    private static final int RC_FILTER_CONTACTS = 601;

    @BindView(R.id.coordinator_layout)
    protected CoordinatorLayout coordinatorLayout;

    @BindView(R.id.list)
    protected RecyclerView list;

    @BindView(R.id.search)
    protected EditText searchView;

    @BindView(R.id.refresh)
    protected SwipeRefreshLayout refreshLayout;

    @BindView(R.id.btn_clear_search)
    protected View clearSearchBtn;

    @BindView(R.id.container_filter_btn)
    protected View filterBtn;

    @BindView(R.id.counter_selected_filters)
    protected TextView filterCounter;

    @BindView(R.id.btn_filter)
    protected ImageView filterIcon;

    @BindView(R.id.empty_view)
    protected View emptyView;

    @BindView(R.id.empty_view_search)
    protected View emptyViewSearch;

    private LinearLayoutManager layoutManager;

    private KeyboardListener keyboardListener;

    /**
     * Every fetched contact, not filtered.
     */
    final List<ContactItem> originalList = new ArrayList<>();
    /**
     * The contacts in the selected lists. The search reads from this list but never writes to it.
     */
    final List<ContactItem> filteredList = new ArrayList<>();
    private final ContactAdapter adapter = new ContactAdapter(this);

    /**
     * Starts true but is set to false by setupSearchView, so the first search tap or focus turns
     * search mode on.
     */
    boolean searchEnabled = true;

    public static MyContactsFragment newInstance() {
        return new MyContactsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registered in onCreate and removed in onDestroy, so a broadcast is handled while the
        // view is gone too.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateListReceiver,
                new IntentFilter(ACTION_UPDATE_LIST));
    }

    private final BroadcastReceiver updateListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "[onCreate.onReceive]");
            String message = intent.getStringExtra(KEY_MESSAGE);
            if (!TextUtils.isEmpty(message)) {
                // A snackbar appears only when the broadcast carries a non-empty message.
                SnackBarUtils.showSnackbar(coordinatorLayout, message, getActivity());
            }
            // The refresh is posted with the spinner set on first, so refreshList sees it as
            // refreshing and keeps it showing.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    refreshList();
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateListReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_contacts, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keyboardStuff();
        setupSearchView();
        setupList();

        // Posted so the spinner is set after the layout is attached; refreshList keeps it on while
        // loading.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                refreshList();
            }
        });
    }

    private void keyboardStuff() {
        View root = getActivity().getWindow().getDecorView();
        keyboardListener = new KeyboardListener(root, this);
        // The listener is attached to the activity's decor view, which outlives this fragment's
        // view, so onDestroyView must remove it.
        root.getViewTreeObserver().addOnGlobalLayoutListener
                (
                        keyboardListener
                );
    }

    @Override
    public void onDestroyView() {
        if (keyboardListener != null && getActivity() != null) {
            // Without this removal, layout passes would keep calling into a fragment whose view is
            // destroyed.
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        keyboardListener = null;
        super.onDestroyView();
    }

    public void clearFocus() {
        if (searchView != null && getActivity() != null) {
            searchView.clearFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getApplicationWindowToken(), 0);
        }
    }

    private void setupSearchView() {
        // Search starts off, so the clear button and filter button start in their non-search
        // state.
        searchEnabled = false;
    }

    @OnTextChanged(R.id.search)
    public void onSearchTermChanged(CharSequence sequence) {
        // Rebuilt from filteredList on each change, so a search works only inside the current list
        // filter.
        final List<ContactItem> filteredContacts = new ArrayList<>();

        for (final ContactItem item : filteredList) {
            // Only Contact items can match; any other ContactItem is left out of the search
            // results.
            if (item instanceof Contact) {
                final Contact contact = (Contact) item;

                // First and last name are joined with a single space when both exist. For example,
                // "Ann" and "Lee" give "Ann Lee", which matches the search "n l".
                final StringBuilder name = new StringBuilder();
                if (!TextUtils.isEmpty(contact.firstName())) {
                    name.append(contact.firstName());
                }
                if (!TextUtils.isEmpty(contact.lastName())) {
                    if (!TextUtils.isEmpty(name.toString())) {
                        name.append(" ");
                    }
                    name.append(contact.lastName());
                }
                // Case-insensitive substring test. An empty search matches every Contact, even one
                // with no names, because any string contains "".
                if (name.toString().toLowerCase().contains(sequence.toString().toLowerCase())) {
                    filteredContacts.add(item);
                }
            }
        }

        adapter.updateData(filteredContacts);
        // Turns the spinner off; refreshList saves and restores the spinner state around clearing
        // the search for this reason.
        refreshLayout.setRefreshing(false);
        if (filteredContacts.isEmpty()) {
            emptyViewSearch.setVisibility(View.VISIBLE);
        } else {
            emptyViewSearch.setVisibility(View.GONE);
        }
    }

    private void setupList() {
        // Color from the app theme for the pull-to-refresh spinner.
        refreshLayout.setColorSchemeColors(ResourcesCompat.getColor(getResources(), R.color.refresh_progress, getActivity().getTheme()));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        layoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(layoutManager);

        ContactsDividerItemDecoration dividerItemDecoration = new ContactsDividerItemDecoration(getActivity(), R.drawable.grid_divider_line);
        list.addItemDecoration(dividerItemDecoration);

        list.setAdapter(adapter);
    }

    private void refreshList() {
        // Clearing the search sets the text to "", which runs onSearchTermChanged and stops the
        // spinner. The saved state is put back afterwards.
        boolean refreshing = refreshLayout.isRefreshing();
        onClickedClearSearch();
        refreshLayout.setRefreshing(refreshing);

        if (getActivity() == null) {
            return;
        }
        emptyViewSearch.setVisibility(View.GONE);
        // A refresh drops the list filter, so the filter button shows its unfiltered state while
        // loading.
        Poply.getContactListFilterManager().reset();
        updateFilterButton();

        RequestAllowanceHandler.RequestListener getMyContacts = new RequestAllowanceHandler.RequestListener() {
            @Override
            public String tag() {
                return "GetContactsMyContacts";
            }

            @Override
            public void execute(final String tag) {
                GetContacts getMyContacts = new GetContacts();
                // Request values with null, as passed here.
                GetContacts.RequestValues requestValues = new GetContacts.RequestValues(null);

                UseCaseHandler.getInstance().execute(getMyContacts, requestValues, new UseCase.UseCaseCallback<GetContacts.ResponseValues>() {
                    @Override
                    public void onSuccess(GetContacts.ResponseValues response) {
                        // The tag is released before the activity check, so the handler is freed
                        // even after the fragment has left its activity.
                        Poply.get().requestAllowanceHandler().done(tag);
                        if (getActivity() == null) {
                            return;
                        }
                        refreshLayout.setRefreshing(false);
                        // The account owner is removed before storing, so the owner never appears
                        // in the list.
                        final List<ContactItem> contacts = ContactUtils.getContactsWithoutAccountOwner(response.contacts);
                        setData(contacts);
                        if (contacts.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                        emptyView.setVisibility(View.GONE);
                        // The filter button is updated only when contacts came back; for an empty
                        // result, the update made before the fetch stays.
                        updateFilterButton();
                    }

                    @Override
                    public void onError(GetContacts.ResponseValues response) {
                        Poply.get().requestAllowanceHandler().done(tag);
                        Log.i(TAG, "[onListLoadError] " + response.errorCode + " - " + response.errorMessage);
                        if (getActivity() == null) {
                            return;
                        }
                        refreshLayout.setRefreshing(false);
                        // The empty view appears only if nothing is shown yet; contacts from an
                        // earlier load stay on screen after a failed refresh.
                        if (adapter.getItemCount() <= 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(response.errorMessage)) {
                            Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                        }
                        updateFilterButton();
                    }
                });
            }

        };
        Poply.get().requestAllowanceHandler().registerForRequest(getMyContacts);
    }

    @OnClick(2131296757)
    public void onClickedCreateContact() {
        startActivityForResult(new Intent(getActivity(), ImportContactsActivity.class), ImportContactsActivity.RC_CREATE_CONTACT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a back press, counts as a cancel for the
        // filter screen.
        if (requestCode == RC_FILTER_CONTACTS) {
            if (resultCode != Activity.RESULT_OK) {
                Poply.getContactListFilterManager().resetSelectionOnCancel();
            } else {
                filterContactsBySelectedContactLists();
            }
        } else if (requestCode == ImportContactsActivity.RC_CREATE_CONTACT) {
            /*
             * If contacts were added.
             */
            if (!Poply.getImportContactManager().getSelectedContactIds().isEmpty()) {
                refreshList();
            }
        }
    }

    private void filterContactsBySelectedContactLists() {
        filteredList.clear();
        // No selected list means no filter, so filteredList becomes a full copy of originalList.
        if (Poply.getContactListFilterManager().getSelectedContactLists().isEmpty()) {
            filteredList.addAll(originalList);
        } else {
            for (final ContactItem contactItem : originalList) {
                for (final ContactListItem contactListItem : Poply.getContactListFilterManager().getSelectedContactLists()) {
                    // Membership uses the lists' contains, so it depends on how ContactItem
                    // defines equality. Results keep the order of originalList.
                    if (contactListItem.getContacts().contains(contactItem)) {
                        filteredList.add(contactItem);
                        // a contact in several selected lists is listed only once
                        break;
                    }
                }
            }
        }
        // Shows the whole filtered list; any search text is not applied again here.
        adapter.updateData(filteredList);
        refreshLayout.setRefreshing(false);
        updateFilterButton();
    }

    private void updateFilterButton() {
        final int selectedFiltersCount = Poply.getContactListFilterManager().countSelectedFilters();
        // For example, two selected filters show a visible "2" and the red icon; zero hides the
        // counter and shows the plain icon.
        if (selectedFiltersCount > 0) {
            filterCounter.setVisibility(View.VISIBLE);
            filterCounter.setText(String.valueOf(selectedFiltersCount));
            filterIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.filter_red));
        } else {
            filterCounter.setVisibility(View.GONE);
            filterIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.filter));
        }
    }

    @Override
    public void onContactClicked(ContactItem item) {
        if (item instanceof Contact) {
            final Intent intent = new Intent(getActivity(), DetailWithFilledToolbarActivity.class);
            // The item is passed whole under "detail", and the overlay host picks the fragment by
            // class name under "fragment".
            intent.putExtra("detail", item);
            intent.putExtra("fragment", ContactDetailFragment.class.getSimpleName());
            startActivity(intent);
        }
    }

    @OnEditorAction(R.id.search)
    protected boolean onEditorActionSearch(int actionId) {
        // Only the search action is consumed: the keyboard hides and true is returned. Other
        // actions return false and are left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            return true;
        }
        return false;
    }

    @OnClick(R.id.btn_search)
    public void onClickedSearchBtn() {
        Log.i(TAG, "[onClickedSearchBtn] " + searchEnabled);
        // Acts only when search mode is off: it turns the mode on, focuses the field, forces the
        // keyboard, and swaps the filter button for the clear button.
        if (!searchEnabled) {
            searchEnabled = !searchEnabled;
            searchView.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchView, InputMethodManager.SHOW_FORCED);
            clearSearchBtn.setVisibility(View.VISIBLE);
            filterBtn.setVisibility(View.GONE);
        }
    }

    @OnFocusChange(R.id.search)
    public void onFocusChangedSearch(boolean hasFocus) {
        // Focusing the field, for example by tapping it directly, turns search mode on in the same
        // way, but without forcing the keyboard.
        if (hasFocus && !searchEnabled) {
            searchEnabled = !searchEnabled;
            clearSearchBtn.setVisibility(View.VISIBLE);
            filterBtn.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_clear_search)
    public void onClickedClearSearch() {
        Log.i(TAG, "[onClickedClearSearch] " + searchEnabled);
        // Does nothing while search mode is off. refreshList calls this, so a refresh also leaves
        // search mode.
        if (searchEnabled) {
            // Setting "" runs onSearchTermChanged, which shows every Contact in filteredList
            // again.
            searchView.setText("");

            searchEnabled = !searchEnabled;

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getApplicationWindowToken(), 0);
            searchView.clearFocus();
            clearSearchBtn.setVisibility(View.GONE);
            filterBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_filter)
    public void onClickedFilterBtn() {
        // The overlay gets a screenshot of the current screen as its background before it starts.
        OverlayActivity.setBackground(new BitmapDrawable(getResources(), ScreenshotUtils.getScreenshot(getActivity())));

        final Intent intent = new Intent(getActivity(), OverlayActivity.class);
        intent.putExtra("fragment", ContactListsFilterFragment.class.getSimpleName());
        startActivityForResult(intent, RC_FILTER_CONTACTS);
    }

    private void setData(List<ContactItem> contacts) {
        originalList.clear();
        filteredList.clear();
        // A null list leaves both lists empty, and the adapter gets an empty list.
        if (contacts != null) {
            originalList.addAll(contacts);
            filteredList.addAll(contacts);
        }
        adapter.updateData(filteredList);
    }

    @Override
    public void onKeyboardShown(final int bottom, int height) {
        // The cast needs the coordinator layout's parent to be a FrameLayout. Raising the bottom
        // margin by the given amount keeps content above the keyboard.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) coordinatorLayout.getLayoutParams();
        layoutParams.bottomMargin = bottom;
        coordinatorLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onKeyboardHidden() {
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) coordinatorLayout.getLayoutParams();
        // The margin goes back to zero once the keyboard is hidden.
        layoutParams.bottomMargin = 0;
        coordinatorLayout.setLayoutParams(layoutParams);
    }
}
