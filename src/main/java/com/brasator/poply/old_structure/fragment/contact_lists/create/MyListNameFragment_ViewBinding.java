/*
 * Binds MyListNameFragment's four view fields to the inflated layout and routes taps on
 * btn_select_contacts to onClickedSelectContacts; unbind nulls those fields, detaches the click
 * listener and throws if called a second time.
 */
package com.brasator.poply.old_structure.fragment.contact_lists.create;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class MyListNameFragment_ViewBinding implements Unbinder {
  private MyListNameFragment target;

  /**
   * Held only so that unbind can remove the click listener from this view.
   */
  private View view7f090109;

  public MyListNameFragment_ViewBinding(final MyListNameFragment target, View source) {
    this.target = target;

    View view;
    target.listName = Utils.findRequiredViewAsType(source, R.id.contact_list_name, "field 'listName'", TextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.placeholderStatusbar = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusbar'");
    view = Utils.findRequiredView(source, R.id.btn_select_contacts, "method 'onClickedSelectContacts'");
    view7f090109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSelectContacts();
      }
    });
  }

  @Override
  public void unbind() {
    MyListNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the bindings as cleared, so a repeat unbind fails at the check
    // above.
    this.target = null;

    target.listName = null;
    target.rootView = null;
    target.toolbarPlaceholder = null;
    target.placeholderStatusbar = null;

    view7f090109.setOnClickListener(null);
    view7f090109 = null;
  }
}
