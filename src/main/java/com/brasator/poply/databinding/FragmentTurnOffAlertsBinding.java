/*
 * Wraps the fragment_turn_off_alerts layout, a LinearLayout root with a close image, yes and no
 * buttons and a title text, in typed final fields. inflate inflates the layout and hands its root
 * to bind. bind looks up the four children in field order and either builds the object or throws,
 * so no instance has a null field.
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

public final class FragmentTurnOffAlertsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final TextView deleteContactTitle;

  private FragmentTurnOffAlertsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnNo, @NonNull Button btnYes, @NonNull TextView deleteContactTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.deleteContactTitle = deleteContactTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTurnOffAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTurnOffAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_turn_off_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTurnOffAlertsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first absent view. If btn_close is found but btn_no is not, id stays
      // R.id.btn_no and the error names that entry.
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_no;
      Button btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.delete_contact_title;
      TextView deleteContactTitle = rootView.findViewById(id);
      if (deleteContactTitle == null) {
        break missingId;
      }

      return new FragmentTurnOffAlertsBinding((LinearLayout) rootView, btnClose, btnNo, btnYes,
          deleteContactTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
