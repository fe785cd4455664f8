/*
 * Holds the notifications ImageView and the new-count TextView of the toolbar_notifications
 * layout, rooted in a FrameLayout. Both inflate overloads return bind's result. bind looks up the
 * two children by ID in a fixed order and throws a NullPointerException naming the first one not
 * found.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class ToolbarNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnNotifications;

  @NonNull
  public final TextView counterNewNotifications;

  private ToolbarNotificationsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnNotifications, @NonNull TextView counterNewNotifications) {
    this.rootView = rootView;
    this.btnNotifications = btnNotifications;
    this.counterNewNotifications = counterNewNotifications;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent false with a null parent gives a detached root. True adds the root to parent
   * after inflation, so parent must then be non-null.
   */
  @NonNull
  public static ToolbarNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarNotificationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is written before each lookup so that the throw after the block reports the view that
      // was missing.
      id = R.id.btn_notifications;
      ImageView btnNotifications = (ImageView) rootView.findViewById(id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.counter_new_notifications;
      TextView counterNewNotifications = (TextView) rootView.findViewById(id);
      if (counterNewNotifications == null) {
        break missingId;
      }

      return new ToolbarNotificationsBinding((FrameLayout) rootView, btnNotifications,
          counterNewNotifications);
    }
    // The resource name is read from the root's Resources, so the ID must exist there for the
    // message to be built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
