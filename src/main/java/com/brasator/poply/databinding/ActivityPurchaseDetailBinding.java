/*
 * Gives typed access to the purchase detail screen's views: a ConstraintLayout root plus fifteen
 * views found under it by id, namely three dividers, a guideline, an image, nine text views and a
 * toolbar. inflate builds the layout from R.layout.activity_purchase_detail and passes its root to
 * bind. bind searches for each view in a fixed order and constructs the binding only when every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first id that was not
 * found.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.brasator.poply.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final.
 */
public final class ActivityPurchaseDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imagePurchasedInvite;

  @NonNull
  public final TextView outPurchaseDateText;

  /**
   * The text views form title/text pairs for date, payment, price and type, plus the single
   * outPurchaseTitle.
   */
  @NonNull
  public final TextView outPurchaseDateTitle;

  @NonNull
  public final TextView outPurchasePaymentText;

  @NonNull
  public final TextView outPurchasePaymentTitle;

  @NonNull
  public final TextView outPurchasePriceText;

  @NonNull
  public final TextView outPurchasePriceTitle;

  @NonNull
  public final TextView outPurchaseTitle;

  @NonNull
  public final TextView outPurchaseTypeText;

  @NonNull
  public final TextView outPurchaseTypeTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores each argument as passed; bind is the only caller and has already checked every view
   * argument for null.
   */
  private ActivityPurchaseDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull View divider2, @NonNull View divider3,
      @NonNull Guideline guideline, @NonNull ImageView imagePurchasedInvite,
      @NonNull TextView outPurchaseDateText, @NonNull TextView outPurchaseDateTitle,
      @NonNull TextView outPurchasePaymentText, @NonNull TextView outPurchasePaymentTitle,
      @NonNull TextView outPurchasePriceText, @NonNull TextView outPurchasePriceTitle,
      @NonNull TextView outPurchaseTitle, @NonNull TextView outPurchaseTypeText,
      @NonNull TextView outPurchaseTypeTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.guideline = guideline;
    this.imagePurchasedInvite = imagePurchasedInvite;
    this.outPurchaseDateText = outPurchaseDateText;
    this.outPurchaseDateTitle = outPurchaseDateTitle;
    this.outPurchasePaymentText = outPurchasePaymentText;
    this.outPurchasePaymentTitle = outPurchasePaymentTitle;
    this.outPurchasePriceText = outPurchasePriceText;
    this.outPurchasePriceTitle = outPurchasePriceTitle;
    this.outPurchaseTitle = outPurchaseTitle;
    this.outPurchaseTypeText = outPurchaseTypeText;
    this.outPurchaseTypeTitle = outPurchaseTypeTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root itself is returned; addView attaches it only when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_purchase_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the same order as the constructor parameters, and the first one that returns
    // null breaks out with id still set to it. For example, if both divider2 and toolbar are
    // missing, the message names divider2 and the toolbar is never searched.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      // The guideline is required like every other view here, so a layout without it fails
      // binding.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_purchased_invite;
      ImageView imagePurchasedInvite = rootView.findViewById(id);
      if (imagePurchasedInvite == null) {
        break missingId;
      }

      id = R.id.out_purchase_date_text;
      TextView outPurchaseDateText = rootView.findViewById(id);
      if (outPurchaseDateText == null) {
        break missingId;
      }

      id = R.id.out_purchase_date_title;
      TextView outPurchaseDateTitle = rootView.findViewById(id);
      if (outPurchaseDateTitle == null) {
        break missingId;
      }

      id = R.id.out_purchase_payment_text;
      TextView outPurchasePaymentText = rootView.findViewById(id);
      if (outPurchasePaymentText == null) {
        break missingId;
      }

      id = R.id.out_purchase_payment_title;
      TextView outPurchasePaymentTitle = rootView.findViewById(id);
      if (outPurchasePaymentTitle == null) {
        break missingId;
      }

      id = R.id.out_purchase_price_text;
      TextView outPurchasePriceText = rootView.findViewById(id);
      if (outPurchasePriceText == null) {
        break missingId;
      }

      id = R.id.out_purchase_price_title;
      TextView outPurchasePriceTitle = rootView.findViewById(id);
      if (outPurchasePriceTitle == null) {
        break missingId;
      }

      id = R.id.out_purchase_title;
      TextView outPurchaseTitle = rootView.findViewById(id);
      if (outPurchaseTitle == null) {
        break missingId;
      }

      id = R.id.out_purchase_type_text;
      TextView outPurchaseTypeText = rootView.findViewById(id);
      if (outPurchaseTypeText == null) {
        break missingId;
      }

      id = R.id.out_purchase_type_title;
      TextView outPurchaseTypeTitle = rootView.findViewById(id);
      if (outPurchaseTypeTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, and only after all fifteen lookups have passed.
      return new ActivityPurchaseDetailBinding((ConstraintLayout) rootView, divider, divider2,
          divider3, guideline, imagePurchasedInvite, outPurchaseDateText, outPurchaseDateTitle,
          outPurchasePaymentText, outPurchasePaymentTitle, outPurchasePriceText,
          outPurchasePriceTitle, outPurchaseTitle, outPurchaseTypeText, outPurchaseTypeTitle,
          toolbar);
    }
    // For a missing toolbar the message ends in "com.brasator.poply:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
