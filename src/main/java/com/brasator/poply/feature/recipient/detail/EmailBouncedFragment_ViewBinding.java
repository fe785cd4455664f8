/*
 * Generated binder that ButterKnife.bind creates for EmailBouncedFragment: the constructor looks
 * up each annotated view in the inflated layout, assigns it to the fragment's field and routes the
 * resend button's clicks to onClickedResendInvitation. unbind clears those fields and the click
 * listener, and a second call throws.
 */
package com.brasator.poply.feature.recipient.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class EmailBouncedFragment_ViewBinding implements Unbinder {
  private EmailBouncedFragment target;

  /**
   * Kept only so unbind can take the click listener off the resend button.
   */
  private View view2131296514;

  public EmailBouncedFragment_ViewBinding(final EmailBouncedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted text names the
    // field in that error.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.placeholderStatusbar = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusbar'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.mail, "field 'email'", EditText.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    view = Utils.findRequiredView(source, R.id.btn_resend_invitation, "method 'onClickedResendInvitation'");
    view2131296514 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap starts one resend attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedResendInvitation();
      }
    });
  }

  @Override
  public void unbind() {
    EmailBouncedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above fails on any later call.
    this.target = null;

    target.root = null;
    target.toolbarPlaceholder = null;
    target.placeholderStatusbar = null;
    target.title = null;
    target.email = null;
    target.progress = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
  }
}
