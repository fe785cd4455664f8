/*
 * Connects an EmailNotificationSwitchViewHolder to its row view. It fills target.name and
 * target.notificationSwitch from the required name and switch_notification views, and it passes
 * every checked-state change of the switch to onCheckChangedNotificationSwitch. The switch view is
 * also held in view2131297268 so that unbind can detach the listener before it clears the
 * references.
 */
package com.brasator.poply.feature.account.notifications;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class EmailNotificationsAdapter$EmailNotificationSwitchViewHolder_ViewBinding implements Unbinder {
  private EmailNotificationsAdapter.EmailNotificationSwitchViewHolder target;

  private View view2131297268;

  @UiThread
  public EmailNotificationsAdapter$EmailNotificationSwitchViewHolder_ViewBinding(
      final EmailNotificationsAdapter.EmailNotificationSwitchViewHolder target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // findRequiredView throws an exception naming the field and the method if the layout has no
    // switch_notification view, and castView throws if that view is not a Switch.
    view = Utils.findRequiredView(source, R.id.switch_notification, "field 'notificationSwitch' and method 'onCheckChangedNotificationSwitch'");
    target.notificationSwitch = Utils.castView(view, R.id.switch_notification, "field 'notificationSwitch'", Switch.class);
    view2131297268 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state. The listener also fires when code, such as the setChecked
        // call in onBindViewHolder, changes the state.
        target.onCheckChangedNotificationSwitch(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailNotificationsAdapter.EmailNotificationSwitchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.notificationSwitch = null;

    ((CompoundButton) view2131297268).setOnCheckedChangeListener(null);
    view2131297268 = null;
  }
}
