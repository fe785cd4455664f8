/*
 * Gives typed access to the widget_premium_enumeration layout, a ConstraintLayout with three
 * MaterialCardViews, two check ImageViews, three header TextViews and a description TextView. Both
 * inflate overloads inflate this layout and return bind's result, and bind can also wrap a tree
 * obtained elsewhere. bind resolves all nine children by ID in a fixed order and builds the
 * binding only if every lookup succeeds, so no field of a returned binding is null.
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

import com.google.android.material.card.MaterialCardView;
import com.brasator.poply.R;

public final class WidgetPremiumEnumerationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardEnumerationDescription;

  @NonNull
  public final MaterialCardView cardEnumerationFree;

  @NonNull
  public final MaterialCardView cardEnumerationPremium;

  @NonNull
  public final ImageView imageEnumerationFreeCheck;

  @NonNull
  public final ImageView imageEnumerationPremiumCheck;

  @NonNull
  public final TextView labelEnumerationDescriptionHeader;

  @NonNull
  public final TextView labelEnumerationFreeHeader;

  @NonNull
  public final TextView labelEnumerationPremiumHeader;

  @NonNull
  public final TextView outEnumerationDescription;

  private WidgetPremiumEnumerationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardEnumerationDescription,
      @NonNull MaterialCardView cardEnumerationFree, @NonNull MaterialCardView cardEnumerationPremium,
      @NonNull ImageView imageEnumerationFreeCheck,
      @NonNull ImageView imageEnumerationPremiumCheck,
      @NonNull TextView labelEnumerationDescriptionHeader,
      @NonNull TextView labelEnumerationFreeHeader,
      @NonNull TextView labelEnumerationPremiumHeader,
      @NonNull TextView outEnumerationDescription) {
    this.rootView = rootView;
    this.cardEnumerationDescription = cardEnumerationDescription;
    this.cardEnumerationFree = cardEnumerationFree;
    this.cardEnumerationPremium = cardEnumerationPremium;
    this.imageEnumerationFreeCheck = imageEnumerationFreeCheck;
    this.imageEnumerationPremiumCheck = imageEnumerationPremiumCheck;
    this.labelEnumerationDescriptionHeader = labelEnumerationDescriptionHeader;
    this.labelEnumerationFreeHeader = labelEnumerationFreeHeader;
    this.labelEnumerationPremiumHeader = labelEnumerationPremiumHeader;
    this.outEnumerationDescription = outEnumerationDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout attributes on the root are not turned into
   * layout parameters.
   */
  @NonNull
  public static WidgetPremiumEnumerationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the inflater build layout parameters from it
   * without adding the view. addView then runs only when attachToParent is true, so parent may be
   * null only when attachToParent is false.
   */
  @NonNull
  public static WidgetPremiumEnumerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_premium_enumeration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPremiumEnumerationBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in declaration order, from card_enumeration_description to
    // out_enumeration_description, and id is updated before each so the break reports the first
    // gap. E.g. if card_enumeration_free and out_enumeration_description are both missing, the
    // second lookup fails, id holds R.id.card_enumeration_free and the later IDs are never
    // checked.
    missingId: {
      id = R.id.card_enumeration_description;
      // findViewById searches the root and its descendants, so these views need not be direct
      // children.
      MaterialCardView cardEnumerationDescription = (MaterialCardView) rootView.findViewById(id);
      if (cardEnumerationDescription == null) {
        break missingId;
      }

      id = R.id.card_enumeration_free;
      MaterialCardView cardEnumerationFree = (MaterialCardView) rootView.findViewById(id);
      if (cardEnumerationFree == null) {
        break missingId;
      }

      id = R.id.card_enumeration_premium;
      MaterialCardView cardEnumerationPremium = (MaterialCardView) rootView.findViewById(id);
      if (cardEnumerationPremium == null) {
        break missingId;
      }

      id = R.id.image_enumeration_free_check;
      // The casts assume each ID belongs to a view of the stated class; a view of another class
      // throws ClassCastException rather than the missing-ID error.
      ImageView imageEnumerationFreeCheck = (ImageView) rootView.findViewById(id);
      if (imageEnumerationFreeCheck == null) {
        break missingId;
      }

      id = R.id.image_enumeration_premium_check;
      ImageView imageEnumerationPremiumCheck = (ImageView) rootView.findViewById(id);
      if (imageEnumerationPremiumCheck == null) {
        break missingId;
      }

      id = R.id.label_enumeration_description_header;
      TextView labelEnumerationDescriptionHeader = (TextView) rootView.findViewById(id);
      if (labelEnumerationDescriptionHeader == null) {
        break missingId;
      }

      id = R.id.label_enumeration_free_header;
      TextView labelEnumerationFreeHeader = (TextView) rootView.findViewById(id);
      if (labelEnumerationFreeHeader == null) {
        break missingId;
      }

      id = R.id.label_enumeration_premium_header;
      TextView labelEnumerationPremiumHeader = (TextView) rootView.findViewById(id);
      if (labelEnumerationPremiumHeader == null) {
        break missingId;
      }

      id = R.id.out_enumeration_description;
      TextView outEnumerationDescription = (TextView) rootView.findViewById(id);
      if (outEnumerationDescription == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; casting the root to ConstraintLayout
      // throws if the layout root is of another type.
      return new WidgetPremiumEnumerationBinding((ConstraintLayout) rootView,
          cardEnumerationDescription, cardEnumerationFree, cardEnumerationPremium,
          imageEnumerationFreeCheck, imageEnumerationPremiumCheck,
          labelEnumerationDescriptionHeader, labelEnumerationFreeHeader,
          labelEnumerationPremiumHeader, outEnumerationDescription);
    }
    // The message joins the fixed prefix with the resource name of the ID left in id, e.g. one
    // ending in id/card_enumeration_free.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
