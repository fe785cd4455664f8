/*
 * Binds the fragment_contact_lists_filter layout: a FrameLayout root with a close ImageView, a
 * RegularButton, a RecyclerView and a progress bar. inflate yields the views and hands the root to
 * bind. bind checks four child IDs in order and returns a binding only when all are present;
 * otherwise it throws a NullPointerException that names the missing one.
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
import com.brasator.poply.old_structure.widget.button.RegularButton;

public final class FragmentContactListsFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RegularButton btnFilterContacts;

  /**
   * Holds the root view itself, assigned in bind without a lookup, so it equals rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView listContactLists;

  @NonNull
  public final ProgressBar progress;

  /**
   * Only bind calls this, after all four lookups succeeded, so every argument is non-null.
   */
  private FragmentContactListsFilterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose, @NonNull RegularButton btnFilterContacts,
      @NonNull FrameLayout container, @NonNull RecyclerView listContactLists,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFilterContacts = btnFilterContacts;
    this.container = container;
    this.listContactLists = listContactLists;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactListsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated FrameLayout rather than parent; any attaching is done explicitly
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_lists_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListsFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup means a break carries the failing view's ID out of the block,
    // past the return.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_filter_contacts;
      RegularButton btnFilterContacts = rootView.findViewById(R.id.btn_filter_contacts);
      if (btnFilterContacts == null) {
        break missingId;
      }

      // A non-FrameLayout root throws ClassCastException at this cast, after btn_close and
      // btn_filter_contacts have been found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.list_contact_lists;
      RecyclerView listContactLists = rootView.findViewById(R.id.list_contact_lists);
      if (listContactLists == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      return new FragmentContactListsFilterBinding((FrameLayout) rootView, btnClose,
          btnFilterContacts, container, listContactLists, progress);
    }
    // For a missing list_contact_lists, id is R.id.list_contact_lists, the progress lookup is
    // skipped, and getResourceName turns the ID into the text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
