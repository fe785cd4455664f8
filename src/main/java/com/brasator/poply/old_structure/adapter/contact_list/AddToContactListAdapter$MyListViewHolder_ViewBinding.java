/*
 * Connects a MyListViewHolder to its row view: the constructor looks up the title and stroke views
 * by id into the holder's fields and makes taps on the root view call onClickedContact, while
 * unbind reverses both steps. Construction comes before unbind, and unbind may run only once.
 */
package com.brasator.poply.old_structure.adapter.contact_list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class AddToContactListAdapter$MyListViewHolder_ViewBinding implements Unbinder {
  private AddToContactListAdapter.MyListViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the same root view it was set on.
   */
  private View viewRoot;

  public AddToContactListAdapter$MyListViewHolder_ViewBinding(
      final AddToContactListAdapter.MyListViewHolder target, View source) {
    this.target = target;

    View view;
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'listTitle'", TextView.class);
    target.stroke = Utils.findRequiredView(source, R.id.stroke, "field 'stroke'");
    view = Utils.findRequiredView(source, R.id.root, "method 'onClickedContact'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedContact();
      }
    });
  }

  @Override
  public void unbind() {
    AddToContactListAdapter.MyListViewHolder target = this.target;
    // A second call finds target already null and fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listTitle = null;
    target.stroke = null;

    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
