/*
 * Binds the outgoing-message row. It shares iv_profile, out_message, out_name and out_time with
 * the incoming row and adds a badge view, a nested constraint layout and a label text view.
 * Callers inflate through one of the overloads or bind an existing view. bind checks all seven
 * children before constructing, so no instance exists with a null field. The fields are plain
 * final references into the view tree; all changes go through the views themselves.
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

public final class AdapterMessageOutgoingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class may carry the badge ID. Only base View properties such
   * as visibility are reachable without a cast.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final ConstraintLayout containerIndicatorGroupMessage;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final TextView labelGroupMessage;

  @NonNull
  public final TextView outMessage;

  @NonNull
  public final TextView outName;

  @NonNull
  public final TextView outTime;

  /**
   * Private; the eight references arrive already checked by bind.
   */
  private AdapterMessageOutgoingBinding(@NonNull ConstraintLayout rootView, @NonNull View badge,
      @NonNull ConstraintLayout containerIndicatorGroupMessage,
      @NonNull CircleImageView ivProfile, @NonNull TextView labelGroupMessage,
      @NonNull TextView outMessage, @NonNull TextView outName, @NonNull TextView outTime) {
    this.rootView = rootView;
    this.badge = badge;
    this.containerIndicatorGroupMessage = containerIndicatorGroupMessage;
    this.ivProfile = ivProfile;
    this.labelGroupMessage = labelGroupMessage;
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
  public static AdapterMessageOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to the parent afterwards only if asked, so bind always sees the
    // row root rather than the parent.
    View root = inflater.inflate(R.layout.adapter_message_outgoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageOutgoingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in this order: badge, container_indicator_group_message, iv_profile,
    // label_group_message, out_message, out_name, out_time. The first null wins; for example, a
    // layout missing both badge and out_time reports badge.
    missingId: {
      id = R.id.badge;
      // Because badge is declared as View, no class mismatch can occur for it; only its absence
      // stops binding.
      View badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.container_indicator_group_message;
      ConstraintLayout containerIndicatorGroupMessage = rootView.findViewById(id);
      if (containerIndicatorGroupMessage == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      CircleImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.label_group_message;
      TextView labelGroupMessage = rootView.findViewById(id);
      if (labelGroupMessage == null) {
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

      return new AdapterMessageOutgoingBinding((ConstraintLayout) rootView, badge,
          containerIndicatorGroupMessage, ivProfile, labelGroupMessage, outMessage, outName,
          outTime);
    }
    // id holds whichever of the seven IDs failed, and its resource name becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
