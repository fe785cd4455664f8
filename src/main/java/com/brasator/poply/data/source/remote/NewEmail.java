/*
 * Wraps a single address as the JSON body {"email": ...}; the private constructor leaves get(...)
 * as the only way to build one in code.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.NewEmailItem;

public class NewEmail implements NewEmailItem {
    @SerializedName("email")
    private String email;

    private  NewEmail(){}

    public static NewEmail get(String email) {
        NewEmail n = new NewEmail();
        n.email = email;

        return n;
    }

}
