/*
 * Binds the fragment_email_notifications layout, a CoordinatorLayout root with a RecyclerView
 * under list_email_notifications and a ProgressBar under progress. bind checks the two IDs in
 * order and builds a binding only when both are present. Otherwise, the first missing ID is named
 * in a NullPointerException. The root is kept as rootView for getRoot and is also exposed as the
 * public root field; both hold the same object.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class FragmentEmailNotificationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView listEmailNotifications;

  @NonNull
  public final ProgressBar progress;

  /**
   * This field is filled from the same cast as rootView, so it is never a separate view.
   */
  @NonNull
  public final CoordinatorLayout root;

  private FragmentEmailNotificationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView listEmailNotifications, @NonNull ProgressBar progress,
      @NonNull CoordinatorLayout root) {
    this.rootView = rootView;
    this.listEmailNotifications = listEmailNotifications;
    this.progress = progress;
    this.root = root;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params here; attachment follows separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_email_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailNotificationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.list_email_notifications;
      RecyclerView listEmailNotifications = rootView.findViewById(id);
      if (listEmailNotifications == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // This cast runs only after both lookups succeed; a root that is not a CoordinatorLayout
      // throws ClassCastException here.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      return new FragmentEmailNotificationsBinding((CoordinatorLayout) rootView,
          listEmailNotifications, progress, root);
    }
    // id names list_email_notifications if the list is missing, and progress otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
