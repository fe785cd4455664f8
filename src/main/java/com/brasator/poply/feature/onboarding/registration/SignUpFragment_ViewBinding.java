/*
 * Wires SignUpFragment's layout to the fragment: looks up the scroll view, the three text fields
 * and the progress view into its fields, and sets click listeners on six buttons that each call
 * the matching onClicked method. Each button is kept in its own field so unbind can detach its
 * listener. unbind clears all these references and may run only once; the fragment calls it from
 * onDestroyView.
 */
package com.brasator.poply.feature.onboarding.registration;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  /**
   * Button views held only so unbind can remove their listeners; one field per button, in the
   * order bound below.
   */
  private View view7f0900e1;
  private View view7f0900c2;
  private View view7f0900e6;
  private View view7f0900d2;
  private View view7f0900ec;
  private View view7f090113;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    // Reused as a scratch reference for each button before it is stored in its own field.
    View view;
    // findRequiredViewAsType throws if an id is absent or of the wrong type, so the layout must
    // contain every view bound here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mail'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextView.class);
    // progress is only used as a plain View, so it is looked up without a type check.
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    view = Utils.findRequiredView(source, R.id.btn_facebook, "method 'onClickedFacebook'");
    view7f0900e1 = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apple, "method 'onClickedApple'");
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedApple();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_google, "method 'onClickedGoogle'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onClickedContinue'");
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickedLogin'");
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_terms, "method 'onClickedTerms'");
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedTerms();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.name = null;
    target.mail = null;
    target.password = null;
    target.progress = null;

    // Removing listeners drops the anonymous listeners that reference the fragment, so the buttons
    // no longer keep it reachable.
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
  }
}
