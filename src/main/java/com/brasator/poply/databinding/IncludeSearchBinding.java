/*
 * Gives typed access to the views of the include_search layout, whose root is a LinearLayout. Both
 * inflate overloads end in bind, which can also be called on an existing tree. bind finds each
 * required child by ID and throws if one is absent, so every returned binding has all its fields
 * set.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.edittext.LightEditText;

public final class IncludeSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClearSearch;

  @NonNull
  public final LinearLayout btnSearch;

  /**
   * Same object as the root returned by getRoot; bind casts the root instead of looking it up by
   * ID.
   */
  @NonNull
  public final LinearLayout rootSearch;

  @NonNull
  public final LightEditText searchTerm;

  private IncludeSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClearSearch,
      @NonNull LinearLayout btnSearch, @NonNull LinearLayout rootSearch,
      @NonNull LightEditText searchTerm) {
    this.rootView = rootView;
    this.btnClearSearch = btnClearSearch;
    this.btnSearch = btnSearch;
    this.rootSearch = rootSearch;
    this.searchTerm = searchTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation; attaching is done by hand
   * afterwards and needs a non-null parent.
   */
  @NonNull
  public static IncludeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view, e.g.
    // R.id.search_term when that child is absent.
    missingId: {
      id = R.id.btn_clear_search;
      ImageView btnClearSearch = (ImageView) rootView.findViewById(id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.btn_search;
      LinearLayout btnSearch = (LinearLayout) rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      LinearLayout rootSearch = (LinearLayout) rootView;

      id = R.id.search_term;
      LightEditText searchTerm = (LightEditText) rootView.findViewById(id);
      if (searchTerm == null) {
        break missingId;
      }

      return new IncludeSearchBinding((LinearLayout) rootView, btnClearSearch, btnSearch,
          rootSearch, searchTerm);
    }
    // getResourceName turns the ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
