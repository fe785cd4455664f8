/*
 * Holds typed references to the fragment_signup_facebook_final layout: a connect button, mail,
 * name and password inputs, a placeholder toolbar view and a progress bar, with the FrameLayout
 * root also exposed as root. bind searches the six child ids in order, then casts the root, and
 * builds the binding only when every search succeeds. The inflate overloads route their tree
 * through bind.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;
import com.brasator.poply.old_structure.widget.edittext.LightEditText;

public final class FragmentSignupFacebookFinalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RegularButton btnConnect;

  @NonNull
  public final LightEditText mail;

  @NonNull
  public final LightEditText name;

  @NonNull
  public final LightEditText password;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View placeholderToolbar;

  @NonNull
  public final ProgressBar progress;

  /**
   * The same object as rootView; bind takes it by cast, not lookup.
   */
  @NonNull
  public final FrameLayout root;

  private FragmentSignupFacebookFinalBinding(@NonNull FrameLayout rootView,
      @NonNull RegularButton btnConnect, @NonNull LightEditText mail, @NonNull LightEditText name,
      @NonNull LightEditText password, @NonNull View placeholderToolbar,
      @NonNull ProgressBar progress, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.mail = mail;
    this.name = name;
    this.password = password;
    this.placeholderToolbar = placeholderToolbar;
    this.progress = progress;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupFacebookFinalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupFacebookFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching, if asked, happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_signup_facebook_final, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupFacebookFinalBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched, so after a break it names the first one missing. If
    // placeholder_toolbar is absent, the four views before it are found and the message names
    // placeholder_toolbar.
    missingId: {
      id = R.id.btn_connect;
      RegularButton btnConnect = rootView.findViewById(id);
      if (btnConnect == null) {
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

      id = R.id.placeholder_toolbar;
      View placeholderToolbar = rootView.findViewById(id);
      if (placeholderToolbar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of the wrong type throws ClassCastException
      // only once every child has been found.
      FrameLayout root = (FrameLayout) rootView;

      return new FragmentSignupFacebookFinalBinding((FrameLayout) rootView, btnConnect, mail, name,
          password, placeholderToolbar, progress, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
