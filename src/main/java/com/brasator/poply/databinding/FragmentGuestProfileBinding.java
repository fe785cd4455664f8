/*
 * Binds a layout rooted in a CoordinatorLayout to typed fields for two RegularButton views, a
 * button container, a progress bar, a RecyclerView and a placeholder View, plus the root as
 * coordinatorLayout. Inflate produces the tree and passes it to bind. Bind resolves the children
 * in order and throws naming the first absent id.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;

public final class FragmentGuestProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RegularButton btnSave;

  @NonNull
  public final RegularButton btnSaveAndResend;

  @NonNull
  public final LinearLayout containerButtons;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same object as rootView
   * and as what getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recipientsList;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View toolbarPlaceholder;

  private FragmentGuestProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RegularButton btnSave, @NonNull RegularButton btnSaveAndResend,
      @NonNull LinearLayout containerButtons, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ProgressBar progress, @NonNull RecyclerView recipientsList,
      @NonNull View toolbarPlaceholder) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSaveAndResend = btnSaveAndResend;
    this.containerButtons = containerButtons;
    this.coordinatorLayout = coordinatorLayout;
    this.progress = progress;
    this.recipientsList = recipientsList;
    this.toolbarPlaceholder = toolbarPlaceholder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuestProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater has none to derive layout params from, so the returned root
    // carries none from its XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuestProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guest_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuestProfileBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_save;
      RegularButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_save_and_resend;
      RegularButton btnSaveAndResend = rootView.findViewById(id);
      if (btnSaveAndResend == null) {
        break missingId;
      }

      id = R.id.container_buttons;
      LinearLayout containerButtons = rootView.findViewById(id);
      if (containerButtons == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException once btn_save, btn_save_and_resend and container_buttons are found,
      // before progress, recipients_list and toolbar_placeholder are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recipients_list;
      RecyclerView recipientsList = rootView.findViewById(id);
      if (recipientsList == null) {
        break missingId;
      }

      id = R.id.toolbar_placeholder;
      View toolbarPlaceholder = rootView.findViewById(id);
      if (toolbarPlaceholder == null) {
        break missingId;
      }

      return new FragmentGuestProfileBinding((CoordinatorLayout) rootView, btnSave, btnSaveAndResend,
          containerButtons, coordinatorLayout, progress, recipientsList, toolbarPlaceholder);
    }
    // The id here is whichever lookup last ran, since each step assigns id before searching. A
    // missing recipients_list yields its own name, not that of progress before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
