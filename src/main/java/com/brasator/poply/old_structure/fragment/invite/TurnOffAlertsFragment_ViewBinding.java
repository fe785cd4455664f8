/*
 * Connects three required buttons of a fragment's inflated view to the fragment's onClickedCancel,
 * onClickedYes and onClickedNo handlers, and removes that wiring on unbind. The constructor looks
 * up each view by id, stores it in a field and installs a click listener. unbind later uses those
 * same fields to clear the listeners, so it must follow construction and can succeed only once.
 */
package com.brasator.poply.old_structure.fragment.invite;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class TurnOffAlertsFragment_ViewBinding implements Unbinder {
  private TurnOffAlertsFragment target;

  private View view2131296463;

  private View view2131296537;

  private View view2131296500;

  public TurnOffAlertsFragment_ViewBinding(final TurnOffAlertsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the method that needed the view.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickedCancel'");
    view2131296463 = view;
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
    // A second unbind finds target already null and throws instead of clearing listeners again.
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
