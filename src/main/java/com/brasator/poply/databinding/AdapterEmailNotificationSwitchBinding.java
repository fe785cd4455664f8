/*
 * Holds typed references to the adapter_email_notification_switch layout, a LinearLayout root with
 * a name text view and a platform Switch. Inflation and binding of an existing view both end in
 * bind, which finds name and then switch_notification. It throws a NullPointerException naming the
 * first one absent. getRoot returns the cast root, and no public field mirrors it.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class AdapterEmailNotificationSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final Switch switchNotification;

  private AdapterEmailNotificationSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView name, @NonNull Switch switchNotification) {
    this.rootView = rootView;
    this.name = name;
    this.switchNotification = switchNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEmailNotificationSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEmailNotificationSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_email_notification_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEmailNotificationSwitchBinding bind(@NonNull View rootView) {
    int id;
    // The id is recorded before each lookup, so after a break it names the missing child: name is
    // checked first, then switch_notification.
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      // The view with this id must be an android.widget.Switch or a subclass; another type fails
      // with ClassCastException when it is assigned.
      Switch switchNotification = rootView.findViewById(id);
      if (switchNotification == null) {
        break missingId;
      }

      // The root is cast only after both children were found, so a missing child is reported
      // before a root of the wrong type.
      return new AdapterEmailNotificationSwitchBinding((LinearLayout) rootView, name,
          switchNotification);
    }
    // For example, if switch_notification is missing, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
