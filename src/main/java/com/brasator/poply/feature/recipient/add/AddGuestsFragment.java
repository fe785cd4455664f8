/*
 * Runs the screen where the user picks guests for an event's invite, as the view half of a
 * presenter contract. User input is forwarded to the presenter: search text, focus and editor
 * actions, filter, select-all and done clicks, menu items, and selections made in the contact
 * list. The presenter calls back here to fill the list, toggle empty views, update counters and
 * the progress spinner, and launch the premium flow. The presenter gets this view in onResume and
 * in onActivityResult, loses it in onPause, and is destroyed in onDestroy. Premium and past state
 * come from event detail data looked up by event type.
 */
package com.brasator.poply.feature.recipient.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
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

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.FirebaseAnalyticsUtils;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.feature.premium.GoPremiumActivity;
import com.brasator.poply.old_structure.util.InviteUtils;
import com.brasator.poply.old_structure.util.StatusBarUtils;

import java.util.List;

public class AddGuestsFragment extends Fragment implements AddGuestsContract.View {

    private static final String TAG = "AddGuestsFragment";
    /**
     * Taken once when the fragment is constructed and held for its whole life.
     */
    private final AddGuestsContract.Presenter presenter = AddGuestsPresenter.get();
    private final boolean showPremiumFullScreen = false;
    /**
     * Built lazily by setupList on the first showContacts call, so it is null until contacts
     * arrive; notifyContactsChanged checks for that.
     */
    private AddGuestAdapter adapter;
    /**
     * Read from the arguments in onCreate and stays null without them. It is the key for every
     * event detail lookup here and is also passed to the adapter and to the premium flow.
     */
    private String eventType;

