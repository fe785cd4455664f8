/*
 * Gives typed access to the empty_recipients layout, a FrameLayout root holding the single
 * TextView empty_text. Both inflate overloads build the views and pass the root to bind. bind
 * looks up the child and throws a NullPointerException naming the missing ID instead of returning
 * a binding with a null field.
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

public final class EmptyRecipientsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyText;

  private EmptyRecipientsBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind must receive; a
    // non-null parent still lends its layout params.
    View root = inflater.inflate(R.layout.empty_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyRecipientsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Here id is set only on the failing branch, and the break skips the return, so the lines
    // after the block run only when the view is missing.
    missingId: {
      TextView emptyText = rootView.findViewById(R.id.empty_text);
      if (emptyText == null) {
        id = R.id.empty_text;
        break missingId;
      }
      return new EmptyRecipientsBinding((FrameLayout) rootView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
