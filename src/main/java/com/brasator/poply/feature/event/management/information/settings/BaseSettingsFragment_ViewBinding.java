/*
 * Connects BaseSettingsFragment to its inflated view. The constructor looks up every bound view in
 * source, stores it in the fragment's fields, and attaches listeners that forward switch changes
 * and button clicks to the fragment's annotated handlers. unbind undoes this: it clears the
 * fragment's fields and removes each listener, so the views no longer reference the fragment. The
 * binder is single-use: once unbind has run the target is null, and a second call throws.
 */
package com.brasator.poply.feature.event.management.information.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class BaseSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a repeated call.
   */
  private BaseSettingsFragment target;

  /**
   * These fields keep the views that received listeners, so unbind can remove those listeners
   * later.
   */
  private View view2131297266;

  private View view2131297267;

  private View view2131296503;

  private View view2131296502;

  private View view2131296526;

  private View view2131296525;

  @UiThread
  public BaseSettingsFragment_ViewBinding(final BaseSettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the layout lacks the id, so a
    // layout change surfaces at bind time rather than as a null field.
    target.contentContainer = Utils.findRequiredView(source, R.id.container_content, "field 'contentContainer'");
    view = Utils.findRequiredView(source, R.id.switch_children_allowed, "field 'childrenAllowedSwitch' and method 'onCheckChangedChildrenAllowedSwitch'");
    // castView checks that the found view is a SwitchCompat before assigning it. The same view is
    // also kept in view2131297266 for unbind.
    target.childrenAllowedSwitch = Utils.castView(view, R.id.switch_children_allowed, "field 'childrenAllowedSwitch'", SwitchCompat.class);
    view2131297266 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwards only the new checked state; the fragment never uses the button argument.
        target.onCheckChangedChildrenAllowedSwitch(p1);
      }
    });
    target.childrenAllowedTxt = Utils.findRequiredViewAsType(source, R.id.txt_children_allowed, "field 'childrenAllowedTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_guest_list, "field 'guestListSwitch' and method 'onCheckChangedGuestListSwitch'");
    target.guestListSwitch = Utils.castView(view, R.id.switch_guest_list, "field 'guestListSwitch'", SwitchCompat.class);
    view2131297267 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChangedGuestListSwitch(p1);
      }
    });
    target.guestListTxt = Utils.findRequiredViewAsType(source, R.id.txt_guest_list, "field 'guestListTxt'", TextView.class);
    target.numberOfGuestsView = Utils.findRequiredViewAsType(source, R.id.number_of_guests, "field 'numberOfGuestsView'", TextView.class);
    target.sendReminderView = Utils.findRequiredViewAsType(source, R.id.send_reminder, "field 'sendReminderView'", TextView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    view = Utils.findRequiredView(source, R.id.btn_number_of_guests_plus, "method 'onClickedPlusNumberOfGuests'");
    view2131296503 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap on a counter
    // button may move the count by one only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPlusNumberOfGuests();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_number_of_guests_minus, "method 'onClickedMinusNumberOfGuests'");
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedMinusNumberOfGuests();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_reminder_plus, "method 'onClickedPlusSendReminder'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPlusSendReminder();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_reminder_minus, "method 'onClickedMinusSendReminder'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedMinusSendReminder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSettingsFragment target = this.target;
    // A second unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first. The listener views are handled below, with the
    // switches cast back to CompoundButton to clear their check listeners.
    target.contentContainer = null;
    target.childrenAllowedSwitch = null;
    target.childrenAllowedTxt = null;
    target.guestListSwitch = null;
    target.guestListTxt = null;
    target.numberOfGuestsView = null;
    target.sendReminderView = null;
    target.progress = null;

    ((CompoundButton) view2131297266).setOnCheckedChangeListener(null);
    view2131297266 = null;
    ((CompoundButton) view2131297267).setOnCheckedChangeListener(null);
    view2131297267 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
  }
}
