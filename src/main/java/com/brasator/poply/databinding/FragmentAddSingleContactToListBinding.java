/*
 * Binds the fragment_add_single_contact_to_list layout: a FrameLayout root with a close button, a
 * CircleImageView for the contact image, a LightEditText for the list title, a RecyclerView and a
 * progress bar. inflate builds the views and hands the root to bind. bind resolves five child IDs
 * in order and either returns a fully populated binding or throws a NullPointerException naming
 * the first absent ID.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.edittext.LightEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentAddSingleContactToListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CircleImageView contactImage;

  /**
   * Set from the root itself in bind, so it is the same object as rootView and getRoot().
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView listContactLists;

  @NonNull
  public final LightEditText listTitle;

  @NonNull
  public final ProgressBar progress;

  private FragmentAddSingleContactToListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose, @NonNull CircleImageView contactImage,
      @NonNull FrameLayout container, @NonNull RecyclerView listContactLists,
      @NonNull LightEditText listTitle, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.contactImage = contactImage;
    this.container = container;
    this.listContactLists = listContactLists;
    this.listTitle = listTitle;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSingleContactToListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSingleContactToListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching, when asked for, happens on the
    // next lines, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_add_single_contact_to_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSingleContactToListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id already holding that view's ID; only a complete pass
    // reaches the return inside the block.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.contact_image;
      CircleImageView contactImage = rootView.findViewById(R.id.contact_image);
      if (contactImage == null) {
        break missingId;
      }

      // The root doubles as container without a lookup; a root of another type throws
      // ClassCastException here, before the remaining three lookups.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.list_contact_lists;
      RecyclerView listContactLists = rootView.findViewById(R.id.list_contact_lists);
      if (listContactLists == null) {
        break missingId;
      }

      id = R.id.list_title;
      LightEditText listTitle = rootView.findViewById(R.id.list_title);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      return new FragmentAddSingleContactToListBinding((FrameLayout) rootView, btnClose,
          contactImage, container, listContactLists, listTitle, progress);
    }
    // If list_title is missing, id is R.id.list_title at the break, progress is never searched,
    // and the message carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
