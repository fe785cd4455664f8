/*
 * Holds typed references to the fragment_resend_with_message layout: a resend button, a
 * description, a message input and a progress bar inside a FrameLayout root. bind finds these four
 * by id in order and fails on the first missing one. The root itself needs no lookup and is
 * exposed twice, privately as rootView and publicly as root. The inflate overloads build the tree
 * and defer to bind.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;
import com.brasator.poply.old_structure.widget.edittext.LightEditText;

public final class FragmentResendWithMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RegularButton btnResendInvitation;

  @NonNull
  public final TextView description;

  @NonNull
  public final LightEditText message;

  @NonNull
  public final ProgressBar progress;

  /**
   * The same object as rootView, so root and getRoot() are interchangeable.
   */
  @NonNull
  public final FrameLayout root;

  private FragmentResendWithMessageBinding(@NonNull FrameLayout rootView,
      @NonNull RegularButton btnResendInvitation, @NonNull TextView description,
      @NonNull LightEditText message, @NonNull ProgressBar progress, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.btnResendInvitation = btnResendInvitation;
    this.description = description;
    this.message = message;
    this.progress = progress;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResendWithMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResendWithMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; any attach happens below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_resend_with_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResendWithMessageBinding bind(@NonNull View rootView) {
    int id;
    // id follows each search, so after a break it names the first view not found, for example
    // R.id.message when only the input is absent.
    missingId: {
      id = R.id.btn_resend_invitation;
      RegularButton btnResendInvitation = rootView.findViewById(id);
      if (btnResendInvitation == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.message;
      LightEditText message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Taken from the root rather than searched, so it can never trigger the missing-view error;
      // a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout root = (FrameLayout) rootView;

      return new FragmentResendWithMessageBinding((FrameLayout) rootView, btnResendInvitation,
          description, message, progress, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
