package com.melvitra.support.architecture;

/**
 * Marker for the view side of a contract; T is its presenter.
 */
public interface BaseView<T> {
}
