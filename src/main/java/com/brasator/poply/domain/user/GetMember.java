/*
 * Fetches one member by id through the data layer, passing a forceReload flag along, and returns
 * either the member or the failure details to the use case callback. Success fills member; failure
 * fills the melvitra status code and message.
 */
package com.brasator.poply.domain.user;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.MemberItem;

public class GetMember extends UseCase<GetMember.RequestValues, GetMember.ResponseValues> {

    @Override
    protected void executeUseCase(final RequestValues requestValues) {
        // The data call takes the flag first and the id second, the reverse of the RequestValues
        // constructor order.
        Poply.get().data().getMember(requestValues.forceReload, requestValues.memberId, (member, info) -> {

            final ResponseValues responseValues = new ResponseValues();

            if (info.isSuccessful()) {
                responseValues.member = member;
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                responseValues.errorCode = info.melvitraStatusCode();
                responseValues.errorMessage = info.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        private boolean forceReload;
        private String memberId;

        /**
         * The argument order is id, then flag; a call site that swaps them will not compile
         * because the types differ.
         */
        public RequestValues(String memberId, boolean forceReload) {
            this.memberId = memberId;
            this.forceReload = forceReload;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {

        public int errorCode;
        public String errorMessage;
        public MemberItem member;
    }
}
