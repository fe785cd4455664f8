/*
 * Contract for reporting the outcome of adding a social connection. Callers register callbacks,
 * then a notify call reports either the added connection or the connection together with an error
 * message.
 */
package com.brasator.poply.data;

import com.brasator.poply.domain.SocialConnectionItem;

public interface UserDataObserver {
    void registerSocialConnectionObserver(UserDataObserverImpl.SocialConnectionObserverCallback callback);

    /**
     * Removes a callback added through registerSocialConnectionObserver.
     */
    void unregisterSocialConnectionObserver(UserDataObserverImpl.SocialConnectionObserverCallback callback);

    void notifySocialConnectionObserverConnectionAdded(SocialConnectionItem socialConnection);

    void notifySocialConnectionObserverErrorOnAddingConnection(SocialConnectionItem socialConnection, String errorMessage);
}
