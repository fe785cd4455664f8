/*
 * Connects ChangePasswordFragment's annotated fields to views in its layout and wires the
 * forgot-password click. The constructor looks up each view by id in the source view, stores it on
 * the target, and keeps the forgot button in view7f0900e5 so the listener can be removed later.
 * unbind reverses this: it nulls every bound field, detaches the click listener, and clears the
 * target. A second unbind call is rejected.
 */
package com.brasator.poply.feature.account;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  private View view7f0900e5;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView fails with the given description if the layout lacks that id, so a
    // renamed view surfaces here instead of as a later null.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.placeholderStatusbar = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusbar'");
    target.currentPwContainer = Utils.findRequiredView(source, R.id.container_current_password, "field 'currentPwContainer'");
    target.currentPw = Utils.findRequiredViewAsType(source, R.id.input_current_password, "field 'currentPw'", EditText.class);
    target.newPw = Utils.findRequiredViewAsType(source, R.id.input_new_password, "field 'newPw'", EditText.class);
    target.confirmNewPw = Utils.findRequiredViewAsType(source, R.id.input_confirm_new_password, "field 'confirmNewPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_forgot_pw, "field 'forgotPwBtn' and method 'onClickedForgotPw'");
    target.forgotPwBtn = view;
    view7f0900e5 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the forgot-password
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedForgotPw();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.toolbarPlaceholder = null;
    target.placeholderStatusbar = null;
    target.currentPwContainer = null;
    target.currentPw = null;
    target.newPw = null;
    target.confirmNewPw = null;
    target.forgotPwBtn = null;

    // The listener holds a reference to the fragment, so it is cleared to let the button stop
    // referencing it.
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
  }
}
