/*
 * Registers this device's Firebase Cloud Messaging token with a PushWebservice and broadcasts each
 * step as one of four state strings. register() posts STATE_REGISTERING, fetches the token
 * asynchronously, then sends it with a fresh RegistrationConfiguration; the webservice's
 * completion posts STATE_DEVICE_REGISTERED. PushMessagingService feeds in new tokens and incoming
 * messages from its own thread, and both are re-posted to the main handler. notifyState funnels
 * every state through that same handler to the one StateListener and then to the observers.
 */
package com.melvitra.push;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Push registration over Firebase Cloud Messaging. The state listener and the registered
 * observers get each state change on the main thread.
 */
public class Push {

    private static final String TAG = "Push";

    /**
     * A run of register() emits STATE_REGISTERING and then STATE_DEVICE_REGISTERED or
     * STATE_REGISTRATION_FAILED, while a token arriving through onNewToken emits only
     * STATE_DEVICE_REGISTERED.
     */
    public static final String STATE_REGISTERING = "registering";
    public static final String STATE_DEVICE_REGISTERED = "device_registered";
    public static final String STATE_DEVICE_UNREGISTERED = "device_unregistered";
    public static final String STATE_REGISTRATION_FAILED = "registration_failed";

    private final PushWebservice webservice;
    private final RegistrationConfigurationFactory registrationConfigurationFactory;
    private final StateListener stateListener;
    private final CloudMessageParser<RemoteMessage> cloudMessageParser;
    /**
     * Copy-on-write lets the posted loop in notifyState iterate a snapshot while observers are
     * added or removed from other threads or from inside a callback, without a
     * ConcurrentModificationException.
     */
    private final List<PushRegistrationObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Every callback goes through this one main-looper handler, so states, tokens and messages are
     * handled in the order they were posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Registration registration = new Registration();

    Push(PushWebservice webservice, RegistrationConfigurationFactory registrationConfigurationFactory,
         StateListener stateListener, CloudMessageParser<RemoteMessage> cloudMessageParser) {
        this.webservice = webservice;
        this.registrationConfigurationFactory = registrationConfigurationFactory;
        this.stateListener = stateListener;
        this.cloudMessageParser = cloudMessageParser;
    }

    public Registration registration() {
        return registration;
    }

    public void registerObserver(PushRegistrationObserver observer) {
        // Observers are compared with equals, so registering the same observer twice still gets it
        // one call per state.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterObserver(PushRegistrationObserver observer) {
        observers.remove(observer);
    }

    void onCloudMessage(RemoteMessage message) {
        mainHandler.post(() -> cloudMessageParser.onCloudMessage(message));
    }

    /**
     * The token is already known here, so the webservice registration starts without a
     * STATE_REGISTERING notice.
     */
    void onNewToken(String token) {
        mainHandler.post(() -> registration.register(token));
    }

    private void notifyState(String state) {
        mainHandler.post(() -> {
            // The listener is called before the observers, and the observer list is read when the
            // post runs, so an observer added after notifyState but before the post runs still
            // hears that state.
            stateListener.onStateChanged(state);
            for (PushRegistrationObserver observer : observers) {
                observer.onRegistrationStatus(state);
            }
        });
    }

    public class Registration {

        /**
         * Fetches the current token and registers it with the webservice. Where Firebase is not
         * available in this process, the state becomes {@link #STATE_REGISTRATION_FAILED}.
         */
        public void register() {
            // Posted before the token is fetched, so it reaches listeners ahead of the success or
            // failure state.
            notifyState(STATE_REGISTERING);
            try {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                    // A failed task and a successful task with a null token both end in
                    // STATE_REGISTRATION_FAILED.
                    if (task.isSuccessful() && task.getResult() != null) {
                        register(task.getResult());
                    } else {
                        Log.w(TAG, "[register] no token", task.getException());
                        notifyState(STATE_REGISTRATION_FAILED);
                    }
                });
            } catch (IllegalStateException | NullPointerException e) {
                Log.w(TAG, "[register] Firebase Messaging unavailable: " + e.getMessage());
                notifyState(STATE_REGISTRATION_FAILED);
            }
        }

        void register(String token) {
            // A new configuration is built for each registration, and STATE_DEVICE_REGISTERED is
            // posted only once the webservice calls onComplete.
            webservice.register(token, registrationConfigurationFactory.create(),
                    () -> notifyState(STATE_DEVICE_REGISTERED));
        }

        public void unregister() {
            // Unregistering sends neither token nor configuration, and STATE_DEVICE_UNREGISTERED
            // follows the webservice's completion.
            webservice.unregister(() -> notifyState(STATE_DEVICE_UNREGISTERED));
        }
    }

    /**
     * Settings of the push webservice backend.
     */
    public interface PushWebserviceConfiguration {
        String appVersion();

        String baseUrl();

        Integer clientId();

        Integer platformId();
    }

    /**
     * Data sent along with a registration.
     */
    public interface RegistrationConfiguration {
        Double latitude();

        Double longitude();

        String userIdentification();

        String userLanguage();
    }

    /**
     * Creates a fresh configuration for each registration.
     */
    public interface RegistrationConfigurationFactory {
        RegistrationConfiguration create();
    }

    public interface StateListener {
        void onStateChanged(String state);
    }

    public interface PushRegistrationObserver {
        void onRegistrationStatus(String status);
    }
}
