/*
 * Connects ForgotPasswordFragment's mail and progress fields and its continue button to views
 * found in the source view, and reverses this in unbind. The findRequired calls throw when a view
 * is missing, so the layout must contain all three ids.
 */
package com.brasator.poply.feature.onboarding.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  /**
   * Kept so unbind can remove the click listener from the continue button.
   */
  private View view2131296466;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mail'", TextView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onClickedContinue'");
    view2131296466 = view;
    // DebouncingOnClickListener drops a click that closely follows another, so a double tap does
    // not start two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedContinue();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mail = null;
    target.progress = null;

    view2131296466.setOnClickListener(null);
    view2131296466 = null;
  }
}
