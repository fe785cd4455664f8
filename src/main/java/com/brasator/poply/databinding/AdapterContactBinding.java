/*
 * Holds typed references to a contact row: email, image, name and relation views inside a root
 * LinearLayout, which is exposed both through getRoot and as contactRoot. Each inflate overload
 * builds the row and calls bind. bind checks four ids in a fixed order and throws
 * NullPointerException naming the first one missing.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterContactBinding implements ViewBinding {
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
   * Private, so each instance comes from bind with all four children already found.
   */
  private AdapterContactBinding(@NonNull LinearLayout rootView, @NonNull TextView contactEmail,
      @NonNull CircleImageView contactImage, @NonNull TextView contactName,
      @NonNull TextView contactRelation, @NonNull LinearLayout contactRoot) {
    this.rootView = rootView;
    this.contactEmail = contactEmail;
    this.contactImage = contactImage;
    this.contactName = contactName;
    this.contactRelation = contactRelation;
    this.contactRoot = contactRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the row gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the row root rather than the parent. Adding it by hand
    // keeps the returned view the row with either flag.
    View root = inflater.inflate(R.layout.adapter_contact, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterContactBinding bind(@NonNull View rootView) {
    int id;
    // Checks run as email, image, name, relation and stop at the first null. For example, with
    // image and name both missing, only contact_image is reported.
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

      // No lookup is made here: the root is used directly, so this field cannot be missing, and id
      // still holds contact_relation.
      LinearLayout contactRoot = (LinearLayout) rootView;

      // The root is cast to LinearLayout for both the root and contactRoot, so a different root
      // type fails with ClassCastException even when every id is found.
      return new AdapterContactBinding((LinearLayout) rootView, contactEmail, contactImage,
          contactName, contactRelation, contactRoot);
    }
    // The message carries the full package:type/entry name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
