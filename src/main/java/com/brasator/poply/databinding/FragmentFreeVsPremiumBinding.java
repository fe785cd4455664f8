/*
 * Maps a ConstraintLayout-rooted layout to typed fields: two action image views, two
 * PoplyPremiumEnumeration views, a logo image and a description text. The inflate methods create
 * the tree and always finish in bind. Bind finds all six children under the root before building
 * the binding, so a caller never holds a partly filled instance.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.widget.PoplyPremiumEnumeration;

public final class FragmentFreeVsPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final ImageView actionClose;

  /**
   * Two fields share the PoplyPremiumEnumeration type and differ only by id: enumeration_guests
   * here and enumeration_header below.
   */
  @NonNull
  public final PoplyPremiumEnumeration enumerationGuests;

  @NonNull
  public final PoplyPremiumEnumeration enumerationHeader;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView labelDescription;

  private FragmentFreeVsPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionBack, @NonNull ImageView actionClose,
      @NonNull PoplyPremiumEnumeration enumerationGuests,
      @NonNull PoplyPremiumEnumeration enumerationHeader, @NonNull ImageView imageLogo,
      @NonNull TextView labelDescription) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionClose = actionClose;
    this.enumerationGuests = enumerationGuests;
    this.enumerationHeader = enumerationHeader;
    this.imageLogo = imageLogo;
    this.labelDescription = labelDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeVsPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with attach set to false in every case, and only the explicit addView
   * below attaches it. This keeps bind's input the inflated root rather than the parent, which the
   * inflater would return if it attached the view itself.
   */
  @NonNull
  public static FragmentFreeVsPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_free_vs_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeVsPremiumBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    // With action_back and action_close found but enumeration_guests absent, id equals
    // enumeration_guests at the break. The exception then names that view, and the three later
    // lookups are skipped.
    missingId: {
      id = R.id.action_back;
      ImageView actionBack = rootView.findViewById(id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_close;
      ImageView actionClose = rootView.findViewById(id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.enumeration_guests;
      PoplyPremiumEnumeration enumerationGuests = rootView.findViewById(id);
      if (enumerationGuests == null) {
        break missingId;
      }

      id = R.id.enumeration_header;
      PoplyPremiumEnumeration enumerationHeader = rootView.findViewById(id);
      if (enumerationHeader == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.label_description;
      TextView labelDescription = rootView.findViewById(id);
      if (labelDescription == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root is then cast to
      // ConstraintLayout, which fails if the layout uses another root type.
      return new FragmentFreeVsPremiumBinding((ConstraintLayout) rootView, actionBack, actionClose,
          enumerationGuests, enumerationHeader, imageLogo, labelDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
