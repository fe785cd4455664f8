/*
 * Shows one invite recipient: a header and relation list in RecipientDetailAdapter, an RSVP bottom
 * sheet, inline editing, a picture picker, an add-to-list entry and a message action. Every save
 * goes through update(), which picks the contact, status or recipient use case from the shared
 * recipient's invite status and the RSVP flag. Each request is queued through the app's request
 * allowance handler. Every callback first reports done(tag), then returns if the fragment is
 * detached, and otherwise copies response fields into the shared recipient and refreshes the
 * adapter. RSVP clicks change the recipient's status before the request, and previousStatus allows
 * a rollback.
 */
package com.brasator.poply.feature.recipient.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melvitra.android.library.recyclerviewutils.decorators.DividerItemDecoration;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.KeyboardListener;
import com.brasator.poply.common.ScreenshotUtils;
import com.brasator.poply.common.SnackBarUtils;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.ContactListItem;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.RelationItem;
import com.brasator.poply.domain.contactlists.GetContactLists;
import com.brasator.poply.domain.contacts.UpdateContact;
import com.brasator.poply.domain.recipient.ResendInvite;
import com.brasator.poply.domain.recipient.UpdateRecipient;
import com.brasator.poply.domain.recipient.UpdateRecipientStatus;
import com.brasator.poply.feature.add_image.SourceSelectionBottomSheet;
import com.brasator.poply.feature.messaging.newmessage.NewMessageActivity;
import com.brasator.poply.old_structure.activity.NavigationActivity;
import com.brasator.poply.old_structure.activity.OverlayActivity;
import com.brasator.poply.old_structure.adapter.RSVPAdapter;
import com.brasator.poply.old_structure.fragment.contact_lists.AddSingleContactToListFragment;
import com.brasator.poply.old_structure.util.ContactListUtils;
import com.brasator.poply.old_structure.util.RecipientUtils;
import com.brasator.poply.old_structure.util.RelationUtils;
import com.brasator.poply.old_structure.util.StatusBarUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to see the details of a recipient.
 */
public class RecipientDetailFragment extends Fragment implements RecipientDetailAdapter.GuestInteractionListener, KeyboardListener.KeyboardListenerCallback
{
    /**
     * Key of the string extra read from the result of the add-to-list overlay, used to name the
     * list in the confirmation snackbar.
     */
    private static final String KEY_LIST_NAME = "list name";
    private static final String TAG = RecipientDetailFragment.class.getSimpleName();

    /**
     * Request codes that onActivityResult uses to tell the guest-RSVP overlay result apart from
     * the add-to-list overlay result.
     */
    private static final int RC_UPDATE_RSVP_OF_GUESTS = 501;
    private static final int RC_ADD_CONTACT_TO_LIST = 503;

    @BindView(R.id.coordinator_layout)
    protected CoordinatorLayout coordinatorLayout;
    @BindView(R.id.toolbar_placeholder)
    protected View toolbarPlaceholder;
    @BindView(R.id.progress)
    protected View progress;
    @BindView(R.id.recipients_list)
    protected RecyclerView recipientsList;
    @BindView(R.id.container_buttons)
    protected View buttonsContainer;
    @BindView(R.id.btn_save)
    protected View saveBtn;
    @BindView(R.id.btn_save_and_resend)
    protected View saveAndResendBtn;

    /**
     * The RSVP sheet that is currently open. The dismiss listener sets it back to null, so the
     * delayed dismiss in closeBottomSheet skips a sheet that is already gone.
     */
    private BottomSheetDialog bottomSheetDialog;

    protected RecipientDetailAdapter adapter;

