/*
 * Logs a member in through the data layer with a login type and a member item, and returns the
 * logged-in member to the use case callback. Success fills member with the callback's result;
 * failure fills errorMessage and the melvitra status code.
 */
package com.brasator.poply.domain.user;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.MemberItem;
import com.brasator.poply.old_structure.enums.LoginType;

public class Login extends UseCase<Login.RequestValues, Login.ResponseValues> {
    @Override
    protected void executeUseCase(RequestValues requestValues) {

        // The data call takes the login type before the member item, the reverse of the
        // RequestValues constructor.
        Poply.get().data().login(requestValues.loginType, requestValues.memberItem, (member, info) -> {

            final ResponseValues responseValues = new ResponseValues();

            if (info.isSuccessful()) {

                responseValues.member = member;

                getUseCaseCallback().onSuccess(responseValues);


            } else {

                responseValues.errorMessage = info.errorMessage();
                responseValues.errorCode = info.melvitraStatusCode();

                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {

        private MemberItem memberItem;

        private LoginType loginType;

        public RequestValues(MemberItem memberItem, LoginType loginType) {
            this.memberItem = memberItem;
            this.loginType = loginType;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {

        public int errorCode;
        public String errorMessage;

        /**
         * Null unless the login succeeded.
         */
        public MemberItem member;
    }
}
