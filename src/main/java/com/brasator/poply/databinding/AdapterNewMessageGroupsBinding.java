/*
 * Gives typed access to the views of the adapter_new_message_groups layout, a FrameLayout root
 * with a title TextView and a stroke FrameLayout. Both inflate overloads build the view tree and
 * hand it to bind, and bind can also wrap a tree inflated elsewhere. bind finds each child by ID
 * and throws a NullPointerException naming the first one it cannot find. The root FrameLayout is
 * exposed twice, through getRoot and through the public root field.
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

public final class AdapterNewMessageGroupsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView listTitle;

  /**
   * The same object as rootView, because bind casts the inflated root instead of looking it up by
   * ID.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout stroke;

  private AdapterNewMessageGroupsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView listTitle, @NonNull FrameLayout root, @NonNull FrameLayout stroke) {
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
  public static AdapterNewMessageGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewMessageGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the root the parent's layout
    // parameters. Attaching, when asked, happens separately just below.
    View root = inflater.inflate(R.layout.adapter_new_message_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewMessageGroupsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.list_title;
      TextView listTitle = rootView.findViewById(id);
      if (listTitle == null) {
        break missingId;
      }

      // The root itself is cast here, not searched for. A layout whose root is not a FrameLayout
      // therefore fails with a ClassCastException instead of the missing-view message, and id is
      // left unchanged.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.stroke;
      FrameLayout stroke = rootView.findViewById(id);
      if (stroke == null) {
        break missingId;
      }

      return new AdapterNewMessageGroupsBinding((FrameLayout) rootView, listTitle, root, stroke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
