/*
 * Binds the bottomsheet_email_me_last_failed layout. bind finds two buttons, a FrameLayout and a
 * title TextView by ID, takes the root as the CoordinatorLayout, and passes them all to the
 * private constructor. Both inflate overloads lead into bind, so a missing view always surfaces as
 * a NullPointerException naming its ID, and a binding is never built half-filled.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;

public final class BottomsheetEmailMeLastFailedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RegularButton btnCancel;

  @NonNull
  public final RegularButton btnEmailMeLastFailed;

  /**
   * The same object as rootView, exposed publicly; getRoot returns it too.
   */
  @NonNull
  public final CoordinatorLayout locUXCoordinatorLayout;

  @NonNull
  public final FrameLayout locUXView;

  @NonNull
  public final TextView title;

  private BottomsheetEmailMeLastFailedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RegularButton btnCancel, @NonNull RegularButton btnEmailMeLastFailed,
      @NonNull CoordinatorLayout locUXCoordinatorLayout, @NonNull FrameLayout locUXView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEmailMeLastFailed = btnEmailMeLastFailed;
    this.locUXCoordinatorLayout = locUXCoordinatorLayout;
    this.locUXView = locUXView;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetEmailMeLastFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetEmailMeLastFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens below through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_email_me_last_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetEmailMeLastFailedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order btn_cancel, btn_email_me_last_failed, locUXView, title, and the
    // first null breaks out with id still holding that lookup's ID. If only title is absent, the
    // three earlier views are found and discarded, and the message names R.id.title.
    missingId: {
      id = R.id.btn_cancel;
      RegularButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_email_me_last_failed;
      RegularButton btnEmailMeLastFailed = rootView.findViewById(id);
      if (btnEmailMeLastFailed == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a CoordinatorLayout
      // throws ClassCastException here instead of the NullPointerException below.
      CoordinatorLayout locUXCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.locUXView;
      FrameLayout locUXView = rootView.findViewById(id);
      if (locUXView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new BottomsheetEmailMeLastFailedBinding((CoordinatorLayout) rootView, btnCancel,
          btnEmailMeLastFailed, locUXCoordinatorLayout, locUXView, title);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
