/*
 * Connects a RelationAdapter.ContactViewHolder to the views of its row layout, and later releases
 * them. The constructor looks up each view by id in the given root and assigns it to the holder's
 * fields. unbind then nulls those same fields and may run only once.
 */
package com.brasator.poply.old_structure.adapter.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class RelationAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private RelationAdapter.ContactViewHolder target;

  public RelationAdapter$ContactViewHolder_ViewBinding(RelationAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails when the id is missing from source, and the quoted field name
    // goes into the error message.
    target.touchableForeground = Utils.findRequiredView(source, R.id.touchable_foreground, "field 'touchableForeground'");
    target.name = Utils.findRequiredViewAsType(source, R.id.relation_name, "field 'name'", TextView.class);
    target.phoneOrMail = Utils.findRequiredViewAsType(source, R.id.relation_mail, "field 'phoneOrMail'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.relation_image, "field 'image'", ImageView.class);
    target.relation = Utils.findRequiredViewAsType(source, R.id.relation_type, "field 'relation'", TextView.class);
  }

  @Override
  public void unbind() {
    RelationAdapter.ContactViewHolder target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.touchableForeground = null;
    target.name = null;
    target.phoneOrMail = null;
    target.image = null;
    target.relation = null;
  }
}
