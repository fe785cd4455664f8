/*
 * Holds typed references to a splash layout: its FrameLayout root and the LinearLayout with id
 * progress_verification. Each inflate overload builds the view tree and passes it to bind. bind
 * looks that child up by id and either returns a binding or throws NullPointerException naming the
 * missing id.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout progressVerification;

  /**
   * Private, so a binding exists only once bind has found the required child.
   */
  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout progressVerification) {
    this.rootView = rootView;
    this.progressVerification = progressVerification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root itself, not the parent. Adding the view
    // by hand afterwards keeps the return value the same in both cases.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still set, so the message below
    // names that id.
    missingId: {
      id = R.id.progress_verification;
      LinearLayout progressVerification = (LinearLayout) rootView.findViewById(id);
      if (progressVerification == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException rather than with the
      // missing-id error.
      return new ActivitySplashBinding((FrameLayout) rootView, progressVerification);
    }
    // The resource name comes out in full package:type/entry form, giving an exact id in the
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
