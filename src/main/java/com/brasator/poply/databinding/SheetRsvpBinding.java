/*
 * Exposes the RecyclerView of the sheet_rsvp layout, whose root is a LinearLayout, to code that
 * fills the list. The inflate overloads create the tree and delegate to bind, which checks that
 * the rsvp_list child exists before building the binding.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class SheetRsvpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rsvpList;

  private SheetRsvpBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rsvpList) {
    this.rootView = rootView;
    this.rsvpList = rsvpList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetRsvpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent may be null and the root is returned detached. With true,
   * parent is required because addView is called on it.
   */
  @NonNull
  public static SheetRsvpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_rsvp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetRsvpBinding bind(@NonNull View rootView) {
    int id;
    // A missing rsvp_list breaks here to the throw below, with id still holding R.id.rsvp_list.
    missingId: {
      id = R.id.rsvp_list;
      RecyclerView rsvpList = (RecyclerView) rootView.findViewById(id);
      if (rsvpList == null) {
        break missingId;
      }

      return new SheetRsvpBinding((LinearLayout) rootView, rsvpList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
