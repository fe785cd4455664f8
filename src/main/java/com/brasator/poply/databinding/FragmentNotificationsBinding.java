/*
 * Gives typed access to the notifications screen: a close button, a title, a SwipeRefreshLayout, a
 * RecyclerView, an empty view and a progress bar under a FrameLayout root. inflate creates the
 * layout and calls bind. bind looks up the six ids in a fixed order and builds the binding only
 * when all are present. No public field refers to the root; getRoot() is the only way to reach it.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final RecyclerView notifications;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView titleNotifications;

  private FragmentNotificationsBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull FrameLayout emptyView, @NonNull RecyclerView notifications,
      @NonNull ProgressBar progress, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView titleNotifications) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.emptyView = emptyView;
    this.notifications = notifications;
    this.progress = progress;
    this.refresh = refresh;
    this.titleNotifications = titleNotifications;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, fixed for the life of the binding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its layout_ attributes, and the caller
    // must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in the order btn_close, empty_view, notifications, progress, refresh,
    // title_notifications. The first null result breaks out with id still set to that id, so if
    // both refresh and title_notifications are absent, only refresh is reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.notifications;
      RecyclerView notifications = rootView.findViewById(id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.title_notifications;
      TextView titleNotifications = rootView.findViewById(id);
      if (titleNotifications == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a FrameLayout, and only after all
      // six ids have been found.
      return new FragmentNotificationsBinding((FrameLayout) rootView, btnClose, emptyView,
          notifications, progress, refresh, titleNotifications);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
