/*
 * Sends a member item to the data layer to be updated and reports to the use case callback only
 * whether that worked. The member item the callback returns is not copied into the response, so
 * the stored result has to be fetched separately, for example through GetMember.
 */
package com.brasator.poply.domain.user;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.MemberItem;

public class UpdateMember extends UseCase<UpdateMember.RequestValues, UpdateMember.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {

        Poply.get().data().updateMember(requestValues.memberItem, (memberItem, info) -> {

            final ResponseValues responseValues = new ResponseValues();

            if (info.isSuccessful()) {
                getUseCaseCallback().onSuccess(responseValues);

            } else {

                // The error fields hold the melvitra status code and message and are set only on
                // failure.
                responseValues.errorCode = info.melvitraStatusCode();
                responseValues.errorMessage = info.errorMessage();

                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {


        /**
         * Passed as-is to updateMember; this class makes no copy and no check.
         */
        private MemberItem memberItem;

        public RequestValues(MemberItem memberItem) {

            this.memberItem = memberItem;
        }
    }
    public static class ResponseValues implements UseCase.ResponseValues {
        public int errorCode;

        public String errorMessage;
    }
}
