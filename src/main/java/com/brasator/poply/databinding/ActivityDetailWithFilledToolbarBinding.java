/*
 * Wraps the activity_detail_with_filled_toolbar layout, whose root must be a LinearLayout holding
 * a FrameLayout with id container. The inflate overloads funnel into bind, which returns the
 * binding only when that child is found.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class ActivityDetailWithFilledToolbarBinding implements ViewBinding {
  /**
   * Unlike the single-frame activity bindings, this root is a LinearLayout, and getRoot returns
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityDetailWithFilledToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailWithFilledToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailWithFilledToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply; the addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detail_with_filled_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailWithFilledToolbarBinding bind(@NonNull View rootView) {
    int id;
    // On a missing container the block is left early, and the resource name of id goes into the
    // NullPointerException message.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityDetailWithFilledToolbarBinding((LinearLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
