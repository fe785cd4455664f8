/*
 * Holds typed references to the four child views of the adapter_drawer_header layout, whose root
 * is a FrameLayout. Inflation and binding of an existing view both end in bind, which resolves
 * first_name, image, profile and progress_image in that order. It throws a NullPointerException
 * naming the first id it cannot find. Unlike several sibling bindings, no public field mirrors the
 * root; it is reachable only through getRoot.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final LinearLayout profile;

  @NonNull
  public final ProgressBar progressImage;

  private AdapterDrawerHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView firstName,
      @NonNull CircleImageView image, @NonNull LinearLayout profile,
      @NonNull ProgressBar progressImage) {
    this.rootView = rootView;
    this.firstName = firstName;
    this.image = image;
    this.profile = profile;
    this.progressImage = progressImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is a separate step below, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDrawerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so a break leaves id pointing at the first child
    // missing from the layout.
    missingId: {
      id = R.id.first_name;
      TextView firstName = rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.profile;
      LinearLayout profile = rootView.findViewById(id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ProgressBar progressImage = rootView.findViewById(id);
      if (progressImage == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all four children were found, so a missing child
      // is reported before a root of the wrong type.
      return new AdapterDrawerHeaderBinding((FrameLayout) rootView, firstName, image, profile,
          progressImage);
    }
    // For example, if progress_image is missing, the three earlier lookups succeed and the message
    // names progress_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
