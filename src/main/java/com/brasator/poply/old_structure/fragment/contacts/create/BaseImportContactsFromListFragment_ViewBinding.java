/*
 * Connects the views of the fragment_phone_contacts layout to BaseImportContactsFromListFragment's
 * protected fields, and sends clicks and search-field events to its package-visible handlers. The
 * constructor fills each field from the source root and attaches listeners. The views that carry
 * listeners are also held privately. unbind clears the fragment's fields and then removes each
 * listener. It can run only once, because target is nulled at the start and a second call throws
 * IllegalStateException.
 */
package com.brasator.poply.old_structure.fragment.contacts.create;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class BaseImportContactsFromListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives views and callbacks. Setting it to null in unbind marks the binding
   * as finished.
   */
  private BaseImportContactsFromListFragment target;

  private View view7f08002c;

  private View view7f080070;

  private View view7f0800dd;

  private View view7f0800e1;

  /**
   * Kept so unbind can pass the exact same watcher instance to removeTextChangedListener.
   */
  private TextWatcher view7f0800e1TextWatcher;

  /**
   * Declared final so the anonymous listeners below can capture target. Each of those listeners
   * keeps a reference to the fragment until unbind detaches it.
   */
  public BaseImportContactsFromListFragment_ViewBinding(
      final BaseImportContactsFromListFragment target, View source) {
    this.target = target;

    View view;
    target.dummyView = Utils.findRequiredView(source, R.id.dummy_view, "field 'dummyView'");
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.searchRoot = Utils.findRequiredView(source, R.id.root_search, "field 'searchRoot'");
    target.selectAllContainer = Utils.findRequiredView(source, R.id.container_select_all, "field 'selectAllContainer'");
    // selectAllBtn is a field and also the click source, so one lookup gives both the TextView and
    // the view that gets the listener.
    view = Utils.findRequiredView(source, R.id.action_select_all, "field 'selectAllBtn' and method 'onClickedSelectAll'");
    target.selectAllBtn = Utils.castView(view, R.id.action_select_all, "field 'selectAllBtn'", TextView.class);
    view7f080070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSelectAll();
      }
    });
    target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
    // The search field takes an editor-action, a focus and a text listener. Its text listener
    // feeds textChanged, which in turn runs the subclass's performSearch.
    view = Utils.findRequiredView(source, R.id.search_term, "field 'searchView', method 'onEditorActionSearch', method 'onFocusChangedSearch', and method 'textChanged'");
    target.searchView = Utils.castView(view, R.id.search_term, "field 'searchView'", EditText.class);
    view7f0800e1 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The action id goes to onEditorActionSearch, whose boolean tells the system whether the
        // action was consumed.
        return target.onEditorActionSearch(p1);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangedSearch(p1);
      }
    });
    view7f0800e1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the new full text is passed on. The position and count arguments, and the before
        // and after callbacks, are ignored.
        target.textChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0800e1TextWatcher);
    // clearSearchBtn is stored as a plain View, because the fragment only switches its visibility.
    view = Utils.findRequiredView(source, R.id.btn_clear_search, "field 'clearSearchBtn' and method 'onClickedClearSearch'");
    target.clearSearchBtn = view;
    view7f08002c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedClearSearch();
      }
    });
    // btn_search has no field in the fragment. It is held here only so unbind can remove its click
    // listener.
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
    BaseImportContactsFromListFragment target = this.target;
    // The guard runs before any field access, so a repeated unbind fails with a clear message
    // instead of a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, code in the fragment that runs after unbind sees null views,
    // which is why setDummyButton checks dummyView.
    target.dummyView = null;
    target.list = null;
    target.emptyView = null;
    target.emptyText = null;
    target.searchRoot = null;
    target.selectAllContainer = null;
    target.selectAllBtn = null;
    target.progressView = null;
    target.searchView = null;
    target.clearSearchBtn = null;

    // The listeners are removed from the views held here, not from the fragment's fields, because
    // those were nulled just above.
    view7f080070.setOnClickListener(null);
    view7f080070 = null;
    ((TextView) view7f0800e1).setOnEditorActionListener(null);
    view7f0800e1.setOnFocusChangeListener(null);
    ((TextView) view7f0800e1).removeTextChangedListener(view7f0800e1TextWatcher);
    view7f0800e1TextWatcher = null;
    view7f0800e1 = null;
    view7f08002c.setOnClickListener(null);
    view7f08002c = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
  }
}
