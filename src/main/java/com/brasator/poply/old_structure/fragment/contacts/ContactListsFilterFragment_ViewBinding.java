/*
 * Connects ContactListsFilterFragment to its inflated layout. The constructor assigns the list and
 * progress fields and wires the close and filter buttons to their click methods. unbind undoes all
 * of this and may run only once.
 */
package com.brasator.poply.old_structure.fragment.contacts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class ContactListsFilterFragment_ViewBinding implements Unbinder {
  private ContactListsFilterFragment target;

  private View view2131296463;

  private View view2131296484;

  public ContactListsFilterFragment_ViewBinding(final ContactListsFilterFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing view fails at
    // bind time, not at first use.
    target.list = Utils.findRequiredViewAsType(source, R.id.list_contact_lists, "field 'list'", RecyclerView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickedCloseBtn'");
    view2131296463 = view;
    // DebouncingOnClickListener ignores a click that follows too closely on another, so a double
    // tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedCloseBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_contacts, "method 'onClickedFilterContacts'");
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedFilterContacts();
      }
    });
  }

  @Override
  public void unbind() {
    ContactListsFilterFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.progress = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it alive.
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
  }
}
