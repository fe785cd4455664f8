/*
 * Binds the overlay layout, whose LinearLayout root is exposed twice: privately as rootView for
 * getRoot and publicly as root, both the same object. Only container is looked up by id. inflate
 * produces the layout and passes its root to bind.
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

public final class ActivityOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout root;

  private ActivityOverlayBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.container = container;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate returns the layout root itself; parent.addView attaches it afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverlayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If container is absent, id still holds R.id.container, and the exception names that id.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Cast rather than looked up, since root is the layout's top view; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      return new ActivityOverlayBinding((LinearLayout) rootView, container, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
