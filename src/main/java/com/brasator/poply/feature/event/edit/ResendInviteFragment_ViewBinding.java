/*
 * Connects ResendInviteFragment to its layout. The constructor assigns four required views to the
 * fragment's fields and routes debounced clicks on the resend button to onClickedResendInvite.
 * unbind clears those fields and that listener, and it throws on a second call.
 */
package com.brasator.poply.feature.event.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class ResendInviteFragment_ViewBinding implements Unbinder {
  private ResendInviteFragment target;

  private View btnResendInvitationView;

  public ResendInviteFragment_ViewBinding(ResendInviteFragment target, View source) {
    this.target = target;

    View view;
    // root and progress stay plain Views, while description and message are checked against their
    // declared types, which throws on a mismatch.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    // The button itself is stored only here, so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_resend_invitation, "method 'onClickedResendInvite'");
    btnResendInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedResendInvite();
      }
    });
  }

  @Override
  public void unbind() {
    ResendInviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the field resets means any later call sees the binding as already
    // released.
    this.target = null;

    target.root = null;
    target.description = null;
    target.message = null;
    target.progress = null;

    btnResendInvitationView.setOnClickListener(null);
    btnResendInvitationView = null;
  }
}
