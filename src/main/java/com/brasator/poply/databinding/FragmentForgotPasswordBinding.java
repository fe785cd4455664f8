/*
 * Provides typed access to a FrameLayout-rooted layout with a RegularButton, an EditText and a
 * ProgressBar, plus the root itself. Inflation and binding are split: inflate only creates the
 * view tree, and bind turns a root view into a binding or throws if a required child id is absent.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RegularButton btnContinue;

  @NonNull
  public final EditText mail;

  @NonNull
  public final ProgressBar progress;

  /**
   * Same instance as rootView and as what getRoot returns, exposed as a public field.
   */
  @NonNull
  public final FrameLayout root;

  private FragmentForgotPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull RegularButton btnContinue, @NonNull EditText mail, @NonNull ProgressBar progress,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.mail = mail;
    this.progress = progress;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    // The three lookups check btn_continue, then mail, then progress. A layout missing both mail
    // and progress reports only mail, because the first break ends the search.
    missingId: {
      id = R.id.btn_continue;
      RegularButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.mail;
      EditText mail = rootView.findViewById(id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout, so
      // bind also acts as a check of the root type.
      FrameLayout root = (FrameLayout) rootView;

      return new FragmentForgotPasswordBinding((FrameLayout) rootView, btnContinue, mail, progress,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
