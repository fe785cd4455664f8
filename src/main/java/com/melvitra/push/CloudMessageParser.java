package com.melvitra.push;

/**
 * Receives every cloud message that reaches the app, on the main thread.
 *
 * @param <T> the message type of the messaging service
 */
public interface CloudMessageParser<T> {

    void onCloudMessage(T message);
}