    // Views
    @BindView(R.id.refresh) protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.list_contacts) protected RecyclerView contactList;
    @BindView(R.id.placeholder_toolbar) protected View toolbarPlaceholder;
    @BindView(R.id.placeholder_statusbar) protected View placeholderStatusbar;
    @BindView(R.id.out_count) protected TextView selectedContactsCount;
    @BindView(R.id.container_action_done) protected View doneBtnContainer;
    @BindView(R.id.container_filter_btn) protected View filterBtn;
    @BindView(R.id.btn_filter) protected ImageView filterIcon;
    @BindView(R.id.counter_selected_filters) protected TextView filterCounter;
    @BindView(R.id.empty_view) protected View emptyView;
    @BindView(R.id.empty_view_search) protected View emptyViewSearch;
    @BindView(R.id.btn_clear_search) protected View clearSearchBtn;
    @BindView(R.id.search) protected EditText searchView;
    @BindView(R.id.action_select_all) protected TextView selectAllBtn;
    @BindView(R.id.progress_go_premium) protected View progressPremium;
    @BindView(R.id.out_contacts_free_banner) protected TextView freeContactsBanner;
    @BindView(R.id.out_empty_view_text) protected TextView emptyViewTextOut;
    /**
     * Only set once the options menu is created, so onResume and showAsPremium check it for null
     * in case they run first.
     */
    private MenuItem goPremiumItem;

    public AddGuestsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both values under the same keys onCreate reads back. Arguments are kept when the
     * fragment is recreated, so setup runs again with the same values.
     */
    public static AddGuestsFragment newInstance(String eventType, int inviteId) {
        AddGuestsFragment fragment = new AddGuestsFragment();
        Bundle args = new Bundle();
        args.putString("event_type", eventType);
        args.putInt("invite_id", inviteId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);

        // With no arguments, eventType stays null and presenter.setup is never called.
        if (getArguments() != null) {
            eventType = getArguments().getString("event_type");
            presenter.setup(eventType, getArguments().getInt("invite_id"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_contacts, container, false);
        // Fills every @BindView field, so it must run before onViewCreated or any presenter
        // callback touches a view.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        // track
        if ( Poply.get().eventDetailData().getDetail( eventType ) != null ) {
            // The customize-step event is sent only when the detail exists and its status code
            // counts as a draft.
            if ( InviteUtils.isDraft( Poply.get().eventDetailData().getDetail(eventType).statusCd() ) ) {
                FirebaseAnalyticsUtils.trackCustomizeEventStep("guests");
            }
        }

        getActivity().setTitle(getString(R.string.add_guests_title).toUpperCase());

        // Size the (invisible) toolbar and status bar placeholders
        ViewGroup.LayoutParams layoutParams = toolbarPlaceholder.getLayoutParams();
        // The placeholders take the toolbar's and the status bar's heights. INVISIBLE, unlike
        // GONE, keeps that height in the layout while drawing nothing.
        layoutParams.height = StatusBarUtils.getToolbarHeight(getActivity());
        toolbarPlaceholder.setLayoutParams(layoutParams);
        toolbarPlaceholder.setVisibility(View.INVISIBLE);

        layoutParams = placeholderStatusbar.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusbar.setLayoutParams(layoutParams);
        placeholderStatusbar.setVisibility(View.INVISIBLE);

        setupRefreshLayout();
    }

    private void setupRefreshLayout() {
        // A pull-to-refresh asks the presenter to load contacts with the flag set to true.
        refreshLayout.setOnRefreshListener(() -> presenter.loadContacts(true));
    }

    /**
     * Each step runs only if its part is missing, so this can run on every showContacts without
     * replacing the adapter or the layout manager.
     */
    private void setupList() {
        // Configure list
        if ( adapter == null ) {
            adapter = new AddGuestAdapter( eventType, new AddGuestAdapter.InviteContactAdapterInteractionListener() {

                @Override
                public void onContactSelected(ContactItem contact, boolean selected) {
                    // The keyboard is hidden and the search field cleared of focus before the
                    // presenter records the new selection.
                    hideKeyboardForSearchView();
                    presenter.setContactSelected(contact, selected);

                    // A newly selected contact with relations opens the relation selection
                    if ( selected && contact.relations() != null && !contact.relations().isEmpty() ) {
                        hideKeyboardForSearchView();
                        presenter.openRelationsSelection(contact);
                    }
                }

                @Override
                public void onClickedSelectRelations(ContactItem contact) {
                    // An explicit relations click opens the selection whether or not the contact
                    // is currently selected.
                    presenter.openRelationsSelection(contact);
                }
            });
        }
        if ( contactList.getLayoutManager() == null) {
            contactList.setLayoutManager( new LinearLayoutManager( getActivity() ));
        }
        if ( contactList.getAdapter() == null ) {
            contactList.setAdapter( adapter );
        }
        // Tells the RecyclerView that data changes do not alter its own size.
        contactList.setHasFixedSize( true );
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_add_contacts, menu);
        // Kept so onResume and showAsPremium can show or hide the item later.
        goPremiumItem = menu.findItem(R.id.action_go_premium);
        // If the event has no detail, the item keeps the visibility set in the menu resource. For
        // example, an inviteId of 0 hides the item even when the event is not premium.
        if ( Poply.get().eventDetailData().getDetail(eventType) != null ) {

            // Show go premium menu-item only for an existing invite that is not premium
            if ( Poply.get().eventDetailData().getDetail(eventType).inviteId() > 0
                    && !Poply.get().eventDetailData().getDetail(eventType).isPremium() ) {
                goPremiumItem.setVisible(true);
            }
            else {
                goPremiumItem.setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the premium progress view is visible, every menu tap is consumed and does nothing.
        if ( progressPremium.getVisibility() == View.VISIBLE ) {
            return true;
        }
        if (item.getItemId() == R.id.action_import) {
            presenter.importNewContacts(this);
            return true;
        }
        else if ( item.getItemId() == R.id.action_go_premium ) {
            presenter.startPremiumActivityForResult( this,
                    GoPremiumActivity.StayFreeState.GUESTS,
                    GoPremiumActivity.FeaturePriority.GUESTS,
                    eventType );
            return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is attached before the texts and premium UI below are updated.
        presenter.takeView(this);

        // Update texts
        freeContactsBanner.setText(getString(R.string.add_contacts_free_banner,UserSettings.getMaxRecipientLimit(getContext())));

        // Unlike onCreateOptionsMenu, this test looks at isPast and not at inviteId. Premium UI is
        // shown only when a detail exists, is not premium and is not past. A missing detail falls
        // into the else branch, which hides the item and banner and uses the plain empty message.
        if ( Poply.get().eventDetailData().getDetail(eventType) != null && !Poply.get().eventDetailData().getDetail(eventType).isPremium() && ! Poply.get().eventDetailData().getDetail(eventType).isPast() ) {
            if ( goPremiumItem != null ) {
                goPremiumItem.setVisible(true);
            }
            freeContactsBanner.setVisibility(View.VISIBLE);
            emptyViewTextOut.setText(getString(R.string.contacts_empty_message_add_guests, UserSettings.getMaxRecipientLimit(getContext())));
        }
        else {
            if ( goPremiumItem != null ) {
                goPremiumItem.setVisible(false);
            }
            freeContactsBanner.setVisibility(View.GONE);
            emptyViewTextOut.setText(getString(R.string.contacts_empty_message));
        }
    }

    @Override
    public void hideProgress() {
        // Posted like showProgress, so the two runnables run in call order and a hide issued after
        // a show wins.
        refreshLayout.post(() -> refreshLayout.setRefreshing(false));
    }

    @Override
    public void showProgress() {
        // Posted so the spinner is set after the layout has been laid out. hideProgress is also
        // posted, so a later hide runs after this runnable and is not undone by it.
        refreshLayout.post(() -> refreshLayout.setRefreshing(true));
    }

    @Override
    public void showContacts(List<AddGuestAdapterItem> contacts) {
        // Makes sure the adapter exists and is attached before it receives data.
        setupList();
        adapter.setData(contacts);
    }

    @Override
    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadContactsError(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void notifyContactsChanged() {
        if ( adapter != null ) {
            // Redraws every row. Before the first showContacts there is no adapter and this does
            // nothing.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setSelectedContactsCount(int count) {
        // The count is reset to transparent and fades back in over 250 ms after a 50 ms delay,
        // even when it is being hidden. A count of 3 shows "+3", and 0 or less hides it.
        // setListener(null) clears any listener left on the view's shared animator.
        selectedContactsCount.setAlpha(0f);
        if ( count > 0 ) {
            selectedContactsCount.setVisibility(View.VISIBLE);
            selectedContactsCount.setText( "+" + count );
        }
        else {
            selectedContactsCount.setVisibility(View.GONE);
        }
        selectedContactsCount.animate()
                .alpha(1f)
                .setStartDelay(50)
                .setDuration(250)
                .setListener(null);
    }

    @OnClick(R.id.action_done)
    void onClickedDoneAddingGuests() {
        presenter.doneAddingGuests();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with takeView in onResume.
        presenter.dropView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroyMe();
    }

    @OnTextChanged(R.id.search)
    void onSearchTermChanged(CharSequence text) {
        // Fires on every text change, including setText("") from clearSearchView, so clearing also
        // sends an empty search term.
        presenter.search(text.toString());
    }

    @OnEditorAction(R.id.search)
    boolean onEditorActionSearch(int actionId) {
        // Only the search action hides the keyboard and is consumed. Any other action returns
        // false and gets the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            InputMethodManager imm = (InputMethodManager)getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            return true;
        }
        return false;
    }

    @OnFocusChange(R.id.search)
    void onFocusChangedSearch(boolean hasFocus) {
        presenter.searchFocusChanged(hasFocus);
    }

    @OnClick(R.id.btn_search)
    void onClickedSearchBtn() {
        presenter.startSearchView();
    }

    @OnClick(R.id.btn_clear_search)
    void onClickedClearSearch() {
        presenter.clearSearch();
    }

    @OnClick(R.id.btn_filter)
    void onClickedFilterBtn() {
        presenter.openFilterSelection(this);
    }

    /**
     * For example, 2 selected filters show the counter "2" and the red icon, while 0 hides the
     * counter and shows the plain icon.
     */
    @Override
    public void updateFilterButton() {

        // Update icon + counter based on the number of selected filters
        int selectedFilters = Poply.getContactListFilterManager().countSelectedFilters();
        if ( selectedFilters > 0 ) {
            filterCounter.setVisibility(View.VISIBLE);
            filterCounter.setText( String.valueOf( selectedFilters ));
            filterIcon.setImageDrawable( ContextCompat.getDrawable(getActivity(), R.drawable.filter_red) );
        }
        else {
            filterCounter.setVisibility( View.GONE );
            filterIcon.setImageDrawable( ContextCompat.getDrawable(getActivity(), R.drawable.filter) );
        }
    }

    @Override
    public void openKeyboardForSearchView() {
        // The field is focused first so showSoftInput has a focused view to attach the keyboard
        // to.
        searchView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchView, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void hideKeyboardForSearchView() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getApplicationWindowToken(), 0);
        // Clearing focus fires the focus listener with false, so the presenter also gets
        // searchFocusChanged(false).
        searchView.clearFocus();
    }

    @Override
    public void showClearSearch() {
        // The clear button and the filter button take the same slot: showing one hides the other.
        clearSearchBtn.setVisibility(View.VISIBLE);
        filterBtn.setVisibility(View.GONE);
    }

    @Override
    public void hideClearSearch() {
        clearSearchBtn.setVisibility(View.GONE);
        filterBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearSearchView() {
        // Goes through the text watcher and triggers onSearchTermChanged with an empty term.
        searchView.setText("");
    }

    @Override
    public void showSearchEmptyView() {
        emptyViewSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSearchEmptyView() {
        emptyViewSearch.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Re-attach the view before the presenter handles the result
        presenter.avoidReload();
        presenter.takeView(this);
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.action_select_all)
    void onClickedSelectAll() {
        presenter.selectAll();
    }

    @Override
    public void updateSelectAllButton(String text) {
        selectAllBtn.setText(text);
    }

    @Override
    public void showContactSelectionNeedsPremium() {
        // All four needs-premium callbacks start the same premium flow as the go-premium menu
        // item, each with the GUESTS state and priority.
        presenter.startPremiumActivityForResult(this,
                GoPremiumActivity.StayFreeState.GUESTS,
                GoPremiumActivity.FeaturePriority.GUESTS,
                eventType);
    }

    @Override
    public void showSelectAllNeedsPremium() {
        presenter.startPremiumActivityForResult(this,
                GoPremiumActivity.StayFreeState.GUESTS,
                GoPremiumActivity.FeaturePriority.GUESTS,
                eventType);
    }

    @Override
    public void showRelationSelectionNeedsPremium() {
        presenter.startPremiumActivityForResult(this,
                GoPremiumActivity.StayFreeState.GUESTS,
                GoPremiumActivity.FeaturePriority.GUESTS,
                eventType);
    }

    @Override
    public void showContactImportSelectionNeedsPremium() {
        presenter.startPremiumActivityForResult(this,
                GoPremiumActivity.StayFreeState.GUESTS,
                GoPremiumActivity.FeaturePriority.GUESTS,
                eventType);
    }

    @Override
    public void showAsPremium() {
        // Applies the same premium state as the else branch of onResume.
        if ( goPremiumItem != null ) {
            goPremiumItem.setVisible(false);
        }
        freeContactsBanner.setVisibility(View.GONE);
        emptyViewTextOut.setText(getString(R.string.contacts_empty_message));
    }
}
