/*
 * Collects the views of the adapter_video layout under a LinearLayout root, including a play icon,
 * a title, a preview image, a ProgressBar and a libVLC VLCVideoLayout inside its own FrameLayout.
 * The inflate overloads create the tree and pass it to bind, and bind can also be called directly
 * on a tree inflated elsewhere. bind checks eight ids in a fixed order and constructs the holder
 * only when every lookup succeeds. The first absent view ends binding with a NullPointerException
 * that names its resource, and ids later in the order are never checked.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

import org.videolan.libvlc.util.VLCVideoLayout;

public final class AdapterVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionPlay;

  @NonNull
  public final TextView actionSelect;

  @NonNull
  public final ConstraintLayout containerMedia;

  @NonNull
  public final AppCompatImageView imgPreview;

  @NonNull
  public final TextView outVideoTitle;

  @NonNull
  public final ProgressBar progress;

  /**
   * The root view itself, identical to rootView and getRoot(). It is never looked up by id.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * This class only keeps the reference. It does no player setup and attaches no media to the
   * layout.
   */
  @NonNull
  public final VLCVideoLayout videoView;

  @NonNull
  public final FrameLayout videoViewContainer;

  private AdapterVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionPlay,
      @NonNull TextView actionSelect, @NonNull ConstraintLayout containerMedia,
      @NonNull AppCompatImageView imgPreview, @NonNull TextView outVideoTitle,
      @NonNull ProgressBar progress, @NonNull LinearLayout root, @NonNull VLCVideoLayout videoView,
      @NonNull FrameLayout videoViewContainer) {
    this.rootView = rootView;
    this.actionPlay = actionPlay;
    this.actionSelect = actionSelect;
    this.containerMedia = containerMedia;
    this.imgPreview = imgPreview;
    this.outVideoTitle = outVideoTitle;
    this.progress = progress;
    this.root = root;
    this.videoView = videoView;
    this.videoViewContainer = videoViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters. Attaching
    // is done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    // Lookup order decides which id is reported. If both img_preview and progress are absent, the
    // error names img_preview, because binding stops there before progress is tried.
    missingId: {
      id = R.id.action_play;
      ImageView actionPlay = rootView.findViewById(id);
      if (actionPlay == null) {
        break missingId;
      }

      id = R.id.action_select;
      TextView actionSelect = rootView.findViewById(id);
      if (actionSelect == null) {
        break missingId;
      }

      id = R.id.container_media;
      ConstraintLayout containerMedia = rootView.findViewById(id);
      if (containerMedia == null) {
        break missingId;
      }

      id = R.id.img_preview;
      AppCompatImageView imgPreview = rootView.findViewById(id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.out_video_title;
      TextView outVideoTitle = rootView.findViewById(id);
      if (outVideoTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Taken by cast, not by id, between the progress and video_view lookups. A missing progress
      // is therefore reported before any ClassCastException from a root that is not a
      // LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.video_view;
      VLCVideoLayout videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_view_container;
      FrameLayout videoViewContainer = rootView.findViewById(id);
      if (videoViewContainer == null) {
        break missingId;
      }

      return new AdapterVideoBinding((LinearLayout) rootView, actionPlay, actionSelect,
          containerMedia, imgPreview, outVideoTitle, progress, root, videoView, videoViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
