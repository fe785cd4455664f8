/*
 * Sets a section header holder's title field to the row's section_title TextView, and clears that
 * field again on unbind. A second unbind call throws.
 */
package com.brasator.poply.old_structure.adapter.contact_list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class ContactListsAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private ContactListsAdapter.SectionViewHolder target;

  public ContactListsAdapter$SectionViewHolder_ViewBinding(
      ContactListsAdapter.SectionViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactListsAdapter.SectionViewHolder target = this.target;
    // target being null means unbind already ran once, so the call fails instead of clearing the
    // field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
