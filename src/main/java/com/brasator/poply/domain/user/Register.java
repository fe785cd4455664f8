/*
 * Registers a new member through the data layer with a login type and a member item, then returns
 * the created member to the use case callback. The request holds both values, and the data call
 * receives the type first. On failure onError gets the status code and message instead of a
 * member.
 */
package com.brasator.poply.domain.user;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.MemberItem;
import com.brasator.poply.old_structure.enums.LoginType;

public class Register extends UseCase<Register.RequestValues, Register.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {
        Poply.get().data().registerMember(requestValues.loginType, requestValues.memberItem, (memberItem, info) -> {

            final ResponseValues responseValues = new ResponseValues();
            if (info.isSuccessful()) {

                responseValues.memberItem = memberItem;
                getUseCaseCallback().onSuccess(responseValues);

            } else {
                // On failure, memberItem stays null and errorCode holds the melvitra status code.
                responseValues.errorCode = info.melvitraStatusCode();
                responseValues.errorMessage = info.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        private LoginType loginType;
        private MemberItem memberItem;

        /**
         * Parameters come member first and type second. The fields are assigned in the other
         * order, which has no effect because they are independent.
         */
        public RequestValues( MemberItem memberItem, LoginType loginType) {
            this.loginType = loginType;
            this.memberItem = memberItem;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {

        public int errorCode;

        public String errorMessage;

        public MemberItem memberItem;
    }
}
