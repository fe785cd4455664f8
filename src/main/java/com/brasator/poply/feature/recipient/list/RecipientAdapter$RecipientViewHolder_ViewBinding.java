/*
 * Extends the relation-row binding for RecipientAdapter.RecipientViewHolder. super binds the
 * shared views and clicks first, and then this class adds color_indicator. unbind clears its own
 * field before calling super.unbind. It keeps its own target field because the parent's field is
 * private.
 */
package com.brasator.poply.feature.recipient.list;

import android.view.View;

import butterknife.internal.Utils;

import com.brasator.poply.R;

public class RecipientAdapter$RecipientViewHolder_ViewBinding extends RecipientAdapter$RecipientRelationViewHolder_ViewBinding {
  private RecipientAdapter.RecipientViewHolder target;

  public RecipientAdapter$RecipientViewHolder_ViewBinding(RecipientAdapter.RecipientViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.colorIndicator = Utils.findRequiredView(source, R.id.color_indicator, "field 'colorIndicator'");
  }

  @Override
  public void unbind() {
    RecipientAdapter.RecipientViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorIndicator = null;

    super.unbind();
  }
}
