/*
 * Looks up the four views that RelationsFragment uses by resource id inside the given root view
 * and stores them in the fragment's fields. unbind later sets those same fields back to null so
 * the fragment stops holding the views.
 */
package com.brasator.poply.feature.account.relations;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class RelationsFragment_ViewBinding implements Unbinder {
  private RelationsFragment target;

  public RelationsFragment_ViewBinding(RelationsFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source, and the quoted text names the
    // field in that error.
    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.placeholderStatusbar = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusbar'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.relationsList = Utils.findRequiredViewAsType(source, R.id.list, "field 'relationsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RelationsFragment target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarPlaceholder = null;
    target.placeholderStatusbar = null;
    target.refreshLayout = null;
    target.relationsList = null;
  }
}
