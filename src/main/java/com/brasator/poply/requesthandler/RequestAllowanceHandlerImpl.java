package com.brasator.poply.requesthandler;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Allows one request at a time. A request registered while another runs waits, in registration
 * order, until done releases the running one; clear forgets the running and the waiting requests.
 */
public class RequestAllowanceHandlerImpl implements RequestAllowanceHandler {
    private static final String TAG = "RequestAllowanceHandler";

    private final Deque<RequestListener> waitingRequests = new ArrayDeque<>();
    private RequestListener runningRequest;

    @Override
    public void registerForRequest(RequestListener listener) {
        synchronized (this) {
            if (runningRequest != null) {
                Log.v(TAG, "[registerForRequest] " + listener.tag() + " waits for " + runningRequest.tag());
                waitingRequests.add(listener);
                return;
            }
            runningRequest = listener;
        }
        // Executed outside the lock, so a callback calling done on another thread never waits on it.
        listener.execute(listener.tag());
    }

    @Override
    public void done(String tag) {
        RequestListener next;
        synchronized (this) {
            if (runningRequest == null || !runningRequest.tag().equals(tag)) {
                return;
            }
            next = runningRequest = waitingRequests.poll();
        }
        if (next != null) {
            next.execute(next.tag());
        }
    }

    @Override
    public synchronized void clear() {
        runningRequest = null;
        waitingRequests.clear();
    }
}
