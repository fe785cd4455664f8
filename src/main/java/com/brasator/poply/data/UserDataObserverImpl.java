/*
 * Keeps a HashSet of social-connection callbacks. Each notify calls every callback registered at
 * that moment with either the success or the error, and the item and message are passed through as
 * given, without fetching anything.
 */
package com.brasator.poply.data;

import com.brasator.poply.domain.SocialConnectionItem;

import java.util.HashSet;
import java.util.Set;

public class UserDataObserverImpl implements UserDataObserver {
    private final PoplyDataRepository repository;
    /**
     * Because this is a set, a duplicate registration is ignored and call order is unspecified. A
     * callback must not unregister during a notify, or the iterator throws
     * ConcurrentModificationException.
     */
    private final Set<SocialConnectionObserverCallback> socialConnectionObserver = new HashSet<>();

    UserDataObserverImpl(PoplyDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public void registerSocialConnectionObserver(SocialConnectionObserverCallback callback) {
        socialConnectionObserver.add(callback);
    }

    @Override
    public void unregisterSocialConnectionObserver(SocialConnectionObserverCallback callback) {
        socialConnectionObserver.remove(callback);
    }

    @Override
    public void notifySocialConnectionObserverConnectionAdded(SocialConnectionItem socialConnection) {
        // No null check, so a registered null would throw a NullPointerException here and stop the
        // remaining callbacks.
        for (SocialConnectionObserverCallback listener : socialConnectionObserver)
            listener.onSocialConnectionAdded(socialConnection);
    }

    @Override
    public void notifySocialConnectionObserverErrorOnAddingConnection(SocialConnectionItem socialConnection, String errorMessage) {
        for (SocialConnectionObserverCallback listener : socialConnectionObserver)
            listener.onAddSocialConnectionError(socialConnection, errorMessage);
    }

    /**
     * Both methods receive the same SocialConnectionItem the notifier was given, and the error
     * variant also receives the message.
     */
    public interface SocialConnectionObserverCallback {
        void onSocialConnectionAdded(SocialConnectionItem socialConnection);

        void onAddSocialConnectionError(SocialConnectionItem socialConnection, String errorMessage);
    }
}
