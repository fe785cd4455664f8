/*
 * Glue that ButterKnife produces for ReminderDaysInvalidBottomSheet: the constructor finds the
 * button and routes its clicks to onClickedLetsChange, and unbind undoes both.
 */
package com.brasator.poply.feature.event.management.information;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class ReminderDaysInvalidBottomSheet_ViewBinding implements Unbinder {
  private ReminderDaysInvalidBottomSheet target;

  private View view7f0900e9;

  public ReminderDaysInvalidBottomSheet_ViewBinding(final ReminderDaysInvalidBottomSheet target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the inflated layout has no such button.
    view = Utils.findRequiredView(source, R.id.btn_lets_change, "method 'onClickedLetsChange'");
    view7f0900e9 = view;
    // The debouncing listener drops extra clicks that arrive before the next main-thread frame, so
    // a double tap calls onClickedLetsChange once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedLetsChange();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
  }
}
