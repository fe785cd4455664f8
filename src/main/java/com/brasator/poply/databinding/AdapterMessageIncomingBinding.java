/*
 * Binds the incoming-message row: a ConstraintLayout root holding a circular profile image plus
 * text views for the message, name and time. Both inflate overloads route through bind, which
 * looks up iv_profile, out_message, out_name and out_time in that order and throws at the first
 * absent one. The outgoing-message binding uses the same four IDs, so code filling either row can
 * set those fields alike. The two classes share no type besides ViewBinding, though.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterMessageIncomingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must declare a CircleImageView, or a subclass, under iv_profile; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final TextView outMessage;

  @NonNull
  public final TextView outName;

  @NonNull
  public final TextView outTime;

  private AdapterMessageIncomingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivProfile, @NonNull TextView outMessage, @NonNull TextView outName,
      @NonNull TextView outTime) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.outMessage = outMessage;
    this.outName = outName;
    this.outTime = outTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the row root. Attaching happens below only when
    // requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_message_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageIncomingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: with out_name absent, two lookups succeed, the break fires with id equal to
    // R.id.out_name, and out_time is never checked.
    missingId: {
      id = R.id.iv_profile;
      CircleImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.out_message;
      TextView outMessage = rootView.findViewById(id);
      if (outMessage == null) {
        break missingId;
      }

      id = R.id.out_name;
      TextView outName = rootView.findViewById(id);
      if (outName == null) {
        break missingId;
      }

      id = R.id.out_time;
      TextView outTime = rootView.findViewById(id);
      if (outTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast fails otherwise, after every child lookup
      // has already succeeded.
      return new AdapterMessageIncomingBinding((ConstraintLayout) rootView, ivProfile, outMessage,
          outName, outTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
