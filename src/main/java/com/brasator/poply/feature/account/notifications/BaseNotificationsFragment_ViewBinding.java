/*
 * ButterKnife binder for BaseNotificationsFragment, assigning the toolbar and status bar
 * placeholders, the list and the progress view from the inflated layout and nulling them on
 * unbind. It is what ButterKnife.bind in onCreateView uses for that class.
 */
package com.brasator.poply.feature.account.notifications;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class BaseNotificationsFragment_ViewBinding implements Unbinder {
  private BaseNotificationsFragment target;

  @UiThread
  public BaseNotificationsFragment_ViewBinding(BaseNotificationsFragment target, View source) {
    this.target = target;

    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.placeholderStatusbar = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusbar'");
    // The list must be a RecyclerView; any other view type with this id fails at bind time.
    target.list = Utils.findRequiredViewAsType(source, R.id.list_email_notifications, "field 'list'", RecyclerView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNotificationsFragment target = this.target;
    // Unbinding twice throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarPlaceholder = null;
    target.placeholderStatusbar = null;
    target.list = null;
    target.progress = null;
  }
}
