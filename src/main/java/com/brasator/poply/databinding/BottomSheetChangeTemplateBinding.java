/*
 * Binds the bottom_sheet_change_template layout: a CoordinatorLayout root holding a RegularButton
 * and a FrameLayout found by the locUXView id. Inflating and binding an existing view both end in
 * bind. bind resolves btn_change_template, takes the root by cast, then resolves locUXView, and
 * throws a NullPointerException naming the first id not found.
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

public final class BottomSheetChangeTemplateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RegularButton btnChangeTemplate;

  /**
   * Points to the same CoordinatorLayout as rootView. It is assigned from the root rather than
   * found by id, so it needs no lookup of its own.
   */
  @NonNull
  public final CoordinatorLayout locUXCoordinatorLayout;

  @NonNull
  public final FrameLayout locUXView;

  private BottomSheetChangeTemplateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RegularButton btnChangeTemplate, @NonNull CoordinatorLayout locUXCoordinatorLayout,
      @NonNull FrameLayout locUXView) {
    this.rootView = rootView;
    this.btnChangeTemplate = btnChangeTemplate;
    this.locUXCoordinatorLayout = locUXCoordinatorLayout;
    this.locUXView = locUXView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChangeTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChangeTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters but receives no child here. The addView below attaches
    // the view only when asked, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.bottom_sheet_change_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChangeTemplateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.btn_change_template;
      RegularButton btnChangeTemplate = rootView.findViewById(id);
      if (btnChangeTemplate == null) {
        break missingId;
      }

      // If btn_change_template is present but the root is not a CoordinatorLayout, this cast
      // throws ClassCastException before locUXView is checked.
      CoordinatorLayout locUXCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.locUXView;
      FrameLayout locUXView = rootView.findViewById(id);
      if (locUXView == null) {
        break missingId;
      }

      return new BottomSheetChangeTemplateBinding((CoordinatorLayout) rootView, btnChangeTemplate,
          locUXCoordinatorLayout, locUXView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
