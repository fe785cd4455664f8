/*
 * Holds typed references to the views of the fragment_login_mail layout so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each required ID in a fixed order and only then calls the private constructor, so every
 * public field of a returned instance is non-null. A missing view stops construction with a
 * NullPointerException that names the missing ID.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;
import com.brasator.poply.old_structure.widget.edittext.LightEditText;

public final class FragmentLoginMailBinding implements ViewBinding {
  /**
   * Same object as the coordinatorLayout field; kept private and exposed through getRoot().
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RegularButton btnApple;

  @NonNull
  public final RegularButton btnContinue;

  @NonNull
  public final RegularButton btnFacebook;

  @NonNull
  public final TextView btnForgotPw;

  @NonNull
  public final RegularButton btnGoogle;

  @NonNull
  public final TextView btnTerms;

  /**
   * Not looked up by ID: bind casts the root itself, so this refers to the same view that
   * getRoot() returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LightEditText mail;

  @NonNull
  public final LightEditText password;

  @NonNull
  public final ProgressBar progress;

  /**
   * Private so that only bind creates instances, after its null checks; the four RegularButton
   * parameters share a type, so their order must match the call in bind.
   */
  private FragmentLoginMailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RegularButton btnApple, @NonNull RegularButton btnContinue,
      @NonNull RegularButton btnFacebook, @NonNull TextView btnForgotPw,
      @NonNull RegularButton btnGoogle, @NonNull TextView btnTerms,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LightEditText mail,
      @NonNull LightEditText password, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.btnApple = btnApple;
    this.btnContinue = btnContinue;
    this.btnFacebook = btnFacebook;
    this.btnForgotPw = btnForgotPw;
    this.btnGoogle = btnGoogle;
    this.btnTerms = btnTerms;
    this.coordinatorLayout = coordinatorLayout;
    this.mail = mail;
    this.password = password;
    this.progress = progress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginMailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root, so
    // layout_ attributes on the layout's root element are not applied, and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; parent is still passed so the root
    // gets layout params suited to it. Attaching is done separately below so that root is the
    // inflated layout itself and not parent.
    View root = inflater.inflate(R.layout.fragment_login_mail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginMailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // missing view. For example, if btn_apple is found but btn_continue is not, the block exits
    // with id = R.id.btn_continue and the message names that ID. A view present under an ID but of
    // another type fails its cast with ClassCastException instead.
    missingId: {
      id = R.id.btn_apple;
      RegularButton btnApple = (RegularButton) rootView.findViewById(id);
      if (btnApple == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      RegularButton btnContinue = (RegularButton) rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      RegularButton btnFacebook = (RegularButton) rootView.findViewById(id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_forgot_pw;
      TextView btnForgotPw = (TextView) rootView.findViewById(id);
      if (btnForgotPw == null) {
        break missingId;
      }

      id = R.id.btn_google;
      RegularButton btnGoogle = (RegularButton) rootView.findViewById(id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_terms;
      TextView btnTerms = (TextView) rootView.findViewById(id);
      if (btnTerms == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout or this cast throws ClassCastException; it is
      // not a lookup, so it has no null check.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.mail;
      LightEditText mail = (LightEditText) rootView.findViewById(id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.password;
      LightEditText password = (LightEditText) rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentLoginMailBinding((CoordinatorLayout) rootView, btnApple, btnContinue,
          btnFacebook, btnForgotPw, btnGoogle, btnTerms, coordinatorLayout, mail, password,
          progress);
    }
    // Reached only through a break; getResourceName turns the remembered ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