    /**
     * Read from the arguments in onViewCreated. It is mutated in place by RSVP clicks, the picture
     * picker and every successful update, and later requests read their ids from it.
     */
    private RecipientItem recipient;
    private String eventType;
    /**
     * When false, hasGuests returns false, so an RSVP change never opens the guest overlay and
     * goes straight to update.
     */
    private boolean showRelations;
    /**
     * The inverse of the isFromEvent flag. onRelationSelected passes !isEditable back as
     * isFromEvent, so a nested detail screen keeps the same editability.
     */
    private boolean isEditable;

    /**
     * Assigned in onCreateOptionsMenu. The edit-mode callbacks dereference it, so they depend on
     * the menu having been created.
     */
    private MenuItem menuItem;

    /**
     * Kept up to date by the keyboard callbacks. hideKeyboard relies on it because toggleSoftInput
     * flips the keyboard state rather than only hiding it.
     */
    private boolean isKeyBoardVisible;

    /**
     * Registered on the decor view's tree observer in keyboardStuff and removed again in
     * onDestroyView.
     */
    private KeyboardListener keyboardListener;

    /**
     * Status saved just before an RSVP click overwrites it. The status-update error callback
     * restores it.
     */
    private String previousStatus;

    private final boolean savedData = false;

    /**
     * Public no-argument constructor, so the framework can re-create the fragment. In that case
     * the state comes only from the arguments bundle.
     */
    public RecipientDetailFragment()
    {
    }

