/*
 * Turns consent accept and decline events into view calls. A decline only asks the view to show
 * its warning. An accept reports success at once when saving is off. Otherwise it builds a consent
 * item with the stored email and doNotTrack false, and registers a request with the app's
 * request-allowance handler. When the handler runs the request, the SaveGDPRConsent use case
 * executes and its outcome goes to whichever view is attached at that moment.
 */
package com.brasator.poply.feature.gdpr;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.ConsentItem;
import com.brasator.poply.domain.gdpr.SaveGDPRConsent;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

/**
 * Handles the GDPR-consent flows.
 */
public class ConsentPresenter implements ConsentContract.Presenter {

    private ConsentContract.View view;
    /**
     * Defaults to true, so accepting sends the consent to the save use case unless
     * setSaveResult(false) was called.
     */
    private boolean saveResult = true;

    public static ConsentPresenter getInstance() {
        return new ConsentPresenter();
    }

    @Override
    public void gdprDeclined() {
        view.showWarning();
    }

    @Override
    public void saveAcceptedGDPR() {
        // With no view attached, the accept is ignored entirely and no request is registered.
        if (view == null) return;

        if (saveResult == false) {
            view.acceptedSavedSuccess();
        } else {

            final ConsentItem consentItem = new ConsentItem() {

                @Override
                public String email() {
                    // The email is read when email() is called, not when the item is built.
                    return UserSettings.getEmail(Poply.get());
                }

                @Override
                public boolean doNotTrack() {
                    return false;
                }
            };

            final RequestAllowanceHandler.RequestListener requestListener =
                    new RequestAllowanceHandler.RequestListener() {
                        @Override
                        public void execute(String tag) {
                            UseCaseHandler.getInstance().execute(
                                    new SaveGDPRConsent(),
                                    new SaveGDPRConsent.RequestValues(consentItem),
                                    new UseCase.UseCaseCallback<SaveGDPRConsent.ResponseValues>() {

                                        @Override
                                        public void onSuccess(SaveGDPRConsent.ResponseValues response) {
                                            // The tag is reported done on both outcomes, before
                                            // the view is told.
                                            Poply.get().requestAllowanceHandler().done(tag);
                                            // The view may have been dropped while the save ran;
                                            // the result is then not shown.
                                            if (view != null)
                                                view.acceptedSavedSuccess();
                                        }

                                        @Override
                                        public void onError(SaveGDPRConsent.ResponseValues response) {
                                            Poply.get().requestAllowanceHandler().done(tag);
                                            if (view != null)
                                                view.showSavingConsentDefaultError();
                                        }
                                    }
                            );
                        }

                        @Override
                        public String tag() {
                            // The handler passes this tag into execute, and the same tag is handed
                            // back to done on both outcomes.
                            return "SaveGDPRConsentConsent";
                        }
                    };

            // Only registration happens now; the save starts when the handler calls execute.
            Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
        }
    }

    @Override
    public void setSaveResult(boolean saveResult) {
        this.saveResult = saveResult;
    }

    @Override
    public void takeView(ConsentContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
