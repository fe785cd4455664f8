/*
 * Holds typed references to a contact row with selection toggles: email, image, name and relation
 * views plus two ToggleButtons. The root LinearLayout is exposed both through getRoot and as
 * contactRoot. Each inflate overload builds the row and calls bind. bind checks six ids in a fixed
 * order and throws NullPointerException naming the first one missing.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterAddContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final CircleImageView contactImage;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactRelation;

  /**
   * This refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout contactRoot;

  /**
   * select and selectRelations are separate ToggleButtons, so each holds its own checked state.
   */
  @NonNull
  public final ToggleButton select;

  @NonNull
  public final ToggleButton selectRelations;

  /**
   * Private, so each instance comes from bind with every child already found.
   */
  private AdapterAddContactBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactEmail, @NonNull CircleImageView contactImage,
      @NonNull TextView contactName, @NonNull TextView contactRelation,
      @NonNull LinearLayout contactRoot, @NonNull ToggleButton select,
      @NonNull ToggleButton selectRelations) {
    this.rootView = rootView;
    this.contactEmail = contactEmail;
    this.contactImage = contactImage;
    this.contactName = contactName;
    this.contactRelation = contactRelation;
    this.contactRoot = contactRoot;
    this.select = select;
    this.selectRelations = selectRelations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the row gets no layout params from a parent. Callers
    // filling a list usually pass the parent through the three-argument overload instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the row's own root rather than the parent. The manual
    // addView below keeps the return value the row in both cases.
    View root = inflater.inflate(R.layout.adapter_add_contact, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddContactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id holds that lookup's id. With several views missing,
    // only the earliest in this order is reported.
    missingId: {
      id = R.id.contact_email;
      TextView contactEmail = (TextView) rootView.findViewById(id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_image;
      // A view with this id that is not a CircleImageView throws ClassCastException here rather
      // than the missing-id error.
      CircleImageView contactImage = (CircleImageView) rootView.findViewById(id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = (TextView) rootView.findViewById(id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_relation;
      TextView contactRelation = (TextView) rootView.findViewById(id);
      if (contactRelation == null) {
        break missingId;
      }

      // No lookup is made here, so id still holds contact_relation. The root stands in for
      // contactRoot and can never be reported missing.
      LinearLayout contactRoot = (LinearLayout) rootView;

      id = R.id.select;
      ToggleButton select = (ToggleButton) rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.select_relations;
      // This is the last check, so a failure here means every earlier view was found.
      ToggleButton selectRelations = (ToggleButton) rootView.findViewById(id);
      if (selectRelations == null) {
        break missingId;
      }

      return new AdapterAddContactBinding((LinearLayout) rootView, contactEmail, contactImage,
          contactName, contactRelation, contactRoot, select, selectRelations);
    }
    // The message carries the full package:type/entry name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
