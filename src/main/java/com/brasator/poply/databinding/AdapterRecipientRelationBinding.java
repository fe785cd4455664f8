/*
 * Gives typed access to the views of the adapter_recipient_relation layout. Its SwipeLayout root
 * has a tree containing a delete button, an arrow, a circular contact image, name, email and
 * relation text, and a contact_root LinearLayout. Both inflate overloads inflate the tree and pass
 * it to bind. bind resolves seven children by ID in a fixed order and throws a
 * NullPointerException naming the first missing one. The SwipeLayout root is exposed both by
 * getRoot and by the public swipeLayout field.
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

public final class AdapterRecipientRelationBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView arrowOpenDetail;

  /**
   * A LinearLayout, not a Button, so callers attach any listener to this layout view directly.
   */
  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final CircleImageView contactImage;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactRelation;

  @NonNull
  public final LinearLayout contactRoot;

  /**
   * The same object as rootView. bind casts the root instead of searching for it.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  private AdapterRecipientRelationBinding(@NonNull SwipeLayout rootView,
      @NonNull ImageView arrowOpenDetail, @NonNull LinearLayout btnDelete,
      @NonNull TextView contactEmail, @NonNull CircleImageView contactImage,
      @NonNull TextView contactName, @NonNull TextView contactRelation,
      @NonNull LinearLayout contactRoot, @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.arrowOpenDetail = arrowOpenDetail;
    this.btnDelete = btnDelete;
    this.contactEmail = contactEmail;
    this.contactImage = contactImage;
    this.contactName = contactName;
    this.contactRelation = contactRelation;
    this.contactRoot = contactRoot;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRecipientRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRecipientRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the root take the parent's layout parameters. parent
    // must not be null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.adapter_recipient_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRecipientRelationBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // A failed check breaks out of this block with id still set to the ID just searched. For
    // example, if the first five lookups succeed and contact_relation is absent, id equals
    // R.id.contact_relation, contact_root is never looked up, and the message names
    // contact_relation.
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

      id = R.id.contact_email;
      TextView contactEmail = rootView.findViewById(id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_image;
      CircleImageView contactImage = rootView.findViewById(id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = rootView.findViewById(id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_relation;
      TextView contactRelation = rootView.findViewById(id);
      if (contactRelation == null) {
        break missingId;
      }

      // This is a child found by ID, not the root. The layout must therefore contain a separate
      // view with contact_root, and that view must be a LinearLayout, or the assignment's cast
      // throws.
      id = R.id.contact_root;
      LinearLayout contactRoot = rootView.findViewById(id);
      if (contactRoot == null) {
        break missingId;
      }

      // This cast runs only after all seven lookups succeed, so a root of another type raises a
      // ClassCastException only when every child is present.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      return new AdapterRecipientRelationBinding((SwipeLayout) rootView, arrowOpenDetail, btnDelete,
          contactEmail, contactImage, contactName, contactRelation, contactRoot, swipeLayout);
    }
    // getResourceName turns the integer in id into the package:type/entry form, so the message
    // carries the layout's ID name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
