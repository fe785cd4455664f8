/*
 * Item contract for one social connection with a writable id, email, token, tokenProvider and
 * userId, plus a read-only isChecked flag.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

public interface SocialConnectionItem extends Item {
    int socialConnectionId();
    void socialConnectionId(int socialConnectionId);
    String email();
    void email(String email);
    String token();
    void token(String token);
    String tokenProvider();
    void tokenProvider(String tokenProvider);
    String userId();
    void userId(String userId);
    boolean isChecked();
}
