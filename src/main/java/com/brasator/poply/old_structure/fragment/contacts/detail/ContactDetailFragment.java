/*
 * Shows the detail screen for one contact: a two-column grid with the contact as a header cell and
 * its relations below, plus actions to edit, change the picture, delete, unlink and add the
 * contact to lists. When the view is created, the fragment registers a keyboard listener, builds
 * the grid, loads the relations and loads the user's own contact lists. Updating, deleting and
 * loading lists go through the app's request allowance handler: each registers a listener whose
 * execute runs a use case and reports done with the event identifier in both callbacks.
 * Confirmation screens run in OverlayActivity over a screenshot and answer through
 * onActivityResult, keyed by request code. Successful changes send a local "update list"
 * broadcast. Each network callback checks getActivity() before touching views.
 */
package com.brasator.poply.old_structure.fragment.contacts.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.KeyboardListener;
import com.brasator.poply.common.ScreenshotUtils;
import com.brasator.poply.common.SnackBarUtils;
import com.brasator.poply.data.source.remote.PoplyApiModel;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.ContactListItem;
import com.brasator.poply.domain.contactlists.GetContactLists;
import com.brasator.poply.domain.contacts.DeleteContact;
import com.brasator.poply.domain.contacts.UpdateContact;
import com.brasator.poply.feature.add_image.SourceSelectionBottomSheet;
import com.brasator.poply.old_structure.activity.OverlayActivity;
import com.brasator.poply.old_structure.adapter.contact.RelationAdapter;
import com.brasator.poply.old_structure.fragment.contact_lists.AddSingleContactToListFragment;
import com.brasator.poply.old_structure.network.ApiResponse;
import com.brasator.poply.old_structure.network.interfaces.OnApiResponseListener;
import com.brasator.poply.old_structure.network.interfaces.OnLoadListListener;
import com.brasator.poply.old_structure.util.ContactListUtils;
import com.brasator.poply.old_structure.util.PhoneContactUtils;
import com.brasator.poply.old_structure.widget.decorator.GridDividerDecoration;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.ArrayList;
import java.util.List;

public class ContactDetailFragment extends Fragment implements RelationAdapter.RelationInteractionListener, KeyboardListener.KeyboardListenerCallback {

    private static final String TAG = ContactDetailFragment.class.getSimpleName();

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell which
     * overlay screen answered.
     */
    private static final int RC_DELETE_CONTACT = 201;
    private static final int RC_UNLINK_CONTACTS = 202;
    private static final int RC_ADD_CONTACT_TO_LIST = 203;

    /**
     * Extra keys read from the unlink result; both ids must be positive for the unlink to run.
     */
    private static final String KEY_CONTACT_ID_1 = "contact id 1";
    private static final String KEY_CONTACT_ID_2 = "contact id 2";

    /**
     * Public extra key for the chosen list name in the add-to-list result; a non-empty name
     * triggers the confirmation snackbar.
     */
    public static final String KEY_LIST_NAME = "list name";

    @BindView(R.id.coordinator_layout)
    protected CoordinatorLayout coordinatorLayout;
    @BindView(R.id.recipients_list)
    protected RecyclerView recipientsList;
    @BindView(R.id.progress)
    protected View progress;

    /**
     * The contact on display is held only in this field and never in the arguments, so a fragment
     * built without newInstance has none; a successful update replaces it with the server's copy.
     */
    private ContactItem contact;
    /**
     * The delete menu entry, kept so edit mode can disable it; it stays null until
     * onCreateOptionsMenu runs.
     */
    private MenuItem itemDelete;

    /**
     * Set by the KeyboardListener callbacks and read when edit mode closes.
     */
    private boolean isKeyboardVisible;
    private KeyboardListener keyboardListener;

    protected RelationAdapter adapter;

