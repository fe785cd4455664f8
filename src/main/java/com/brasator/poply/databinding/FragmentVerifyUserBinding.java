/*
 * Wraps the fragment_verify_user layout, a CoordinatorLayout root with a RegularButton for
 * resending, a description text and a placeholder toolbar view, in typed final fields. inflate
 * inflates the layout and passes the root to bind. bind checks the three children by id and throws
 * naming the first one absent.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;

public final class FragmentVerifyUserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RegularButton btnResend;

  @NonNull
  public final TextView description;

  @NonNull
  public final View placeholderToolbar;

  /**
   * Same object as rootView, exposed publicly. bind sets it from the root cast, not from an id
   * lookup, so it never reaches the missing-id path.
   */
  @NonNull
  public final CoordinatorLayout root;

  private FragmentVerifyUserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RegularButton btnResend, @NonNull TextView description,
      @NonNull View placeholderToolbar, @NonNull CoordinatorLayout root) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.description = description;
    this.placeholderToolbar = placeholderToolbar;
    this.root = root;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when attachToParent is true; the addView below does that, which lets
    // parent be null when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_verify_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_resend;
      RegularButton btnResend = rootView.findViewById(id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.placeholder_toolbar;
      // Typed only as View, so any element carrying placeholder_toolbar satisfies the lookup; only
      // its absence fails.
      View placeholderToolbar = rootView.findViewById(id);
      if (placeholderToolbar == null) {
        break missingId;
      }

      CoordinatorLayout root = (CoordinatorLayout) rootView;

      // rootView and root receive the same instance. A root that is not a CoordinatorLayout fails
      // at the cast on the line above with ClassCastException.
      return new FragmentVerifyUserBinding((CoordinatorLayout) rootView, btnResend, description,
          placeholderToolbar, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
