/*
 * Gives typed access to the onboarding layout's root FrameLayout and three views found inside it
 * by id. inflate creates the layout and feeds its root to bind. bind looks the views up in a fixed
 * order and builds the binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout containerConfetti;

  @NonNull
  public final LinearLayout containerLogo;

  private ActivityOnboardingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout containerConfetti, @NonNull LinearLayout containerLogo) {
    this.rootView = rootView;
    this.container = container;
    this.containerConfetti = containerConfetti;
    this.containerLogo = containerLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching, when requested,
    // happens through addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching, so breaking out leaves id naming the first missing
    // view, and later views are never searched. A root that is not a FrameLayout fails the cast
    // with ClassCastException even when all three views are found.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_confetti;
      FrameLayout containerConfetti = rootView.findViewById(id);
      if (containerConfetti == null) {
        break missingId;
      }

      id = R.id.container_logo;
      LinearLayout containerLogo = rootView.findViewById(id);
      if (containerLogo == null) {
        break missingId;
      }

      return new ActivityOnboardingBinding((FrameLayout) rootView, container, containerConfetti,
          containerLogo);
    }
    // getResourceName yields the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
