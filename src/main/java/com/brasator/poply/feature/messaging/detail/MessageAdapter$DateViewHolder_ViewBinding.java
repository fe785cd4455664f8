/*
 * Connects a date row's holder to its layout: the constructor finds the out_date view under source
 * and stores it in dateTv, and unbind later clears that field.
 */
package com.brasator.poply.feature.messaging.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class MessageAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.DateViewHolder target;

  public MessageAdapter$DateViewHolder_ViewBinding(MessageAdapter.DateViewHolder target,
      View source) {
    this.target = target;

    target.dateTv = Utils.findRequiredViewAsType(source, R.id.out_date, "field 'dateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.DateViewHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTv = null;
  }
}
