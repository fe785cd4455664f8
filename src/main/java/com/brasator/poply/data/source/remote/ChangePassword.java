/*
 * Request body for a password change. The static get factory fills the three fields, which Gson
 * writes under the password_current, password and password_confirm keys, and the
 * ChangePasswordItem accessors read them back.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.ChangePasswordItem;

public class ChangePassword implements ChangePasswordItem {
  @SerializedName("password_current")
  private String currentPassword;

  @SerializedName("password")
  private String password;

  @SerializedName("password_confirm")
  private String confirmPassword;

  /**
   * This is the only shown way to fill the private fields, since no constructor takes arguments.
   * Values are stored exactly as given, nulls included.
   */
  public static ChangePassword get(String currentPassword, String password, String confirmPassword) {
    ChangePassword changePassword = new ChangePassword();
    changePassword.currentPassword = currentPassword;
    changePassword.password = password;
    changePassword.confirmPassword = confirmPassword;
    return changePassword;
  }

  @Override
  public String currentPassword() {
    return currentPassword;
  }

  @Override
  public String password() {
    return password;
  }

  @Override
  public String confirmPassword() {
    return confirmPassword;
  }

  public static ChangePassword fromItem(ChangePasswordItem changePasswordItem) {
    return null;
  }
}
