package com.brasator.poply.feature.gdpr;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

/**
 * Contract for consent-related views and presenter.
 */
public interface ConsentContract {

    /**
     * The presenter reaches these methods only through the view passed to takeView.
     */
    interface View extends BaseView<Presenter> {

        /**
         * Shows a warning-message to the user that he/she should accept the consent.
         */
        void showWarning();

        /**
         * Accepted consent was saved successfully.
         */
        void acceptedSavedSuccess();

        /**
         * Some error occurred while saving the acceptance of the consent.
         */
        void showSavingConsentDefaultError();
    }

    /**
     * In ConsentPresenter, turning the save result off makes saveAcceptedGDPR report success at
     * once without sending anything.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * User declined the GDPR-consent.
         */
        void gdprDeclined();

        /**
         * User accepted the GDPR-consent. It will be saved.
         */
        void saveAcceptedGDPR();

        /**
         * Set whether the result of the GDPR-consent should be saved.
         *
         * @param saveResult <code>true</code> if should be saved,<br>
         *                   <code>false</code> otherwise.
         */
        void setSaveResult(boolean saveResult);
    }
}
