/*
 * Saves GDPR consent by posting a ConsentItem through the data source's postGDPR and relays the
 * outcome through the use case callback. The request item goes out, and on success the item the
 * callback returns is reported, not the one that was posted. A new ResponseValues per callback
 * leaves consentItem null on error.
 */
package com.brasator.poply.domain.gdpr;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ConsentItem;

public class SaveGDPRConsent extends UseCase<SaveGDPRConsent.RequestValues, SaveGDPRConsent.ResponseValues> {
    public static class RequestValues implements UseCase.RequestValues {
        private ConsentItem consentItem;

        public RequestValues(ConsentItem consentItem) {
            this.consentItem = consentItem;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
        public ConsentItem consentItem;
    }

    @Override
    protected void executeUseCase(final RequestValues values) {
        Poply.get().data().postGDPR(values.consentItem, new DetailLoadedCallback<ConsentItem>() {
            @Override
            public void onItem(ConsentItem consentItem, DetailResponseInfo detailResponseInfo) {
                ResponseValues r = new ResponseValues();
                if (detailResponseInfo.isSuccessful()) {
                    r.consentItem = consentItem;
                    getUseCaseCallback().onSuccess(r);
                } else {
                    // The error code is the HTTP status from the response info, not the melvitra
                    // status code.
                    r.errorCode = detailResponseInfo.httpStatusCode();
                    r.errorMessage = detailResponseInfo.errorMessage();
                    getUseCaseCallback().onError(r);
                }
            }
        });
    }
}
