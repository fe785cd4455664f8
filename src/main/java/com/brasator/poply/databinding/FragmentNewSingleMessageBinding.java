/*
 * Binds the new single message layout, whose root is a FrameLayout, to typed fields for its mail
 * container, mail and recipient texts and progress bar. Both inflate overloads end in bind, which
 * resolves each id in order and throws a NullPointerException naming the first id it cannot find.
 * A returned binding therefore always has every field set.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class FragmentNewSingleMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerMail;

  @NonNull
  public final TextView mail;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView recipient;

  @NonNull
  public final FrameLayout root;

  private FragmentNewSingleMessageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerMail, @NonNull TextView mail, @NonNull ProgressBar progress,
      @NonNull TextView recipient, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.containerMail = containerMail;
    this.mail = mail;
    this.progress = progress;
    this.recipient = recipient;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewSingleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSingleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params here; adding to it is done by hand below, and
    // bind runs on the new root either way.
    View root = inflater.inflate(R.layout.fragment_new_single_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSingleMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_mail;
      // findViewById searches rootView and its descendants; a match of another class fails this
      // assignment with a ClassCastException instead of taking the null path.
      LinearLayout containerMail = rootView.findViewById(id);
      if (containerMail == null) {
        break missingId;
      }

      id = R.id.mail;
      TextView mail = rootView.findViewById(id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recipient;
      TextView recipient = rootView.findViewById(id);
      if (recipient == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; root and rootView end up as the
      // same object.
      FrameLayout root = (FrameLayout) rootView;

      return new FragmentNewSingleMessageBinding((FrameLayout) rootView, containerMail, mail,
          progress, recipient, root);
    }
    // Reached only through a break, when id still holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
