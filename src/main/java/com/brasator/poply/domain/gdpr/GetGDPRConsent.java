/*
 * Loads GDPR consent through the data source's getGDPR, sending a ConsentItem as the request and
 * receiving one back through a DetailLoadedCallback. The item reported on success is the one from
 * the callback, not the request object.
 */
package com.brasator.poply.domain.gdpr;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ConsentItem;

/**
 * Use case to fetch GDPR consent.
 * On successful response, onSuccess called, with the consent item returned by the server.
 * onError called with error details otherwise
 */

public class GetGDPRConsent extends UseCase<GetGDPRConsent.RequestValues, GetGDPRConsent.ResponseValues> {

    public static class RequestValues implements UseCase.RequestValues {
        /**
         * This is sent as the input to getGDPR; the use case itself never reads or changes its
         * contents.
         */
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
        Poply.get().data().getGDPR(values.consentItem, new DetailLoadedCallback<ConsentItem>() {
            @Override
            public void onItem(ConsentItem item, DetailResponseInfo responseInfo) {
                // A new response is built for each callback, so consentItem is null on the error
                // path and errorCode is 0 on success.
                ResponseValues r = new ResponseValues();
                if (responseInfo.isSuccessful()) {
                    r.consentItem = item;
                    getUseCaseCallback().onSuccess(r);
                } else {
                    // Unlike the event use cases, the error code here is the HTTP status, not the
                    // melvitra status code.
                    r.errorCode = responseInfo.httpStatusCode();
                    r.errorMessage = responseInfo.errorMessage();
                    getUseCaseCallback().onError(r);
                }
            }
        });


    }
}
