/*
 * Holds typed references to an add-relation button row: an arrow image, a title text and the root
 * LinearLayout. The root is exposed both through getRoot and as root. Each inflate overload builds
 * the row and calls bind. bind checks two ids in order and throws NullPointerException naming the
 * first one missing.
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

public final class AdapterButtonAddMyRelationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowOpenDetail;

  /**
   * This refers to the same object as rootView, because bind passes the root view for both.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  /**
   * Private, so a binding comes only from bind, after both children are found.
   */
  private AdapterButtonAddMyRelationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowOpenDetail, @NonNull LinearLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowOpenDetail = arrowOpenDetail;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterButtonAddMyRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the row gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterButtonAddMyRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the row root rather than the parent. The manual addView
    // keeps the return value the row in both cases.
    View root = inflater.inflate(R.layout.adapter_button_add_my_relation, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterButtonAddMyRelationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that lookup's id. The arrow is checked before the
    // title, so it is the one reported when both are missing.
    missingId: {
      id = R.id.arrow_open_detail;
      ImageView arrowOpenDetail = (ImageView) rootView.findViewById(id);
      if (arrowOpenDetail == null) {
        break missingId;
      }

      // No lookup is made here: the root serves as this field, so it cannot be missing, and id
      // still holds the arrow id.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      // A view with the title id that is not a TextView throws ClassCastException instead of the
      // missing-id error.
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new AdapterButtonAddMyRelationBinding((LinearLayout) rootView, arrowOpenDetail, root,
          title);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