    /**
     * The recipient, showRelations, isEditable and eventType go into the arguments bundle, and the
     * last three are also written straight into fields of the new instance. isEditable is the
     * inverse of isFromEvent.
     */
    public static RecipientDetailFragment newInstance(RecipientItem recipientItem, boolean showRelations, boolean isFromEvent, String eventType)
    {
        RecipientDetailFragment recipientDetailFragment = new RecipientDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("recipient", recipientItem);
        args.putBoolean("show relations", showRelations);
        args.putBoolean("is editable", !isFromEvent);
        args.putString("event type", eventType);
        recipientDetailFragment.setArguments(args);
        // The direct field assignments only act as defaults. onCreate re-reads the same keys from
        // the arguments, so a re-created instance gets the same values from the bundle alone.
        recipientDetailFragment.showRelations = showRelations;
        recipientDetailFragment.isEditable = !isFromEvent;
        recipientDetailFragment.eventType = eventType;
        return recipientDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Values from the arguments take priority, and the current field values are used only when
        // a key is missing.
        if (getArguments() != null) {
            showRelations = getArguments().getBoolean("show relations", showRelations);
            isEditable = getArguments().getBoolean("is editable", isEditable);
            eventType = getArguments().getString("event type", eventType);
        }
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_guest_profile, container, false);
        // Binds the @BindView fields and the @OnClick save handlers to views in the inflated
        // layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // The recipient is only assigned when the argument is a RecipientItem. setupList and
            // most later methods dereference it, so the bundle must contain one.
            Serializable serializable = getArguments().getSerializable("recipient");
            if (serializable instanceof RecipientItem) {
                recipient = (RecipientItem) serializable;
            }
        }

        // The order matters: setupList creates the adapter that loadContactLists immediately calls
        // updateAddToListButton on.
        addToolbarPlaceholder();

        keyboardStuff();

        setupList();
        loadContactLists();
    }

    /**
     * Sets the placeholder's height and the list's top margin to the same status-bar padding, so a
     * padding of 80 px gives both 80. The casts require a CoordinatorLayout parent and a
     * LinearLayout parent, or a ClassCastException is thrown.
     */
    void addToolbarPlaceholder()
    {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) toolbarPlaceholder.getLayoutParams();
        layoutParams.height = StatusBarUtils.getTopPadding(getActivity());
        toolbarPlaceholder.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParamsList = (LinearLayout.LayoutParams) recipientsList.getLayoutParams();
        layoutParamsList.topMargin = StatusBarUtils.getTopPadding(getActivity());
        recipientsList.setLayoutParams(layoutParamsList);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.fragment_guest_profile, menu);
        // Kept so that onEnteredEditMode and onClosedEditMode can disable and re-enable the
        // message action.
        menuItem = menu.findItem(R.id.action_message);

        // Hide message button if the recipient is still ready to send.
        if (recipient != null && RecipientUtils.isReadyToSend(recipient.inviteStatus())) {
            menuItem.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_message) {
            sendMessage();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the single-message screen and passes the name, an address and the recipient and invite
     * ids as extras.
     */
    private void sendMessage()
    {
        Intent intent = new Intent(getActivity(), NewMessageActivity.class);
        intent.putExtra("fragment", "new_single_message");
        intent.putExtra("recipient name", recipient.fullName());
        intent.putExtra("email", getRecipientMail());
        intent.putExtra("recipient id", recipient.recipientId());
        intent.putExtra("invite id", recipient.inviteId());
        startActivity(intent);
    }

    /**
     * Returns the recipient's own phoneOrEmail when it is non-empty, and otherwise the parents'
     * address from RelationUtils. The "email" extra can therefore hold a phone value.
     */
    private String getRecipientMail()
    {
        if (!TextUtils.isEmpty(recipient.phoneOrEmail())) {
            return recipient.phoneOrEmail();
        }
        return RelationUtils.getParentsMailAddress(recipient);
    }

    private void keyboardStuff()
    {
        // Listens on the window's decor view so that layout changes across the whole window, such
        // as the soft keyboard resizing it, reach the KeyboardListener.
        final View contentView = getActivity().getWindow().getDecorView();
        keyboardListener = new KeyboardListener(contentView, this);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                keyboardListener
        );
    }

    /**
     * Builds and shows a new dialog on every onClickedRSVP call. The row matching the current
     * status is preselected through getRSVPPosition.
     */
    private void setupBottomSheet()
    {
        bottomSheetDialog = new BottomSheetDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sheet_rsvp, null, false);

        // Get the RSVPs in a recycler view.
        RecyclerView rsvpList = (RecyclerView) view.findViewById(R.id.rsvp_list);
        RSVPAdapter adapter = new RSVPAdapter(new RSVPAdapter.RSVPInteractionListener()
        {
            @Override
            public void onAttendingClicked()
            {
                // The sheet is closed after a delay. The old status is saved and "A" is written to
                // the shared recipient before any request runs. With guests, the overlay result
                // later calls update from onActivityResult. Without guests, update runs now with
                // updatedRSVP set to true.
                closeBottomSheet();
                previousStatus = recipient.inviteStatus();
                recipient.inviteStatus("A");

                // Here we have to check if the recipient has guests and then show dialog asking if to apply to
                // guests or not.
                if (hasGuests()) {
                    openUpdateRSVPOfGuestsFragment("A");
                }
                else {
                    update(false, true, recipient, false);
                }
            }

            @Override
            public void onNotAttendingClicked()
            {
                // Same flow as the attending branch, but with status "D".
                closeBottomSheet();
                previousStatus = recipient.inviteStatus();
                recipient.inviteStatus("D");

                // Here we have to check if the recipient has guests and then show dialog asking if to apply to
                // guests or not.
                if (hasGuests()) {
                    openUpdateRSVPOfGuestsFragment("D");
                }
                else {
                    update(false, true, recipient, false);
                }
            }

            @Override
            public void onCancelClicked()
            {
                // Cancel dismisses the sheet immediately and leaves the status unchanged.
                bottomSheetDialog.dismiss();
            }
        }, RecipientUtils.getRSVPPosition(recipient.inviteStatus()));

        rsvpList.setAdapter(adapter);
        rsvpList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rsvpList.setHasFixedSize(true);
        rsvpList.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.grid_divider_line));

        bottomSheetDialog.setContentView(view);
        // Clearing the field on dismiss stops closeBottomSheet's delayed callback from dismissing
        // a sheet that has already been closed.
        bottomSheetDialog.setOnDismissListener(dialogInterface -> bottomSheetDialog = null);
        bottomSheetDialog.show();
    }

    private void setupList()
    {
        // The adapter takes this fragment as its GuestInteractionListener, so its clicks come back
        // through the callbacks below.
        adapter = new RecipientDetailAdapter(this, recipient, showRelations);

        List<RelationItem> data = recipient.relations();
        adapter.updateData(data);

        recipientsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recipientsList.setAdapter(adapter);
    }

    /**
     * Loads the contact lists of sender of current invite.
     */
    private void loadContactLists()
    {
        // Make sure button is disabled initially (will be disabled in case of error).
        adapter.updateAddToListButton(false, -1);
        // Clears the shared manager's lists so that no lists from an earlier load stay there while
        // this request is pending.
        Poply.getAddToListManager().setAllLists(null);

        // The handler calls execute with the tag returned by tag(). Each callback reports
        // done(tag) before any early return, so the handler learns the request ended even when the
        // fragment is gone.
        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                UseCaseHandler.getInstance().execute(new GetContactLists(), new GetContactLists.RequestValues(), new UseCase.UseCaseCallback<GetContactLists.ResponseValues>()
                {
                    @Override
                    public void onSuccess(GetContactLists.ResponseValues response)
                    {
                        Poply.get().requestAllowanceHandler().done(tag);

                        // The fragment may have been detached while the request was running. In
                        // that case the UI and adapter are not touched.
                        if (getActivity() == null) {
                            return;
                        }

                        // Only the user's own lists are kept. Lists whose contacts contain the
                        // recipient are marked selected and counted. For example, three lists of
                        // which two are own, with the recipient in one of them, give allLists size
                        // 2 and selected 1.
                        List<ContactListItem> allLists = new ArrayList<>();
                        int selected = 0;

                        for (ContactListItem list : response.contactLists) {
                            if (ContactListUtils.isOwnList(list.getContactListType())) {
                                if (list.getContacts().contains(recipient)) {
                                    list.setSelected(true);
                                    selected++;
                                }
                                allLists.add(list);
                            }
                        }

                        // Stores the filtered lists in the shared manager and then enables the
                        // add-to-list button with the selected count.
                        Poply.getAddToListManager().setAllLists(allLists);
                        adapter.updateAddToListButton(true, selected);
                    }

                    @Override
                    public void onError(GetContactLists.ResponseValues response)
                    {
                        Poply.get().requestAllowanceHandler().done(tag);

                        if (getActivity() == null) {
                            return;
                        }

                        // On error the shared lists are cleared again, and the button stays
                        // disabled from the start of the load.
                        Poply.getAddToListManager().setAllLists(null);
                        if (!TextUtils.isEmpty(response.errorMessage)) {
                            Toast.makeText(getActivity(), response.errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public String tag() {
                return "GetContactListsRecipientDetail";
            }
        };

        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    @Override
    public void onRelationSelected(RelationItem relation)
    {
        // Navigation happens only inside a NavigationActivity, and a relation without a recipient
        // is ignored. The nested screen gets showRelations false, so it neither lists relations
        // nor asks about guests.
        if (getActivity() instanceof NavigationActivity) {
            RecipientItem parentRecipient = relation.recipient();
            if (parentRecipient == null) {
                return;
            }
            ((NavigationActivity) getActivity()).navigateToFragment(newInstance(parentRecipient, false, !isEditable, eventType), true);
        }
    }

    @Override
    public void onClickedRSVP()
    {
        setupBottomSheet();
    }

    @Override
    public void onClickedAddToList(ContactItem contactItem)
    {
        // The overlay's background is set through a static setter from a screenshot of the current
        // activity, so it must be set before the overlay starts.
        OverlayActivity.setBackground(new BitmapDrawable(this.getResources(), ScreenshotUtils.getScreenshot(getActivity())));
        Intent intent = new Intent(getActivity(), OverlayActivity.class);
        intent.putExtra("fragment", AddSingleContactToListFragment.class.getSimpleName());
        intent.putExtra("contact", contactItem);
        // The result is handled in the RC_ADD_CONTACT_TO_LIST branch of onActivityResult.
        startActivityForResult(intent, RC_ADD_CONTACT_TO_LIST);
    }

    @Override
    public void onEnteredEditMode()
    {
        // Messaging is disabled while editing. The save buttons appear only for recipients whose
        // status is not ready-to-send.
        menuItem.setEnabled(false);
        if (!RecipientUtils.isReadyToSend(recipient.inviteStatus())) {
            buttonsContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClosedEditMode()
    {
        menuItem.setEnabled(true);
        buttonsContainer.setVisibility(View.GONE);

        // Closing edit mode restores the action, hides the save buttons and hides the keyboard if
        // it is shown.
        hideKeyboard();
    }

    private void hideKeyboard()
    {
        if (isKeyBoardVisible) {
            InputMethodManager inputMgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput would open a hidden keyboard, so it runs only while
            // isKeyBoardVisible is true.
            inputMgr.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
        }
    }

    @Override
    public void updateItem(boolean resend)
    {
        // Sends the adapter's edited clone with updatedRSVP false. update routes it to
        // updateContact for ready-to-send recipients and to updateRecipient otherwise.
        update(false, false, adapter.getUpdatedRecipientClone(), resend);
    }

    @Override
    public void onClickedImage()
    {
        // Only the pick callback acts: the chosen image URI is stored on the shared recipient,
        // then an update runs with the adapter's clone. The delete and edit-existing callbacks do
        // nothing.
        SourceSelectionBottomSheet chooseSource = SourceSelectionBottomSheet.newInstance(new SourceSelectionBottomSheet.BottomSheetInteractionListener()
        {
            @Override
            public void onClickedDelete()
            {
                // ignore
            }

            @Override
            public void onClickedEditExisting()
            {
                // ignore
            }
        }, imageUri -> {
            recipient.contactPicture(imageUri);
            update(false, false, adapter.getUpdatedRecipientClone(), false);
        }, false, false, recipient.contactPicture());
        chooseSource.show(getChildFragmentManager(), chooseSource.getTag());
    }

    @OnClick(R.id.btn_save)
    public void onClickedSaveBtn()
    {
        // The two buttons both call adapter.save and differ only in the resend flag, false here
        // and true below.
        adapter.save(false);
    }

    @OnClick(R.id.btn_save_and_resend)
    public void onClickedSaveAndResendBtn()
    {
        adapter.save(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Update the recipient's plus one depending on the result.
        if (requestCode == RC_UPDATE_RSVP_OF_GUESTS) {
            // An OK result from the guest overlay sets plusOne to 1, and any other result sets it
            // to 0. Either way update runs with the RSVP flag, so the status chosen in the sheet
            // is still saved when the overlay is cancelled.
            if (resultCode == Activity.RESULT_OK) {
                recipient.plusOne(1);
            }
            else {
                recipient.plusOne(0);
            }
            update(false, true, recipient, false);
        }
        else if (requestCode == RC_ADD_CONTACT_TO_LIST) {

            // The snackbar needs an OK result with a non-empty list name. The lists are reloaded
            // in every case, so the add-to-list counter reflects any change.
            if (data != null && resultCode == Activity.RESULT_OK) {
                String listName = data.getStringExtra(KEY_LIST_NAME);
                if (!TextUtils.isEmpty(listName)) {
                    SnackBarUtils.showSnackbar(coordinatorLayout, String.format(getString(R.string.green_banner_list_contact_added_to_list_via_detail), recipient.firstName(), listName), getActivity());
                }
            }

            // Update "add to list" counter.
            loadContactLists();
        }
    }

    private void openUpdateRSVPOfGuestsFragment(String inviteStatus)
    {
        // Same screenshot background as the add-to-list overlay. The guest count sent is the
        // number of relations.
        OverlayActivity.setBackground(new BitmapDrawable(getResources(), ScreenshotUtils.getScreenshot(getActivity())));

        Intent intent = new Intent(getActivity(), OverlayActivity.class);
        intent.putExtra("fragment", UpdateRSVPOfGuestsOfRecipientFragment.class.getSimpleName());
        intent.putExtra("message", getUpdateRSVPOfGuestsMessage(inviteStatus));
        intent.putExtra("number of guests", recipient.relations().size());
        intent.putExtra("contact", recipient);
        startActivityForResult(intent, RC_UPDATE_RSVP_OF_GUESTS);
    }

    private void closeBottomSheet()
    {
        // The Handler is bound to the calling thread's looper, which is the main thread for these
        // clicks. The dismiss runs 250 ms later, and the null check covers a sheet that has
        // already been dismissed.
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            // Dismiss the sheet after a short delay.
            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
            }
        }, 250);
    }

    /**
     * Updates the recipient.
     *
     * @param pop             If <code>true</code> then activity will be popped from back stack.
     * @param updatedRSVP     If <code>true</code> then RSVP was updated.
     * @param copyOfRecipient The recipient holding the updated values.
     * @param resend          If <code>true</code> then the invite is resent after updating the recipient.
     */
    public void update(final boolean pop, final boolean updatedRSVP, final RecipientItem copyOfRecipient, final boolean resend)
    {
        // Differentiate between recipient and contact.
        if (RecipientUtils.isReadyToSend(recipient.inviteStatus())) {
            updateContact(pop, updatedRSVP, copyOfRecipient);
        }
        else if (updatedRSVP) {
            updateRecipientStatus(pop, copyOfRecipient, resend);
        }
        else {
            updateRecipient(pop, copyOfRecipient, resend);
        }
    }

    /**
     * Sends the edits against the recipient's contactId. On success, the names, phoneOrEmail and
     * picture from the returned contact are copied into the shared recipient. A snackbar appears
     * only when updatedRSVP is set.
     */
    private void updateContact(final boolean pop, final boolean updatedRSVP, final RecipientItem copyOfRecipient)
    {
        // The progress view stays visible until a callback hides it. The detached early return
        // skips hiding it.
        progress.setVisibility(View.VISIBLE);

        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                UseCaseHandler.getInstance().execute(new UpdateContact(), new UpdateContact.RequestValues(recipient.contactId(), copyOfRecipient), new UseCase.UseCaseCallback<UpdateContact.ResponseValues>()
                {
                    @Override
                    public void onSuccess(UpdateContact.ResponseValues response)
                    {
                        Poply.get().requestAllowanceHandler().done(tag);

                        if (getActivity() == null) {
                            return;
                        }

                        progress.setVisibility(View.GONE);
                        recipient.fullName(response.contactItem.fullName());
                        recipient.firstName(response.contactItem.firstName());
                        recipient.lastName(response.contactItem.lastName());

                        recipient.phoneOrEmail(response.contactItem.phoneOrEmail());
                        recipient.contactPicture(response.contactItem.contactPicture());

                        adapter.updateHeaderData(response.contactItem);
                        adapter.updateData(recipient.relations());

                        if (pop) {
                            getActivity().onBackPressed();
                        }

                        if (updatedRSVP) {
                            SnackBarUtils.showSnackbar(coordinatorLayout, String.format(getString(R.string.green_banner_rsvp_updated), RecipientUtils.getSectionTitle(getActivity(), recipient.inviteStatus())), getActivity());
                        }
                    }

                    @Override
                    public void onError(UpdateContact.ResponseValues response)
                    {
                        Poply.get().requestAllowanceHandler().done(tag);

                        Log.i(TAG, "[onDetailLoadError] errorCode = " + response.errorCode + "; message = " + response.errorMessage);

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
                return "UpdateContactRecipientDetail";
            }
        };

        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    private void updateRecipient(final boolean pop, final RecipientItem copyOfRecipient, final boolean resend)
    {
        // When resend is true, the progress view stays visible after success because resend()
        // hides it when it finishes. Popping is also skipped, because a successful resend leaves
        // the screen itself.
        progress.setVisibility(View.VISIBLE);

        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                UseCaseHandler.getInstance().execute(new UpdateRecipient(), new UpdateRecipient.RequestValues(recipient.inviteId(), recipient.recipientId(), copyOfRecipient), new UseCase.UseCaseCallback<UpdateRecipient.ResponseValues>()
                {
                    @Override
                    public void onSuccess(UpdateRecipient.ResponseValues response)
                    {
                        Poply.get().requestAllowanceHandler().done(tag);

                        if (getActivity() == null) {
                            return;
                        }

                        if (!resend) {
                            progress.setVisibility(View.GONE);
                        }
                        recipient.fullName(response.recipient.fullName());
                        recipient.firstName(response.recipient.firstName());
                        recipient.lastName(response.recipient.lastName());

                        recipient.fullName(response.recipient.fullName());
                        // Besides the names, the status, phoneOrEmail and relations are taken from
                        // the response, so resend() uses the refreshed address.
                        recipient.inviteStatus(response.recipient.inviteStatus());
                        recipient.phoneOrEmail(response.recipient.phoneOrEmail());
                        recipient.relations(response.recipient.relations());

                        adapter.updateHeaderData(response.recipient);
                        adapter.updateData(recipient.relations());

                        if (!resend && pop) {
                            getActivity().onBackPressed();
                        }

                        // Here we have to check if the recipient was selected to resend invite.
                        if (resend) {
                            resend();
                        }
                    }

                    @Override
                    public void onError(UpdateRecipient.ResponseValues response)
                    {
                        Poply.get().requestAllowanceHandler().done(tag);

                        Log.i(TAG, "[onDetailLoadError] errorCode = " + response.errorCode + "; message = " + response.errorMessage);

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
                return "UpdateRecipientRecipientDetail";
            }
        };

        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    private void updateRecipientStatus(final boolean pop, final RecipientItem copyOfRecipient, final boolean resend)
    {
        // On success only the status and relations are copied back. The RSVP snackbar is shown on
        // every success, even when a resend follows.
        progress.setVisibility(View.VISIBLE);

        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                UseCaseHandler.getInstance().execute(new UpdateRecipientStatus(), new UpdateRecipientStatus.RequestValues(recipient.inviteId(), recipient.recipientId(), copyOfRecipient), new UseCase.UseCaseCallback<UpdateRecipientStatus.ResponseValues>()
                {
                    @Override
                    public void onSuccess(UpdateRecipientStatus.ResponseValues response)
                    {
                        Poply.get().requestAllowanceHandler().done(tag);

                        if (getActivity() == null) {
                            return;
                        }

                        if (!resend) {
                            progress.setVisibility(View.GONE);
                        }

                        recipient.inviteStatus(response.recipient.inviteStatus());
                        recipient.relations(response.recipient.relations());

                        adapter.updateHeaderData(response.recipient);
                        adapter.updateData(recipient.relations());

                        if (!resend && pop) {
                            getActivity().onBackPressed();
                        }

                        SnackBarUtils.showSnackbar(coordinatorLayout, String.format(getString(R.string.green_banner_rsvp_updated), RecipientUtils.getSectionTitle(getActivity(), recipient.inviteStatus())), getActivity());

                        // Here we have to check if the recipient was selected to resend invite.
                        if (resend) {
                            resend();
                        }
                    }

                    @Override
                    public void onError(UpdateRecipientStatus.ResponseValues response)
                    {
                        Poply.get().requestAllowanceHandler().done(tag);
                        // The rollback runs before the detached check, so the shared recipient
                        // regains its earlier status even if there is no UI left to update.
                        // previousStatus is set only by the RSVP sheet clicks.
                        if (previousStatus != null) {
                            recipient.inviteStatus(previousStatus);
                        }

                        Log.i(TAG, "[onDetailLoadError] errorCode = " + response.errorCode + "; message = " + response.errorMessage);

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
                return "UpdateRecipientStatusRecipientDetail";
            }
        };

        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    /**
     * Resends the invite using the recipient's current ids and phoneOrEmail. On success it hides
     * progress, sends a local "invitation resent" broadcast carrying the snack message, and leaves
     * the screen. On error it stays and shows a toast.
     */
    private void resend()
    {
        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                UseCaseHandler.getInstance().execute(new ResendInvite(), new ResendInvite.RequestValues(recipient.inviteId(), recipient.recipientId(), recipient.phoneOrEmail()), new UseCase.UseCaseCallback<ResendInvite.ResponseValues>()
                {
                    @Override
                    public void onSuccess(ResendInvite.ResponseValues response)
                    {
                        Poply.get().requestAllowanceHandler().done(tag);

                        if (getActivity() == null) {
                            return;
                        }

                        progress.setVisibility(View.GONE);

                        // The snack message uses the first name from the resend response rather
                        // than the one stored on the shared recipient.
                        Intent uiUpdate = new Intent("invitation resent");
                        uiUpdate.putExtra("snack message", String.format(getString(R.string.green_banner_resent_invitation), response.recipient.firstName()));
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(uiUpdate);
                        getActivity().onBackPressed();
                    }

                    @Override
                    public void onError(ResendInvite.ResponseValues response)
                    {
                        Poply.get().requestAllowanceHandler().done(tag);

                        Log.i(TAG, "[onDetailLoadError] errorCode = " + response.errorCode + "; message = " + response.errorMessage);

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
                return "ResendInviteRecipientDetail";
            }
        };

        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }


    /**
     * Fills the format with the first name, the number of relations, the singular or plural word
     * and the section title of the chosen status. One relation uses R.string.guest, and three use
     * R.string.guests.
     */
    private String getUpdateRSVPOfGuestsMessage(String rsvpYesOrNo)
    {
        return String.format(getString(R.string.guest_profile_update_rsvp_of_guests_message), recipient.firstName(), recipient.relations().size(), getString(recipient.relations().size() == 1 ? R.string.guest : R.string.guests), RecipientUtils.getSectionTitle(getActivity(), rsvpYesOrNo));
    }

    private boolean hasGuests()
    {
        // With relations hidden there are no guests to ask about. A null relation list also counts
        // as having no guests.
        if (!showRelations) {
            return false;
        }
        return recipient.relations() != null && !recipient.relations().isEmpty();
    }

    @Override
    public void onKeyboardShown(int bottomMargin, int keyboardHeight)
    {
        // Raises the coordinator layout above the keyboard by the margin the listener supplies.
        // The cast requires a FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) coordinatorLayout.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        coordinatorLayout.setLayoutParams(layoutParams);
        isKeyBoardVisible = true;
    }

    @Override
    public void onKeyboardHidden()
    {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) coordinatorLayout.getLayoutParams();
        layoutParams.bottomMargin = 0;
        coordinatorLayout.setLayoutParams(layoutParams);
        isKeyBoardVisible = false;
    }

    @Override
    public void onDestroyView()
    {
        // The keyboard is hidden through the focused view's window token, so nothing happens when
        // no view has focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        if (keyboardListener != null) {
            // Removing the listener from the decor view stops layout callbacks from reaching this
            // fragment's views after they are destroyed. The field is cleared so a later call does
            // not try to remove it twice.
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Checks whether the user saved the recipient details or not.
     *
     * @return <code>True</code> when details are saved.
     */
    public boolean areDataAlreadySaved()
    {
        return savedData;
    }
}
