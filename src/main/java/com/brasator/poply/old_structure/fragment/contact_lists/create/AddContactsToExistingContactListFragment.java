/*
 * Lets the user change the members of an existing contact list. The selection starts from the
 * contacts of the list held by the app-wide add-contact manager. next writes the selection back
 * into that list and registers a request with the allowance handler, which on execute sends the
 * list through the UpdateContactList use case. Success resets the manager, closes the activity and
 * broadcasts a message and a refresh; failure leaves the edited list in the manager and may show a
 * toast.
 */
package com.brasator.poply.old_structure.fragment.contact_lists.create;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.contactlists.UpdateContactList;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

public class AddContactsToExistingContactListFragment extends BaseAddContactsFragment {
	private static final String TAG = AddContactsToExistingContactListFragment.class.getSimpleName();

	public static AddContactsToExistingContactListFragment newInstance () {
		AddContactsToExistingContactListFragment fragment = new AddContactsToExistingContactListFragment();
		// Preselects the list's current members, so the manager must already hold a list when this
		// is called.
		fragment.selectedContacts.addAll(Poply.getAddContactToContactListManager().getContactList().getContacts());
		return fragment;
	}

	@Override
	public void next () {
		progress.setVisibility(View.VISIBLE);
		// Written before the request so the use case, which reads the list from the manager, sends
		// the new members.
		Poply.getAddContactToContactListManager().getContactList().contacts(selectedContacts);
		final String TAG = "UpdateContactListAddContactsToExistingContactList";
		RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
			@Override
			public void execute(final String tag) {
				UseCaseHandler.getInstance().execute(new UpdateContactList(), new UpdateContactList.RequestValues(Poply.getAddContactToContactListManager().getContactList()), new UseCase.UseCaseCallback<UpdateContactList.ResponseValues>() {
					@Override
					public void onSuccess(UpdateContactList.ResponseValues response) {
						// Everything's good
						Poply.get().requestAllowanceHandler().done(tag);
						Poply.getAddContactToContactListManager().reset();
						if(getActivity() == null) {
							return;
						}
						progress.setVisibility(View.GONE);
						getActivity().finish();
						// The first broadcast carries the banner text; the second asks listeners
						// to reload their lists.
						Intent intent = new Intent("added contacts");
						intent.putExtra("message", getString(R.string.green_banner_list_contacts_updated));
						LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
						Intent updateListIntent = new Intent("update list");
						LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(updateListIntent);
					}

					@Override
					public void onError(UpdateContactList.ResponseValues response) {
						// There was an error
						Poply.get().requestAllowanceHandler().done(tag);
						if(getActivity() == null) {
							return;
						}
						progress.setVisibility(View.GONE);
						if(!TextUtils.isEmpty(response.errorMessage)) {
							Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}

			@Override
			public String tag() {
				return TAG;
			}
		};

		Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
	}
}
