/*
 * Holds typed references to the views of the adapter_contact_my_list layout, whose root is a
 * SwipeLayout. Both inflate methods end in bind, and bind can also be handed a view that already
 * exists; it looks up six child views by id and throws as soon as one is absent. The root is
 * reachable twice, through getRoot and through swipeLayout, and both point to the same object.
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

import com.daimajia.swipe.SwipeLayout;
import com.brasator.poply.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterContactMyListBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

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

  @NonNull
  public final SwipeLayout swipeLayout;

  private AdapterContactMyListBinding(@NonNull SwipeLayout rootView,
      @NonNull LinearLayout btnDelete, @NonNull TextView contactEmail,
      @NonNull CircleImageView contactImage, @NonNull TextView contactName,
      @NonNull TextView contactRelation, @NonNull LinearLayout contactRoot,
      @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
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
  public static AdapterContactMyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterContactMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below. When attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.adapter_contact_my_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterContactMyListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a lookup returns null, the break leaves id
    // naming the first missing view, and the lookups after it never run.
    missingId: {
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

      id = R.id.contact_root;
      LinearLayout contactRoot = rootView.findViewById(id);
      if (contactRoot == null) {
        break missingId;
      }

      // The casts run only after every child was found, so a missing child is reported before a
      // root of the wrong type, which fails with ClassCastException.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      return new AdapterContactMyListBinding((SwipeLayout) rootView, btnDelete, contactEmail,
          contactImage, contactName, contactRelation, contactRoot, swipeLayout);
    }
    // Reached only through a break. For example, if contact_email is absent, the message carries
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
