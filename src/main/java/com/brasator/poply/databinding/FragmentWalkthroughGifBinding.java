/*
 * Wraps the fragment_walkthrough_gif layout: a ConstraintLayout root that is also exposed as
 * containerWalkthrough, plus a GifImageView and an ImageView for the header and title and
 * description texts. inflate inflates the layout and hands its root to bind. bind casts the root
 * first, then looks up four children by id and throws with the first absent one's resource name,
 * so all fields of an instance are set.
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

import pl.droidsonroids.gif.GifImageView;

public final class FragmentWalkthroughGifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind sets both from the one root.
   */
  @NonNull
  public final ConstraintLayout containerWalkthrough;

  @NonNull
  public final GifImageView gifHeader;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final TextView outDescription;

  @NonNull
  public final TextView outTitle;

  private FragmentWalkthroughGifBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerWalkthrough, @NonNull GifImageView gifHeader,
      @NonNull ImageView imageHeader, @NonNull TextView outDescription,
      @NonNull TextView outTitle) {
    this.rootView = rootView;
    this.containerWalkthrough = containerWalkthrough;
    this.gifHeader = gifHeader;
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
  public static FragmentWalkthroughGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_walkthrough_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughGifBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException even when
      // all ids are present. This view never takes the missing-id path.
      ConstraintLayout containerWalkthrough = (ConstraintLayout) rootView;

      id = R.id.gif_header;
      // The assignment casts to GifImageView, so a view of another class under gif_header throws
      // ClassCastException instead of the missing-view error.
      GifImageView gifHeader = rootView.findViewById(id);
      if (gifHeader == null) {
        break missingId;
      }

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

      return new FragmentWalkthroughGifBinding((ConstraintLayout) rootView, containerWalkthrough,
          gifHeader, imageHeader, outDescription, outTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
