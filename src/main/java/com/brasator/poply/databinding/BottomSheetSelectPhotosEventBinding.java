/*
 * Wraps the photo-selection bottom sheet layout and exposes its buttons and containers as final
 * fields. Both inflate overloads end in bind, which looks up every required child by ID in a fixed
 * order and passes them to the private constructor, so an instance exists only once each listed
 * view is found. The root must be a CoordinatorLayout and is stored twice, as rootView and as
 * locUXCoordinatorLayout, so both refer to the same object. A lookup that finds nothing stops
 * construction with a NullPointerException naming that ID.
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

public final class BottomSheetSelectPhotosEventBinding implements ViewBinding {
  /**
   * Backs getRoot, and is the same object as locUXCoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RegularButton btnCamera;

  @NonNull
  public final RegularButton btnCancel;

  @NonNull
  public final RegularButton btnDelete;

  @NonNull
  public final RegularButton btnEditExisting;

  @NonNull
  public final RegularButton btnLocalLibrary;

  @NonNull
  public final RegularButton btnUnsplashGallery;

  @NonNull
  public final FrameLayout containerBtnDelete;

  @NonNull
  public final FrameLayout containerBtnEditExisting;

  @NonNull
  public final CoordinatorLayout locUXCoordinatorLayout;

  @NonNull
  public final FrameLayout locUXView;

  private BottomSheetSelectPhotosEventBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RegularButton btnCamera, @NonNull RegularButton btnCancel,
      @NonNull RegularButton btnDelete, @NonNull RegularButton btnEditExisting,
      @NonNull RegularButton btnLocalLibrary, @NonNull RegularButton btnUnsplashGallery,
      @NonNull FrameLayout containerBtnDelete, @NonNull FrameLayout containerBtnEditExisting,
      @NonNull CoordinatorLayout locUXCoordinatorLayout, @NonNull FrameLayout locUXView) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnEditExisting = btnEditExisting;
    this.btnLocalLibrary = btnLocalLibrary;
    this.btnUnsplashGallery = btnUnsplashGallery;
    this.containerBtnDelete = containerBtnDelete;
    this.containerBtnEditExisting = containerBtnEditExisting;
    this.locUXCoordinatorLayout = locUXCoordinatorLayout;
    this.locUXView = locUXView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectPhotosEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectPhotosEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root, and the
    // inflater never attaches it; attaching is left to the explicit addView below. With
    // attachToParent true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_select_photos_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectPhotosEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the first ID
    // that was not found and skips every later lookup. For example, if btn_camera is found but
    // btn_cancel is not, id ends as R.id.btn_cancel and only that ID is reported.
    missingId: {
      id = R.id.btn_camera;
      RegularButton btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      RegularButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      RegularButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit_existing;
      RegularButton btnEditExisting = rootView.findViewById(id);
      if (btnEditExisting == null) {
        break missingId;
      }

      id = R.id.btn_local_library;
      RegularButton btnLocalLibrary = rootView.findViewById(id);
      if (btnLocalLibrary == null) {
        break missingId;
      }

      id = R.id.btn_unsplash_gallery;
      RegularButton btnUnsplashGallery = rootView.findViewById(id);
      if (btnUnsplashGallery == null) {
        break missingId;
      }

      id = R.id.container_btn_delete;
      FrameLayout containerBtnDelete = rootView.findViewById(id);
      if (containerBtnDelete == null) {
        break missingId;
      }

      id = R.id.container_btn_edit_existing;
      FrameLayout containerBtnEditExisting = rootView.findViewById(id);
      if (containerBtnEditExisting == null) {
        break missingId;
      }

      // This is not a lookup: the root view itself is cast, which throws ClassCastException if the
      // layout's root is not a CoordinatorLayout.
      CoordinatorLayout locUXCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.locUXView;
      FrameLayout locUXView = rootView.findViewById(id);
      if (locUXView == null) {
        break missingId;
      }

      return new BottomSheetSelectPhotosEventBinding((CoordinatorLayout) rootView, btnCamera,
          btnCancel, btnDelete, btnEditExisting, btnLocalLibrary, btnUnsplashGallery,
          containerBtnDelete, containerBtnEditExisting, locUXCoordinatorLayout, locUXView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
