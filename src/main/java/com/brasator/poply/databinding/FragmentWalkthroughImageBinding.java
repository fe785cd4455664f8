/*
 * Wraps the fragment_walkthrough_image layout: a ConstraintLayout root, also exposed as
 * containerWalkthroughImage, with a header image and title and description texts. inflate inflates
 * the layout and passes its root to bind. bind casts the root and then resolves three children by
 * id, throwing with the first absent one's name.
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

public final class FragmentWalkthroughImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; bind takes it from the root cast rather than from an id.
   */
  @NonNull
  public final ConstraintLayout containerWalkthroughImage;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final TextView outDescription;

  @NonNull
  public final TextView outTitle;

  private FragmentWalkthroughImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerWalkthroughImage, @NonNull ImageView imageHeader,
      @NonNull TextView outDescription, @NonNull TextView outTitle) {
    this.rootView = rootView;
    this.containerWalkthroughImage = containerWalkthroughImage;
    this.imageHeader = imageHeader;
    this.outDescription = outDescription;
    this.outTitle = outTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkthroughImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_walkthrough_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Done before the lookups, so a wrong root type fails with ClassCastException first and
      // never reaches the missing-id path.
      ConstraintLayout containerWalkthroughImage = (ConstraintLayout) rootView;

      // Each absent child breaks out with id set to it. If only out_title is missing, the first
      // two lookups pass and the message names out_title.
      id = R.id.image_header;
      ImageView imageHeader = rootView.findViewById(id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.out_description;
      TextView outDescription = rootView.findViewById(id);
      if (outDescription == null) {
        break missingId;
      }

      id = R.id.out_title;
      TextView outTitle = rootView.findViewById(id);
      if (outTitle == null) {
        break missingId;
      }

      return new FragmentWalkthroughImageBinding((ConstraintLayout) rootView,
          containerWalkthroughImage, imageHeader, outDescription, outTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
