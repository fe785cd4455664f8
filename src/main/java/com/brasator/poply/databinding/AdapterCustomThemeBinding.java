/*
 * Wraps the adapter_custom_theme layout, which is a single ImageView. There are no child lookups:
 * the root itself is the imageTheme view, so getRoot and imageTheme return the same object.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class AdapterCustomThemeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageTheme;

  private AdapterCustomThemeBinding(@NonNull ImageView rootView, @NonNull ImageView imageTheme) {
    this.rootView = rootView;
    this.imageTheme = imageTheme;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCustomThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCustomThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_custom_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCustomThemeBinding bind(@NonNull View rootView) {
    // There are no ids to check here, so the only guard is this explicit null test, which names
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same view as the root; a root that is not an ImageView fails here with
    // ClassCastException.
    ImageView imageTheme = (ImageView) rootView;

    return new AdapterCustomThemeBinding((ImageView) rootView, imageTheme);
  }
}
