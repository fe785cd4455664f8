/*
 * Holds typed references to the photo crop screen's views, including a CropImageView, under a
 * FrameLayout root. inflate builds the fragment_event_photo_crop layout, and bind resolves each id
 * in turn, returning a complete instance with final fields or throwing with the first absent id.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;

public final class FragmentEventPhotoCropBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RegularButton btnCancel;

  @NonNull
  public final RegularButton btnDone;

  @NonNull
  public final CropImageView crop;

  @NonNull
  public final ProgressBar progress;

  private FragmentEventPhotoCropBinding(@NonNull FrameLayout rootView,
      @NonNull RegularButton btnCancel, @NonNull RegularButton btnDone, @NonNull CropImageView crop,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.crop = crop;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventPhotoCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so bind receives the new root; a true attachToParent needs a non-null
   * parent because addView is then called on it.
   */
  @NonNull
  public static FragmentEventPhotoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_photo_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btn_cancel, btn_done, crop and progress in that order; if crop and progress are both
   * missing, the message names crop.
   */
  @NonNull
  public static FragmentEventPhotoCropBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      RegularButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      RegularButton btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.crop;
      CropImageView crop = rootView.findViewById(id);
      if (crop == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The FrameLayout cast of the root runs only after all four lookups succeed.
      return new FragmentEventPhotoCropBinding((FrameLayout) rootView, btnCancel, btnDone, crop,
          progress);
    }
    // Builds the message from the resource name of the missing id, so the text carries the entry
    // name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
