package com.melvitra.support.architecture;

/**
 * A presenter that a view binds with takeView and releases with dropView.
 */
public interface BasePresenter<T> {

    void takeView(T view);

    void dropView();
}
