/*
 * Binds the bottom_sheet_custom_photos layout: five RegularButtons and three FrameLayouts under a
 * CoordinatorLayout root. Both inflate overloads funnel into bind, which can also take a view tree
 * inflated elsewhere. bind resolves the ids in a fixed order, takes the root by cast just before
 * locUXView, and only then constructs the holder. The first id it cannot find ends binding with a
 * NullPointerException carrying that resource's full name, so later ids are not checked.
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

public final class BottomSheetCustomPhotosBinding implements ViewBinding {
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

  /**
   * Looked up separately from btn_delete. The layout must contain both ids, or bind fails.
   */
  @NonNull
  public final FrameLayout containerBtnDelete;

  @NonNull
  public final FrameLayout containerBtnEditExisting;

  /**
   * Same object as rootView, assigned from the root by cast rather than by id.
   */
  @NonNull
  public final CoordinatorLayout locUXCoordinatorLayout;

  @NonNull
  public final FrameLayout locUXView;

  private BottomSheetCustomPhotosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RegularButton btnCamera, @NonNull RegularButton btnCancel,
      @NonNull RegularButton btnDelete, @NonNull RegularButton btnEditExisting,
      @NonNull RegularButton btnLocalLibrary, @NonNull FrameLayout containerBtnDelete,
      @NonNull FrameLayout containerBtnEditExisting,
      @NonNull CoordinatorLayout locUXCoordinatorLayout, @NonNull FrameLayout locUXView) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnEditExisting = btnEditExisting;
    this.btnLocalLibrary = btnLocalLibrary;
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
  public static BottomSheetCustomPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCustomPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here. Attachment happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_custom_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCustomPhotosBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    // Check order sets the reported id. If both btn_cancel and container_btn_delete are absent,
    // the message names btn_cancel, since binding stops at the first failure.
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

      // Cast, not lookup: a root that is not a CoordinatorLayout throws ClassCastException here.
      // That happens after the seven button and container ids have passed but before locUXView is
      // checked.
      CoordinatorLayout locUXCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.locUXView;
      FrameLayout locUXView = rootView.findViewById(id);
      if (locUXView == null) {
        break missingId;
      }

      return new BottomSheetCustomPhotosBinding((CoordinatorLayout) rootView, btnCamera, btnCancel,
          btnDelete, btnEditExisting, btnLocalLibrary, containerBtnDelete, containerBtnEditExisting,
          locUXCoordinatorLayout, locUXView);
    }
    // The leftover id resolves to a full resource name in package:type/entry form, which the
    // message shows instead of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
