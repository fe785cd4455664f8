/*
 * Binds the dialog_delete_contact layout and exposes its cancel and commit Buttons, close
 * ImageView and message TextView. bind resolves the four IDs in order, casts the root to
 * LinearLayout, and passes everything to the private constructor; a missing view instead ends in a
 * NullPointerException that names the ID. Both inflate overloads route through bind.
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

public final class DialogDeleteContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final TextView deleteContactMessage;

  /**
   * Called only from bind, after all four lookups succeeded.
   */
  private DialogDeleteContactBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView btnClose, @NonNull Button btnCommit,
      @NonNull TextView deleteContactMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnCommit = btnCommit;
    this.deleteContactMessage = deleteContactMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view manually when asked; parent is required in
    // that case.
    View root = inflater.inflate(R.layout.dialog_delete_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so on break it still points at the view that was null,
    // and lookups after it never run.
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

      id = R.id.delete_contact_message;
      TextView deleteContactMessage = rootView.findViewById(id);
      if (deleteContactMessage == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a non-LinearLayout root
      // would throw ClassCastException.
      return new DialogDeleteContactBinding((LinearLayout) rootView, btnCancel, btnClose, btnCommit,
          deleteContactMessage);
    }
    // This is the resource name of the failing ID, in package:id/delete_contact_message form when
    // the message view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
