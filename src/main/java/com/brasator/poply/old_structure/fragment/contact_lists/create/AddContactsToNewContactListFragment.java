/*
 * Creates a new contact list from the chosen contacts under a title passed at construction. next
 * shows the refresh spinner and registers a request with the allowance handler. When the request
 * executes, the CreateContactList use case receives the title and the current selection. Success
 * closes the activity and broadcasts a list refresh that asks for a banner; failure stops the
 * spinner and shows any error message as a toast.
 */
package com.brasator.poply.old_structure.fragment.contact_lists.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.contactlists.CreateContactList;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

public class AddContactsToNewContactListFragment extends BaseAddContactsFragment {
	private static final String TAG = AddContactsToNewContactListFragment.class.getSimpleName();
	private static final String ARG_TITLE = "title";

	private String title;

	public static AddContactsToNewContactListFragment newInstance (String name) {
		AddContactsToNewContactListFragment fragment = new AddContactsToNewContactListFragment();
		fragment.title = name;
		// The title also goes into the arguments, which survive fragment recreation while the
		// field does not.
		Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
		args.putString(ARG_TITLE, name);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void next () {
		// Create new List
		if(title == null && getArguments() != null) {
			title = getArguments().getString(ARG_TITLE);
		}
		// Posted to the view's queue instead of set directly, so it runs on a later pass of the UI
		// thread.
		refreshLayout.post(() -> refreshLayout.setRefreshing(true));

		final String TAG = "CreateContactsListAddContactsToNewContactList";
		RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
			@Override
			public void execute(final String tag) {
				// Title and selection are read when the handler executes the request, not when
				// next was called.
				UseCaseHandler.getInstance().execute(new CreateContactList(), new CreateContactList.RequestValues(title, selectedContacts), new UseCase.UseCaseCallback<CreateContactList.ResponseValues>() {
					@Override
					public void onSuccess(CreateContactList.ResponseValues response) {
						// Everything's good
						Poply.get().requestAllowanceHandler().done(tag);
						// If the fragment is detached, the request is still marked done but no UI
						// is touched.
						if(getActivity() == null) {
							return;
						}
						refreshLayout.setRefreshing(false);
						getActivity().finish();
						Intent intent = new Intent("update list");
						intent.putExtra("show banner", true);
						LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
					}

					@Override
					public void onError(CreateContactList.ResponseValues response) {
						// There was an error
						Poply.get().requestAllowanceHandler().done(tag);
						if(getActivity() == null) {
							return;
						}
						refreshLayout.setRefreshing(false);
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
