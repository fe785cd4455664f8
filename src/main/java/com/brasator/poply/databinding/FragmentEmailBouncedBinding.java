/*
 * Binds the fragment_email_bounced layout, rooted in a ScrollView, to a resend button, a mail
 * input, a FrameLayout found under the progress ID and a title TextView. inflate creates the tree,
 * and bind checks the IDs in order. bind builds the binding only when all four views exist, and
 * otherwise throws a NullPointerException that names the first missing one. The root is held both
 * privately for getRoot and publicly as root.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;
import com.brasator.poply.old_structure.widget.edittext.LightEditText;

public final class FragmentEmailBouncedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RegularButton btnResendInvitation;

  @NonNull
  public final LightEditText mail;

  /**
   * This field is declared as a FrameLayout, so the view under R.id.progress in this layout must
   * be a FrameLayout, unlike the ProgressBar other bindings here expect under the same ID.
   */
  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final ScrollView root;

  @NonNull
  public final TextView title;

  private FragmentEmailBouncedBinding(@NonNull ScrollView rootView,
      @NonNull RegularButton btnResendInvitation, @NonNull LightEditText mail,
      @NonNull FrameLayout progress, @NonNull ScrollView root, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnResendInvitation = btnResendInvitation;
    this.mail = mail;
    this.progress = progress;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailBouncedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment leave the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailBouncedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_email_bounced, parent, false);
    // Attachment is done by hand after inflation and requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailBouncedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_resend_invitation;
      RegularButton btnResendInvitation = rootView.findViewById(id);
      if (btnResendInvitation == null) {
        break missingId;
      }

      id = R.id.mail;
      LightEditText mail = rootView.findViewById(id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast comes before the title lookup, so a root that is not a ScrollView throws
      // ClassCastException even when title is missing.
      ScrollView root = (ScrollView) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as root, so both fields refer to the same
      // ScrollView.
      return new FragmentEmailBouncedBinding((ScrollView) rootView, btnResendInvitation, mail,
          progress, root, title);
    }
    // Example: with btn_resend_invitation and mail present but progress absent, id is
    // R.id.progress, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
