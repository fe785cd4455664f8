/*
 * Wraps the activity_custom_photos layout: a FrameLayout root with a required FrameLayout child
 * whose id is container. bind finds that child and also exposes the root itself as the root field.
 * Both inflate overloads end in bind.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class ActivityCustomPhotosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * The same view object that getRoot() returns, just typed as a public field.
   */
  @NonNull
  public final FrameLayout root;

  private ActivityCustomPhotosBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.container = container;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent supplies layout params; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_custom_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomPhotosBinding bind(@NonNull View rootView) {
    int id;
    // Only container is looked up; a miss leaves the block and reaches the throw with id set to
    // container's resource.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // No lookup is needed for root because it is the inflated view itself, cast the same way as
      // rootView below.
      FrameLayout root = (FrameLayout) rootView;

      return new ActivityCustomPhotosBinding((FrameLayout) rootView, container, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
