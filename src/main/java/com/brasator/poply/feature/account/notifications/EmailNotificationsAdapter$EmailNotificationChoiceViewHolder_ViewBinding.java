/*
 * Connects an EmailNotificationChoiceViewHolder to its row view. The constructor finds the
 * required btn_choice view, stores it in target.name and sends its clicks to onClickedChoiceBtn,
 * and unbind undoes each step. The view is also kept in view2131296460 so that unbind can remove
 * the click listener.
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

public class EmailNotificationsAdapter$EmailNotificationChoiceViewHolder_ViewBinding implements Unbinder {
  private EmailNotificationsAdapter.EmailNotificationChoiceViewHolder target;

  private View view2131296460;

  @UiThread
  public EmailNotificationsAdapter$EmailNotificationChoiceViewHolder_ViewBinding(final EmailNotificationsAdapter.EmailNotificationChoiceViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_choice, "field 'name' and method 'onClickedChoiceBtn'");
    target.name = Utils.castView(view, R.id.btn_choice, "field 'name'", TextView.class);
    view2131296460 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reports one choice.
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
    EmailNotificationsAdapter.EmailNotificationChoiceViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;

    view2131296460.setOnClickListener(null);
    view2131296460 = null;
  }
}
