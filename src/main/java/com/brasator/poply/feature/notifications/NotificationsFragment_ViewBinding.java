/*
 * Connects NotificationsFragment's annotated fields to views in its inflated layout and makes the
 * close button call onClickedClose. unbind clears both again.
 */
package com.brasator.poply.feature.notifications;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  /**
   * Kept so unbind can remove the click listener it set on the close button.
   */
  private View view7f0900cf;

  @UiThread
  public NotificationsFragment_ViewBinding(final NotificationsFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the layout lacks the id, so a missing view fails here
    // rather than later.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.notifications = Utils.findRequiredViewAsType(source, R.id.notifications, "field 'notifications'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickedClose'");
    view7f0900cf = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedClose();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    // A second unbind throws, because the target is set to null only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.notifications = null;
    target.emptyView = null;
    target.progress = null;

    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
  }
}
