/*
 * Finds the views of a contact-list row and stores them in a MyListViewHolder's fields, and sends
 * taps on the row root and on its delete button to the holder's onClickedContact and
 * onClickedDelete. Calling unbind nulls those fields and removes both click listeners. It may run
 * only once per binding, after the constructor.
 */
package com.brasator.poply.old_structure.adapter.contact_list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.brasator.poply.R;

public class ContactListsAdapter$MyListViewHolder_ViewBinding implements Unbinder {
  private ContactListsAdapter.MyListViewHolder target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for deleteButtonView.
   */
  private View contactRootView;

  private View deleteButtonView;

  public ContactListsAdapter$MyListViewHolder_ViewBinding(
      final ContactListsAdapter.MyListViewHolder target, View source) {
    this.target = target;

    View view;
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'listTitle'", TextView.class);
    target.contacts = Utils.findRequiredViewAsType(source, R.id.list_contacts, "field 'contacts'", TextView.class);
    target.listIcon = Utils.findRequiredViewAsType(source, R.id.list_icon, "field 'listIcon'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
    // The text argument only labels this binding in the error that is raised when the layout has
    // no view with this id.
    view = Utils.findRequiredView(source, R.id.contact_root, "method 'onClickedContact'");
    contactRootView = view;
    // DebouncingOnClickListener passes clicks to doClick but drops repeats that arrive in quick
    // succession, so a double tap reaches the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClickedDelete'");
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedDelete();
      }
    });
  }

  @Override
  public void unbind() {
    ContactListsAdapter.MyListViewHolder target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listTitle = null;
    target.contacts = null;
    target.listIcon = null;
    target.swipeLayout = null;

    // Removing the listeners drops the anonymous classes' reference to the holder, so the row
    // views no longer keep it alive.
    contactRootView.setOnClickListener(null);
    contactRootView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
