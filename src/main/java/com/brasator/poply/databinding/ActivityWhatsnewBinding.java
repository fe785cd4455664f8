/*
 * Holds typed references to a what's-new layout: a LinearLayout root, a FrameLayout with id
 * container_whatsnew and a MaterialToolbar with id toolbar. Each inflate overload builds the view
 * tree and passes it to bind. bind finds the two children in order and either returns a binding or
 * throws NullPointerException for the first id that is missing.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.brasator.poply.R;

public final class ActivityWhatsnewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerWhatsnew;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so a binding is only created after both children have been found.
   */
  private ActivityWhatsnewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerWhatsnew, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.containerWhatsnew = containerWhatsnew;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsnewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatsnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root, not the parent. The manual addView keeps
    // the returned view the same with either flag.
    View root = inflater.inflate(R.layout.activity_whatsnew, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatsnewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding that lookup's id. When both views are missing,
    // the container id is reported, because it is checked first.
    missingId: {
      id = R.id.container_whatsnew;
      FrameLayout containerWhatsnew = (FrameLayout) rootView.findViewById(id);
      if (containerWhatsnew == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A view with the toolbar id that is not a MaterialToolbar throws ClassCastException here,
      // not the missing-id error.
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityWhatsnewBinding((LinearLayout) rootView, containerWhatsnew, toolbar);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
