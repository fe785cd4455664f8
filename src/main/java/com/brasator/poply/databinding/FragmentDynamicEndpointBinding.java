/*
 * Gives typed access to the close icon, the update button, the endpoint input field and the
 * LinearLayout root of the fragment_dynamic_endpoint layout. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up each required child by ID in a fixed order and wraps the
 * views in a new instance. The first ID not found ends the lookups, and that ID is reported in a
 * NullPointerException.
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
import com.brasator.poply.old_structure.widget.button.RegularButton;
import com.brasator.poply.old_structure.widget.edittext.LightEditText;

public final class FragmentDynamicEndpointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RegularButton btnUpdateEndpoint;

  @NonNull
  public final LightEditText inputEndpoint;

  /**
   * Holds the same LinearLayout object as rootView, because bind fills both from one cast of the
   * root view.
   */
  @NonNull
  public final LinearLayout root;

  private FragmentDynamicEndpointBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull RegularButton btnUpdateEndpoint,
      @NonNull LightEditText inputEndpoint, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUpdateEndpoint = btnUpdateEndpoint;
    this.inputEndpoint = inputEndpoint;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicEndpointBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicEndpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; attachment happens on the next step through
    // addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dynamic_endpoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicEndpointBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_close;
      // findViewById searches rootView and all its descendants, and the result is cast to the
      // variable's type, so a view of another class under this ID raises ClassCastException before
      // the null check runs.
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_update_endpoint;
      RegularButton btnUpdateEndpoint = rootView.findViewById(id);
      if (btnUpdateEndpoint == null) {
        break missingId;
      }

      id = R.id.input_endpoint;
      LightEditText inputEndpoint = rootView.findViewById(id);
      if (inputEndpoint == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new FragmentDynamicEndpointBinding((LinearLayout) rootView, btnClose,
          btnUpdateEndpoint, inputEndpoint, root);
    }
    // id still holds the ID whose lookup failed; if btn_close is absent, the message ends with
    // that ID's full resource name in package:id/btn_close form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
