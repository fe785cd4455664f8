/*
 * Wraps the video-selection bottom sheet layout, exposing its buttons, one container and the root
 * as final fields. The no-parent inflate delegates to the three-argument inflate, which delegates
 * to bind, so every path to an instance goes through the same ordered ID lookups. bind stops at
 * the first lookup that returns null and throws a NullPointerException naming it; otherwise it
 * passes all views to the private constructor. locUXCoordinatorLayout and rootView hold the same
 * CoordinatorLayout.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;

public final class BottomSheetSelectVideoEventBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RegularButton btnAddCameraVideo;

  @NonNull
  public final RegularButton btnAddCustomVideo;

  @NonNull
  public final RegularButton btnBrowseFreeVideos;

  @NonNull
  public final RegularButton btnCancel;

  @NonNull
  public final RegularButton btnRemoveVideo;

  @NonNull
  public final FrameLayout containerBtnDeleteVideo;

  /**
   * This field is not found by ID; bind assigns the root view itself here.
   */
  @NonNull
  public final CoordinatorLayout locUXCoordinatorLayout;

  @NonNull
  public final FrameLayout locUXView;

  /**
   * The constructor is private, so bind is the only way in, and bind calls it only after every
   * view was found.
   */
  private BottomSheetSelectVideoEventBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RegularButton btnAddCameraVideo, @NonNull RegularButton btnAddCustomVideo,
      @NonNull RegularButton btnBrowseFreeVideos, @NonNull RegularButton btnCancel,
      @NonNull RegularButton btnRemoveVideo, @NonNull FrameLayout containerBtnDeleteVideo,
      @NonNull CoordinatorLayout locUXCoordinatorLayout, @NonNull FrameLayout locUXView) {
    this.rootView = rootView;
    this.btnAddCameraVideo = btnAddCameraVideo;
    this.btnAddCustomVideo = btnAddCustomVideo;
    this.btnBrowseFreeVideos = btnBrowseFreeVideos;
    this.btnCancel = btnCancel;
    this.btnRemoveVideo = btnRemoveVideo;
    this.containerBtnDeleteVideo = containerBtnDeleteVideo;
    this.locUXCoordinatorLayout = locUXCoordinatorLayout;
    this.locUXView = locUXView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectVideoEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is returned unattached, and the caller
    // must add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectVideoEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own: the parent only informs the root's layout params, and
    // addView does the attaching. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_select_video_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectVideoEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID in id before looking it up, so a break exits with id naming the
    // failed view. For instance, if btn_add_camera_video is missing, no other lookup runs and that
    // ID reaches the message below.
    missingId: {
      id = R.id.btn_add_camera_video;
      RegularButton btnAddCameraVideo = rootView.findViewById(id);
      if (btnAddCameraVideo == null) {
        break missingId;
      }

      id = R.id.btn_add_custom_video;
      RegularButton btnAddCustomVideo = rootView.findViewById(id);
      if (btnAddCustomVideo == null) {
        break missingId;
      }

      id = R.id.btn_browse_free_videos;
      RegularButton btnBrowseFreeVideos = rootView.findViewById(id);
      if (btnBrowseFreeVideos == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      RegularButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_remove_video;
      RegularButton btnRemoveVideo = rootView.findViewById(id);
      if (btnRemoveVideo == null) {
        break missingId;
      }

      id = R.id.container_btn_delete_video;
      FrameLayout containerBtnDeleteVideo = rootView.findViewById(id);
      if (containerBtnDeleteVideo == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails this cast with ClassCastException, but only
      // after the six lookups above have all succeeded.
      CoordinatorLayout locUXCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.locUXView;
      FrameLayout locUXView = rootView.findViewById(id);
      if (locUXView == null) {
        break missingId;
      }

      return new BottomSheetSelectVideoEventBinding((CoordinatorLayout) rootView,
          btnAddCameraVideo, btnAddCustomVideo, btnBrowseFreeVideos, btnCancel, btnRemoveVideo,
          containerBtnDeleteVideo, locUXCoordinatorLayout, locUXView);
    }
    // This is reached only through a break; the numeric ID is resolved to its resource name so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
