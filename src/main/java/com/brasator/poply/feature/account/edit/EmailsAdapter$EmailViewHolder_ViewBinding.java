/*
 * Connects an email row's views to its EmailsAdapter.EmailViewHolder. The constructor looks up the
 * email text view and the cancel and resend buttons in the row, and routes each button's clicks to
 * the holder's matching method. unbind undoes all of this, and it can run only once.
 */
package com.brasator.poply.feature.account.edit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class EmailsAdapter$EmailViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already released.
   */
  private EmailsAdapter.EmailViewHolder target;

  private View actionCancelView;

  private View actionResendView;

  @UiThread
  public EmailsAdapter$EmailViewHolder_ViewBinding(EmailsAdapter.EmailViewHolder target,
      View source) {
    this.target = target;

    // If the layout has no view with this id, binding fails here with an error that names the
    // field.
    target.email = Utils.findRequiredViewAsType(source, R.id.out_email, "field 'email'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'onClickedCancel'");
    actionCancelView = view;
    // The debouncing listener drops clicks that arrive before the re-enable step it posts to the
    // main thread has run, so a fast double tap reaches the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_resend, "method 'onClickedResend'");
    actionResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedResend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailsAdapter.EmailViewHolder target = this.target;
    // A second call to unbind throws here instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;

    actionCancelView.setOnClickListener(null);
    actionCancelView = null;
    actionResendView.setOnClickListener(null);
    actionResendView = null;
  }
}
