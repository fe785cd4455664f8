/*
 * Connects a linked-account row's views to its
 * LinkedAccountsAdapter.EmailNotificationSwitchViewHolder. The name text view and the switch are
 * looked up and stored in the holder, and every change to the switch's checked state is forwarded
 * to the holder's onCheckChangedNotificationSwitch. unbind removes the listener and clears the
 * fields, and it can run only once.
 */
package com.brasator.poply.feature.account.linkedaccounts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class LinkedAccountsAdapter$EmailNotificationSwitchViewHolder_ViewBinding implements Unbinder {
  private LinkedAccountsAdapter.EmailNotificationSwitchViewHolder target;

  private View notificationSwitchView;

  @UiThread
  public LinkedAccountsAdapter$EmailNotificationSwitchViewHolder_ViewBinding(
      LinkedAccountsAdapter.EmailNotificationSwitchViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    View view;
    // A single lookup serves both the field and the listener. castView then fails, naming the
    // field, if the view is not a Switch.
    view = Utils.findRequiredView(source, R.id.switch_notification, "field 'notificationSwitch' and method 'onCheckChangedNotificationSwitch'");
    target.notificationSwitch = Utils.castView(view, R.id.switch_notification, "field 'notificationSwitch'", Switch.class);
    notificationSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // This fires for programmatic setChecked calls as well as taps, so the holder has to
        // filter out changes that match the item's stored state.
        target.onCheckChangedNotificationSwitch(isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkedAccountsAdapter.EmailNotificationSwitchViewHolder target = this.target;
    // Unbinding twice throws. Afterwards the checked listener is removed, so the switch stops
    // calling into the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.notificationSwitch = null;

    ((CompoundButton) notificationSwitchView).setOnCheckedChangeListener(null);
    notificationSwitchView = null;
  }
}
