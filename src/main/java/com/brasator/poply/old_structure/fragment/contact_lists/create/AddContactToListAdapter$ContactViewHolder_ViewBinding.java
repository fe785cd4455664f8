/*
 * Binds the contact row's views from the inflated layout into a ContactViewHolder's fields and
 * routes clicks on the root to its onClickedContact, then clears all of them again on unbind.
 */
package com.brasator.poply.old_structure.fragment.contact_lists.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class AddContactToListAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private AddContactToListAdapter.ContactViewHolder target;

  private View view7f09015a;

  public AddContactToListAdapter$ContactViewHolder_ViewBinding(
      final AddContactToListAdapter.ContactViewHolder target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the layout lacks the id, so a renamed view breaks at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.contact_root, "field 'root' and method 'onClickedContact'");
    target.root = view;
    // Kept so unbind can detach the click listener.
    view7f09015a = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the next
    // main-loop turn, so a quick double tap reaches the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedContact();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'name'", TextView.class);
    target.mail = Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'mail'", TextView.class);
    target.relation = Utils.findRequiredViewAsType(source, R.id.contact_relation, "field 'relation'", TextView.class);
    target.selectButton = Utils.findRequiredViewAsType(source, R.id.select, "field 'selectButton'", ToggleButton.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.contact_image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddContactToListAdapter.ContactViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.name = null;
    target.mail = null;
    target.relation = null;
    target.selectButton = null;
    target.image = null;

    // Removing the listener stops the row view from keeping the detached holder reachable.
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
  }
}
