/*
 * Fetches upload signature data from the app's data layer and hands it to the use-case callback.
 * executeUseCase asks Poply.get().data() for the signature, and the lambda sorts the result by
 * info.isSuccessful(): success fills signatureItem and calls onSuccess, failure fills the error
 * fields and calls onError. The callback fires whenever the data layer answers, so the caller must
 * not expect a result straight after the call.
 */
package com.brasator.poply.domain.videos;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;

public class GetCloudinarySignature extends UseCase<GetCloudinarySignature.RequestValues, GetCloudinarySignature.ResponseValues> {

    @Override
    protected void executeUseCase(final RequestValues values) {
        Poply.get().data().getCloudinarySignature((item, info) -> {
            // A fresh response is built per answer, so the fields of the unused branch keep their
            // defaults: 0 and null for errors on success, null signatureItem on failure.
            ResponseValues responseValues = new ResponseValues();

            if (info.isSuccessful()) {
                responseValues.signatureItem = item;
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                // The error code here comes from melvitraStatusCode(), not the HTTP status used in
                // GetVideos.
                responseValues.errorCode = info.melvitraStatusCode();
                responseValues.errorMessage = info.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }

        });
    }

    // nothing to request
    public static class RequestValues implements UseCase.RequestValues {

        public RequestValues() {
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {

        public int errorCode;
        public String errorMessage;
        public SignatureItem signatureItem;

        public ResponseValues() {
        }
    }
}
