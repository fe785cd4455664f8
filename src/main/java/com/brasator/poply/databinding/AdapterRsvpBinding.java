/*
 * Gives typed access to the views of the adapter_rsvp layout, one text view and two image views
 * under a FrameLayout root. Both inflate overloads end in bind, which can also take a tree
 * inflated elsewhere. bind finds each view by id and builds the holder only when all three are
 * found, so no field is null once an instance exists.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class AdapterRsvpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnRsvp;

  @NonNull
  public final ImageView iconSelected;

  @NonNull
  public final ImageView rsvpIcon;

  private AdapterRsvpBinding(@NonNull FrameLayout rootView, @NonNull TextView btnRsvp,
      @NonNull ImageView iconSelected, @NonNull ImageView rsvpIcon) {
    this.rootView = rootView;
    this.btnRsvp = btnRsvp;
    this.iconSelected = iconSelected;
    this.rsvpIcon = rsvpIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRsvpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRsvpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters without attaching the
    // view. The addView below attaches it only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_rsvp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRsvpBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.btn_rsvp;
      TextView btnRsvp = rootView.findViewById(id);
      if (btnRsvp == null) {
        break missingId;
      }

      id = R.id.icon_selected;
      ImageView iconSelected = rootView.findViewById(id);
      if (iconSelected == null) {
        break missingId;
      }

      id = R.id.rsvp_icon;
      ImageView rsvpIcon = rootView.findViewById(id);
      if (rsvpIcon == null) {
        break missingId;
      }

      // This cast runs only after all three lookups succeed. A root that is not a FrameLayout
      // throws ClassCastException here instead of the missing-view error.
      return new AdapterRsvpBinding((FrameLayout) rootView, btnRsvp, iconSelected, rsvpIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
