/*
 * Connects a RecipientAdapter.EmptyRecipientsViewHolder to its row by storing the empty_text
 * TextView in the holder's emptyText field. unbind clears that field and the stored holder, so it
 * works only once; calling it a second time throws IllegalStateException.
 */
package com.brasator.poply.feature.recipient.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class RecipientAdapter$EmptyRecipientsViewHolder_ViewBinding implements Unbinder {
  private RecipientAdapter.EmptyRecipientsViewHolder target;

  public RecipientAdapter$EmptyRecipientsViewHolder_ViewBinding(
      RecipientAdapter.EmptyRecipientsViewHolder target, View source) {
    this.target = target;

    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    RecipientAdapter.EmptyRecipientsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyText = null;
  }
}
