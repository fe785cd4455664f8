/*
 * Looks up the fragment's three views by id, assigns them to its fields and routes clicks on the
 * resend button to onClickedResend; unbind reverses all of it and may run only once.
 */
package com.brasator.poply.feature.onboarding.registration;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class VerifyFragment_ViewBinding implements Unbinder {
  private VerifyFragment target;

  private View view2131296513;

  @UiThread
  public VerifyFragment_ViewBinding(final VerifyFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout, naming the field in the
    // message.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_resend, "method 'onClickedResend'");
    view2131296513 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // triggers one resend.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedResend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.toolbarPlaceholder = null;
    target.description = null;

    // Clearing the listener stops the button from holding a reference to the fragment.
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
  }
}
