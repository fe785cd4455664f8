/*
 * Binds the views of the fragment_create_relation layout, whose top view is a FrameLayout, to
 * eight public final fields. inflate inflates the layout and passes it to bind. bind looks up each
 * required id in order and either builds the object through the private constructor or throws for
 * the first id not found. The instance keeps no state beyond these references.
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
import com.brasator.poply.old_structure.widget.button.RegularButton;
import com.brasator.poply.old_structure.widget.edittext.RegularEditText;

/**
 * Every public field is non-null in any instance, since bind checks each lookup before calling the
 * constructor.
 */
public final class FragmentCreateRelationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RegularButton btnDelete;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout containerBtnDelete;

  @NonNull
  public final TextView hintMail;

  @NonNull
  public final RegularEditText inputFirstName;

  @NonNull
  public final RegularEditText inputLastName;

  @NonNull
  public final RegularEditText inputMail;

  @NonNull
  public final ProgressBar progress;

  private FragmentCreateRelationBinding(@NonNull FrameLayout rootView,
      @NonNull RegularButton btnDelete, @NonNull LinearLayout container,
      @NonNull FrameLayout containerBtnDelete, @NonNull TextView hintMail,
      @NonNull RegularEditText inputFirstName, @NonNull RegularEditText inputLastName,
      @NonNull RegularEditText inputMail, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.container = container;
    this.containerBtnDelete = containerBtnDelete;
    this.hintMail = hintMail;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.inputMail = inputMail;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params here. Attaching happens next and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRelationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id; the return at
    // its end is the only other way out.
    missingId: {
      id = R.id.btn_delete;
      // Lookups run from btn_delete to progress. A view of the wrong class under one of these ids
      // fails the cast with ClassCastException, not the missing-id error.
      RegularButton btnDelete = (RegularButton) rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_btn_delete;
      FrameLayout containerBtnDelete = (FrameLayout) rootView.findViewById(id);
      if (containerBtnDelete == null) {
        break missingId;
      }

      id = R.id.hint_mail;
      TextView hintMail = (TextView) rootView.findViewById(id);
      if (hintMail == null) {
        break missingId;
      }

      id = R.id.input_first_name;
      RegularEditText inputFirstName = (RegularEditText) rootView.findViewById(id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.input_last_name;
      RegularEditText inputLastName = (RegularEditText) rootView.findViewById(id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.input_mail;
      RegularEditText inputMail = (RegularEditText) rootView.findViewById(id);
      if (inputMail == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout here, so a root of another type throws ClassCastException
      // after all lookups succeed.
      return new FragmentCreateRelationBinding((FrameLayout) rootView, btnDelete, container,
          containerBtnDelete, hintMail, inputFirstName, inputLastName, inputMail, progress);
    }
    // The message carries the resource name of the first missing id, for example ending in
    // id/input_mail when only that view is absent. Later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
