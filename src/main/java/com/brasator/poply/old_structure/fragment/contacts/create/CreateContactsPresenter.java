/*
 * Marks which device contacts already exist among the contacts of an invite. The presenter keeps
 * the latest phone list and the invite's contacts fetched through GetContacts; when a phone list
 * arrives it either fetches the invite's contacts first or builds adapter items straight away. An
 * item is flagged when its phone or email matches an invite contact's, ignoring case. Results go
 * to the attached view, either as a filtered set or a full update. getInstance returns a new
 * presenter on every call, so callers share no state.
 */
package com.brasator.poply.old_structure.fragment.contacts.create;

import android.util.Log;

import com.facebook.login.widget.ProfilePictureView;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.Contact;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.contacts.GetContacts;
import com.brasator.poply.old_structure.fragment.contacts.create.ui.ContactAdapterDataItem;
import com.brasator.poply.old_structure.fragment.contacts.create.ui.ContactAdapterItem;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.ArrayList;
import java.util.List;

public class CreateContactsPresenter implements CreateContactsContract.Presenter {

    private final List<ContactItem> poplyContacts = new ArrayList<>();
    private final List<Contact> phoneContacts = new ArrayList<>();

    private CreateContactsContract.View view;
    private Integer inviteId;
    /**
     * Blocks overlapping fetches; both callbacks reset it.
     */
    private boolean isLoading = false;
    /**
     * One-shot flag: setContactsToView consumes it on the next delivery.
     */
    private boolean isListFiltered = false;

    public static CreateContactsContract.Presenter getInstance() {
        return new CreateContactsPresenter();
    }

    @Override
    public void takeView(CreateContactsContract.View view) {
        this.view = view;
        // Attaching a view fetches only if nothing is loaded yet and an invite id is known.
        if (poplyContacts.isEmpty() && inviteId != null) {
            loadPolyContacts();
        }
    }

    private void loadPolyContacts() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        final RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                UseCaseHandler.getInstance().execute(new GetContacts(), new GetContacts.RequestValues(inviteId), new UseCase.UseCaseCallback<GetContacts.ResponseValues>() {
                    @Override
                    public void onSuccess(GetContacts.ResponseValues response) {
                        Poply.get().requestAllowanceHandler().done(tag);
                        isLoading = false;
                        // Replaces the previous results instead of appending to them.
                        poplyContacts.clear();
                        poplyContacts.addAll(response.contacts);
                        // Uses whatever phone list is current when the reply arrives, so a list
                        // set while loading is shown here.
                        setContactsToView(getListOfContactAdapterItems(phoneContacts));
                    }

                    @Override
                    public void onError(GetContacts.ResponseValues errorResponse) {
                        Poply.get().requestAllowanceHandler().done(tag);
                        Log.i(ProfilePictureView.TAG, "[onListLoadError] " + errorResponse.errorCode + " - " + errorResponse.errorMessage);
                        isLoading = false;
                        // On error the phone contacts are still shown, matched against whatever
                        // invite contacts remain from before.
                        setContactsToView(getListOfContactAdapterItems(phoneContacts));
                    }
                });
            }

            @Override
            public String tag() {
                return "GetContactsCreateContacts";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    @Override
    public void setFilteredPhoneContacts(List<Contact> list) {
        isListFiltered = true;
        setListOfPhoneContacts(list);
    }

    @Override
    public void setInitialListOfPhoneContacts(List<Contact> list) {
        isListFiltered = false;
        setListOfPhoneContacts(list);
    }

    private void setListOfPhoneContacts(List<Contact> list) {
        phoneContacts.clear();
        phoneContacts.addAll(list);
        // While no invite contacts are loaded, each new list triggers a fetch and the view is
        // updated only from its callback.
        if (poplyContacts.isEmpty()) {
            loadPolyContacts();
        } else {
            setContactsToView(getListOfContactAdapterItems(phoneContacts));
        }
    }

    private void setContactsToView(List<ContactAdapterItem> list) {
        if (view != null) {
            if (isListFiltered) {
                view.setFilteredAdapterItems(list);
                // Reset so that later results, such as a fetch completing, go through
                // updateAdapterItems.
                isListFiltered = false;
            } else {
                view.updateAdapterItems(list);
            }
        }
    }

    private List<ContactAdapterItem> getListOfContactAdapterItems(List<Contact> contactList) {
        List<ContactAdapterItem> list = new ArrayList<>();
        for (Contact contact : contactList) {
            list.add(new ContactAdapterDataItem(contact, checkIfListContains(contact)));
        }
        return list;
    }

    private boolean checkIfListContains(Contact contact) {
        // A contact with neither phone nor email is never flagged.
        if (contact.phoneOrEmail() == null) {
            return false;
        }
        for (ContactItem c : poplyContacts) {
            if (c.phoneOrEmail() != null && c.phoneOrEmail().equalsIgnoreCase(contact.phoneOrEmail())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setInviteId(Integer inviteId) {
        this.inviteId = inviteId;
        // Setting the id starts a fetch at once, unless one is already running.
        loadPolyContacts();
    }

    @Override
    public void destroyMe() {
        // With the id cleared, takeView no longer fetches on its own.
        inviteId = null;
    }

    @Override
    public void dropView() {
        view = null;
    }
}
