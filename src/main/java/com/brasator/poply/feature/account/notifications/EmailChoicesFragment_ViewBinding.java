/*
 * ButterKnife binder for EmailChoicesFragment that assigns the two placeholders and the list from
 * the inflated layout and nulls them on unbind.
 */
package com.brasator.poply.feature.account.notifications;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class EmailChoicesFragment_ViewBinding implements Unbinder {
  private EmailChoicesFragment target;

  @UiThread
  public EmailChoicesFragment_ViewBinding(EmailChoicesFragment target, View source) {
    this.target = target;

    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.placeholderStatusbar = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusbar'");
    // The list id is shared with the notifications layout, but here it is looked up in the choices
    // layout.
    target.list = Utils.findRequiredViewAsType(source, R.id.list_email_notifications, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailChoicesFragment target = this.target;
    // A second unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarPlaceholder = null;
    target.placeholderStatusbar = null;
    target.list = null;
  }
}
