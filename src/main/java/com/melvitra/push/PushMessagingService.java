package com.melvitra.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Firebase Cloud Messaging entry point: hands each message to the app's parser and each new
 * token to the registration. Declare it in the manifest with the intent filter
 * com.google.firebase.MESSAGING_EVENT.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        PushFactory.get().onCloudMessage(message);
    }

    @Override
    public void onNewToken(String token) {
        PushFactory.get().onNewToken(token);
    }
}
