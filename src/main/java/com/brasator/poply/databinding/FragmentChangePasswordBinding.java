/*
 * Gives typed access to the fragment_change_password layout: a LinearLayout root holding a
 * TextView, the LinearLayout container_current_password and three RegularEditText inputs. inflate
 * produces the views and passes the root to bind. bind checks five child IDs in a fixed order and
 * builds the binding only when all exist; otherwise it throws a NullPointerException with the
 * missing ID's resource name.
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
import com.brasator.poply.old_structure.widget.edittext.RegularEditText;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnForgotPw;

  /**
   * Not a child view: bind fills it with the root, so it and rootView are one object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout containerCurrentPassword;

  @NonNull
  public final RegularEditText inputConfirmNewPassword;

  @NonNull
  public final RegularEditText inputCurrentPassword;

  @NonNull
  public final RegularEditText inputNewPassword;

  /**
   * The three RegularEditText parameters share a type, so reordering them here or in bind would
   * compile yet assign the wrong fields.
   */
  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnForgotPw, @NonNull LinearLayout container,
      @NonNull LinearLayout containerCurrentPassword,
      @NonNull RegularEditText inputConfirmNewPassword,
      @NonNull RegularEditText inputCurrentPassword, @NonNull RegularEditText inputNewPassword) {
    this.rootView = rootView;
    this.btnForgotPw = btnForgotPw;
    this.container = container;
    this.containerCurrentPassword = containerCurrentPassword;
    this.inputConfirmNewPassword = inputConfirmNewPassword;
    this.inputCurrentPassword = inputCurrentPassword;
    this.inputNewPassword = inputNewPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root rather than parent, and that root is the view bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its ID before searching, so a break leaves id pointing at the absent
    // view and skips the return.
    missingId: {
      id = R.id.btn_forgot_pw;
      TextView btnForgotPw = rootView.findViewById(R.id.btn_forgot_pw);
      if (btnForgotPw == null) {
        break missingId;
      }

      // This cast, not a lookup, fills container; it throws ClassCastException if the root is not
      // a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.container_current_password;
      LinearLayout containerCurrentPassword = rootView.findViewById(R.id.container_current_password);
      if (containerCurrentPassword == null) {
        break missingId;
      }

      id = R.id.input_confirm_new_password;
      RegularEditText inputConfirmNewPassword = rootView.findViewById(R.id.input_confirm_new_password);
      if (inputConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.input_current_password;
      RegularEditText inputCurrentPassword = rootView.findViewById(R.id.input_current_password);
      if (inputCurrentPassword == null) {
        break missingId;
      }

      id = R.id.input_new_password;
      RegularEditText inputNewPassword = rootView.findViewById(R.id.input_new_password);
      if (inputNewPassword == null) {
        break missingId;
      }

      return new FragmentChangePasswordBinding((LinearLayout) rootView, btnForgotPw, container,
          containerCurrentPassword, inputConfirmNewPassword, inputCurrentPassword, inputNewPassword);
    }
    // With input_current_password absent, the three lookups before it pass and id holds
    // R.id.input_current_password. input_new_password is never looked up, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