    /**
     * Sets the contact field directly; nothing goes into the fragment arguments.
     */
    public static ContactDetailFragment newInstance(ContactItem contact) {
        ContactDetailFragment fragment = new ContactDetailFragment();
        fragment.contact = contact;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a contact, for example after the system recreated the fragment without
        // newInstance, the screen cannot work, so the whole activity is closed.
        if (contact == null) {
            getActivity().finish();
            return;
        }

        keyboardStuff();

        // The adapter must exist before loadContactLists runs, because that method updates the
        // adapter's add-to-list button.
        setupList();
        loadContactLists();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_contact_detail, menu);
        itemDelete = menu.findItem(R.id.action_delete);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_delete) {
            // A screenshot of the current activity becomes the overlay's static background before
            // launch, so the confirmation appears over this screen; the answer returns under
            // RC_DELETE_CONTACT.
            OverlayActivity.setBackground(new BitmapDrawable(getResources(), ScreenshotUtils.getScreenshot(getActivity())));
            Intent intent = new Intent(getActivity(), OverlayActivity.class);
            intent.putExtra("fragment", DeleteContactFragment.class.getSimpleName());
            intent.putExtra("contact_name", contact.firstName());
            startActivityForResult(intent, RC_DELETE_CONTACT);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Hooks a KeyboardListener into the decor view's layout passes; it drives onKeyboardShown and
     * onKeyboardHidden and is removed again in onDestroyView.
     */
    private void keyboardStuff() {
        final View activityRootView = getActivity().getWindow().getDecorView();
        keyboardListener = new KeyboardListener(activityRootView, this);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        // Hide keyboard for first start
        hideKeyboard();
    }

    private void hideKeyboard() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void setupList() {
        adapter = new RelationAdapter(this, contact);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the contact header and spans the full row; every other relation
                // takes one cell. Example: with span count 2, position 0 returns 2 and position 3
                // returns 1.
                boolean isHeaderItem = position == 0;
                return isHeaderItem
                        ? gridLayoutManager.getSpanCount()
                        : 1;
            }
        });
        recipientsList.setLayoutManager(gridLayoutManager);
        recipientsList.addItemDecoration(new GridDividerDecoration(getActivity()));
        recipientsList.setAdapter(adapter);

        refreshRelations();
    }

    /**
     * Loads the contact's relations using the stored user token; the progress view stays visible
     * until one of the two callbacks hides it.
     */
    private void refreshRelations() {
        progress.setVisibility(View.VISIBLE);
        Poply.webservice().getRelation(UserSettings.getToken(getActivity()), contact.contactId(), new OnLoadListListener() {
            @Override
            public void onListLoaded(List<PoplyApiModel> data, boolean hasMore) {
                Log.i(TAG, "[onListLoaded] " + data);

                // The answer can arrive after the fragment has left its activity; returning here
                // avoids touching views or showing a Toast with no context.
                if (getActivity() == null)
                    return;

                progress.setVisibility(View.GONE);
                adapter.updateData(data);

            }

            @Override
            public void onListLoadError(int errorCode, String message, Throwable throwable) {
                Log.i(TAG, "[onListLoadError] errorCode = " + errorCode + "; message = " + message);

                if (getActivity() == null)
                    return;

                progress.setVisibility(View.GONE);
                // A null or empty message shows nothing, so the error only appears in the log.
                if (!TextUtils.isEmpty(message))
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Disables the add-to-list button (count -1) and clears the shared lists until a fresh result
     * arrives, then queues GetContactLists through the request allowance handler.
     */
    private void loadContactLists() {
        adapter.updateAddToListButton(false, -1);
        Poply.getAddToListManager().setAllLists(null);
        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(String eventIdentifier) {
                UseCaseHandler.getInstance().execute(new GetContactLists(), new GetContactLists.RequestValues(),
                        new UseCase.UseCaseCallback<GetContactLists.ResponseValues>() {
                            @Override
                            public void onSuccess(GetContactLists.ResponseValues response) {
                                // done is called before the activity check, so the handler learns
                                // the request finished even when the fragment is already gone.
                                Poply.get().requestAllowanceHandler().done(eventIdentifier);
                                if (getActivity() == null)
                                    return;

                                List<ContactListItem> contactLists = new ArrayList<>();
                                int listCount = 0;
                                // Only the user's own lists are kept; lists that already contain
                                // this contact are marked selected and counted, using ContactItem
                                // equality. Example: three own lists and one foreign list, with
                                // the contact in two of the own lists, stores three lists and
                                // enables the button with count 2.
                                for (ContactListItem contactList : response.contactLists) {
                                    if (ContactListUtils.isOwnList(contactList.getContactListType())) {
                                        if (contactList.getContacts().contains(contact)) {
                                            contactList.setSelected(true);
                                            listCount++;
                                        }
                                        contactLists.add(contactList);
                                    }
                                }
                                Poply.getAddToListManager().setAllLists(contactLists);
                                adapter.updateAddToListButton(true, listCount);
                            }

                            @Override
                            public void onError(GetContactLists.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(eventIdentifier);
                                if (getActivity() == null)
                                    return;

                                // On failure the shared lists stay cleared, and the button stays
                                // disabled from the reset at the start.
                                Poply.getAddToListManager().setAllLists(null);
                                if (!TextUtils.isEmpty(response.errorMessage)) {
                                    Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }

            @Override
            public String tag() {
                return "GetContactListsContactDetail";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    /**
     * Sends an edited copy of the contact to the server under the current contact's id. A null
     * copy returns before progress is shown. On success the server's copy replaces the field and
     * the header, the screen goes back if asked, and an "update list" broadcast goes out.
     */
    public void updateContact(boolean backAfterSuccess, ContactItem copyOfRecipient) {
        if (copyOfRecipient == null) return;
        progress.setVisibility(View.VISIBLE);

        // Normalises the phone or email in place on the copy; if formatting yields null, the
        // original value is kept.
        String formattedNumber = PhoneContactUtils.formatNumber(getContext(), copyOfRecipient.phoneOrEmail());
        if (formattedNumber != null) copyOfRecipient.phoneOrEmail(formattedNumber);

        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(String eventIdentifier) {
                // The id is read from the field when the handler runs the request, not when
                // updateContact is called.
                UseCaseHandler.getInstance().execute(new UpdateContact(),
                        new UpdateContact.RequestValues(
                                contact.contactId(),
                                copyOfRecipient),
                        new UseCase.UseCaseCallback<UpdateContact.ResponseValues>() {
                            @Override
                            public void onSuccess(UpdateContact.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(eventIdentifier);
                                if (getActivity() == null)
                                    return;

                                progress.setVisibility(View.GONE);
                                ContactDetailFragment.this.contact = response.contactItem;
                                adapter.updateHeaderData(response.contactItem);
                                if (backAfterSuccess) getActivity().onBackPressed();
                                Intent intent = new Intent("update list");
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);                            }

                            @Override
                            public void onError(UpdateContact.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(eventIdentifier);
                                if (getActivity() == null)
                                    return;

                                progress.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(response.errorMessage)) {
                                    Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
            }

            @Override
            public String tag() {
                return "UpdateContactContactDetail";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    @Override
    public void updateItem() {
        // Sends the adapter's edited clone; if building that clone throws
        // ArrayIndexOutOfBoundsException, the stack trace is printed and no update is sent.
        try {
            updateContact(false, adapter.getUpdatedRecipientClone());
        } catch (ArrayIndexOutOfBoundsException ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public void onEnteredEditMode() {
        // Delete is disabled while a field is being edited and enabled again when edit mode
        // closes.
        itemDelete.setEnabled(false);
    }

    @Override
    public void onClosedEditMode() {
        itemDelete.setEnabled(true);
        // toggleSoftInput flips the keyboard's current state, so when the keyboard is reported
        // visible this call hides it.
        if (isKeyboardVisible) {
            ((android.view.inputmethod.InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(android.view.inputmethod.InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void addToList(ContactItem contactItem) {
        // Uses the same overlay pattern as delete but passes the contact; the result returns under
        // RC_ADD_CONTACT_TO_LIST.
        OverlayActivity.setBackground(new BitmapDrawable(getResources(), ScreenshotUtils.getScreenshot(getActivity())));
        Intent intent = new Intent(getActivity(), OverlayActivity.class);
        intent.putExtra("fragment", AddSingleContactToListFragment.class.getSimpleName());
        intent.putExtra("contact", contactItem);
        startActivityForResult(intent, RC_ADD_CONTACT_TO_LIST);
    }

    @Override
    public void onKeyboardShown(int keyboardWidth, int keyboardHeight) {
        isKeyboardVisible = true;
    }

    @Override
    public void onKeyboardHidden() {
        isKeyboardVisible = false;
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard if a view has focus, then detaches the layout listener from the decor
        // view; nulling the field makes a later pass skip the removal.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null)
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        if (keyboardListener != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Asks the server to unlink two contacts. On success it broadcasts "update list" and reloads
     * the relations, leaving the progress view visible until refreshRelations hides it; on failure
     * it hides the progress view here.
     */
    private void performUnlink(final int contactId1, int contactId2) {
        progress.setVisibility(View.VISIBLE);
        Poply.webservice().unlinkContacts(UserSettings.getToken(getActivity()), contactId1, contactId2, new OnApiResponseListener() {
            @Override
            public void onSuccess(ApiResponse data) {
                Log.i(TAG, "[onSuccess] " + data);

                if (getActivity() == null) return;

                Intent intent = new Intent("update list");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                refreshRelations();
            }

            @Override
            public void onFailure(int errorCode, String message, Throwable throwable) {
                Log.i(TAG, "[onFailure] errorCode = " + errorCode + "; message = " + message);

                if (getActivity() == null) return;

                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
                progress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClickedEditPicture() {
        // The delete and edit-existing callbacks do nothing; only a picked image is handled, by
        // setting it on the contact and sending an update through updateItem.
        SourceSelectionBottomSheet bottomSheet = SourceSelectionBottomSheet.newInstance(new SourceSelectionBottomSheet.BottomSheetInteractionListener() {
            @Override
            public void onClickedDelete() {

            }

            @Override
            public void onClickedEditExisting() {

            }
        }, item -> {
            contact.contactPicture(item);
            updateItem();
        }, false, false, contact.contactPicture());
        bottomSheet.show(getChildFragmentManager(), bottomSheet.getTag());
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Deletion runs only when the confirmation returned RESULT_OK; any other result leaves the
        // contact untouched.
        if (requestCode == RC_DELETE_CONTACT) {
            if (resultCode == Activity.RESULT_OK) {
                progress.setVisibility(View.VISIBLE);
                RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
                    @Override
                    public void execute(String eventIdentifier) {
                        UseCaseHandler.getInstance().execute(new DeleteContact(),
                                new DeleteContact.RequestValues(
                                        contact.contactId()),
                                new UseCase.UseCaseCallback<DeleteContact.ResponseValues>() {
                                    @Override
                                    public void onSuccess(DeleteContact.ResponseValues response) {
                                        Poply.get().requestAllowanceHandler().done(eventIdentifier);
                                        Log.i(TAG, "[onSuccess] " + response);
                                        if (getActivity() == null) return;

                                        progress.setVisibility(View.GONE);
                                        // The activity is finished before the broadcast, which
                                        // carries the deleted-contact banner string as its message
                                        // extra.
                                        getActivity().finish();
                                        Intent intent = new Intent("update list");
                                        intent.putExtra("message", getString(R.string.green_banner_contacts_delete_contact));
                                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                                    }

                                    @Override
                                    public void onError(DeleteContact.ResponseValues response) {
                                        Poply.get().requestAllowanceHandler().done(eventIdentifier);
                                        if (getActivity() == null) return;

                                        progress.setVisibility(View.GONE);
                                        if (!TextUtils.isEmpty(response.errorMessage)) {
                                            Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }

                    @Override
                    public String tag() {
                        return "DeleteContactContactDetail";
                    }
                };
                Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
            }
        } else if (requestCode == RC_UNLINK_CONTACTS) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Missing extras default to -1, which fails the positive check below, so an
                // incomplete result unlinks nothing.
                int contactId1 = data.getIntExtra(KEY_CONTACT_ID_1, -1);
                int contactId2 = data.getIntExtra(KEY_CONTACT_ID_2, -1);

                if (contactId1 > 0 && contactId2 > 0) {
                    performUnlink(contactId1, contactId2);
                }
            }
        } else if (requestCode == RC_ADD_CONTACT_TO_LIST) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                String listName = data.getStringExtra(KEY_LIST_NAME);
                // The contact's first name fills the banner format's first placeholder and the
                // list name fills the second.
                if (!TextUtils.isEmpty(listName))
                    SnackBarUtils.showSnackbar(coordinatorLayout, String.format(getString(R.string.green_banner_list_contact_added_to_list_via_detail), contact.firstName(), listName), getActivity());
            }
            // The lists reload whatever the result code, so the button count is refreshed even
            // after a cancel.
            loadContactLists();
        }
    }
}
