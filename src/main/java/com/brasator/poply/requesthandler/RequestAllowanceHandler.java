package com.brasator.poply.requesthandler;

/**
 * Grants server requests their turn. A registered request is executed at once when no request
 * with the same tag is running, otherwise it waits until done is called for that tag.
 */
public interface RequestAllowanceHandler {

    void registerForRequest(RequestListener listener);

    /**
     * Must be called by every executed request on each of its outcomes, or the next request with
     * the same tag never runs.
     */
    void done(String tag);

    /**
     * Forgets the running tags and drops the waiting requests.
     */
    void clear();

    interface RequestListener {

        void execute(String tag);

        String tag();
    }
}
