/*
 * Binds the dialog_delete_draft layout: a LinearLayout root holding cancel and commit Buttons, a
 * close ImageView and a title TextView, each kept in a final field. The inflate overloads lead to
 * bind, which checks the four IDs one by one and either builds the binding or throws a
 * NullPointerException naming the first ID it could not find.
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

public final class DialogDeleteDraftBinding implements ViewBinding {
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

  /**
   * Only bind constructs instances, so each field refers to a view that findViewById found in the
   * root's tree.
   */
  private DialogDeleteDraftBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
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
  public static DialogDeleteDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a true attachToParent triggers addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteDraftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id on the first absent view. For example, a layout lacking btn_close stops
    // after btn_cancel and reports btn_close.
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

      // Because the root is cast last, its type is checked only once all four views are present.
      return new DialogDeleteDraftBinding((LinearLayout) rootView, btnCancel, btnClose, btnCommit,
          deleteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
