/*
 * Wraps the inflated bottom_sheet_invite_more layout, whose root is a LinearLayout, and exposes
 * its four RegularButton views as fields. Both inflate overloads end in bind, which looks up each
 * button by id and either builds the binding or throws, so a returned instance holds non-null
 * views.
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

public final class BottomSheetInviteMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final RegularButton btnCopy;

  @NonNull
  public final RegularButton btnDownloadQr;

  @NonNull
  public final RegularButton btnEmail;

  @NonNull
  public final RegularButton btnShareMagicLink;

  private BottomSheetInviteMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull RegularButton btnCopy,
      @NonNull RegularButton btnDownloadQr, @NonNull RegularButton btnEmail,
      @NonNull RegularButton btnShareMagicLink) {
    this.rootView = rootView;
    // bottomSheet is the same LinearLayout object as rootView, because bind passes the root twice.
    this.bottomSheet = bottomSheet;
    this.btnCopy = btnCopy;
    this.btnDownloadQr = btnDownloadQr;
    this.btnEmail = btnEmail;
    this.btnShareMagicLink = btnShareMagicLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInviteMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInviteMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, while
    // parent still supplies layout params. Attaching is done by hand afterwards, so bind receives
    // that root in both cases.
    View root = inflater.inflate(R.layout.bottom_sheet_invite_more, parent, false);
    // When attachToParent is true, parent must be non-null, or calling addView on it throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInviteMoreBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error below.
    int id;
    missingId: {
      // The root itself must be a LinearLayout, otherwise this cast throws ClassCastException
      // before any button is looked up.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.btn_copy;
      RegularButton btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_download_qr;
      RegularButton btnDownloadQr = rootView.findViewById(id);
      if (btnDownloadQr == null) {
        break missingId;
      }

      id = R.id.btn_email;
      RegularButton btnEmail = rootView.findViewById(id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_share_magic_link;
      RegularButton btnShareMagicLink = rootView.findViewById(id);
      if (btnShareMagicLink == null) {
        break missingId;
      }

      return new BottomSheetInviteMoreBinding((LinearLayout) rootView, bottomSheet, btnCopy,
          btnDownloadQr, btnEmail, btnShareMagicLink);
    }
    // Reached only when a lookup returned null. If several buttons are absent, the one checked
    // first is reported, for example btn_copy before btn_download_qr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
