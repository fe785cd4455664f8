/*
 * Binds the phone contacts layout, rooted at a CoordinatorLayout, to typed fields for its list,
 * select-all controls, three RegularButton instances, a Button, two empty-state containers and a
 * FrameLayout progress. inflate creates the hierarchy and passes its root to bind. bind resolves
 * eleven ids in a fixed order and takes the twelfth field, coordinatorLayout, from the root
 * itself. A binding is only ever built with all fields set. A missing id ends in a
 * NullPointerException naming it, and a root of the wrong class ends in a ClassCastException.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;

public final class FragmentPhoneContactsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView actionSelectAll;

  @NonNull
  public final RegularButton btnPermissionDialog;

  @NonNull
  public final RegularButton btnPermissionSettings;

  @NonNull
  public final RegularButton btnStart;

  @NonNull
  public final LinearLayout containerList;

  @NonNull
  public final LinearLayout containerSelectAll;

  /**
   * Same object as rootView; it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Button dummyView;

  @NonNull
  public final LinearLayout emptyViewCsvImport;

  @NonNull
  public final LinearLayout emptyViewPermissionDenied;

  @NonNull
  public final RecyclerView list;

  /**
   * Typed as a FrameLayout, so ProgressBar methods are not available on it.
   */
  @NonNull
  public final FrameLayout progress;

  private FragmentPhoneContactsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView actionSelectAll, @NonNull RegularButton btnPermissionDialog,
      @NonNull RegularButton btnPermissionSettings, @NonNull RegularButton btnStart,
      @NonNull LinearLayout containerList, @NonNull LinearLayout containerSelectAll,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Button dummyView,
      @NonNull LinearLayout emptyViewCsvImport, @NonNull LinearLayout emptyViewPermissionDenied,
      @NonNull RecyclerView list, @NonNull FrameLayout progress) {
    this.rootView = rootView;
    this.actionSelectAll = actionSelectAll;
    this.btnPermissionDialog = btnPermissionDialog;
    this.btnPermissionSettings = btnPermissionSettings;
    this.btnStart = btnStart;
    this.containerList = containerList;
    this.containerSelectAll = containerSelectAll;
    this.coordinatorLayout = coordinatorLayout;
    this.dummyView = dummyView;
    this.emptyViewCsvImport = emptyViewCsvImport;
    this.emptyViewPermissionDenied = emptyViewPermissionDenied;
    this.list = list;
    this.progress = progress;
  }

  /**
   * Declared to return CoordinatorLayout, so callers need no cast to use its layout features.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only shapes the root's layout params at this step; whether to attach is
    // decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_phone_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneContactsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; the first that returns null breaks out with id still naming
      // it, so later ids are never searched.
      id = R.id.action_select_all;
      TextView actionSelectAll = rootView.findViewById(id);
      if (actionSelectAll == null) {
        break missingId;
      }

      id = R.id.btn_permission_dialog;
      RegularButton btnPermissionDialog = rootView.findViewById(id);
      if (btnPermissionDialog == null) {
        break missingId;
      }

      id = R.id.btn_permission_settings;
      RegularButton btnPermissionSettings = rootView.findViewById(id);
      if (btnPermissionSettings == null) {
        break missingId;
      }

      id = R.id.btn_start;
      RegularButton btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.container_list;
      LinearLayout containerList = rootView.findViewById(id);
      if (containerList == null) {
        break missingId;
      }

      id = R.id.container_select_all;
      LinearLayout containerSelectAll = rootView.findViewById(id);
      if (containerSelectAll == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a CoordinatorLayout therefore throws a
      // ClassCastException before dummy_view and the ids after it are checked, so no missing-id
      // message can appear for those ids.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // The match must be a Button; a view of another class with this id fails the assignment with
      // a ClassCastException, not the null check.
      id = R.id.dummy_view;
      Button dummyView = rootView.findViewById(id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.empty_view_csv_import;
      LinearLayout emptyViewCsvImport = rootView.findViewById(id);
      if (emptyViewCsvImport == null) {
        break missingId;
      }

      id = R.id.empty_view_permission_denied;
      LinearLayout emptyViewPermissionDenied = rootView.findViewById(id);
      if (emptyViewPermissionDenied == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as coordinatorLayout, so the two root
      // arguments are always identical.
      return new FragmentPhoneContactsBinding((CoordinatorLayout) rootView, actionSelectAll,
          btnPermissionDialog, btnPermissionSettings, btnStart, containerList, containerSelectAll,
          coordinatorLayout, dummyView, emptyViewCsvImport, emptyViewPermissionDenied, list,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
