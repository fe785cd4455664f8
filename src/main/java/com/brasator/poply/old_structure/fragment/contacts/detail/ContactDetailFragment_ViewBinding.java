/*
 * Connects the three views of the contact detail layout to ContactDetailFragment. The constructor
 * finds each view by id in the given root view and assigns it to the matching fragment field,
 * failing with the field's name if a view is missing. unbind sets those fields back to null.
 */
package com.brasator.poply.old_structure.fragment.contacts.detail;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class ContactDetailFragment_ViewBinding implements Unbinder {
  private ContactDetailFragment target;

  public ContactDetailFragment_ViewBinding(ContactDetailFragment target, View source) {
    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.recipientsList = Utils.findRequiredViewAsType(source, R.id.recipients_list, "field 'recipientsList'", RecyclerView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
  }

  @Override
  public void unbind() {
    ContactDetailFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.recipientsList = null;
    target.progress = null;
  }
}
