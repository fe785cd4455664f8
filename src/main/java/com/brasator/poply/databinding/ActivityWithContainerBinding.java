/*
 * Holds typed references to a container layout: a FrameLayout root and a FrameLayout child with id
 * container. Each inflate overload builds the tree and passes it to bind. bind finds the child by
 * id and either returns a binding or throws NullPointerException naming the missing id.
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

public final class ActivityWithContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Private, so a binding exists only after bind has found the child.
   */
  private ActivityWithContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root rather than the parent. Adding it by hand
    // keeps the return value the root in both cases.
    View root = inflater.inflate(R.layout.activity_with_container, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithContainerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the lookup break out with id still set, so the message names the
    // missing id.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Only the child is checked by id. The root cast throws ClassCastException if the layout's
      // root is not a FrameLayout.
      return new ActivityWithContainerBinding((FrameLayout) rootView, container);
    }
    // The name comes out in full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
