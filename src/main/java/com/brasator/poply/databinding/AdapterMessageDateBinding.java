/*
 * Binds the date row layout, a LinearLayout holding one out_date text view, whether the caller
 * inflates it here or passes in an existing view.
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

public final class AdapterMessageDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView outDate;

  /**
   * Private, so bind is the only way to obtain an instance, and it guarantees outDate is non-null.
   */
  private AdapterMessageDateBinding(@NonNull LinearLayout rootView, @NonNull TextView outDate) {
    this.rootView = rootView;
    this.outDate = outDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the row root that bind expects rather
    // than the parent.
    View root = inflater.inflate(R.layout.adapter_message_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageDateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one lookup happens, so a missing out_date is the only ID the message can name.
    missingId: {
      id = R.id.out_date;
      TextView outDate = rootView.findViewById(id);
      if (outDate == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with a different top element fails here with
      // ClassCastException.
      return new AdapterMessageDateBinding((LinearLayout) rootView, outDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
