/*
 * Gives typed access to the bottom_sheet_create_invalid_reminder_days layout: a CoordinatorLayout
 * root with a RegularButton and a FrameLayout found by locUXView. Both inflate overloads end in
 * bind. bind looks up btn_lets_change, casts the root, then looks up locUXView, and stops with a
 * NullPointerException naming the first id that is absent.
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

public final class BottomSheetCreateInvalidReminderDaysBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RegularButton btnLetsChange;

  /**
   * Always the same object as rootView. It is obtained by casting the root, not by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout locUXCoordinatorLayout;

  @NonNull
  public final FrameLayout locUXView;

  private BottomSheetCreateInvalidReminderDaysBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RegularButton btnLetsChange, @NonNull CoordinatorLayout locUXCoordinatorLayout,
      @NonNull FrameLayout locUXView) {
    this.rootView = rootView;
    this.btnLetsChange = btnLetsChange;
    this.locUXCoordinatorLayout = locUXCoordinatorLayout;
    this.locUXView = locUXView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCreateInvalidReminderDaysBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCreateInvalidReminderDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the view unattached while still using the parent's layout parameters.
    // The addView below attaches on request, and a null parent is only valid when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.bottom_sheet_create_invalid_reminder_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCreateInvalidReminderDaysBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.btn_lets_change;
      RegularButton btnLetsChange = rootView.findViewById(id);
      if (btnLetsChange == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after btn_lets_change was found and
      // before locUXView is looked up.
      CoordinatorLayout locUXCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.locUXView;
      FrameLayout locUXView = rootView.findViewById(id);
      if (locUXView == null) {
        break missingId;
      }

      return new BottomSheetCreateInvalidReminderDaysBinding((CoordinatorLayout) rootView,
          btnLetsChange, locUXCoordinatorLayout, locUXView);
    }
    // The id left over from the failed lookup becomes a full resource name, for example a
    // package:id/locUXView string, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
