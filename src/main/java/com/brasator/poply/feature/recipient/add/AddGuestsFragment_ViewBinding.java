/*
 * Connects the fragment's view fields to views in its inflated layout and wires listeners that
 * forward clicks, editor actions, focus changes and text changes to the fragment's handler
 * methods. The constructor looks up each required view by id. Views that also carry listeners are
 * kept in fields so unbind can detach exactly those listeners. unbind reverses everything and may
 * run only once per binding.
 */
package com.brasator.poply.feature.recipient.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class AddGuestsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private AddGuestsFragment target;

  /**
   * These references exist only so unbind can remove the listeners from the same views.
   */
  private View filterIconBound;
  private View clearSearchBound;
  private View searchBound;
  /**
   * The watcher instance is kept because removeTextChangedListener needs that exact object.
   */
  private TextWatcher searchTextWatcher;
  private View selectAllBound;
  private View doneBound;
  private View searchButtonBound;

  public AddGuestsFragment_ViewBinding(final AddGuestsFragment target, View source) {
    this.target = target;

    // Reused for each view that is both looked up and given a listener.
    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout or the
    // view is not of the expected type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.contactList = Utils.findRequiredViewAsType(source, R.id.list_contacts, "field 'contactList'", RecyclerView.class);
    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.placeholderStatusbar = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusbar'");
    target.selectedContactsCount = Utils.findRequiredViewAsType(source, R.id.out_count, "field 'selectedContactsCount'", TextView.class);
    target.doneBtnContainer = Utils.findRequiredView(source, R.id.container_action_done, "field 'doneBtnContainer'");
    target.filterBtn = Utils.findRequiredView(source, R.id.container_filter_btn, "field 'filterBtn'");
    // btn_filter is both a field and a click target, so it is looked up once, then cast and stored
    // for both uses.
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'filterIcon' and method 'onClickedFilterBtn'");
    target.filterIcon = Utils.castView(view, R.id.btn_filter, "field 'filterIcon'", ImageView.class);
    filterIconBound = view;
    // The debouncing listener drops rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedFilterBtn();
      }
    });
    target.filterCounter = Utils.findRequiredViewAsType(source, R.id.counter_selected_filters, "field 'filterCounter'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyViewSearch = Utils.findRequiredView(source, R.id.empty_view_search, "field 'emptyViewSearch'");
    view = Utils.findRequiredView(source, R.id.btn_clear_search, "field 'clearSearchBtn' and method 'onClickedClearSearch'");
    target.clearSearchBtn = view;
    clearSearchBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedClearSearch();
      }
    });
    // The search field gets three listeners: editor action, focus change and text change.
    view = Utils.findRequiredView(source, R.id.search, "field 'searchView', method 'onEditorActionSearch', method 'onFocusChangedSearch', and method 'onSearchTermChanged'");
    target.searchView = Utils.castView(view, R.id.search, "field 'searchView'", EditText.class);
    searchBound = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is passed on. The fragment's boolean return decides whether the
        // action is consumed.
        return target.onEditorActionSearch(p1);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangedSearch(p1);
      }
    });
    // Only onTextChanged forwards anything. It fires on every change, typing and setText alike.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSearchTermChanged(p0);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.action_select_all, "field 'selectAllBtn' and method 'onClickedSelectAll'");
    target.selectAllBtn = Utils.castView(view, R.id.action_select_all, "field 'selectAllBtn'", TextView.class);
    selectAllBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSelectAll();
      }
    });
    target.progressPremium = Utils.findRequiredView(source, R.id.progress_go_premium, "field 'progressPremium'");
    target.freeContactsBanner = Utils.findRequiredViewAsType(source, R.id.out_contacts_free_banner, "field 'freeContactsBanner'", TextView.class);
    target.emptyViewTextOut = Utils.findRequiredViewAsType(source, R.id.out_empty_view_text, "field 'emptyViewTextOut'", TextView.class);
    // action_done and btn_search have no fragment field, only a click handler.
    view = Utils.findRequiredView(source, R.id.action_done, "method 'onClickedDoneAddingGuests'");
    doneBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedDoneAddingGuests();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClickedSearchBtn'");
    searchButtonBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSearchBtn();
      }
    });
  }

  @Override
  public void unbind() {
    AddGuestsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null until the view is bound again.
    target.refreshLayout = null;
    target.contactList = null;
    target.toolbarPlaceholder = null;
    target.placeholderStatusbar = null;
    target.selectedContactsCount = null;
    target.doneBtnContainer = null;
    target.filterBtn = null;
    target.filterIcon = null;
    target.filterCounter = null;
    target.emptyView = null;
    target.emptyViewSearch = null;
    target.clearSearchBtn = null;
    target.searchView = null;
    target.selectAllBtn = null;
    target.progressPremium = null;
    target.freeContactsBanner = null;
    target.emptyViewTextOut = null;

    // Detaching the listeners stops the views from forwarding to the old target.
    filterIconBound.setOnClickListener(null);
    filterIconBound = null;
    clearSearchBound.setOnClickListener(null);
    clearSearchBound = null;
    ((TextView) searchBound).setOnEditorActionListener(null);
    searchBound.setOnFocusChangeListener(null);
    ((TextView) searchBound).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchBound = null;
    selectAllBound.setOnClickListener(null);
    selectAllBound = null;
    doneBound.setOnClickListener(null);
    doneBound = null;
    searchButtonBound.setOnClickListener(null);
    searchButtonBound = null;
  }
}
