/*
 * Creates a contact list with a title and an initial set of contacts through the app's data layer.
 * It then reports the created list or the failure to the use-case callback. RequestValues copies
 * the caller's selection into its own list, so later changes to the caller's list do not alter
 * what is sent. Each reply yields a new ResponseValues and one onSuccess or onError call.
 */
package com.brasator.poply.domain.contactlists;

import com.melvitra.support.domain.UseCase;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.ContactListItem;

import java.util.ArrayList;
import java.util.List;

public class CreateContactList extends UseCase<CreateContactList.RequestValues, CreateContactList.ResponseValues> {

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        Poply.get().data().createContactList(requestValues.title, requestValues.selectedContacts, (contactList, responseInfo) -> {
            CreateContactList.ResponseValues responseValues = new CreateContactList.ResponseValues();
            if (responseInfo.isSuccessful()) {
                responseValues.contactList = contactList;
                getUseCaseCallback().onSuccess(responseValues);
            } else {
                responseValues.errorCode = responseInfo.melvitraStatusCode();
                responseValues.errorMessage = responseInfo.errorMessage();
                getUseCaseCallback().onError(responseValues);
            }
        });

    }

    public static class RequestValues implements UseCase.RequestValues{

        private String title;

        private final List<ContactItem> selectedContacts = new ArrayList<>();

        /**
         * addAll copies the elements into the final field; a null list throws NullPointerException
         * here, at construction, rather than later in executeUseCase.
         */
        public RequestValues(String title, List<ContactItem> selectedContacts) {
            this.selectedContacts.addAll(selectedContacts);
            this.title = title;
        }
    }

    public static class ResponseValues implements UseCase.ResponseValues{
        public ContactListItem contactList;
        public int errorCode;
        public String errorMessage;
    }
}
