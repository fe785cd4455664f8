/*
 * Wires the fragment's layout to its fields. The constructor looks up each required view by id in
 * the inflated root, casting where the field has a specific type, and hooks the send button to
 * onClickedSend through a debouncing click listener. unbind reverses this by nulling every field
 * and detaching the click listener, and may be called only once.
 */
package com.brasator.poply.feature.messaging.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class ConversationDetailFragment_ViewBinding implements Unbinder {
  private ConversationDetailFragment target;

  /**
   * Holds the send view only so unbind can remove its click listener.
   */
  private View view7f090073;

  public ConversationDetailFragment_ViewBinding(final ConversationDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.messagesList = Utils.findRequiredViewAsType(source, R.id.list, "field 'messagesList'", RecyclerView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.out_message, "field 'message'", EditText.class);
    target.sendProgress = Utils.findRequiredViewAsType(source, R.id.progress_send, "field 'sendProgress'", ProgressBar.class);
    // One lookup serves both the sendActionBtn field and the click handler, hence the combined
    // description in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.action_send, "field 'sendActionBtn' and method 'onClickedSend'");
    target.sendActionBtn = view;
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSend();
      }
    });
    target.progressConversation = Utils.findRequiredView(source, R.id.progress_conversation, "field 'progressConversation'");
    target.conversationDescription = Utils.findRequiredViewAsType(source, R.id.out_conversation_description, "field 'conversationDescription'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ConversationDetailFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messagesList = null;
    target.message = null;
    target.sendProgress = null;
    target.sendActionBtn = null;
    target.progressConversation = null;
    target.conversationDescription = null;
    target.toolbar = null;

    view7f090073.setOnClickListener(null);
    view7f090073 = null;
  }
}
