/*
 * Holds typed references to the views of the new group message layout, so callers reach them as
 * fields instead of repeating id lookups. A caller gets an instance from either inflate overload,
 * which inflates the layout and hands its root to bind, or calls bind directly on a view that
 * already holds that layout. bind resolves every required id once. It either returns a binding
 * with every field set or throws, so no field is ever null.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.feature.messaging.newmessage.InstantAutoComplete;

public final class FragmentNewGroupMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labelTo;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final RecyclerView listContactLists;

  @NonNull
  public final InstantAutoComplete outName;

  @NonNull
  public final ProgressBar progress;

  /**
   * Same object as rootView and getRoot(); bind passes the root view for both constructor slots.
   */
  @NonNull
  public final FrameLayout root;

  private FragmentNewGroupMessageBinding(@NonNull FrameLayout rootView, @NonNull TextView labelTo,
      @NonNull LinearLayout line, @NonNull RecyclerView listContactLists,
      @NonNull InstantAutoComplete outName, @NonNull ProgressBar progress,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.labelTo = labelTo;
    this.line = line;
    this.listContactLists = listContactLists;
    this.outName = outName;
    this.progress = progress;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewGroupMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewGroupMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater still uses parent to
    // build layout params while the attach happens below. When attachToParent is true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_new_group_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewGroupMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first view
    // not found. For example, if label_to exists but line does not, the message names line's
    // resource in package:type/entry form.
    missingId: {
      id = R.id.label_to;
      TextView labelTo = rootView.findViewById(id);
      if (labelTo == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list_contact_lists;
      RecyclerView listContactLists = rootView.findViewById(id);
      if (listContactLists == null) {
        break missingId;
      }

      id = R.id.out_name;
      InstantAutoComplete outName = rootView.findViewById(id);
      if (outName == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      FrameLayout root = (FrameLayout) rootView;

      return new FragmentNewGroupMessageBinding((FrameLayout) rootView, labelTo, line,
          listContactLists, outName, progress, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
