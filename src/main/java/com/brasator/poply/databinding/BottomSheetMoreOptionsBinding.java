/*
 * Holds the views of the bottom_sheet_more_options layout: its LinearLayout root and the four
 * RegularButton actions inside it. The inflate overloads inflate the layout and hand the root to
 * bind. bind resolves each action by id in a fixed order and throws on the first that is absent,
 * so callers get either a complete binding or an exception.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;

public final class BottomSheetMoreOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularButton actionDownloadGuests;

  @NonNull
  public final RegularButton actionPreview;

  @NonNull
  public final RegularButton actionSendMessage;

  @NonNull
  public final RegularButton actionSendTest;

  /**
   * Same object as rootView, kept under a second name.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  private BottomSheetMoreOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull RegularButton actionDownloadGuests, @NonNull RegularButton actionPreview,
      @NonNull RegularButton actionSendMessage, @NonNull RegularButton actionSendTest,
      @NonNull LinearLayout bottomSheet) {
    this.rootView = rootView;
    this.actionDownloadGuests = actionDownloadGuests;
    this.actionPreview = actionPreview;
    this.actionSendMessage = actionSendMessage;
    this.actionSendTest = actionSendTest;
    this.bottomSheet = bottomSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are computed for it. attachToRoot stays
    // false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.bottom_sheet_more_options, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMoreOptionsBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error below.
    int id;
    missingId: {
      id = R.id.action_download_guests;
      RegularButton actionDownloadGuests = rootView.findViewById(id);
      if (actionDownloadGuests == null) {
        break missingId;
      }

      id = R.id.action_preview;
      RegularButton actionPreview = rootView.findViewById(id);
      if (actionPreview == null) {
        break missingId;
      }

      id = R.id.action_send_message;
      RegularButton actionSendMessage = rootView.findViewById(id);
      if (actionSendMessage == null) {
        break missingId;
      }

      id = R.id.action_send_test;
      RegularButton actionSendTest = rootView.findViewById(id);
      if (actionSendTest == null) {
        break missingId;
      }

      // Unlike the buttons, this needs no lookup. The cast throws ClassCastException if the root
      // is not a LinearLayout, but only after all four buttons were found.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      return new BottomSheetMoreOptionsBinding((LinearLayout) rootView, actionDownloadGuests,
          actionPreview, actionSendMessage, actionSendTest, bottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
