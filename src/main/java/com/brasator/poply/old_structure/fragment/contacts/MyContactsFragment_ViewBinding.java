/*
 * Connects the views of a MyContactsFragment layout to the fragment's fields and sends their
 * events to its handler methods, then undoes both in unbind. The constructor looks up each view
 * under the given source root, stores it in the target, and attaches listeners that call back into
 * the target. Views that get listeners are also kept in private fields, because unbind must detach
 * those listeners after it has cleared the target's fields. unbind works only once: it nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.brasator.poply.old_structure.fragment.contacts;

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

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and release every view
 * reference and listener through a single unbind call.
 */
public class MyContactsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views and the callbacks. It is set to null in unbind, and that
   * null value is how a repeated unbind is detected.
   */
  private MyContactsFragment target;

  /**
   * Each of these views gets a listener in the constructor. They are kept here so unbind can
   * remove those listeners, since the fragment's own fields may already be null by then.
   */
  private View view7f08001a;

  private View view7f08010d;

  private View view7f080143;

  private View view7f08002c;

  private View view7f0800dd;

  /**
   * The same TextWatcher instance has to be passed to removeTextChangedListener, so it is stored
   * rather than created inline.
   */
  private TextWatcher view7f08010dTextWatcher;

  public MyContactsFragment_ViewBinding(final MyContactsFragment target, View source) {
    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyViewSearch = Utils.findRequiredView(source, R.id.empty_view_search, "field 'emptyViewSearch'");
    // The search field gets one lookup that serves the searchView field and three handlers: editor
    // action, focus change and text change.
    view = Utils.findRequiredView(source, R.id.search, "field 'searchView', method 'onEditorActionSearch', method 'onFocusChangedSearch', and method 'onSearchTermChanged'");
    target.searchView = Utils.castView(view, R.id.search, "field 'searchView'", EditText.class);
    view7f08010d = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's return value decides whether the editor action counts as handled. On
        // Android, true stops the default handling of the action.
        return target.onEditorActionSearch(p1);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangedSearch(p1);
      }
    });
    // Only onTextChanged passes anything on. Its CharSequence is the field's whole current text,
    // so onSearchTermChanged receives the full term and not just the edited part.
    view7f08010dTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f08010dTextWatcher);
    // filterBtn is only stored. The click handler goes on the separate btn_filter view below.
    target.filterBtn = Utils.findRequiredView(source, R.id.container_filter_btn, "field 'filterBtn'");
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'filterIcon' and method 'onClickedFilterBtn'");
    target.filterIcon = Utils.castView(view, R.id.btn_filter, "field 'filterIcon'", ImageView.class);
    view7f08001a = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives straight after another
    // one, so a fast double tap calls onClickedFilterBtn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedFilterBtn();
      }
    });
    target.filterCounter = Utils.findRequiredViewAsType(source, R.id.counter_selected_filters, "field 'filterCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_search, "field 'clearSearchBtn' and method 'onClickedClearSearch'");
    target.clearSearchBtn = view;
    view7f08002c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedClearSearch();
      }
    });
    // The fab has no field in the fragment. It is looked up only to attach the click handler, and
    // is kept solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.fab, "method 'onClickedCreateContact'");
    view7f080143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedCreateContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClickedSearchBtn'");
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSearchBtn();
      }
    });
  }

  @Override
  public void unbind() {
    MyContactsFragment target = this.target;
    // A second unbind stops here, before it could dereference view fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding views that belong to a destroyed
    // layout.
    target.coordinatorLayout = null;
    target.list = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.emptyViewSearch = null;
    target.searchView = null;
    target.filterBtn = null;
    target.filterIcon = null;
    target.filterCounter = null;
    target.clearSearchBtn = null;

    ((TextView) view7f08010d).setOnEditorActionListener(null);
    view7f08010d.setOnFocusChangeListener(null);
    ((TextView) view7f08010d).removeTextChangedListener(view7f08010dTextWatcher);
    view7f08010dTextWatcher = null;
    view7f08010d = null;
    view7f08001a.setOnClickListener(null);
    view7f08001a = null;
    view7f08002c.setOnClickListener(null);
    view7f08002c = null;
    view7f080143.setOnClickListener(null);
    view7f080143 = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
  }
}
