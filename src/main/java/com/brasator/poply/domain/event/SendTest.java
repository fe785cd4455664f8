/*
 * Asks the data source to send a test for the invite with the given id and reports only whether it
 * worked. ResponseValues carries no payload, so a success callback gets an object whose error
 * fields keep their defaults, 0 and null.
 */
package com.brasator.poply.domain.event;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;

public class SendTest extends UseCase<SendTest.RequestValues, SendTest.ResponseValues> {

    public static class RequestValues implements UseCase.RequestValues {
        private int inviteId;

        public RequestValues(int inviteId) {
            this.inviteId = inviteId;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public int errorCode;
        public String errorMessage;
    }

    /**
     * On error errorCode holds the melvitra status code.
     */
    protected void executeUseCase(final RequestValues values) {
        Poply.get().data().sendTest(values.inviteId, responseInfo -> {
            // A new response is created for each callback, so repeated runs never share error
            // fields.
            ResponseValues r = new ResponseValues();
            if (responseInfo.isSuccessful()) getUseCaseCallback().onSuccess(r);
            else {
                r.errorCode = responseInfo.melvitraStatusCode();
                r.errorMessage = responseInfo.errorMessage();
                getUseCaseCallback().onError(r);
            }
        });
    }
}
