/*
 * Wraps the fragment_walkthrough_intro layout: a ConstraintLayout root, also exposed as
 * containerWalkthrough, with a header image and a title text. inflate inflates the layout and
 * passes its root to bind. bind casts the root and resolves the two children by id, throwing with
 * the name of the first one absent.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class FragmentWalkthroughIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout containerWalkthrough;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final TextView outTitle;

  private FragmentWalkthroughIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerWalkthrough, @NonNull ImageView imageHeader,
      @NonNull TextView outTitle) {
    this.rootView = rootView;
    this.containerWalkthrough = containerWalkthrough;
    this.imageHeader = imageHeader;
    this.outTitle = outTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkthroughIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_walkthrough_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast precedes the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout containerWalkthrough = (ConstraintLayout) rootView;

      id = R.id.image_header;
      ImageView imageHeader = rootView.findViewById(id);
      if (imageHeader == null) {
        break missingId;
      }

      // Reached only after image_header is found, so if both are absent the message names
      // image_header.
      id = R.id.out_title;
      TextView outTitle = rootView.findViewById(id);
      if (outTitle == null) {
        break missingId;
      }

      return new FragmentWalkthroughIntroBinding((ConstraintLayout) rootView, containerWalkthrough,
          imageHeader, outTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
