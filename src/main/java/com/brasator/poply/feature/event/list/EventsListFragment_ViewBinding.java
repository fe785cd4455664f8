/*
 * Looks up the list, refresh layout, empty, past-empty, search-empty and error views in an
 * inflated layout and assigns them to the fragment's fields, then clears those fields again in
 * unbind.
 */
package com.brasator.poply.feature.event.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class EventsListFragment_ViewBinding implements Unbinder {
  private EventsListFragment target;

  @UiThread
  public EventsListFragment_ViewBinding(EventsListFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws at once, naming the
    // field.
    target.list = Utils.findRequiredViewAsType(source, R.id.list_events, "field 'list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyViewPast = Utils.findRequiredView(source, R.id.empty_view_past, "field 'emptyViewPast'");
    target.emptyViewSearch = Utils.findRequiredView(source, R.id.empty_view_search, "field 'emptyViewSearch'");
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsListFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.emptyViewPast = null;
    target.emptyViewSearch = null;
    target.errorView = null;
  }
}
