/*
 * Binds the swipeable relation row: a SwipeLayout root holding a delete container, a name text
 * view and a LinearLayout with ID root. Both inflate overloads end in bind. bind looks up the
 * three children by ID in order and throws a NullPointerException naming the first one that is
 * absent.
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

import com.daimajia.swipe.SwipeLayout;
import com.brasator.poply.R;

public final class AdapterMyRelationBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final TextView name;

  /**
   * Not to be confused with getRoot. This is the view the lookup finds under ID root, typed
   * LinearLayout, while getRoot returns the SwipeLayout passed to bind.
   */
  @NonNull
  public final LinearLayout root;

  private AdapterMyRelationBinding(@NonNull SwipeLayout rootView, @NonNull LinearLayout btnDelete,
      @NonNull TextView name, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.name = name;
    this.root = root;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the SwipeLayout itself. The local name root here is
    // unrelated to the root field.
    View root = inflater.inflate(R.layout.adapter_my_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyRelationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if name is missing, btn_delete is found first, the break fires with id equal to
    // R.id.name, and the lookup for root never runs.
    missingId: {
      id = R.id.btn_delete;
      LinearLayout btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      // Only the SwipeLayout cast remains unchecked at this point; a different root type throws
      // ClassCastException instead of the missing-ID error.
      return new AdapterMyRelationBinding((SwipeLayout) rootView, btnDelete, name, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
