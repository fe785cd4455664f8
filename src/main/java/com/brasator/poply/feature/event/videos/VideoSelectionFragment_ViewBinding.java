/*
 * Binds the fragment's view fields for ButterKnife: the constructor looks up each id in the
 * inflated root and assigns the matching field, and unbind sets those fields back to null.
 * Utils.findRequiredView throws with the field's name when an id is missing, so every listed view
 * must exist in the layout.
 */
package com.brasator.poply.feature.event.videos;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class VideoSelectionFragment_ViewBinding implements Unbinder {
  private VideoSelectionFragment target;

  @UiThread
  public VideoSelectionFragment_ViewBinding(VideoSelectionFragment target, View source) {
    this.target = target;

    // searchView is not among these fields; the fragment builds it in code.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchViewContainer = Utils.findRequiredView(source, R.id.search_container, "field 'searchViewContainer'");
    target.toolbarContainer = Utils.findRequiredView(source, R.id.toolbar_container, "field 'toolbarContainer'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list_videos, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSelectionFragment target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchViewContainer = null;
    target.toolbarContainer = null;
    target.emptyView = null;
    target.progress = null;
    target.list = null;
  }
}
