/*
 * Assigns BaseCustomPhotosFragment's seven bound view fields from the inflated layout and nulls
 * them again in unbind; no click listeners are set here. Every lookup is required, so binding
 * fails if the layout lacks any of these ids.
 */
package com.brasator.poply.feature.event.custom_photos;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class BaseCustomPhotosFragment_ViewBinding implements Unbinder {
  private BaseCustomPhotosFragment target;

  @UiThread
  public BaseCustomPhotosFragment_ViewBinding(BaseCustomPhotosFragment target, View source) {
    this.target = target;

    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.placeholderStatusBar = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusBar'");
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // findRequiredViewAsType also casts to the given class, and throws if the view found is of
    // another type.
    target.photosGrid = Utils.findRequiredViewAsType(source, R.id.photos_grid, "field 'photosGrid'", RecyclerView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progressMessage = Utils.findRequiredViewAsType(source, R.id.message_progress, "field 'progressMessage'", TextView.class);
    target.progressPremium = Utils.findRequiredView(source, R.id.progress_go_premium, "field 'progressPremium'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCustomPhotosFragment target = this.target;
    // Unbinding twice throws, because the first call clears target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarPlaceholder = null;
    target.placeholderStatusBar = null;
    target.toolbar = null;
    target.photosGrid = null;
    target.progress = null;
    target.progressMessage = null;
    target.progressPremium = null;
  }
}
