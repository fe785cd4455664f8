/*
 * Loads the social connections linked to the current account from the data layer and hands them to
 * the use case callback as a list. The request has no parameters. On failure the list stays empty
 * and the error fields carry the melvitra status code and message.
 */
package com.brasator.poply.domain.user;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.SocialConnectionItem;

import java.util.ArrayList;
import java.util.List;

public class GetLinkedAccounts extends UseCase<GetLinkedAccounts.RequestValues, GetLinkedAccounts.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        Poply.get().data().getLinkedAccounts((items, info) -> {

            final ResponseValues responseValues = new ResponseValues();

            if (info.isSuccessful()) {

                // Items are copied into the response's own list rather than keeping the callback's
                // list.
                responseValues.socialConnectionItems.addAll(items);

                getUseCaseCallback().onSuccess(responseValues);

            } else {

                responseValues.errorCode = info.melvitraStatusCode();
                responseValues.errorMessage = info.errorMessage();

                getUseCaseCallback().onError(responseValues);
            }
        });
    }

    public static class RequestValues implements UseCase.RequestValues {


        public RequestValues() {
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues {

        public int errorCode;

        public String errorMessage;

        public final List<SocialConnectionItem> socialConnectionItems = new ArrayList<>();
    }
}
