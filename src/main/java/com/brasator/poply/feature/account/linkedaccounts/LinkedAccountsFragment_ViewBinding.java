/*
 * Generated-style ButterKnife binder that wires views of an inflated layout into
 * LinkedAccountsFragment fields and clears them again. The constructor looks each view up by id
 * and assigns it, and unbind nulls the same fields. Every lookup is a required lookup, so the
 * layout must contain all five ids.
 */
package com.brasator.poply.feature.account.linkedaccounts;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class LinkedAccountsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private LinkedAccountsFragment target;

  @UiThread
  public LinkedAccountsFragment_ViewBinding(LinkedAccountsFragment target, View source) {
    this.target = target;

    // Required lookups fail at bind time when the id is absent or, for the typed variant, when the
    // view is not of the given class; the quoted string names the field in that failure message.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.placeholderStatusbar = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusbar'");
    target.list = Utils.findRequiredViewAsType(source, R.id.list_email_notifications, "field 'list'", RecyclerView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkedAccountsFragment target = this.target;
    // A binder can be unbound only once; the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.toolbarPlaceholder = null;
    target.placeholderStatusbar = null;
    target.list = null;
    target.progress = null;
  }
}
