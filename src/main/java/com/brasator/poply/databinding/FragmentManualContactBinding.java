/*
 * Binds the fragment_manual_contact layout to typed fields: one button, two text inputs, a
 * progress bar and the root CoordinatorLayout. The inflate overloads inflate the layout and pass
 * its root to bind, which checks the required IDs in order and constructs the binding only when
 * all are found. A missing ID ends in a NullPointerException naming it, so a returned binding
 * never holds a null field.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;
import com.brasator.poply.old_structure.widget.edittext.LightEditText;

public final class FragmentManualContactBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RegularButton btnImportManual;

  /**
   * Alias of rootView, assigned from the root by bind rather than found by ID.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LightEditText mail;

  @NonNull
  public final LightEditText name;

  @NonNull
  public final ProgressBar progress;

  private FragmentManualContactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RegularButton btnImportManual, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LightEditText mail, @NonNull LightEditText name, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.btnImportManual = btnImportManual;
    this.coordinatorLayout = coordinatorLayout;
    this.mail = mail;
    this.name = name;
    this.progress = progress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved and the view stays detached;
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root view, and not parent, is what gets bound.
    // Attaching happens next if requested, and a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_manual_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualContactBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out of this labeled block on the first missing view, and id still holds that view's
    // ID. For example, it is R.id.name when btn_import_manual and mail were found but name was
    // not.
    missingId: {
      id = R.id.btn_import_manual;
      RegularButton btnImportManual = (RegularButton) rootView.findViewById(id);
      if (btnImportManual == null) {
        break missingId;
      }

      // Casts the root itself; a root of any other type throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.mail;
      LightEditText mail = (LightEditText) rootView.findViewById(id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.name;
      LightEditText name = (LightEditText) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentManualContactBinding((CoordinatorLayout) rootView, btnImportManual,
          coordinatorLayout, mail, name, progress);
    }
    // Only a break reaches this line; the full resource name of the failing ID goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
