/*
 * Connects an outgoing-message holder to its row layout: the constructor finds five views under
 * source and assigns them to the holder's fields, and unbind nulls target first and then each
 * field, so a repeat call is rejected.
 */
package com.brasator.poply.feature.messaging.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class MessageAdapter$OutgoingMessageViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.OutgoingMessageViewHolder target;

  public MessageAdapter$OutgoingMessageViewHolder_ViewBinding(
      MessageAdapter.OutgoingMessageViewHolder target, View source) {
    this.target = target;

    target.profileIv = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'profileIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.out_name, "field 'nameTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.out_message, "field 'messageTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.out_time, "field 'timeTv'", TextView.class);
    // The indicator container is taken as a plain View with no type check, since the holder only
    // toggles its visibility.
    target.indicatorGroupContainer = Utils.findRequiredView(source, R.id.container_indicator_group_message, "field 'indicatorGroupContainer'");
  }

  @Override
  public void unbind() {
    MessageAdapter.OutgoingMessageViewHolder target = this.target;
    // Throws on a second unbind because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileIv = null;
    target.nameTv = null;
    target.messageTv = null;
    target.timeTv = null;
    target.indicatorGroupContainer = null;
  }
}
