/*
 * Item contract exposing password, confirmPassword and currentPassword as read-only strings;
 * nothing here compares them.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

public interface ChangePasswordItem extends Item {
    String password();
    String confirmPassword();
    String currentPassword();
}
