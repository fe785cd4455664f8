/*
 * Binds the recipients_tab_layout view tree, a LinearLayout with two TextViews for a count and a
 * title. The inflate overloads inflate the layout and pass its root to bind, which resolves both
 * children by ID and builds the binding only when both exist.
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

import com.brasator.poply.R;

public final class RecipientsTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView outCount;

  @NonNull
  public final TextView outTitle;

  private RecipientsTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView outCount,
      @NonNull TextView outTitle) {
    this.rootView = rootView;
    this.outCount = outCount;
    this.outTitle = outTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipientsTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipientsTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recipients_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipientsTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order out_count, then out_title. id tracks the current one, so if both
    // are missing the exception names out_count.
    missingId: {
      id = R.id.out_count;
      TextView outCount = (TextView) rootView.findViewById(id);
      if (outCount == null) {
        break missingId;
      }

      id = R.id.out_title;
      TextView outTitle = (TextView) rootView.findViewById(id);
      if (outTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RecipientsTabLayoutBinding((LinearLayout) rootView, outCount, outTitle);
    }
    // Reached only through a break; the message is the fixed prefix plus the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
