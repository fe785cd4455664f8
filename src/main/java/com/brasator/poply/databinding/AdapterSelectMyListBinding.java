/*
 * Binds the adapter_select_my_list layout, a FrameLayout root that holds a title text view and a
 * FrameLayout found by the stroke id. Both inflate overloads funnel into bind. bind resolves
 * list_title, then takes the root by cast, then resolves stroke, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class AdapterSelectMyListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView listTitle;

  /**
   * Holds the same object as rootView and getRoot(). It comes from casting the root, not from an
   * id lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout stroke;

  private AdapterSelectMyListBinding(@NonNull FrameLayout rootView, @NonNull TextView listTitle,
      @NonNull FrameLayout root, @NonNull FrameLayout stroke) {
    this.rootView = rootView;
    this.listTitle = listTitle;
    this.root = root;
    this.stroke = stroke;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelectMyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only provides layout parameters. The addView below
    // attaches the view on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.adapter_select_my_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectMyListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.list_title;
      TextView listTitle = rootView.findViewById(id);
      if (listTitle == null) {
        break missingId;
      }

      // The root is taken by cast, so no id check applies to it. If the root is not a FrameLayout,
      // this throws ClassCastException rather than a missing-view error, and only after list_title
      // was found.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.stroke;
      FrameLayout stroke = rootView.findViewById(id);
      if (stroke == null) {
        break missingId;
      }

      return new AdapterSelectMyListBinding((FrameLayout) rootView, listTitle, root, stroke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
