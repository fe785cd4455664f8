/*
 * Screen fragment that puts one contact into contact lists. Tapping a list in the flow-laid-out
 * RecyclerView adds the contact, or removes it if that list is already selected. Typing a title
 * and pressing the editor action creates a new list holding just this contact. Every server call
 * is wrapped in a RequestListener registered with the app's RequestAllowanceHandler, and every
 * callback reports done(tag) first. A successful add or create returns RESULT_OK with the list
 * title under "list name" and finishes the activity. A removal stays on screen and refreshes the
 * row. A global-layout KeyboardListener raises the container's bottom margin while the keyboard is
 * shown.
 */
package com.brasator.poply.old_structure.fragment.contact_lists;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.KeyboardListener;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.ContactListItem;
import com.brasator.poply.domain.contactlists.AddContactToContactList;
import com.brasator.poply.domain.contactlists.CreateContactList;
import com.brasator.poply.domain.contactlists.DeleteContactFromContactList;
import com.brasator.poply.old_structure.adapter.contact_list.AddToContactListAdapter;
import com.brasator.poply.old_structure.util.ContactImageUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.ArrayList;
import java.util.List;

public class AddSingleContactToListFragment extends Fragment implements AddToContactListAdapter.SelectMyListInteractionListener, KeyboardListener.KeyboardListenerCallback {

    private static final String TAG = AddSingleContactToListFragment.class.getSimpleName();

    @BindView(R.id.list_contact_lists)
    protected RecyclerView contactLists;
    @BindView(R.id.container)
    protected View container;
    @BindView(R.id.list_title)
    protected EditText title;
    @BindView(R.id.progress)
    protected View progress;
    @BindView(R.id.contact_image)
    protected ImageView contactImage;

    protected AddToContactListAdapter adapter;

    /**
     * The contact being filed. It is assigned only by newInstance and used by every request and by
     * the header image.
     */
    private ContactItem contact;

    /**
     * Both values are kept so that onDestroyView removes the same listener from the same view tree
     * it was added to.
     */
    private View keyboardRoot;
    private KeyboardListener keyboardListener;

    public static AddSingleContactToListFragment newInstance(ContactItem contact) {
        AddSingleContactToListFragment fragment = new AddSingleContactToListFragment();
        fragment.contact = contact;
        return fragment;
    }

