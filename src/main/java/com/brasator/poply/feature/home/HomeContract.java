/*
 * Pairs the home view and its presenter: the presenter receives the consent choice, and the view
 * shows the consent sheet, logs out or reports a load error.
 */
package com.brasator.poply.feature.home;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

public interface HomeContract {

    interface Presenter extends BasePresenter<HomeContract.View> {
        void gdprAccepted();

        void gdprDeclined();
    }

    interface View extends BaseView<HomeContract.Presenter> {
        void showGDPRConsentDialog();

        void logout();

        void showLoadingConsentErrorDefault();

    }
}
