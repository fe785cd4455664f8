/*
 * Binds the dialog_cancel_event layout: a LinearLayout root with two Buttons, an ImageView close
 * control, a LightEditText and a title TextView. bind checks the five IDs in a fixed order and
 * hands the views to the private constructor, so the fields are set once and are non-null
 * afterwards. The first missing ID ends bind with a NullPointerException carrying its resource
 * name.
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
import com.brasator.poply.old_structure.widget.edittext.LightEditText;

public final class DialogCancelEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Declared as ImageView even though its ID starts with btn_, so code using it works with
   * ImageView methods, not Button ones.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnCommit;

  /**
   * findViewById's result is assigned to this type, so a view under delete_message of another
   * class fails with ClassCastException in bind.
   */
  @NonNull
  public final LightEditText deleteMessage;

  @NonNull
  public final TextView deleteTitle;

  private DialogCancelEventBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView btnClose, @NonNull Button btnCommit,
      @NonNull LightEditText deleteMessage, @NonNull TextView deleteTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnCommit = btnCommit;
    this.deleteMessage = deleteMessage;
    this.deleteTitle = deleteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater; a true value with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.dialog_cancel_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID first; the first null result breaks out and skips later lookups,
    // and id keeps that ID for the message.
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

      id = R.id.delete_message;
      LightEditText deleteMessage = rootView.findViewById(id);
      if (deleteMessage == null) {
        break missingId;
      }

      id = R.id.delete_title;
      TextView deleteTitle = rootView.findViewById(id);
      if (deleteTitle == null) {
        break missingId;
      }

      return new DialogCancelEventBinding((LinearLayout) rootView, btnCancel, btnClose, btnCommit,
          deleteMessage, deleteTitle);
    }
    // This is reached only via break. For example, with btn_commit absent, btn_cancel and
    // btn_close were found and the message names btn_commit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
