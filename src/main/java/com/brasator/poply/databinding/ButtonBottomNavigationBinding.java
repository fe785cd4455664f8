/*
 * Binds the button_bottom_navigation layout, whose root LinearLayout holds an icon ImageView and a
 * title TextView. bind looks up icon and title by ID, reuses the root itself for the public root
 * field, and throws a NullPointerException naming the first ID it cannot find.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class ButtonBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Public alias of the root; this field and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  private ButtonBottomNavigationBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.button_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBottomNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast, not looked up: a root that is not a LinearLayout throws
      // ClassCastException here, after icon was found and before title is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ButtonBottomNavigationBinding((LinearLayout) rootView, icon, root, title);
    }
    // id still holds the ID whose lookup returned null, for example R.id.title when only the title
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
