/*
 * Glue that ButterKnife produces for TitleMissingBottomSheet: it finds the button, sends its
 * clicks to onClickedTakeMeThere, and removes the click listener on unbind.
 */
package com.brasator.poply.feature.event.management.information;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class TitleMissingBottomSheet_ViewBinding implements Unbinder {
  private TitleMissingBottomSheet target;

  private View view7f090112;

  public TitleMissingBottomSheet_ViewBinding(final TitleMissingBottomSheet target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the layout lacks the button.
    view = Utils.findRequiredView(source, R.id.btn_take_me_there, "method 'onClickedTakeMeThere'");
    view7f090112 = view;
    // Repeated taps before the next main-thread frame are ignored by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedTakeMeThere();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090112.setOnClickListener(null);
    view7f090112 = null;
  }
}
