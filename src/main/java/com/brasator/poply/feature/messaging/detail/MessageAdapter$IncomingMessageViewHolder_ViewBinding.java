/*
 * Connects an incoming-message holder to its inflated row: the constructor looks up four views by
 * id under source and assigns them to the holder's fields, and unbind nulls target and each field
 * so the holder no longer references the views.
 */
package com.brasator.poply.feature.messaging.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class MessageAdapter$IncomingMessageViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.IncomingMessageViewHolder target;

  public MessageAdapter$IncomingMessageViewHolder_ViewBinding(
      MessageAdapter.IncomingMessageViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has the wrong
    // type, so the layout must provide iv_profile as an ImageView.
    target.profileIv = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'profileIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.out_name, "field 'nameTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.out_message, "field 'messageTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.out_time, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.IncomingMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileIv = null;
    target.nameTv = null;
    target.messageTv = null;
    target.timeTv = null;
  }
}
