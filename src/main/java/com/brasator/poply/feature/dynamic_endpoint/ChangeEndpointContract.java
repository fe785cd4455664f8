/*
 * Pairs the endpoint screen with its presenter: the presenter loads and checks the endpoint
 * string, and the view shows it, reports a rejected value or closes.
 */
package com.brasator.poply.feature.dynamic_endpoint;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

public interface ChangeEndpointContract {

    interface View extends BaseView<Presenter>{
        void showInvalidEndpointError();
        void setDynamicEndpointToView(String endpoint);
        void closeActivity();
    }
    interface Presenter extends BasePresenter<View> {
        void setup();
        void storeDynamicEndpoint(String endpoint);
    }

}
