/*
 * Shows the user's contact lists grouped into titled sections, with pull-to-refresh, a title
 * filter and delete by swipe row. Lists arrive two ways: refreshList queues a GetContactLists
 * request through the app's RequestAllowanceHandler, and contactListsObserver receives lists
 * pushed by the data observer. Both paths end in handleLoadedContactLists, which stores the plain
 * items in originalList and filteredList and gives the adapter a copy with section header items
 * from addSectionHeaders. Typing in the search field runs performSearch over those two lists and
 * rebuilds the sectioned copy. searchEnabled records whether search is active and gates
 * onClickedClearSearch and clearFocus.
 */
package com.brasator.poply.old_structure.fragment.contact_lists;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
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

import com.daimajia.swipe.util.Attributes;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.SnackBarUtils;
import com.brasator.poply.data.source.remote.ContactListSection;
import com.brasator.poply.domain.ContactListItem;
import com.brasator.poply.domain.contactlists.DeleteContactList;
import com.brasator.poply.domain.contactlists.GetContactLists;
import com.brasator.poply.old_structure.activity.CreateContactListActivity;
import com.brasator.poply.old_structure.activity.DetailWithFilledToolbarActivity;
import com.brasator.poply.old_structure.adapter.contact_list.ContactListsAdapter;
import com.brasator.poply.old_structure.util.ContactListUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MyListsFragment
        extends Fragment
        implements ContactListsAdapter.MyListInteractionListener
{
    /**
     * The fragment listens for this action on LocalBroadcastManager; receiving it shows the
     * spinner and reloads. If the KEY_SHOW_BANNER boolean extra on that broadcast is true, the
     * list-created snackbar is also shown.
     */
    public static final String ACTION_UPDATE_LIST   = "update list";
    public static final String KEY_SHOW_BANNER      = "show banner";

    @BindView(R.id.root)
    public                  CoordinatorLayout coordinatorLayout;
    @BindView(R.id.list)
    protected               RecyclerView list;
    @BindView(R.id.refresh)
    protected               SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    protected               View emptyView;
    @BindView(R.id.search_term)
    protected               EditText searchView;
    @BindView(R.id.btn_clear_search)
    protected               View clearSearchBtn;
    @BindView(R.id.empty_search_view)
    protected               View emptySearchView;
    @BindView(R.id.root_search)
    protected               View searchRoot;

    private                 LinearLayoutManager layoutManager;
    /**
     * The adapter is built with this fragment as its listener, so row taps reach onClickedMyList
     * and delete actions reach onClickedDeleteMyList.
     */
    private final           ContactListsAdapter adapter                     = new ContactListsAdapter(this);
    /**
     * True while the search field is active. It is reset to false in onCreateView, set true by
     * gaining focus or by the search button, and set false again by onClickedClearSearch or
     * clearFocus.
     */
    private                 boolean searchEnabled                           = true;

    private static final String TAG                                                 = MyListsFragment.class.getSimpleName();

    public static MyListsFragment newInstance()
    {
        return new MyListsFragment();
    }

    /**
     * Pushed lists first clear any active search, so the new data is shown unfiltered and the
     * search state matches it.
     */
    ListLoadedCallback<ContactListItem> contactListsObserver = new ListLoadedCallback<ContactListItem>()
    {
        @Override
        public void onList(List<ContactListItem> list, ListResponseInfo info)
        {
            onClickedClearSearch();
            handleLoadedContactLists(list);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without this call, onCreateOptionsMenu is not invoked and the create action never
        // appears.
        setHasOptionsMenu(true);

        // The receiver and the observer live from onCreate to onDestroy, and onDestroy removes
        // these same instances. Adding one without the other leaves a callback into a destroyed
        // fragment.
        LocalBroadcastManager
                .getInstance(getActivity())
                .registerReceiver(updateListReceiver, new IntentFilter(ACTION_UPDATE_LIST));

        Poply.get().data().dataObserver().registerContactListsObserver(contactListsObserver);
    }

    @Override
    public void onDestroy()
    {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateListReceiver);

        Poply.get().data().dataObserver().unregisterContactListsObserver(contactListsObserver);

        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.fragment_my_lists, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_create:
                startActivity(new Intent(getActivity(), CreateContactListActivity.class));
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_my_lists, container, false);

        ButterKnife.bind(this, view);

        // Each new view starts with search inactive, so the first focus or search-button press
        // activates it.
        searchEnabled = false;

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        setupList();

        // Posting defers the spinner and first load until after the view is laid out. The spinner
        // then stays on until a load result or an error turns it off.
        refreshLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                refreshLayout.setRefreshing(true);
                refreshList();
            }
        });
    }

    private void setupList()
    {
        refreshLayout.setColorSchemeColors(
                ResourcesCompat.getColor(getResources(), R.color.refresh_progress, getActivity().getTheme())
        );

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                refreshList();
            }
        });

        layoutManager = new LinearLayoutManager(getActivity());

        list.setLayoutManager(layoutManager);

        // Single mode lets only one swipe row be open at a time.
        adapter.setMode(Attributes.Mode.Single);

        list.setAdapter(adapter);
    }

    private BroadcastReceiver updateListReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Log.i(TAG, "[onCreate.onReceive]");
            // The reload is posted in the same way as in onViewCreated, so the spinner is shown
            // before the request is queued.
            refreshLayout.post(() -> {
                refreshLayout.setRefreshing(true);
                refreshList();
            });

            if (intent != null && intent.getBooleanExtra(KEY_SHOW_BANNER, false))
            {
                SnackBarUtils.showSnackbar(coordinatorLayout, getString(R.string.green_banner_list_created), getActivity());
            }
        }
    };

    private void handleLoadedContactLists(List<ContactListItem> list)
    {
        // Results can arrive after the fragment has left its activity; returning here keeps the
        // views untouched.
        if (getActivity() == null)
            return;

        refreshLayout.setRefreshing(false);

        // With no lists at all, the search bar is hidden and the empty view is shown in its place.
        if (list.isEmpty())
        {
            searchRoot.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            searchRoot.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // Both lists are reset to the full data, so the next search starts from every item.
        originalList.clear();
        originalList.addAll(list);

        filteredList.clear();
        filteredList.addAll(list);

        adapter.updateData(addSectionHeaders(list));
    }

    private void refreshList()
    {
        if (getActivity() == null)
            return;

        // Clearing the search runs performSearch, which turns the spinner off. The state is saved
        // and restored around it. For example, a pull-to-refresh has set it true, the clear drops
        // it to false, and this line puts it back to true.
        boolean refreshing = refreshLayout.isRefreshing();
        onClickedClearSearch();
        refreshLayout.setRefreshing(refreshing);

        // The handler is given this listener and later calls execute with a tag. Both outcomes
        // report done(tag) before anything else, so the request is closed even when the fragment
        // is gone.
        RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener()
        {
            @Override
            public void execute(String tag)
            {
                UseCaseHandler.getInstance().execute(new GetContactLists(),
                        new GetContactLists.RequestValues(),
                        new UseCase.UseCaseCallback<GetContactLists.ResponseValues>()
                {
                    @Override
                    public void onSuccess(GetContactLists.ResponseValues response)
                    {
                        Poply.get().requestAllowanceHandler().done(tag);

                        handleLoadedContactLists(response.contactLists);
                    }

                    @Override
                    public void onError(GetContactLists.ResponseValues response)
                    {
                        Poply.get().requestAllowanceHandler().done(tag);

                        // The done call above must still run when detached; only the UI work is
                        // skipped.
                        if (getActivity() == null)
                            return;

                        refreshLayout.setRefreshing(false);

                        // A toast is shown only when the error carries a non-empty message.
                        if (!TextUtils.isEmpty(response.errorMessage))
                            Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public String tag()
            {
                return "GetContactListsMyLists";
            }
        };

        Poply.get().requestAllowanceHandler().registerForRequest(listener);
    }

    /**
     * Section equality and hash use only id, so the set keeps one section per list type. Adding a
     * duplicate is ignored and the existing section keeps its items; the inner loop then finds
     * that section and appends the item. For example, types A, B, A give section A with two items
     * and B with one. The output is header A (count 2), its two items, then header B (count 1) and
     * its item. Sections follow the set's iteration order, not the input order, and an empty input
     * returns an empty list.
     */
    private List<ContactListItem> addSectionHeaders(List<ContactListItem> sections)
    {
        List<ContactListItem> mySectionedList           = new ArrayList<>();
        HashSet<Section> uniqueSectionsList             = new HashSet<>();

        for (ContactListItem item : sections)
        {
            Section section         = new Section();
            section.id              = item.getContactListType();
            uniqueSectionsList.add(section);

            for (Section aSection : uniqueSectionsList)
            {
                if (aSection.id.equals(item.getContactListType()))
                    aSection.myLists.add(item);
            }
        }

        for (Section section : uniqueSectionsList)
        {
            // Each header is itself a ContactListItem carrying the type id, a title from
            // ContactListUtils and the number of items under it.
            ContactListItem listItem = ContactListSection.get(
                    section.id,
                    ContactListUtils.getSectionTitle(getActivity(), section.id),
                    section.myLists.size()
            );

            mySectionedList.add(listItem);

            mySectionedList.addAll(section.myLists);
        }

        Log.i(TAG, "[addSectionHeaders] section count = " + uniqueSectionsList.size());

        return mySectionedList;
    }

    @OnTextChanged(
            value = R.id.search_term,
            callback = OnTextChanged.Callback.TEXT_CHANGED
    )
    void textChanged(CharSequence charSequence)
    {
        performSearch(charSequence);
    }

    /**
     * Matching is a case-insensitive substring test on each title. Empty text matches every title,
     * so clearing the field restores the whole list.
     */
    private void performSearch(CharSequence charSequence)
    {
        List<ContactListItem> list = new ArrayList<>();

        // A longer term that contains the previous one can only narrow the previous result, so filter that instead of the full list
        if (charSequence.length() > lastSearchTerm.length()
                && charSequence.toString().toLowerCase().contains(lastSearchTerm.toLowerCase()))
        {
            for (ContactListItem item : filteredList)
            {
                if (item.getTitleTx().toLowerCase().contains(charSequence.toString().toLowerCase()))
                    list.add(item);
            }
        }
        else
        {
            // This branch covers a shorter or unrelated term, for example going from "abc" back to
            // "ab". Items dropped by the longer term may match again, so the search starts from
            // the full list.
            for (ContactListItem item : originalList)
            {
                if (item.getTitleTx().toLowerCase().contains(charSequence.toString().toLowerCase()))
                    list.add(item);
            }
        }

        // Kept for the next call's narrowing test.
        lastSearchTerm = charSequence.toString();

        adapter.updateData(addSectionHeaders(list));

        refreshLayout.setRefreshing(false);

        if (list.isEmpty())
            emptySearchView.setVisibility(View.VISIBLE);
        else
            emptySearchView.setVisibility(View.GONE);

        // filteredList keeps the plain matches without headers, as input for the next narrowing
        // pass.
        filteredList.clear();
        filteredList.addAll(list);
    }

    /**
     * Returns true only for the keyboard's search action, consuming it and hiding the keyboard;
     * other actions go on to default handling.
     */
    @OnEditorAction(R.id.search_term)
    protected boolean onEditorActionSearch(int actionId)
    {
        if (actionId == EditorInfo.IME_ACTION_SEARCH && getActivity() != null)
        {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);

            return true;
        }

        return false;
    }

    @OnFocusChange(R.id.search_term)
    void onFocusChangedSearch(boolean hasFocus)
    {
        // Only a focus gain while inactive does anything; losing focus leaves the state as it is.
        if (hasFocus && !searchEnabled)
        {
            searchEnabled = !searchEnabled;
            clearSearchBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_search)
    void onClickedSearchBtn()
    {
        Log.i(TAG, "[onClickedSearchBtn] " + searchEnabled);
        // Does nothing when search is already active. Otherwise it activates search, focuses the
        // field, forces the keyboard open and shows the clear button.
        if (!searchEnabled)
        {
            searchEnabled = !searchEnabled;
            searchView.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchView, InputMethodManager.SHOW_FORCED);
            clearSearchBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_clear_search)
    void onClickedClearSearch()
    {
        Log.i(TAG, "[onClickedClearSearch] " + searchEnabled);
        // setText("") runs textChanged and so performSearch(""), which restores the full list
        // before the state is flipped. refreshList and the observer also call this; it is a no-op
        // when search is inactive.
        if (searchEnabled && getActivity() != null)
        {
            searchView.setText("");
            searchEnabled = !searchEnabled;
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getApplicationWindowToken(), 0);
            searchView.clearFocus();
            clearSearchBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Deactivates search and hides the keyboard like onClickedClearSearch, but keeps the typed
     * text, the current filter and the clear button.
     */
    public void clearFocus()
    {
        if (searchEnabled && getActivity() != null)
        {
            searchEnabled = !searchEnabled;
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getApplicationWindowToken(), 0);
            searchView.clearFocus();
        }
    }

    /**
     * originalList holds the last loaded items, filteredList holds the current search result, and
     * lastSearchTerm holds the text that produced it.
     */
    private final List<ContactListItem> originalList    = new ArrayList<>();
    private final List<ContactListItem> filteredList    = new ArrayList<>();
    private String lastSearchTerm = "";

    @Override
    public void onClickedMyList(ContactListItem myList, int itemPosition)
    {
        // The detail screen receives the item, the simple name of the fragment to show and the
        // adapter position as extras.
        Intent intent = new Intent(getActivity(), DetailWithFilledToolbarActivity.class);
        intent.putExtra("detail", myList);
        intent.putExtra("fragment",
                ContactListDetailFragment.class.getSimpleName());
        intent.putExtra("position", itemPosition);
        startActivity(intent);
    }

    /**
     * Grouping key for addSectionHeaders. equals and hashCode ignore myLists, and id must be set
     * before a section is hashed or compared, since both dereference it.
     */
    class Section
    {
        String                  id;
        List<ContactListItem>   myLists             = new ArrayList<>();

        @Override
        public int hashCode()
        {
            return id.hashCode();
        }

        @Override
        public boolean equals(Object object)
        {
            return object instanceof Section && ((Section)object).id.equals(id);
        }
    }

    @Override
    public void onClickedDeleteMyList(ContactListItem contactList)
    {
        // The spinner is posted on, and the DeleteContactList request with the list's id goes
        // through the same allowance-handler pattern as refreshList. Success only stops the
        // spinner; an error also shows its message when there is one.
        refreshLayout.post(() -> refreshLayout.setRefreshing(true));

        RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener()
        {
            @Override
            public void execute(String tag)
            {
                UseCaseHandler.getInstance().execute(new DeleteContactList(),
                        new DeleteContactList.RequestValues(contactList.getContactListId()),
                        new UseCase.UseCaseCallback<DeleteContactList.ResponseValues>()
                {
                    @Override
                    public void onSuccess(DeleteContactList.ResponseValues response)
                    {
                        Poply.get().requestAllowanceHandler().done(tag);

                        if (getActivity() == null)
                            return;

                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(DeleteContactList.ResponseValues response)
                    {
                        Poply.get().requestAllowanceHandler().done(tag);

                        if (getActivity() == null)
                            return;

                        refreshLayout.setRefreshing(false);

                        if (!TextUtils.isEmpty(response.errorMessage))
                            Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public String tag()
            {
                return "DeleteContactListMyLists";
            }
        };

        Poply.get().requestAllowanceHandler().registerForRequest(listener);
    }
}
