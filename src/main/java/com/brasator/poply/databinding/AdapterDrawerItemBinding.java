/*
 * Holds typed references to the adapter_drawer_item layout, a LinearLayout root with an indicator
 * view and a name text view. Inflation and binding of an existing view both end in bind, which
 * finds the two children by id or throws naming the first one missing. The public root field and
 * getRoot share one LinearLayout instance.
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

public final class AdapterDrawerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout root;

  private AdapterDrawerItemBinding(@NonNull LinearLayout rootView, @NonNull View indicator,
      @NonNull TextView name, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.name = name;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; addView below attaches it, and that step
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDrawerItemBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so after a break it names the absent view: indicator is
    // checked first, then name.
    missingId: {
      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // This cast runs only after both children were found, and it fails with ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new AdapterDrawerItemBinding((LinearLayout) rootView, indicator, name, root);
    }
    // For example, if the layout has indicator but no name, the second lookup breaks and the
    // message names name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
