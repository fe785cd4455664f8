/*
 * Keeps one shared presenter that get() creates on first use; destroy drops it, so the next get()
 * builds a fresh instance.
 */
package com.brasator.poply.feature.event.list;

public class EventsPresenter implements EventsContract.Presenter {
    private static EventsContract.Presenter Instance = null;

    EventsContract.View view;

    static EventsContract.Presenter get() {
        if (Instance == null)
            Instance = new EventsPresenter();
        return Instance;
    }

    @Override
    public void takeView(EventsContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void destroy() {
        Instance = null;
    }


}
