/*
 * Gives typed access to the views of the adapter_recipient layout. Its root is a SwipeLayout from
 * the daimajia swipe library, and its tree contains a delete button, an arrow, a colour indicator,
 * a contact image and name, email, relation and state text. Either inflate overload creates the
 * tree and calls bind. bind looks up nine children by ID and throws a NullPointerException naming
 * the first one missing. getRoot and the public swipeLayout field return the same SwipeLayout,
 * while contactRoot is a separate child found by ID.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.brasator.poply.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterRecipientBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView arrowOpenDetail;

  /**
   * A LinearLayout rather than a Button, so callers attach listeners to the layout view itself.
   */
  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final View colorIndicator;

  @NonNull
  public final CircleImageView contactImage;

  /**
   * Unlike AdapterPhoneContactBinding, this is a child found through the contact_root ID, not the
   * root itself.
   */
  @NonNull
  public final LinearLayout contactRoot;

  @NonNull
  public final TextView outEmail;

  @NonNull
  public final TextView outName;

  @NonNull
  public final TextView outRelation;

  @NonNull
  public final TextView outState;

  /**
   * An alias of rootView, assigned in bind by casting the root once all lookups succeed.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  private AdapterRecipientBinding(@NonNull SwipeLayout rootView,
      @NonNull ImageView arrowOpenDetail, @NonNull LinearLayout btnDelete,
      @NonNull View colorIndicator, @NonNull CircleImageView contactImage,
      @NonNull LinearLayout contactRoot, @NonNull TextView outEmail, @NonNull TextView outName,
      @NonNull TextView outRelation, @NonNull TextView outState, @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.arrowOpenDetail = arrowOpenDetail;
    this.btnDelete = btnDelete;
    this.colorIndicator = colorIndicator;
    this.contactImage = contactImage;
    this.contactRoot = contactRoot;
    this.outEmail = outEmail;
    this.outName = outName;
    this.outRelation = outRelation;
    this.outState = outState;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_recipient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path goes through bind, so a layout missing any of the nine IDs fails right
    // here, before the caller gets a binding.
    return bind(root);
  }

  @NonNull
  public static AdapterRecipientBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // The lookups follow the alphabetical order of the field names, from arrow_open_detail to
    // out_state. The first null stops the search, and any later views are never looked up.
    missingId: {
      id = R.id.arrow_open_detail;
      ImageView arrowOpenDetail = rootView.findViewById(id);
      if (arrowOpenDetail == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      LinearLayout btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.color_indicator;
      View colorIndicator = rootView.findViewById(id);
      if (colorIndicator == null) {
        break missingId;
      }

      id = R.id.contact_image;
      CircleImageView contactImage = rootView.findViewById(id);
      if (contactImage == null) {
        break missingId;
      }

      // findViewById also checks the view it is called on, so contact_root would match the
      // SwipeLayout itself if the root carried that ID.
      id = R.id.contact_root;
      LinearLayout contactRoot = rootView.findViewById(id);
      if (contactRoot == null) {
        break missingId;
      }

      id = R.id.out_email;
      TextView outEmail = rootView.findViewById(id);
      if (outEmail == null) {
        break missingId;
      }

      id = R.id.out_name;
      TextView outName = rootView.findViewById(id);
      if (outName == null) {
        break missingId;
      }

      id = R.id.out_relation;
      TextView outRelation = rootView.findViewById(id);
      if (outRelation == null) {
        break missingId;
      }

      id = R.id.out_state;
      TextView outState = rootView.findViewById(id);
      if (outState == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a missing child is reported before a root that is
      // not a SwipeLayout would throw a ClassCastException.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      return new AdapterRecipientBinding((SwipeLayout) rootView, arrowOpenDetail, btnDelete,
          colorIndicator, contactImage, contactRoot, outEmail, outName, outRelation, outState,
          swipeLayout);
    }
    // For example, with out_relation missing, id holds R.id.out_relation at the break, and the
    // message ends with that name in package:id/out_relation form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
