/*
 * Holds typed references to the fragment_sign_up_login_selection layout. These are Apple,
 * continue, Facebook and Google buttons, login and terms texts, mail, name and password inputs, a
 * progress bar and a scroll view, with the FrameLayout root also exposed as root. bind searches
 * ten child ids in a fixed order, casts the root, then searches scrollView, and calls the
 * constructor only when all are present. The inflate overloads create the tree and defer to bind,
 * so an instance never holds a null view.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;
import com.brasator.poply.old_structure.widget.edittext.LightEditText;

public final class FragmentSignUpLoginSelectionBinding implements ViewBinding {
  /**
   * The view bind received; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RegularButton btnApple;

  @NonNull
  public final RegularButton btnContinue;

  @NonNull
  public final RegularButton btnFacebook;

  @NonNull
  public final RegularButton btnGoogle;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnTerms;

  @NonNull
  public final LightEditText mail;

  @NonNull
  public final LightEditText name;

  @NonNull
  public final LightEditText password;

  @NonNull
  public final ProgressBar progress;

  /**
   * The same object as rootView, taken by cast rather than lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ScrollView scrollView;

  private FragmentSignUpLoginSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull RegularButton btnApple, @NonNull RegularButton btnContinue,
      @NonNull RegularButton btnFacebook, @NonNull RegularButton btnGoogle,
      @NonNull TextView btnLogin, @NonNull TextView btnTerms, @NonNull LightEditText mail,
      @NonNull LightEditText name, @NonNull LightEditText password, @NonNull ProgressBar progress,
      @NonNull FrameLayout root, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btnApple = btnApple;
    this.btnContinue = btnContinue;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnLogin = btnLogin;
    this.btnTerms = btnTerms;
    this.mail = mail;
    this.name = name;
    this.password = password;
    this.progress = progress;
    this.root = root;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpLoginSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpLoginSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching, if requested, is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up_login_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpLoginSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a break leaves it on the first missing view. With
    // btn_google and mail both absent, the three earlier buttons are found, id stops at
    // R.id.btn_google, and mail is never searched.
    missingId: {
      id = R.id.btn_apple;
      RegularButton btnApple = rootView.findViewById(id);
      if (btnApple == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      RegularButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      RegularButton btnFacebook = rootView.findViewById(id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_google;
      RegularButton btnGoogle = rootView.findViewById(id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_terms;
      TextView btnTerms = rootView.findViewById(id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.mail;
      LightEditText mail = rootView.findViewById(id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.name;
      LightEditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      LightEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // This cast sits between the progress and scrollView lookups, so a root that is not a
      // FrameLayout throws ClassCastException before scrollView is checked.
      FrameLayout root = (FrameLayout) rootView;

      // Searched last, so a missing scroll view is reported only after every earlier view has been
      // found.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentSignUpLoginSelectionBinding((FrameLayout) rootView, btnApple, btnContinue,
          btnFacebook, btnGoogle, btnLogin, btnTerms, mail, name, password, progress, root,
          scrollView);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
