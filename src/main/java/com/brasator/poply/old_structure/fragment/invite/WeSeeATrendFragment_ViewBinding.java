/*
 * Binds the close, yes and no buttons of WeSeeATrendFragment's view so each click calls the
 * matching fragment handler, which sets the activity result and finishes. Each view that is found
 * is kept in a field so unbind can detach its listener. unbind throws if the bindings were already
 * cleared, so it runs at most once after construction.
 */
package com.brasator.poply.old_structure.fragment.invite;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class WeSeeATrendFragment_ViewBinding implements Unbinder {
  private WeSeeATrendFragment target;

  private View view2131296463;

  private View view2131296537;

  private View view2131296500;

  public WeSeeATrendFragment_ViewBinding(final WeSeeATrendFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickedCancel'");
    view2131296463 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its queued
    // re-enable, so a fast double tap calls the handler once rather than finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onClickedYes'");
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onClickedNo'");
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedNo();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
  }
}
