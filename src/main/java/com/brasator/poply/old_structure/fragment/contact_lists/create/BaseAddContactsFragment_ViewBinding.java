/*
 * Binds a BaseAddContactsFragment to its inflated layout: each required view is looked up by id
 * under source, stored in a field of the fragment, and clicks, editor actions, focus changes and
 * text edits on it are routed to the fragment's handler methods. Views that carry listeners are
 * also kept in private fields of this object so unbind can detach exactly those listeners later.
 * Create it once per inflated view and call unbind once when the view is torn down; a second
 * unbind throws IllegalStateException.
 */
package com.brasator.poply.old_structure.fragment.contact_lists.create;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class BaseAddContactsFragment_ViewBinding implements Unbinder {
  /**
   * Serves as the bound/unbound flag: unbind sets it to null, and finding it null means bindings
   * were already cleared.
   */
  private BaseAddContactsFragment target;

  private View view7f0900e3;

  private View view7f0900ce;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added; text watchers are collected, not replaced, so passing null cannot remove it.
   */
  private TextWatcher view7f0903a3TextWatcher;

  private View view7f0903a3;

  private View view7f090072;

  private View view7f090108;

  private View view7f09004d;

  public BaseAddContactsFragment_ViewBinding(final BaseAddContactsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception whose message contains the quoted description
    // if the id is missing from the layout or the view has the wrong type.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list_contacts, "field 'list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.filterBtn = Utils.findRequiredView(source, R.id.container_filter_btn, "field 'filterBtn'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyViewSearch = Utils.findRequiredView(source, R.id.empty_view_search, "field 'emptyViewSearch'");
    // The btn_filter view is both a field and a click target, so it is cast for the field and also
    // stored in view7f0900e3 so that its listener can be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'filterIcon' and method 'onClickedFilterBtn'");
    target.filterIcon = Utils.castView(view, R.id.btn_filter, "field 'filterIcon'", ImageView.class);
    view7f0900e3 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap triggers the
    // fragment handler at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedFilterBtn();
      }
    });
    target.filterCounter = Utils.findRequiredViewAsType(source, R.id.counter_selected_filters, "field 'filterCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_search, "field 'clearSearchBtn' and method 'onClickedClearSearch'");
    target.clearSearchBtn = view;
    view7f0900ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedClearSearch();
      }
    });
    // The search field receives three listeners, and all three are detached separately in unbind.
    view = Utils.findRequiredView(source, R.id.search, "field 'searchView', method 'onEditorActionSearch', method 'onFocusChangedSearch', and method 'onSearchTermChanged'");
    target.searchView = Utils.castView(view, R.id.search, "field 'searchView'", EditText.class);
    view7f0903a3 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id p1 reaches the fragment, and its boolean result tells the framework
        // whether the action was consumed.
        return target.onEditorActionSearch(p1);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangedSearch(p1);
      }
    });
    // Only onTextChanged forwards, passing p0, the full current text; the before and after
    // callbacks do nothing.
    view7f0903a3TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSearchTermChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0903a3TextWatcher);
    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.placeholderStatusbar = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusbar'");
    view = Utils.findRequiredView(source, R.id.action_select_all, "field 'selectAllBtn' and method 'onClickedSelectAll'");
    target.selectAllBtn = Utils.castView(view, R.id.action_select_all, "field 'selectAllBtn'", TextView.class);
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSelectAll();
      }
    });
    target.selectedContactsCount = Utils.findRequiredViewAsType(source, R.id.out_count, "field 'selectedContactsCount'", TextView.class);
    target.doneBtnContainer = Utils.findRequiredView(source, R.id.container_action_done, "field 'doneBtnContainer'");
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    // btn_search and action_done have no fragment field, only click handlers, so the view
    // references exist here solely for unbind.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClickedSearchBtn'");
    view7f090108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSearchBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_done, "method 'onClickedDone'");
    view7f09004d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedDone();
      }
    });
  }

  @Override
  public void unbind() {
    BaseAddContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the remaining work makes any later call fail at the check above
    // instead of touching the fragment again.
    this.target = null;

    target.coordinatorLayout = null;
    target.list = null;
    target.refreshLayout = null;
    target.filterBtn = null;
    target.emptyView = null;
    target.emptyViewSearch = null;
    target.filterIcon = null;
    target.filterCounter = null;
    target.clearSearchBtn = null;
    target.searchView = null;
    target.toolbarPlaceholder = null;
    target.placeholderStatusbar = null;
    target.selectAllBtn = null;
    target.selectedContactsCount = null;
    target.doneBtnContainer = null;
    target.progress = null;

    // Detaching the listeners stops the views from calling into the fragment after unbind.
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
    ((TextView) view7f0903a3).setOnEditorActionListener(null);
    view7f0903a3.setOnFocusChangeListener(null);
    ((TextView) view7f0903a3).removeTextChangedListener(view7f0903a3TextWatcher);
    view7f0903a3TextWatcher = null;
    view7f0903a3 = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f090108.setOnClickListener(null);
    view7f090108 = null;
    view7f09004d.setOnClickListener(null);
    view7f09004d = null;
  }
}
