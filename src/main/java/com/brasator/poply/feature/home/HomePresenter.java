/*
 * Decides, each time a view is attached, whether the home screen must show the GDPR consent
 * dialog. If the stored member settings already mark do-not-track, the dialog is shown at once.
 * Otherwise a consent lookup is queued through the app's request allowance handler, and the dialog
 * is shown only when the returned consent item says do-not-track and a view is still attached.
 * Declining makes the view log out, while accepting has no effect here.
 */
package com.brasator.poply.feature.home;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.ConsentItem;
import com.brasator.poply.domain.gdpr.GetGDPRConsent;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

public class HomePresenter implements HomeContract.Presenter {


    private HomeContract.View view;

    /**
     * Returns a fresh presenter on every call rather than a shared one, so no view or state
     * carries over between callers.
     */
    public static HomePresenter getInstance() {
        return new HomePresenter();
    }

    @Override
    public void takeView(HomeContract.View view) {
        this.view = view;
        // The consent check reruns on every attach, so each new view can trigger its own request
        // or dialog.
        checkGDPRConsent();
    }

    @Override
    public void gdprAccepted() {

    }

    @Override
    public void gdprDeclined() {
        // Assumes a view is attached; calling this after dropView would throw a
        // NullPointerException.
        view.logout();
    }

    private void checkGDPRConsent() {
        if (UserSettings.getMemberFromUserSettings(Poply.get()).privacyDoNotTrack()) {
            view.showGDPRConsentDialog();
        } else {

            // The request item always sends the stored email with doNotTrack false, so the
            // server's answer alone decides whether the dialog appears.
            final ConsentItem consentItem = new ConsentItem() {
                @Override
                public String email() {
                    return UserSettings.getEmail(Poply.get());
                }

                @Override
                public boolean doNotTrack() {
                    return false;
                }
            };
            RequestAllowanceHandler.RequestListener getGDPRConsentRequestListener = new RequestAllowanceHandler.RequestListener() {
                @Override
                public void execute(final String tag) {
                    // The use case only starts when the handler invokes execute, and the tag it
                    // passes is reported back when the call finishes.
                    UseCaseHandler.getInstance().execute(new GetGDPRConsent(), new GetGDPRConsent.RequestValues(consentItem), new UseCase.UseCaseCallback<GetGDPRConsent.ResponseValues>() {
                        @Override
                        public void onSuccess(GetGDPRConsent.ResponseValues response) {
                            // Completion is reported under the same tag on both the success and
                            // error paths, so the handler is told about every finished request.
                            Poply.get().requestAllowanceHandler().done(tag);
                            // The view may have been dropped while the request was pending, so
                            // this null check avoids updating a detached screen.
                            if (view != null) {
                                if (response.consentItem.doNotTrack()) {
                                    view.showGDPRConsentDialog();
                                }
                            }
                        }

                        @Override
                        public void onError(GetGDPRConsent.ResponseValues response) {
                            Poply.get().requestAllowanceHandler().done(tag);
                        }
                    });
                }

                @Override
                public String tag() {
                    return "GetGDPRConsentHome";
                }
            };
            Poply.get().requestAllowanceHandler().registerForRequest(getGDPRConsentRequestListener);
        }
    }

    @Override
    public void dropView() {
        this.view = null;
    }


}
