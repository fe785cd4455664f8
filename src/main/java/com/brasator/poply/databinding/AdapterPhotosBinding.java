/*
 * Gives typed access to the views of the adapter_photos layout. Its LinearLayout tree contains
 * photo, schematic-image and video outputs, two progress bars, a check mark, a dimmed background
 * frame, a ConstraintLayout container, a guideline and two app-specific buttons. The inflate
 * overloads create the tree and defer to bind. bind performs eleven ID lookups in a fixed order
 * and stops at the first miss with a NullPointerException naming that ID. The root LinearLayout is
 * stored both as the private rootView returned by getRoot and as the public root field.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.TextureVideoView;
import com.brasator.poply.old_structure.widget.button.RegularButton;

public final class AdapterPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularButton btnImage;

  @NonNull
  public final RegularButton btnVideo;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout dimmedBg;

  /**
   * Holding the Guideline lets callers move it at runtime through its own setter methods, which
   * shifts the children constrained to it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView outPhoto;

  @NonNull
  public final ImageView outSchematicImage;

  /**
   * TextureVideoView and RegularButton are app widget classes. Like the stock widgets, they are
   * returned through findViewById and cast by the assignment in bind.
   */
  @NonNull
  public final TextureVideoView outVideo;

  @NonNull
  public final ProgressBar progressMedia;

  @NonNull
  public final ProgressBar progressSchematic;

  @NonNull
  public final LinearLayout root;

  private AdapterPhotosBinding(@NonNull LinearLayout rootView, @NonNull RegularButton btnImage,
      @NonNull RegularButton btnVideo, @NonNull ImageView check,
      @NonNull ConstraintLayout container, @NonNull FrameLayout dimmedBg,
      @NonNull Guideline guideline, @NonNull ImageView outPhoto,
      @NonNull ImageView outSchematicImage, @NonNull TextureVideoView outVideo,
      @NonNull ProgressBar progressMedia, @NonNull ProgressBar progressSchematic,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.btnImage = btnImage;
    this.btnVideo = btnVideo;
    this.check = check;
    this.container = container;
    this.dimmedBg = dimmedBg;
    this.guideline = guideline;
    this.outPhoto = outPhoto;
    this.outSchematicImage = outSchematicImage;
    this.outVideo = outVideo;
    this.progressMedia = progressMedia;
    this.progressSchematic = progressSchematic;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it. Either
   * way, the parent's layout parameters are applied during inflation.
   */
  @NonNull
  public static AdapterPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPhotosBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Lookups run from btn_image to progress_schematic, and a break skips the constructor, leaving
    // id at the last attempted ID. For example, if the first seven views resolve and
    // out_schematic_image is absent, id holds R.id.out_schematic_image, that name appears in the
    // message, and out_video is never searched.
    missingId: {
      id = R.id.btn_image;
      // Each assignment from findViewById casts to the declared type. An ID that exists in the
      // layout but belongs to a different widget class throws a ClassCastException here rather
      // than reaching the missing-view path.
      RegularButton btnImage = rootView.findViewById(id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_video;
      RegularButton btnVideo = rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dimmed_bg;
      FrameLayout dimmedBg = rootView.findViewById(id);
      if (dimmedBg == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.out_photo;
      ImageView outPhoto = rootView.findViewById(id);
      if (outPhoto == null) {
        break missingId;
      }

      id = R.id.out_schematic_image;
      ImageView outSchematicImage = rootView.findViewById(id);
      if (outSchematicImage == null) {
        break missingId;
      }

      id = R.id.out_video;
      TextureVideoView outVideo = rootView.findViewById(id);
      if (outVideo == null) {
        break missingId;
      }

      id = R.id.progress_media;
      ProgressBar progressMedia = rootView.findViewById(id);
      if (progressMedia == null) {
        break missingId;
      }

      id = R.id.progress_schematic;
      ProgressBar progressSchematic = rootView.findViewById(id);
      if (progressSchematic == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups. A missing child is therefore reported
      // before a wrong root type would surface as a ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      // The root is passed twice, once as rootView for getRoot and once as the public root field,
      // so both refer to one LinearLayout.
      return new AdapterPhotosBinding((LinearLayout) rootView, btnImage, btnVideo, check, container,
          dimmedBg, guideline, outPhoto, outSchematicImage, outVideo, progressMedia,
          progressSchematic, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
