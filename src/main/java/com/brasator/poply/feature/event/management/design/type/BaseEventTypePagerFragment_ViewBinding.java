/*
 * Binds the views of a BaseEventTypePagerFragment layout into the fragment's fields and forwards
 * touches on the container_touch view to the fragment's onTouch. The constructor binds everything
 * at once. unbind clears each field and the listener, and each binding may be released only once.
 */
package com.brasator.poply.feature.event.management.design.type;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.LightTabLayout;

public class BaseEventTypePagerFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the binding as released.
   */
  private BaseEventTypePagerFragment target;

  /**
   * Kept so unbind can detach the touch listener set on it.
   */
  private View view7f09017f;

  @UiThread
  public BaseEventTypePagerFragment_ViewBinding(final BaseEventTypePagerFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type, so the layout must contain every one of these views.
    target.coloredBg = Utils.findRequiredViewAsType(source, R.id.colored_bg, "field 'coloredBg'",
        ImageView.class);
    target.coloredBgFilledAfter = Utils.findRequiredViewAsType(source, R.id.colored_bg_fill_after, "field 'coloredBgFilledAfter'",
        ImageView.class);
    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.placeholderStatusbar = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusbar'");
    target.eventTypeTabs = Utils.findRequiredViewAsType(source, R.id.tabs_event_type, "field 'eventTypeTabs'", LightTabLayout.class);
    target.eventTypePager = Utils.findRequiredViewAsType(source, R.id.pager_event_type, "field 'eventTypePager'", ViewPager.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    view7f09017f = Utils.findRequiredView(source, R.id.container_touch, "method 'onTouch'");
    // The listener returns the fragment's result, so onTouch decides whether the touch is
    // consumed.
    view7f09017f.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        return target.onTouch(event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseEventTypePagerFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coloredBg = null;
    target.coloredBgFilledAfter = null;
    target.toolbarPlaceholder = null;
    target.placeholderStatusbar = null;
    target.eventTypeTabs = null;
    target.eventTypePager = null;
    target.progress = null;

    // Removing the listener drops the anonymous class that captures the fragment.
    view7f09017f.setOnTouchListener(null);
    view7f09017f = null;
  }
}
