/*
 * Shows one contact list's contacts in a RecyclerView and lets the user remove contacts, rename
 * the list or change its picture, add contacts through another screen, or start an event with the
 * list's members. The list object comes in through newInstance and is shared with the adapter, so
 * the delete, load and picture paths all change the same instance. Every server call is registered
 * with the app's request allowance handler, which calls execute with a tag, and both callbacks
 * pass that tag back to done. Each call shows the progress view and disables the new-event button
 * until a callback runs. Successful changes are announced with a local "update list" broadcast,
 * and an "added contacts" broadcast triggers a reload here.
 */
package com.brasator.poply.old_structure.fragment.contact_lists;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.FirebaseAnalyticsUtils;
import com.brasator.poply.common.KeyboardListener;
import com.brasator.poply.common.SnackBarUtils;
import com.brasator.poply.data.source.remote.ContactList;
import com.brasator.poply.data.source.remote.ProfileImage;
import com.brasator.poply.data.source.remote.Recipient;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.ProfileImageItem;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.contactlists.GetContactsByContactList;
import com.brasator.poply.domain.contactlists.UpdateContactList;
import com.brasator.poply.feature.add_image.SourceSelectionBottomSheet;
import com.brasator.poply.old_structure.activity.InviteMoreActivity;
import com.brasator.poply.old_structure.adapter.contact_list.ContactListContactAdapter;
import com.brasator.poply.old_structure.fragment.contact_lists.create.AddContactsToExistingContactListFragment;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.ArrayList;
import java.util.List;

public class ContactListDetailFragment extends Fragment implements KeyboardListener.KeyboardListenerCallback
{
	/**
	 * Log tag used by the added-contacts receiver.
	 */
	private static final String TAG = ContactListDetailFragment.class.getSimpleName();
	public static final int REQUEST_TAKE_PHOTO = 1;
	public static final int REQUEST_CHOOSE_PHOTO = 2;
	public static final int REQUEST_CROP = 3;
	/**
	 * Action the added-contacts receiver listens for; a sender may attach text under KEY_MESSAGE,
	 * which is then shown as a snackbar.
	 */
	public static final String ACTION_ADDED_CONTACTS = "added contacts";
	public static final String KEY_MESSAGE = "message";

	/**
	 * Created in setupList, so it exists only after onViewCreated has passed the null-list check.
	 */
	protected ContactListContactAdapter adapter;

	@BindView(R.id.coordinator_layout)
	protected CoordinatorLayout coordinatorLayout;

	@BindView(R.id.recipients_list)
	protected RecyclerView recipientsList;

	@BindView(R.id.progress)
	protected View progress;

	@BindView(R.id.btn_new_event)
	protected View newEventFromListBtn;

	/**
	 * Held in a plain field set by newInstance, so a fragment created any other way has it null
	 * and onViewCreated closes the activity.
	 */
	private ContactList contactList;
	/**
	 * Set by the KeyboardListener callbacks; hideKeyboard reads it because toggleSoftInput would
	 * open the keyboard if it were already hidden.
	 */
	private boolean isKeyboardVisible;
	/**
	 * Kept so onDestroyView can remove the same listener from the decor view's tree observer.
	 */
	private KeyboardListener keyboardListener;

	/**
	 * Stores the list directly on the new instance rather than in an argument Bundle.
	 */
	public static ContactListDetailFragment newInstance(ContactList list, int position)
	{
		ContactListDetailFragment instance = new ContactListDetailFragment();
		instance.contactList = list;
		return instance;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// Paired with the unregister in onDestroy, so the receiver stays registered for the
		// fragment's whole life, not just while its view exists.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(addedContactReceiver, new IntentFilter(ACTION_ADDED_CONTACTS));
	}

	@Override
	public void onDestroy()
	{
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(addedContactReceiver);
		super.onDestroy();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.fragment_my_list_detail, container, false);
		// Fills the @BindView fields and wires the new-event click; those fields are null until
		// this runs.
		ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Without a list there is nothing to load or send, so the host activity is closed before
		// any view setup.
		if(contactList == null)
		{
			getActivity().finish();
			return;
		}

