/*
 * Butter Knife binding that fills the conversation list fragment's view fields from its root view
 * and sends debounced new-message button clicks to onClickedNewMessage. unbind nulls each field
 * and removes the listener.
 */
package com.brasator.poply.feature.messaging;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class ConversationsFragment_ViewBinding implements Unbinder {
  private ConversationsFragment target;

  private View newMessageButtonView;

  public ConversationsFragment_ViewBinding(final ConversationsFragment target, View source) {
    this.target = target;

    View view;
    // emptyView and sectionContainer are looked up without a type argument, so they are only
    // guaranteed to be plain Views.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.messagesList = Utils.findRequiredViewAsType(source, R.id.list_messages, "field 'messagesList'", RecyclerView.class);
    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'sectionTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.sectionContainer = Utils.findRequiredView(source, R.id.container_section, "field 'sectionContainer'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The quoted method name only appears in the exception thrown when the button id is missing.
    view = Utils.findRequiredView(source, R.id.btn_new_message, "method 'onClickedNewMessage'");
    newMessageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedNewMessage();
      }
    });
  }

  @Override
  public void unbind() {
    ConversationsFragment target = this.target;
    // Guards against a double unbind, which would otherwise fail on the already-cleared button
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.messagesList = null;
    target.sectionTitle = null;
    target.refreshLayout = null;
    target.sectionContainer = null;
    target.toolbar = null;

    // The listener is removed before the button reference is dropped, so later taps cannot reach
    // the unbound fragment.
    newMessageButtonView.setOnClickListener(null);
    newMessageButtonView = null;
  }
}
