/*
 * Binds EmailMeDetailsBottomSheet's title text view and attaches debounced click listeners that
 * send the email-me button to onClickedEmailMeDetails and the cancel button to onClickedCancel. A
 * view missing from the inflated layout makes the lookup throw at bind time rather than later.
 */
package com.brasator.poply.old_structure.fragment.contacts.create;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class EmailMeDetailsBottomSheet_ViewBinding implements Unbinder {
  private EmailMeDetailsBottomSheet target;

  private View view7f0900df;

  private View view7f0900c6;

  public EmailMeDetailsBottomSheet_ViewBinding(EmailMeDetailsBottomSheet target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_email_me_last_failed, "method 'onClickedEmailMeDetails'");
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedEmailMeDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickedCancel'");
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedCancel();
      }
    });
  }

  @Override
  public void unbind() {
    EmailMeDetailsBottomSheet target = this.target;
    // Unbinding twice throws; otherwise the title reference is cleared and both click listeners
    // are removed, so the binding keeps none of the views it held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
  }
}