    public AddSingleContactToListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_single_contact_to_list, container, false);
        // Fills the @BindView fields and wires the close button, so every use of those fields
        // comes after onCreateView.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addKeyboardListener();

        title.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware Enter fires this once for key down and once for key up. Consuming
            // ACTION_DOWN means creation runs only once, on the up event or on a soft-keyboard
            // action whose event is null.
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }
            if (isValid()) {
                // The new list is created already holding this single contact.
                List<ContactItem> contactItems = new ArrayList<>();
                contactItems.add(contact);

                RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
                    @Override
                    public void execute(String tag) {
                        UseCaseHandler.getInstance().execute(new CreateContactList(),
                            new CreateContactList.RequestValues(title.getText().toString(), contactItems),
                            new UseCase.UseCaseCallback<CreateContactList.ResponseValues>() {
                                @Override
                                public void onSuccess(CreateContactList.ResponseValues response) {
                                    // done(tag) runs before the attachment check, so the handler
                                    // is released even when the fragment has left its activity.
                                    Poply.get().requestAllowanceHandler().done(tag);
                                    // The response can arrive after the fragment is detached. A
                                    // null activity means there is nothing left to update.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    hideKeyboard();
                                    Intent intent = new Intent();
                                    // The caller receives the title the server stored for the new
                                    // list, not the raw typed text.
                                    intent.putExtra("list name", response.contactList.getTitleTx());
                                    getActivity().setResult(Activity.RESULT_OK, intent);
                                    getActivity().finish();
                                }

                                @Override
                                public void onError(CreateContactList.ResponseValues response) {
                                    Poply.get().requestAllowanceHandler().done(tag);
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(response.errorMessage)) {
                                        Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    }

                    @Override
                    public String tag() {
                        return "CreateContactsListAddSingleContactToList";
                    }
                };

                // The handler starts the request by calling execute with the tag. tag() names this
                // kind of request.
                Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
            }
            // The action is consumed whether or not validation passed.
            return true;
        });

        setupList();

        ContactImageUtils.setContactImage(true, contact, contactImage);
    }

    /**
     * Only rejects empty text, so a whitespace-only title passes. The error is shown on the field
     * itself.
     */
    private boolean isValid() {
        boolean isValid = true;

        if (TextUtils.isEmpty(title.getText().toString())) {
            title.setError(getString(R.string.add_contact_to_list_title_empty_error));
            isValid = false;
        }

        return isValid;
    }

    /**
     * Needs an attached activity. The window token comes from the focused view, so nothing is
     * hidden when no view has focus.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().
                getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void addKeyboardListener() {
        // The decor view's global layout changes when the soft keyboard resizes the window, which
        // is what the listener measures.
        View root = getActivity().getWindow().getDecorView();
        keyboardRoot = root;
        keyboardListener = new KeyboardListener(root, this);
        root.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    @Override
    public void onDestroyView() {
        // The listener must be removed from the same observer it was added to. Clearing both
        // fields makes a second call do nothing.
        if (keyboardRoot != null && keyboardListener != null) {
            keyboardRoot.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener = null;
            keyboardRoot = null;
        }
        super.onDestroyView();
    }

    private void setupList() {
        // Passing this fragment as the listener routes list taps to onMyListSelected.
        adapter = new AddToContactListAdapter(this);

        FlowLayoutManager layoutManager = new FlowLayoutManager();
        // Auto-measure lets the RecyclerView size itself to the wrapped rows. The items flow left
        // to right and wrap onto new lines.
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setAlignment(Alignment.LEFT);
        contactLists.setLayoutManager(layoutManager);
        contactLists.setAdapter(adapter);
        // The lists and their selection state come from the shared AddToListManager, which is also
        // where a removal clears the selection.
        adapter.updateData(Poply.getAddToListManager().getAllLists());
    }

    @OnClick(R.id.btn_close)
    public void onClickedClose() {
        // Closing returns RESULT_CANCELED with no extras.
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @Override
    public void onMyListSelected(ContactListItem contactList, int index) {
        // The progress view is hidden again in each callback that still finds the activity
        // attached.
        progress.setVisibility(View.VISIBLE);
        // The tapped list's selection state picks the action: an unselected list gets the contact
        // added, and a selected one has it removed.
        if (!contactList.isSelected()) {
            addContactToList(contact.contactId(), contactList.getContactListId(),
                contactList.getTitleTx());
        } else {
            deleteContactFromList(contact.contactId(), contactList.getContactListId(), contactList, index);
        }
    }

    /**
     * On success this finishes the activity with RESULT_OK. On error it only hides the progress
     * view and shows any server message.
     */
    private void addContactToList(int contactId, String contactListId, String listTitle) {
        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(String tag) {
                UseCaseHandler.getInstance().execute(new AddContactToContactList(),
                    new AddContactToContactList.RequestValues(contactId, contactListId),
                    new UseCase.UseCaseCallback<AddContactToContactList.ResponseValues>() {
                        @Override
                        public void onSuccess(AddContactToContactList.ResponseValues response) {
                            Poply.get().requestAllowanceHandler().done(tag);
                            if (getActivity() == null) {
                                return;
                            }
                            progress.setVisibility(View.GONE);
                            Intent intent = new Intent();
                            // Uses the title of the tapped list, as passed in, not a value from
                            // the response.
                            intent.putExtra("list name", listTitle);
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }

                        @Override
                        public void onError(AddContactToContactList.ResponseValues response) {
                            Poply.get().requestAllowanceHandler().done(tag);
                            if (getActivity() == null) {
                                return;
                            }
                            progress.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(response.errorMessage)) {
                                Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
            }

            @Override
            public String tag() {
                return "AddContactToContactListAddSingleContactToList";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    /**
     * index is the tapped row's adapter position, used so that only that row is refreshed after a
     * successful removal.
     */
    private void deleteContactFromList(int contactId, String contactListId, ContactListItem contactList, int index) {
        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(String tag) {
                UseCaseHandler.getInstance().execute(new DeleteContactFromContactList(),
                    new DeleteContactFromContactList.RequestValues(contactId, contactListId),
                    new UseCase.UseCaseCallback<DeleteContactFromContactList.ResponseValues>() {
                        @Override
                        public void onSuccess(DeleteContactFromContactList.ResponseValues response) {
                            Poply.get().requestAllowanceHandler().done(tag);
                            if (getActivity() == null) {
                                return;
                            }
                            progress.setVisibility(View.GONE);
                            // The selection is cleared in the manager before notifyItemChanged, so
                            // the rebound row shows the unselected state.
                            Poply.getAddToListManager().deselectList(contactList);
                            adapter.notifyItemChanged(index);
                        }

                        @Override
                        public void onError(DeleteContactFromContactList.ResponseValues response) {
                            Poply.get().requestAllowanceHandler().done(tag);
                            if (getActivity() == null) {
                                return;
                            }
                            progress.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(response.errorMessage)) {
                                Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
            }

            @Override
            public String tag() {
                return "DeleteContactFromContactListAddSingleContactToList";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    @Override
    public void onKeyboardShown(int bottomMargin, int screenBottom) {
        // The cast requires the container's layout params to be FrameLayout params. The margin
        // reported by the listener lifts the content above the keyboard.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.bottomMargin = bottomMargin;
        container.setLayoutParams(params);
    }

    @Override
    public void onKeyboardHidden() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Returns the container to its normal bottom edge once the keyboard is gone.
        params.bottomMargin = 0;
        container.setLayoutParams(params);
    }
}
