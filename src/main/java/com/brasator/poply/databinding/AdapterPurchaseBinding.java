/*
 * Gives typed access to the views of the adapter_purchase layout, a ConstraintLayout with an arrow
 * image and three text views. Both inflate overloads feed bind. bind takes the root itself as
 * containerPurchase, then finds the remaining four children by ID and reports the first absent one
 * by resource name through a NullPointerException. Instances only hold the references and add no
 * behaviour beyond getRoot.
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

public final class AdapterPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView and as the value of getRoot.
   */
  @NonNull
  public final ConstraintLayout containerPurchase;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView outInviteTitle;

  @NonNull
  public final TextView outPaymentDate;

  @NonNull
  public final TextView textView3;

  private AdapterPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerPurchase, @NonNull ImageView imageArrow,
      @NonNull TextView outInviteTitle, @NonNull TextView outPaymentDate, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.containerPurchase = containerPurchase;
    this.imageArrow = imageArrow;
    this.outInviteTitle = outInviteTitle;
    this.outPaymentDate = outPaymentDate;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root is detached and carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPurchaseBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This runs before any assignment to id, and no break can come before it, so id is set
      // whenever the error path reads it. A root of the wrong type throws a ClassCastException
      // here, ahead of every lookup.
      ConstraintLayout containerPurchase = (ConstraintLayout) rootView;

      id = R.id.image_arrow;
      ImageView imageArrow = rootView.findViewById(id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.out_invite_title;
      TextView outInviteTitle = rootView.findViewById(id);
      if (outInviteTitle == null) {
        break missingId;
      }

      id = R.id.out_payment_date;
      TextView outPaymentDate = rootView.findViewById(id);
      if (outPaymentDate == null) {
        break missingId;
      }

      // The ID keeps its layout name textView3, and the field mirrors that name unchanged.
      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      return new AdapterPurchaseBinding((ConstraintLayout) rootView, containerPurchase, imageArrow,
          outInviteTitle, outPaymentDate, textView3);
    }
    // If out_payment_date is missing, id still equals R.id.out_payment_date at the break, so that
    // entry's name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
