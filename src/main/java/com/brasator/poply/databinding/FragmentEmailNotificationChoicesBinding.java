/*
 * Binds the fragment_email_notification_choices layout, a LinearLayout root holding one
 * RecyclerView under list_email_notifications. inflate creates the tree and bind looks up that
 * single ID. bind returns a binding when the ID is found and otherwise throws a
 * NullPointerException naming the ID's resource.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class FragmentEmailNotificationChoicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listEmailNotifications;

  private FragmentEmailNotificationChoicesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listEmailNotifications) {
    this.rootView = rootView;
    this.listEmailNotifications = listEmailNotifications;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailNotificationChoicesBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailNotificationChoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true the root is added on the
    // next step, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_email_notification_choices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailNotificationChoicesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.list_email_notifications;
      // The list can sit in any descendant of the root; a view of another class under this ID
      // raises ClassCastException.
      RecyclerView listEmailNotifications = rootView.findViewById(id);
      if (listEmailNotifications == null) {
        break missingId;
      }

      // The root cast happens only after the list is found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new FragmentEmailNotificationChoicesBinding((LinearLayout) rootView,
          listEmailNotifications);
    }
    // With a single lookup, id here can only be R.id.list_email_notifications.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
