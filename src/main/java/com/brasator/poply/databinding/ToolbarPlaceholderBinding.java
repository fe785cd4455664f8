/*
 * Binds the toolbar_placeholder layout, a LinearLayout with two plain View children named for the
 * status bar and the toolbar. inflate creates the tree and hands it to bind, which finds both
 * children by ID and builds no binding if either is absent.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class ToolbarPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind makes no cast and accepts a view of any class with this ID.
   */
  @NonNull
  public final View placeholderStatusbar;

  @NonNull
  public final View placeholderToolbar;

  private ToolbarPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull View placeholderStatusbar, @NonNull View placeholderToolbar) {
    this.rootView = rootView;
    this.placeholderStatusbar = placeholderStatusbar;
    this.placeholderToolbar = placeholderToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout parameters during inflation. The view is added to it by hand only when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ToolbarPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // If placeholder_statusbar is missing, the break fires before placeholder_toolbar is checked,
    // so the message names the status bar placeholder.
    missingId: {
      id = R.id.placeholder_statusbar;
      View placeholderStatusbar = rootView.findViewById(id);
      if (placeholderStatusbar == null) {
        break missingId;
      }

      id = R.id.placeholder_toolbar;
      View placeholderToolbar = rootView.findViewById(id);
      if (placeholderToolbar == null) {
        break missingId;
      }

      return new ToolbarPlaceholderBinding((LinearLayout) rootView, placeholderStatusbar,
          placeholderToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
