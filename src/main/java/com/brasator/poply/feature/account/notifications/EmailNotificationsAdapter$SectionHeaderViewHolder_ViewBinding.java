/*
 * Connects a SectionHeaderViewHolder to its row view by storing the required section_title
 * TextView in target.title, and unbind clears that reference again.
 */
package com.brasator.poply.feature.account.notifications;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class EmailNotificationsAdapter$SectionHeaderViewHolder_ViewBinding implements Unbinder {
  private EmailNotificationsAdapter.SectionHeaderViewHolder target;

  @UiThread
  public EmailNotificationsAdapter$SectionHeaderViewHolder_ViewBinding(
      EmailNotificationsAdapter.SectionHeaderViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailNotificationsAdapter.SectionHeaderViewHolder target = this.target;
    // unbind may run only once per binding: the first call nulls target, so a repeat call throws
    // instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
