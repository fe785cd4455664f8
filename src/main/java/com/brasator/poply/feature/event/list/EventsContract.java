/*
 * Defines the presenter and view roles for the event list, adding explicit teardown and a progress
 * indicator.
 */
package com.brasator.poply.feature.event.list;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

public interface EventsContract {
    interface Presenter extends BasePresenter<View> {
        void destroy();
    }

    interface View extends BaseView<Presenter> {
        void showProgress();
    }
}
