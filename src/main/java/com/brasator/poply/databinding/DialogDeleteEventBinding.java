/*
 * Binds the dialog_delete_event layout, exposing a cancel Button, a close ImageView, a commit
 * Button and a title TextView beside the LinearLayout root. Every path goes from inflate to bind
 * to the private constructor. bind looks up btn_cancel, btn_close, btn_commit and delete_title in
 * that order and aborts with a NullPointerException naming the first one missing.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class DialogDeleteEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final TextView deleteTitle;

  private DialogDeleteEventBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView btnClose, @NonNull Button btnCommit, @NonNull TextView deleteTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnCommit = btnCommit;
    this.deleteTitle = deleteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens through addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and each sets id first, so the first null result exits the
    // block with id naming that view, for example R.id.delete_title if only the title is absent.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_commit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.delete_title;
      TextView deleteTitle = rootView.findViewById(id);
      if (deleteTitle == null) {
        break missingId;
      }

      return new DialogDeleteEventBinding((LinearLayout) rootView, btnCancel, btnClose, btnCommit,
          deleteTitle);
    }
    // The numeric ID is turned into its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
