/*
 * Binds LoginFragment's coordinator layout, mail, password and progress fields, plus six buttons,
 * from the source view, wiring each button to its click method. Each button is kept in its own
 * field so unbind can detach its listener. unbind also nulls the fragment's bound fields and works
 * only once.
 */
package com.brasator.poply.feature.onboarding.login;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Continue button; clicks call onClickedContinue.
   */
  private View view2131296466;

  /**
   * Facebook button; clicks call onClickedFacebook.
   */
  private View view2131296481;

  /**
   * Apple button; clicks call onClickedApple.
   */
  private View view2131296450;

  /**
   * Google button; clicks call onClickedGoogle.
   */
  private View view2131296486;

  /**
   * Forgot password button; clicks call onClickedForgotPassword.
   */
  private View view2131296485;

  /**
   * Terms button; clicks call onClickedTerms.
   */
  private View view2131296531;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or of another type, so the layout
    // must contain all these ids with matching types.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mail'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onClickedContinue'");
    view2131296466 = view;
    // Debouncing drops a click that quickly follows another, so a double tap sends only one login
    // request to the presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_facebook, "method 'onClickedFacebook'");
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apple, "method 'onClickedApple'");
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedApple();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_google, "method 'onClickedGoogle'");
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot_pw, "method 'onClickedForgotPassword'");
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_terms, "method 'onClickedTerms'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedTerms();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws. LoginFragment sets its unbinder to null after the first call, so it
    // never calls unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.mail = null;
    target.password = null;
    target.progress = null;

    // Removing the listeners stops clicks from reaching a fragment whose bound fields are now
    // null.
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
  }
}
