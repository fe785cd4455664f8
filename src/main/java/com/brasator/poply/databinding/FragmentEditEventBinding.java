/*
 * Gives typed access to the nine required children of the fragment_edit_event layout: seven
 * LinearLayout rows, a close ImageView and a RegularButton, all under a LinearLayout root. inflate
 * builds the tree, using the parent only for layout params, and then calls bind. bind checks each
 * ID in the order of the fields and builds the binding only when all of them are present. The
 * first missing ID stops the lookups and is named in a NullPointerException, and later views are
 * not searched. No separate public field holds the root, so getRoot is the only way to reach it.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;

public final class FragmentEditEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, so a binding always refers to
   * views of a single tree.
   */
  @NonNull
  public final LinearLayout btnAbout;

  @NonNull
  public final LinearLayout btnAddCustomPhotos;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RegularButton btnDelete;

  @NonNull
  public final LinearLayout btnDesign;

  @NonNull
  public final LinearLayout btnEditThemes;

  @NonNull
  public final LinearLayout btnSettings;

  @NonNull
  public final LinearLayout btnWhen;

  @NonNull
  public final LinearLayout btnWhere;

  /**
   * The constructor is private, so instances come only from bind, which supplies every argument
   * already checked for null.
   */
  private FragmentEditEventBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAbout,
      @NonNull LinearLayout btnAddCustomPhotos, @NonNull ImageView btnClose,
      @NonNull RegularButton btnDelete, @NonNull LinearLayout btnDesign,
      @NonNull LinearLayout btnEditThemes, @NonNull LinearLayout btnSettings,
      @NonNull LinearLayout btnWhen, @NonNull LinearLayout btnWhere) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnAddCustomPhotos = btnAddCustomPhotos;
    this.btnClose = btnClose;
    this.btnDelete = btnDelete;
    this.btnDesign = btnDesign;
    this.btnEditThemes = btnEditThemes;
    this.btnSettings = btnSettings;
    this.btnWhen = btnWhen;
    this.btnWhere = btnWhere;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEventBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater derive the root's layout params from the
    // parent's type.
    View root = inflater.inflate(R.layout.fragment_edit_event, parent, false);
    if (attachToParent) {
      // This branch runs only when attachToParent is true, and it then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditEventBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_about;
      // The lookup type is inferred only from the variable, so a view under btn_about that is not
      // a LinearLayout raises ClassCastException here.
      LinearLayout btnAbout = rootView.findViewById(id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btn_add_custom_photos;
      LinearLayout btnAddCustomPhotos = rootView.findViewById(id);
      if (btnAddCustomPhotos == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      RegularButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_design;
      LinearLayout btnDesign = rootView.findViewById(id);
      if (btnDesign == null) {
        break missingId;
      }

      id = R.id.btn_edit_themes;
      LinearLayout btnEditThemes = rootView.findViewById(id);
      if (btnEditThemes == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      LinearLayout btnSettings = rootView.findViewById(id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_when;
      LinearLayout btnWhen = rootView.findViewById(id);
      if (btnWhen == null) {
        break missingId;
      }

      id = R.id.btn_where;
      LinearLayout btnWhere = rootView.findViewById(id);
      if (btnWhere == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups succeed; a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new FragmentEditEventBinding((LinearLayout) rootView, btnAbout, btnAddCustomPhotos,
          btnClose, btnDelete, btnDesign, btnEditThemes, btnSettings, btnWhen, btnWhere);
    }
    // Example: if btn_delete is missing while the four earlier IDs exist, id equals
    // R.id.btn_delete, and the message names that resource rather than any later ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
