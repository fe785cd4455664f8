/*
 * ButterKnife binder for one row holder of EmailChoicesAdapter. It assigns the name text and check
 * mark fields and attaches a click listener on the choice button that forwards to
 * onClickedChoiceBtn. unbind clears the fields and removes that listener.
 */
package com.brasator.poply.feature.account.notifications;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class EmailChoicesAdapter$EmailChoiceViewHolder_ViewBinding implements Unbinder {
  private EmailChoicesAdapter.EmailChoiceViewHolder target;

  /**
   * Keeps the button that got the click listener so unbind can detach it; the holder itself has no
   * field for this view.
   */
  private View view2131296460;

  @UiThread
  public EmailChoicesAdapter$EmailChoiceViewHolder_ViewBinding(final EmailChoicesAdapter.EmailChoiceViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.check = Utils.findRequiredView(source, R.id.check, "field 'check'");
    view = Utils.findRequiredView(source, R.id.btn_choice, "method 'onClickedChoiceBtn'");
    view2131296460 = view;
    // DebouncingOnClickListener is ButterKnife's click listener that ignores a repeat click
    // arriving before the previous one is finished, so a double tap triggers the choice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedChoiceBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailChoicesAdapter.EmailChoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.check = null;

    // Removing the listener drops the listener's reference to the holder.
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
  }
}
