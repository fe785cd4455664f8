/*
 * Binds one contact row's views to the fields of a RelationAdapter.ContactViewHolder and routes
 * clicks on the row root to the holder's onClickedRelation. The constructor must run before the
 * holder's fields are read, and unbind later clears both the field references and the click
 * listener.
 */
package com.brasator.poply.feature.recipient.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class RelationAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private RelationAdapter.ContactViewHolder target;

  private View rootView;

  public RelationAdapter$ContactViewHolder_ViewBinding(final RelationAdapter.ContactViewHolder target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'name'", TextView.class);
    target.phoneOrMail = Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'phoneOrMail'", TextView.class);
    target.relation = Utils.findRequiredViewAsType(source, R.id.contact_relation, "field 'relation'", TextView.class);
    // Row root doubles as field and click target; findRequiredView fails with an error naming the
    // field and method if contact_root is missing from the layout.
    view = Utils.findRequiredView(source, R.id.contact_root, "field 'root' and method 'onClickedRelation'");
    target.root = view;
    rootView = view;
    // The listener is debounced, so a second click arriving in quick succession is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedRelation();
      }
    });
    target.selectButton = Utils.findRequiredViewAsType(source, R.id.select, "field 'selectButton'", ToggleButton.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.contact_image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    RelationAdapter.ContactViewHolder target = this.target;
    // Unbinding a second time throws, because the target reference was already cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phoneOrMail = null;
    target.relation = null;
    target.root = null;
    target.selectButton = null;
    target.image = null;

    // The listener is detached through the kept rootView, since target.root was nulled just above.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
