/*
 * Holds typed references to a relation row: email, image, name and relation text views, a root
 * LinearLayout and one ToggleButton. Each inflate overload builds the row and calls bind. bind
 * finds six ids in a fixed order, including contact_root, and throws NullPointerException naming
 * the first one missing.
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

public final class AdapterAddRelationBinding implements ViewBinding {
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
   * Unlike rootView, this is looked up by its contact_root id in bind, so it is the view that
   * carries that id.
   */
  @NonNull
  public final LinearLayout contactRoot;

  @NonNull
  public final ToggleButton select;

  /**
   * Private, so instances come only from bind, with every child already found.
   */
  private AdapterAddRelationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactEmail, @NonNull CircleImageView contactImage,
      @NonNull TextView contactName, @NonNull TextView contactRelation,
      @NonNull LinearLayout contactRoot, @NonNull ToggleButton select) {
    this.rootView = rootView;
    this.contactEmail = contactEmail;
    this.contactImage = contactImage;
    this.contactName = contactName;
    this.contactRelation = contactRelation;
    this.contactRoot = contactRoot;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the row gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the row root rather than the parent. The manual addView
    // keeps the returned view the same with either flag.
    View root = inflater.inflate(R.layout.adapter_add_relation, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddRelationBinding bind(@NonNull View rootView) {
    int id;
    // The first null ends the block with id holding that lookup's id. Later views go unchecked, so
    // only one missing id is reported.
    missingId: {
      id = R.id.contact_email;
      TextView contactEmail = (TextView) rootView.findViewById(id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_image;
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

      id = R.id.contact_root;
      // findViewById also matches the view it is called on, so this succeeds whether contact_root
      // sits on the root itself or on a descendant.
      LinearLayout contactRoot = (LinearLayout) rootView.findViewById(id);
      if (contactRoot == null) {
        break missingId;
      }

      id = R.id.select;
      // A view with this id that is not a ToggleButton throws ClassCastException instead of the
      // missing-id error.
      ToggleButton select = (ToggleButton) rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      // The root cast to LinearLayout is separate from the contact_root lookup, so a different
      // root type fails here even when every id is present.
      return new AdapterAddRelationBinding((LinearLayout) rootView, contactEmail, contactImage,
          contactName, contactRelation, contactRoot, select);
    }
    // The message carries the full package:type/entry name of the id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
