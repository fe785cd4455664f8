/*
 * Item contract carrying an email, a user id and a token as three read-only strings.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

public interface AppleLoginStat extends Item {
    String email();
    String userId();
    String token();
}
