/*
 * Butter Knife binding that fills a conversation row holder's view fields from its item view and
 * sends debounced root clicks to onClickedItem. unbind reverses every assignment and removes the
 * listener.
 */
package com.brasator.poply.feature.messaging;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationAdapter$ConversationViewHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.ConversationViewHolder target;

  private View rootView;

  public ConversationAdapter$ConversationViewHolder_ViewBinding(
      final ConversationAdapter.ConversationViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name goes into that error message.
    target.profileIv = Utils.findRequiredViewAsType(source, R.id.out_image, "field 'profileIv'", CircleImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.out_title, "field 'titleTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.out_message, "field 'messageTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.out_time, "field 'timeTv'", TextView.class);
    target.unread = Utils.findRequiredViewAsType(source, R.id.label_unread, "field 'unread'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onClickedItem'");
    // The root view is kept so that unbind can detach its click listener later.
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedItem();
      }
    });
  }

  @Override
  public void unbind() {
    ConversationAdapter.ConversationViewHolder target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileIv = null;
    target.titleTv = null;
    target.messageTv = null;
    target.timeTv = null;
    target.unread = null;

    // Clearing the listener stops clicks from reaching a holder whose fields have just been
    // nulled.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
