/*
 * Connects a ContactViewHolder to its row view: the constructor fills the holder's swipe layout,
 * name, contact line, image and relation fields from views found by id, and routes taps on the
 * delete button to onClickedDeleteContact. unbind clears those fields and removes the delete
 * listener, and may run only once per binding.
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

public class ContactListContactAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private ContactListContactAdapter.ContactViewHolder target;

  /**
   * Held only so unbind can remove the click listener it set on the delete button.
   */
  private View viewBtnDelete;

  public ContactListContactAdapter$ContactViewHolder_ViewBinding(
      final ContactListContactAdapter.ContactViewHolder target, View source) {
    this.target = target;

    View view;
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'name'", TextView.class);
    // The phoneOrMail field is filled from the contact_email view.
    target.phoneOrMail = Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'phoneOrMail'", TextView.class);
    target.contactImage = Utils.findRequiredViewAsType(source, R.id.contact_image, "field 'contactImage'", ImageView.class);
    target.relation = Utils.findRequiredViewAsType(source, R.id.contact_relation, "field 'relation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClickedDeleteContact'");
    viewBtnDelete = view;
    // The debouncing listener filters rapid repeat taps before calling the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedDeleteContact();
      }
    });
  }

  @Override
  public void unbind() {
    ContactListContactAdapter.ContactViewHolder target = this.target;
    // Fails on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.name = null;
    target.phoneOrMail = null;
    target.contactImage = null;
    target.relation = null;

    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
