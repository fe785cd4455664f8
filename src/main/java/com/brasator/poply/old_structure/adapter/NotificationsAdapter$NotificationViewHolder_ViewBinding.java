/*
 * Connects a NotificationsAdapter.NotificationViewHolder to the notification row layout. The color
 * indicator, title and subtitle are looked up by id and stored in the holder, and clicks on the
 * root view call onClickedNotification. unbind, allowed once, nulls the three fields and removes
 * the root listener.
 */
package com.brasator.poply.old_structure.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class NotificationsAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.NotificationViewHolder target;

  private View rootView;

  public NotificationsAdapter$NotificationViewHolder_ViewBinding(
      final NotificationsAdapter.NotificationViewHolder target, View source) {
    this.target = target;

    View view;
    target.colorIndicator = Utils.findRequiredView(source, R.id.color_indicator, "field 'colorIndicator'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the missing binding in that error.
    view = Utils.findRequiredView(source, R.id.root, "method 'onClickedNotification'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedNotification();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsAdapter.NotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorIndicator = null;
    target.title = null;
    target.subtitle = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
