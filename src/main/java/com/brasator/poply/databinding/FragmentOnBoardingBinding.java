/*
 * Binds the on-boarding layout to typed fields for an endpoint image, three RegularButton
 * instances for login, new event and register, and a logo container, under a FrameLayout root.
 * Callers use inflate to create the views or bind to wrap existing ones. Either path checks every
 * id and fails with a NullPointerException naming the first one absent, so the fields are never
 * null once constructed.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;

public final class FragmentOnBoardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnChangeEndpoint;

  @NonNull
  public final RegularButton btnLogin;

  @NonNull
  public final RegularButton btnNewEvent;

  @NonNull
  public final RegularButton btnRegister;

  @NonNull
  public final LinearLayout containerLogo;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   */
  private FragmentOnBoardingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnChangeEndpoint, @NonNull RegularButton btnLogin,
      @NonNull RegularButton btnNewEvent, @NonNull RegularButton btnRegister,
      @NonNull LinearLayout containerLogo) {
    this.rootView = rootView;
    this.btnChangeEndpoint = btnChangeEndpoint;
    this.btnLogin = btnLogin;
    this.btnNewEvent = btnNewEvent;
    this.btnRegister = btnRegister;
    this.containerLogo = containerLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by addView below, so bind
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block so the code after it can still read the id of the
    // lookup that failed.
    missingId: {
      id = R.id.btn_change_endpoint;
      ImageView btnChangeEndpoint = rootView.findViewById(id);
      if (btnChangeEndpoint == null) {
        break missingId;
      }

      id = R.id.btn_login;
      RegularButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_new_event;
      RegularButton btnNewEvent = rootView.findViewById(id);
      if (btnNewEvent == null) {
        break missingId;
      }

      id = R.id.btn_register;
      RegularButton btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.container_logo;
      LinearLayout containerLogo = rootView.findViewById(id);
      if (containerLogo == null) {
        break missingId;
      }

      return new FragmentOnBoardingBinding((FrameLayout) rootView, btnChangeEndpoint, btnLogin,
          btnNewEvent, btnRegister, containerLogo);
    }
    // getResourceName turns the numeric id into a readable name for the message; it runs only on
    // this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
