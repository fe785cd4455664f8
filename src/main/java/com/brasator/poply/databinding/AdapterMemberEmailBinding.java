/*
 * Binds the member-email row: a LinearLayout root with two action text views and a text view for
 * the address. The inflate overloads produce a view and hand it to bind. bind looks up
 * action_cancel, action_resend and out_email in that order and stops at the first missing one.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class AdapterMemberEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionCancel;

  @NonNull
  public final TextView actionResend;

  @NonNull
  public final TextView outEmail;

  private AdapterMemberEmailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionCancel, @NonNull TextView actionResend, @NonNull TextView outEmail) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionResend = actionResend;
    this.outEmail = outEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMemberEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the row is not attached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMemberEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_member_email, parent, false);
    if (attachToParent) {
      // The caller must supply a non-null parent when asking to attach; addView on null throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMemberEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If action_resend is missing, id still equals R.id.action_resend at the break, and out_email
    // is never looked up. The exception names action_resend even if out_email is missing too.
    missingId: {
      id = R.id.action_cancel;
      TextView actionCancel = rootView.findViewById(id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_resend;
      TextView actionResend = rootView.findViewById(id);
      if (actionResend == null) {
        break missingId;
      }

      id = R.id.out_email;
      TextView outEmail = rootView.findViewById(id);
      if (outEmail == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AdapterMemberEmailBinding((LinearLayout) rootView, actionCancel, actionResend,
          outEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
