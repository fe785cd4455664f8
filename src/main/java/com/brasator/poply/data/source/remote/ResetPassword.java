/*
 * Carries a single email value under the email key. Because the constructor is private, get is the
 * only way to build one.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.ResetPasswordItem;

public class ResetPassword implements ResetPasswordItem {
    @SerializedName("email")
    private String email;

    private ResetPassword() {
    }

    public static ResetPassword get(String email) {
        ResetPassword resetPassword = new ResetPassword();
        resetPassword.email = email;
        return resetPassword;
    }

    public static ResetPassword fromItem(ResetPasswordItem item) {
        return null;
    }
}
