package com.brasator.poply.requesthandler;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Runs one request per tag at a time. Requests of different tags run side by side, requests of a
 * running tag wait in registration order until done releases the tag.
 */
public class RequestAllowanceHandlerImpl implements RequestAllowanceHandler {
    private static final String TAG = "RequestAllowanceHandler";

    private final Set<String> runningTags = new HashSet<>();
    private final List<RequestListener> waitingRequests = new ArrayList<>();

    @Override
    public void registerForRequest(RequestListener listener) {
        final String tag = listener.tag();
        synchronized (this) {
            if (runningTags.contains(tag)) {
                Log.v(TAG, "[registerForRequest] " + tag + " waits for the running one");
                waitingRequests.add(listener);
                return;
            }
            runningTags.add(tag);
        }
        // Executed outside the lock, so a callback calling done on another thread never waits on it.
        listener.execute(tag);
    }

    @Override
    public void done(String tag) {
        RequestListener next = null;
        synchronized (this) {
            runningTags.remove(tag);
            final Iterator<RequestListener> iterator = waitingRequests.iterator();
            while (iterator.hasNext()) {
                final RequestListener listener = iterator.next();
                if (listener.tag().equals(tag)) {
                    iterator.remove();
                    runningTags.add(tag);
                    next = listener;
                    break;
                }
            }
        }
        if (next != null) {
            next.execute(tag);
        }
    }

    @Override
    public synchronized void clear() {
        runningTags.clear();
        waitingRequests.clear();
    }
}
