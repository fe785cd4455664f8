/*
 * Fetches the contact lists the data layer returns and hands them to the use-case callback. The
 * request carries no parameters, because getContactLists takes only the callback. On success,
 * onList copies the items into the response's own final list. On failure that list stays empty and
 * the status code and message are filled in before onError.
 */
package com.brasator.poply.domain.contactlists;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ContactListItem;

import java.util.ArrayList;
import java.util.List;

public class GetContactLists extends UseCase<GetContactLists.RequestValues, GetContactLists.ResponseValues> {

    @Override
    protected void executeUseCase(final RequestValues requestValues) {

        Poply.get().data().getContactLists(new ListLoadedCallback<ContactListItem>() {
            @Override
            public void onList(List<ContactListItem> items, ListResponseInfo responseInfo) {
                ResponseValues responseValues = new ResponseValues();

                if (responseInfo.isSuccessful()) {
                    // addAll copies the elements, so contactLists is separate from items; an empty
                    // items leaves contactLists empty but non-null.
                    responseValues.contactLists.addAll(items);
                    getUseCaseCallback().onSuccess(responseValues);
                } else {
                    responseValues.errorCode = responseInfo.melvitraStatusCode();
                    responseValues.errorMessage = responseInfo.errorMessage();
                    getUseCaseCallback().onError(responseValues);
                }
            }
        });

    }

    public static class RequestValues implements UseCase.RequestValues{

    }

    public static class ResponseValues implements UseCase.ResponseValues {
        public final List<ContactListItem> contactLists = new ArrayList<>();
        public int errorCode;
        public String errorMessage;
    }

}