		keyboardStuff();
		setupList();
	}

	private void keyboardStuff()
	{
		// The listener watches layout changes of the whole window and reports keyboard show and
		// hide through onKeyboardShown and onKeyboardHidden.
		View view = getActivity().getWindow().getDecorView();
		keyboardListener = new KeyboardListener(view, this);
		view.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

		// Acts only if a callback has already marked the keyboard as visible.
		hideKeyboard();
	}

	private void hideKeyboard()
	{
		// toggleSoftInput flips the keyboard state, so the flag keeps it from opening the keyboard
		// when it is already hidden.
		if(isKeyboardVisible)
		{
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
		}
	}

	private void setupList()
	{
		// The adapter gets the delete callback, the header listener and the shared list; the
		// contacts themselves arrive later through loadContacts.
		adapter = new ContactListContactAdapter(this::deleteContactFromList,
												new ContactListContactAdapter.MyListHeaderInteractionListener()
												{
													@Override
													public void onClickedAddContact()
													{
														// Puts the list in the app-wide manager so the
														// add-contacts screen opened next can read which
														// list to extend.
														Poply.getAddContactToContactListManager().set(contactList);

														Intent intent = new Intent(getActivity(), InviteMoreActivity.class);
														intent.putExtra("add contacts", AddContactsToExistingContactListFragment.class.getSimpleName());
														startActivity(intent);
													}

													@Override
													public void onEnteredEditMode()
													{
														// While the header is in edit mode the new-event
														// button is hidden and disabled; onClosedEditMode
														// restores both.
														newEventFromListBtn.setVisibility(View.GONE);
														newEventFromListBtn.setEnabled(false);
													}

													@Override
													public void onClosedEditMode()
													{
														newEventFromListBtn.setVisibility(View.VISIBLE);
														newEventFromListBtn.setEnabled(true);
													}

													@Override
													public void updateItem(ContactList list)
													{
														// Closes the keyboard left open by the header's
														// editing before the list is sent.
														hideKeyboard();
														updateMyList(list);
													}

													@Override
													public void onClickedEditPicture()
													{
														editPicture();
													}
												},
												contactList);

		// Runs before the adapter is attached; the adapter only gets contacts when this request's
		// onSuccess runs.
		loadContacts();

		recipientsList.setLayoutManager(new LinearLayoutManager(getActivity()));
		recipientsList.setAdapter(adapter);
	}

	private void deleteContactFromList(ContactItem contactItem)
	{
		// On success the progress view and button are not reset here; the loadContacts call in
		// onSuccess resets them when its own request ends.
		progress.setVisibility(View.VISIBLE);
		newEventFromListBtn.setEnabled(false);
		// The contact is removed locally first, then the whole list is sent. The onError path puts
		// it back and reloads the contacts from the server.
		contactList.removeContact(contactItem);

		RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener()
		{
			@Override
			public void execute(String tag)
			{
				UseCaseHandler.getInstance().execute(new UpdateContactList(),
													 new UpdateContactList.RequestValues(contactList),
													 new UseCase.UseCaseCallback<UpdateContactList.ResponseValues>()
													 {
														 @Override
														 public void onSuccess(UpdateContactList.ResponseValues response)
														 {
															 // done(tag) runs before the activity check, so the
															 // handler is released even when the fragment is
															 // detached.
															 Poply.get().requestAllowanceHandler().done(tag);

															 // The activity can be gone when the server answers;
															 // returning here avoids touching views or a null
															 // context.
															 if(getActivity() == null)
															 {
																 return;
															 }

															 // inform other fragments of the update
															 Intent intent = new Intent("update list");
															 LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

															 // The reload replaces the local contacts with the
															 // server's copy and hides the progress view.
															 loadContacts();
														 }

														 @Override
														 public void onError(UpdateContactList.ResponseValues response)
														 {
															 Poply.get().requestAllowanceHandler().done(tag);
															 // The server kept the contact, so the list keeps it too, even when the
															 // reload below fails.
															 contactList.addContact(contactItem);
															 if(getActivity() == null)
															 {
																 return;
															 }

															 progress.setVisibility(View.GONE);
															 newEventFromListBtn.setEnabled(true);

															 // A null or empty message shows no toast.
															 if(!TextUtils.isEmpty(response.errorMessage))
															 {
																 Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
															 }

															 loadContacts();
														 }
													 });
			}

			@Override
			public String tag()
			{
				// Same tag as the request in updateMyList.
				return "UpdateContactListContactListDetail";
			}
		};
		// The request starts only through the handler, which calls execute with the tag.
		Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
	}

	private void editPicture()
	{
		SourceSelectionBottomSheet sourceSelection = SourceSelectionBottomSheet.newInstance(new SourceSelectionBottomSheet.BottomSheetInteractionListener()
																			   {
																				   @Override
																				   public void onClickedDelete()
																				   {

																				   }

																				   @Override
																				   public void onClickedEditExisting()
																				   {

																				   }
																			   },
																				new SourceSelectionBottomSheet.ProfileImageCallback()
																				{
																					@Override
																					public void setProfileImage(ProfileImageItem image)
																					{
																						// A null image means nothing was picked, so the list
																						// keeps its current picture.
																						if(image == null)
																						{
																							return;
																						}
																						contactList.contactListPicture(ProfileImage.fromItem(image));

																						// The list is sent only when the new picture has
																						// base64 content; otherwise the picture is changed
																						// locally but not uploaded.
																						if(!TextUtils.isEmpty(contactList.contactListPicture()
																														 .base64Content()))
																						{
																							updateMyList(contactList);
																						}
																					}
																				},
																	false,
																	false,
																	contactList.contactListPicture());
		sourceSelection.show(getChildFragmentManager(), sourceSelection.getTag());
	}

	/**
	 * Fetches the contacts for the list's id; on success they replace the shared list's contacts
	 * and go to the adapter, on error both keep their previous contents.
	 */
	private void loadContacts()
	{
		progress.setVisibility(View.VISIBLE);
		newEventFromListBtn.setEnabled(false);

		RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener()
		{
			@Override
			public void execute(String tag)
			{
				UseCaseHandler.getInstance().execute(new GetContactsByContactList(),
													 new GetContactsByContactList.RequestValues(contactList.getContactListId()),
													 new UseCase.UseCaseCallback<GetContactsByContactList.ResponseValues>()
													 {
														 @Override
														 public void onSuccess(GetContactsByContactList.ResponseValues response)
														 {
															 Poply.get().requestAllowanceHandler().done(tag);
															 if(getActivity() == null)
															 {
																 return;
															 }

															 progress.setVisibility(View.GONE);
															 newEventFromListBtn.setEnabled(true);

															 // Written into the shared list before the adapter
															 // update, so later deletes and updates send the
															 // server's copy of the contacts.
															 contactList.contacts(response.contacts);

															 adapter.updateData(contactList.getContacts());
														 }

														 @Override
														 public void onError(GetContactsByContactList.ResponseValues response)
														 {
															 Poply.get().requestAllowanceHandler().done(tag);
															 if(getActivity() == null)
															 {
																 return;
															 }

															 progress.setVisibility(View.GONE);
															 newEventFromListBtn.setEnabled(true);

															 if(!TextUtils.isEmpty(response.errorMessage))
															 {
																 Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
															 }
														 }
													 });
			}

			@Override
			public String tag()
			{
				return "GetContactsByContactListContactListDetail";
			}
		};
		Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
	}

	/**
	 * Sends the given list and, on success, copies back only the title and picture from the
	 * server's answer before refreshing the adapter header; its contacts are left as they were.
	 */
	private void updateMyList(ContactList contact)
	{
		progress.setVisibility(View.VISIBLE);
		newEventFromListBtn.setEnabled(false);

		RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener()
		{
			@Override
			public void execute(String tag)
			{
				UseCaseHandler.getInstance().execute(new UpdateContactList(),
													 new UpdateContactList.RequestValues(contact),
													 new UseCase.UseCaseCallback<UpdateContactList.ResponseValues>()
													 {
														 @Override
														 public void onSuccess(UpdateContactList.ResponseValues response)
														 {
															 Poply.get().requestAllowanceHandler().done(tag);
															 if(getActivity() == null)
															 {
																 return;
															 }

															 progress.setVisibility(View.GONE);
															 newEventFromListBtn.setEnabled(true);

															 contact.setTitle(response.contactList.getTitleTx());
															 contact.contactListPicture(response.contactList.contactListPicture());

															 // Only the header is refreshed, as this call does
															 // not change the contacts.
															 adapter.updateHeaderData(contact);

															 // inform other fragments of the update
															 Intent intent = new Intent("update list");
															 LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
														 }

														 @Override
														 public void onError(UpdateContactList.ResponseValues response)
														 {
															 Poply.get().requestAllowanceHandler().done(tag);
															 if(getActivity() == null)
															 {
																 return;
															 }

															 progress.setVisibility(View.GONE);
															 newEventFromListBtn.setEnabled(true);

															 if(!TextUtils.isEmpty(response.errorMessage))
															 {
																 Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
															 }
														 }
													 });
			}

			@Override
			public String tag()
			{
				return "UpdateContactListContactListDetail";
			}
		};
		Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
	}

	/**
	 * Builds the event's recipients from the contacts the adapter holds, hands them to the shared
	 * event data under "create", then closes this activity.
	 */
	@OnClick(R.id.btn_new_event)
	void onClickedNewEvent()
	{
		FirebaseAnalyticsUtils.createEventFromList();

		// Clears the filter manager and the "create" event data before the recipients are set, so
		// nothing from an earlier draft remains.
		Poply.getContactListFilterManager().reset();
		Poply.get().eventDetailData().reset("create");

		List<RecipientItem> recipients = new ArrayList<>();
		for(ContactItem contactItem : adapter.getContacts())
		{
			recipients.add(Recipient.fromContact(contactItem));
		}

		Poply.get().eventDetailData().updateRecipients("create", recipients, true, true);

		// request creating an event from this list
		Intent intent = new Intent("create event from list");
		// Sent through the application context because the activity finishes on the next line.
		LocalBroadcastManager.getInstance(Poply.get()).sendBroadcast(intent);

		getActivity().finish();
	}

	@Override
	public void onKeyboardShown(int keyboardHeight, int keyboardWidth)
	{
		isKeyboardVisible = true;
	}

	@Override
	public void onKeyboardHidden()
	{
		isKeyboardVisible = false;
	}

	@Override
	public void onDestroyView()
	{
		// hide keyboard
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus is null when no view has focus, and hideSoftInputFromWindow needs a
		// focused window token.
		if(getActivity().getCurrentFocus() != null)
		{
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
		}
		// The listener was added to the activity's decor view, which outlives this fragment's
		// view, so it has to be removed here.
		if(keyboardListener != null)
		{
			getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
			keyboardListener = null;
		}

		super.onDestroyView();
	}

	/**
	 * Reloads the contacts on each added-contacts broadcast, then shows any attached message as a
	 * snackbar on the coordinator layout.
	 */
	private final BroadcastReceiver addedContactReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			Log.i(TAG, "[addedContactReceiver.onReceive]");

			loadContacts();

			if(intent != null)
			{
				final String message = intent.getStringExtra(KEY_MESSAGE);
				if(!TextUtils.isEmpty(message))
				{
					SnackBarUtils.showSnackbar(coordinatorLayout, message, getActivity());
				}
			}
		}
	};
}
