/*
 * Defines how the contact-import presenter and its view talk. The presenter takes raw Contact
 * lists and an invite id, and the view shows ContactAdapterItem lists.
 */
package com.brasator.poply.old_structure.fragment.contacts.create;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;
import com.brasator.poply.data.source.remote.Contact;
import com.brasator.poply.old_structure.fragment.contacts.create.ui.ContactAdapterItem;

import java.util.List;

public interface CreateContactsContract {

    /**
     * Besides binding a View, it takes an initial contact list, filtered contacts and the invite
     * id.
     */
    interface Presenter extends BasePresenter<View> {
        void destroyMe();

        void setFilteredPhoneContacts(List<Contact> list);

        void setInitialListOfPhoneContacts(List<Contact> list);

        void setInviteId(Integer inviteId);
    }

    /**
     * BaseImportContactsFromListFragment implements this. Both of its methods also refresh the
     * select-all label.
     */
    interface View extends BaseView<Presenter> {
        void setFilteredAdapterItems(List<ContactAdapterItem> list);

        void updateAdapterItems(List<ContactAdapterItem> list);
    }
}
