/*
 * Gives typed access to the views of the adapter_notification layout, a LinearLayout holding a
 * colour indicator, a title and a subtitle. Callers either inflate through one of the two
 * overloads or pass an existing tree to bind, and every path ends in bind. bind resolves the
 * children by ID in a fixed order and stops at the first one findViewById cannot find. Once built,
 * an instance keeps the same view references for as long as the caller holds it.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class AdapterNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View colorIndicator;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private AdapterNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull View colorIndicator, @NonNull LinearLayout root, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.colorIndicator = colorIndicator;
    this.root = root;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_notification, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // The label lets any failed lookup jump past the constructor call to the shared error path,
    // with id still holding the ID that failed. For example, if color_indicator and subtitle
    // resolve but title does not, id equals R.id.title at the break and the exception names that
    // resource.
    missingId: {
      id = R.id.color_indicator;
      View colorIndicator = rootView.findViewById(id);
      if (colorIndicator == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new AdapterNotificationBinding((LinearLayout) rootView, colorIndicator, root,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
