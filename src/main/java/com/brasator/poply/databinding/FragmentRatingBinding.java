/*
 * Holds typed references to the views of the fragment_rating layout: a close icon, two buttons, an
 * inner container, a card, an icon and two labels. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each of the eight child ids under the root and calls the private
 * constructor only after all of them are found, so every instance holds non-null views. getRoot
 * returns the same ConstraintLayout that bind received.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.brasator.poply.R;

public final class FragmentRatingBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionClose;

  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialCardView containerText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelTitle;

  private FragmentRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionClose, @NonNull MaterialButton btnNegative,
      @NonNull MaterialButton btnPositive, @NonNull ConstraintLayout container,
      @NonNull MaterialCardView containerText, @NonNull AppCompatImageView icon,
      @NonNull TextView labelDescription, @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.container = container;
    this.containerText = containerText;
    this.icon = icon;
    this.labelDescription = labelDescription;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the tree is built detached and its root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater uses parent only to derive layout params. Attaching is
    // done below, so bind sees the same tree in both cases.
    View root = inflater.inflate(R.layout.fragment_rating, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRatingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id on the first missing
    // view. If btn_negative is absent, id holds R.id.btn_negative and the message names it.
    missingId: {
      id = R.id.action_close;
      AppCompatImageView actionClose = rootView.findViewById(id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      MaterialButton btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      MaterialButton btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container_text;
      MaterialCardView containerText = rootView.findViewById(id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label_description;
      TextView labelDescription = rootView.findViewById(id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = rootView.findViewById(id);
      if (labelTitle == null) {
        break missingId;
      }

      return new FragmentRatingBinding((ConstraintLayout) rootView, actionClose, btnNegative,
          btnPositive, container, containerText, icon, labelDescription, labelTitle);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
