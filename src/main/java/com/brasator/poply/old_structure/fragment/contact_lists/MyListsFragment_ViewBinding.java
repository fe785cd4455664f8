/*
 * Connects MyListsFragment's view fields and handler methods to its inflated layout. The
 * constructor looks up each required view, assigns the fields and installs listeners that forward
 * events to the fragment's methods. It also keeps the views that carry listeners, and the search
 * field's text watcher, so that unbind can remove exactly those listeners and null every field.
 * unbind may run once per binding.
 */
package com.brasator.poply.old_structure.fragment.contact_lists;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class MyListsFragment_ViewBinding implements Unbinder {
  private com.brasator.poply.old_structure.fragment.contact_lists.MyListsFragment target;

  private View view2131297198;

  private TextWatcher view2131297198TextWatcher;

  private View view2131296462;

  private View view2131296520;

  public MyListsFragment_ViewBinding(final com.brasator.poply.old_structure.fragment.contact_lists.MyListsFragment target,
      View source) {
    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    // One lookup of the search field serves the searchView field and three listeners: editor
    // action, focus change and text change.
    view = Utils.findRequiredView(source, R.id.search_term, "field 'searchView', method 'onEditorActionSearch', method 'onFocusChangedSearch', and method 'textChanged'");
    target.searchView = Utils.castView(view, R.id.search_term, "field 'searchView'", EditText.class);
    view2131297198 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorActionSearch(actionId);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocusChangedSearch(hasFocus);
      }
    });
    // The watcher is kept in a field so unbind can remove this exact instance; only onTextChanged
    // forwards to the fragment.
    view2131297198TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.textChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297198TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_clear_search, "field 'clearSearchBtn' and method 'onClickedClearSearch'");
    target.clearSearchBtn = view;
    view2131296462 = view;
    // The debouncing listener keeps rapid repeated taps from calling the handler more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedClearSearch();
      }
    });
    target.emptySearchView = Utils.findRequiredView(source, R.id.empty_search_view, "field 'emptySearchView'");
    target.searchRoot = Utils.findRequiredView(source, R.id.root_search, "field 'searchRoot'");
    // The search button has no field in the fragment; it is looked up only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClickedSearchBtn'");
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedSearchBtn();
      }
    });
  }

  @Override
  public void unbind() {
    com.brasator.poply.old_structure.fragment.contact_lists.MyListsFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it holds no views after unbinding.
    target.coordinatorLayout = null;
    target.list = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.searchView = null;
    target.clearSearchBtn = null;
    target.emptySearchView = null;
    target.searchRoot = null;

    ((TextView) view2131297198).setOnEditorActionListener(null);
    // Detaching the listeners stops the views from calling into the fragment after unbinding.
    view2131297198.setOnFocusChangeListener(null);
    ((TextView) view2131297198).removeTextChangedListener(view2131297198TextWatcher);
    view2131297198TextWatcher = null;
    view2131297198 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
  }
}
