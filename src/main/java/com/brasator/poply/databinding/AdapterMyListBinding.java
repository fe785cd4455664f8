/*
 * Binds the swipeable list row, whose root is a SwipeLayout from an external swipe library. The
 * row holds an arrow image, a delete container, a content container, two text views and a circular
 * icon. Both inflate overloads produce the row and pass it to bind, which looks up six children by
 * ID and then reuses the root as swipeLayout. rootView and swipeLayout therefore always refer to
 * the same object, so the swipe layout can be reached either through getRoot or through the field.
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

public final class AdapterMyListBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView arrowOpenDetail;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout contactRoot;

  @NonNull
  public final TextView listContacts;

  @NonNull
  public final CircleImageView listIcon;

  @NonNull
  public final TextView listTitle;

  /**
   * Not looked up by ID: bind assigns the root itself here, so this is the object getRoot returns.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  private AdapterMyListBinding(@NonNull SwipeLayout rootView, @NonNull ImageView arrowOpenDetail,
      @NonNull LinearLayout btnDelete, @NonNull LinearLayout contactRoot,
      @NonNull TextView listContacts, @NonNull CircleImageView listIcon, @NonNull TextView listTitle,
      @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.arrowOpenDetail = arrowOpenDetail;
    this.btnDelete = btnDelete;
    this.contactRoot = contactRoot;
    this.listContacts = listContacts;
    this.listIcon = listIcon;
    this.listTitle = listTitle;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the SwipeLayout root, not the parent; attaching with a null
    // parent would throw at addView.
    View root = inflater.inflate(R.layout.adapter_my_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if list_icon is missing, four lookups succeed, the break fires with id set to
    // R.id.list_icon, and list_title is never searched.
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

      id = R.id.contact_root;
      LinearLayout contactRoot = rootView.findViewById(id);
      if (contactRoot == null) {
        break missingId;
      }

      id = R.id.list_contacts;
      TextView listContacts = rootView.findViewById(id);
      if (listContacts == null) {
        break missingId;
      }

      id = R.id.list_icon;
      CircleImageView listIcon = rootView.findViewById(id);
      if (listIcon == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = rootView.findViewById(id);
      if (listTitle == null) {
        break missingId;
      }

      // Taken from the root rather than found by ID, so no missing-ID check applies. A root that
      // is not a SwipeLayout throws ClassCastException here, before the constructor runs.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      // The same root object is passed twice, once as rootView and once as swipeLayout.
      return new AdapterMyListBinding((SwipeLayout) rootView, arrowOpenDetail, btnDelete,
          contactRoot, listContacts, listIcon, listTitle, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
