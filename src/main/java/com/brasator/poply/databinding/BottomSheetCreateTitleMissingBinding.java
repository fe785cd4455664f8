/*
 * Binds the bottom_sheet_create_title_missing layout, whose CoordinatorLayout root holds a
 * RegularButton and a FrameLayout found by the locUXView id. The inflate overloads and a direct
 * bind call all go through bind. bind checks btn_take_me_there, takes the root by cast, checks
 * locUXView, and reports the first missing id through a NullPointerException.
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

public final class BottomSheetCreateTitleMissingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RegularButton btnTakeMeThere;

  /**
   * Refers to the root itself, identical to rootView and getRoot(). It comes from a cast, so no id
   * check guards it.
   */
  @NonNull
  public final CoordinatorLayout locUXCoordinatorLayout;

  @NonNull
  public final FrameLayout locUXView;

  private BottomSheetCreateTitleMissingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RegularButton btnTakeMeThere, @NonNull CoordinatorLayout locUXCoordinatorLayout,
      @NonNull FrameLayout locUXView) {
    this.rootView = rootView;
    this.btnTakeMeThere = btnTakeMeThere;
    this.locUXCoordinatorLayout = locUXCoordinatorLayout;
    this.locUXView = locUXView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCreateTitleMissingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCreateTitleMissingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only. Attaching happens via addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_create_title_missing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCreateTitleMissingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.btn_take_me_there;
      RegularButton btnTakeMeThere = rootView.findViewById(id);
      if (btnTakeMeThere == null) {
        break missingId;
      }

      // Cast rather than lookup: a root that is not a CoordinatorLayout throws ClassCastException
      // here, once btn_take_me_there has been found but before locUXView is checked.
      CoordinatorLayout locUXCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.locUXView;
      FrameLayout locUXView = rootView.findViewById(id);
      if (locUXView == null) {
        break missingId;
      }

      return new BottomSheetCreateTitleMissingBinding((CoordinatorLayout) rootView, btnTakeMeThere,
          locUXCoordinatorLayout, locUXView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
