/*
 * Runs the screen for writing a new message on an invite, where the user either picks one contact
 * by name in the autocomplete field or selects sections in a flow-laid-out list, then types the
 * text and taps send. After isValid passes, a typed name is resolved through nameToId and sent
 * with CreateSingleMessage; otherwise the selected sections become ids for
 * CreateOrSendBroadcastMessage. Neither use case runs directly: each is wrapped in a listener
 * registered with the app's request allowance handler, which calls execute, and both result
 * callbacks report done with the same tag before updating the UI. A global layout listener on the
 * window's decor view moves the root view's bottom margin while the keyboard is up and is removed
 * in onDestroyView.
 */
package com.brasator.poply.feature.messaging.newmessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.brasator.poply.data.source.remote.Contact;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.SectionItem;
import com.brasator.poply.domain.messaging.CreateOrSendBroadcastMessage;
import com.brasator.poply.domain.messaging.CreateSingleMessage;
import com.brasator.poply.old_structure.util.RecipientUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewMessageFragment extends Fragment implements KeyboardListener.KeyboardListenerCallback {

    public static final String KEY_INVITE_ID = "invite id";
    private static final String TAG = NewMessageFragment.class.getSimpleName();
    @BindView(R.id.root) protected View rootView;
    @BindView(R.id.list_contact_lists) protected RecyclerView list;
    @BindView(R.id.message) protected EditText message;
    @BindView(R.id.progress) protected View progress;
    @BindView(R.id.out_name) protected InstantAutoComplete sendTo;
    /**
     * Maps each contact's full name to its recipient id; lookups are exact string matches, and for
     * duplicate names the first id seen is kept.
     */
    private final HashMap<String, Integer> nameToId = new HashMap<>();
    private MessagesGroupsAdapter messagesGroupsAdapter;
    /**
     * Set only by the newInstance factories and sent with both kinds of request.
     */
    private int inviteId;
    private int recipientId;
    private String fullNameOfRecipient;
    private KeyboardListener keyboardListener;

    public static NewMessageFragment newInstance(int inviteId) {
        final NewMessageFragment fragment = new NewMessageFragment();
        fragment.inviteId = inviteId;
        return fragment;
    }

    public static NewMessageFragment newInstance(int inviteId, String fullName, int inviteRecipientId) {
        final NewMessageFragment fragment = new NewMessageFragment();
        fragment.inviteId =  inviteId;
        fragment.fullNameOfRecipient = fullName;
        fragment.recipientId = inviteRecipientId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_new_group_message, container, false);
        ButterKnife.bind(this, view);
        keyboardStuff();
        setupList();
        setupAutoCompleteAdapter();
        return view;
    }

    private void setupAutoCompleteAdapter() {
        final List<String> contactsNames = new ArrayList<>();
        // The list is the manager's live recipient list, so setRecipients must be called before
        // this view is created, or the autocomplete offers no names; only Contact entries with a
        // non-empty name become suggestions.
        for (RecipientItem recipient : Poply.getMultipleMessagesManager().getRecipients()) {
            if (recipient instanceof Contact && !TextUtils.isEmpty(recipient.fullName())) {
                contactsNames.add(recipient.fullName());
                if (!nameToId.containsKey(recipient.fullName())) {
                    nameToId.put(recipient.fullName(), recipient.recipientId());
                }
            }
        }
        final AutoCompleteArrayAdapter adapter = new AutoCompleteArrayAdapter(getContext(), android.R.layout.simple_list_item_1,
               contactsNames);

        sendTo.setAdapter(adapter);
        sendTo.setThreshold(0);
        // The focus listener is attached on a later pass of the UI thread's queue, not during
        // onCreateView.
        sendTo.post(new Runnable() {
            public void run() {
                sendTo.setOnFocusChangeListener(((v, hasFocus) -> {
                    if (hasFocus) {
                        sendTo.showDropDown();
                        // Focusing the name field clears every section selection and redraws the
                        // list, so a typed name and selected sections are not both active.
                        Poply.getMultipleMessagesManager().deselectAllSections();
                        messagesGroupsAdapter.notifyDataSetChanged();
                    }
                }));
            }
        });
        // A preset name is shown only when it is a known contact, so the prefilled text always
        // passes the name check in isValid.
        if (!TextUtils.isEmpty(fullNameOfRecipient) && nameToId.containsKey(fullNameOfRecipient)) {
            sendTo.setText(fullNameOfRecipient);
        }

    }

    /**
     * Needs the bound message field and an attached activity, so it must run after
     * ButterKnife.bind; the listener sits on the decor view, which outlives this fragment's views,
     * and must be removed in onDestroyView.
     */
    private void keyboardStuff() {
        final View activityRootView = getActivity().getWindow().getDecorView();
        final ViewTreeObserver viewTreeObserver = activityRootView.getViewTreeObserver();
        keyboardListener = new KeyboardListener(activityRootView, this);
        viewTreeObserver.addOnGlobalLayoutListener(keyboardListener);
        message.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(message, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onDestroyView() {
        if (keyboardListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        keyboardListener = null;
        super.onDestroyView();
    }

    private void setupList() {
        // The adapter's callback does the reverse of the name field's focus listener: it empties
        // the name field and moves focus to the list.
        messagesGroupsAdapter = new MessagesGroupsAdapter(() -> {
            sendTo.getText().clear();
            list.requestFocus();
        });
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        flowLayoutManager.setAlignment(Alignment.LEFT);
        list.setLayoutManager(flowLayoutManager);
        list.setAdapter(messagesGroupsAdapter);
    }

    @OnClick(R.id.btn_send_message)
    void onClickedSendMessage() {
        // After isValid, either a known contact name is typed or at least one section is selected,
        // and the message text is not empty.
        if(isValid()) {
            progress.setVisibility(View.VISIBLE);
            String email = sendTo.getText().toString();
            // A typed name takes precedence over any selected sections.
            if(!TextUtils.isEmpty(email)) {
                if(nameToId.containsKey(email)) {
                    int tmpRecipientId = nameToId.get(email);
                    recipientId = tmpRecipientId;
                    createSingleMessage(email, tmpRecipientId);
                }
            } else {
                // Joins the section names with commas and a final " and ": for A, B, C, index 1
                // adds ", " and index 2 adds " and ", giving "A, B and C"; two names give "A and
                // B", one gives just the name.
                StringBuilder sb = new StringBuilder();
                List<String> recipientNames = getGroupIdsForGroupMessage();
                for (int i = 0; i < recipientNames.size(); i++) {
                    if (i > 0 && i < recipientNames.size() - 1) {
                        sb.append(", ");
                    } else if (i > 0 && i >= recipientNames.size() - 1) {
                        sb.append(" and ");
                    }
                    sb.append(recipientNames.get(i));
                }
                createGroupMessage(sb.toString());
            }
        }
    }


    /**
     * Result callbacks can arrive after the fragment has left its activity, so nothing is touched
     * without one; on success the screen is closed and a local broadcast with action "message
     * sent" goes to any receiver registered for it.
     */
    private void creatingMessageSuccess(String recipients) {
        if (getActivity() == null) {
            return;
        }
        progress.setVisibility(View.GONE);
        getActivity().onBackPressed();
        final Intent intent = new Intent("message sent");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    /**
     * Hides the progress view so the user can try again; a toast appears only when the response
     * carries an error text.
     */
    private void errorCreatingMessage(String msg) {
        if (getActivity() == null) {
            return;
        }
        progress.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registers the request instead of running it; when the handler calls execute, the message
     * text is read at that moment, not when send was tapped.
     */
    private void createSingleMessage(String recipient, int recipientId) {
        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override public void execute(String tag) {
                final CreateSingleMessage createSingleMessage =
                        new CreateSingleMessage();
                UseCaseHandler.getInstance().execute(createSingleMessage,
                        new CreateSingleMessage.RequestValues(inviteId, recipientId, NewMessageFragment.this.message.getText().toString()),
                        new UseCase.UseCaseCallback<CreateSingleMessage.ResponseValues>() {
                            @Override public void onSuccess(CreateSingleMessage.ResponseValues responseValues) {
                                // done is reported with the tag the handler passed to execute, on
                                // success and on error alike, before the UI is updated.
                                Poply.get().requestAllowanceHandler().done(tag);
                                creatingMessageSuccess(recipient);
                            }
                            @Override public void onError(CreateSingleMessage.ResponseValues responseValues) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                errorCreatingMessage(responseValues.errorMessage);
                            }
                        });
            }
            // Fixed tag identifying this kind of request to the allowance handler.
            @Override public String tag() {
                return "CreateSingleMessageNewMessage";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    private void createGroupMessage(String recipient) {
        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override public void execute(String tag) {
                final CreateOrSendBroadcastMessage createMessage =
                        new CreateOrSendBroadcastMessage();
                UseCaseHandler.getInstance().execute(createMessage,
                        new CreateOrSendBroadcastMessage.RequestValues(getGroupIdsForGroupMessage(), inviteId,
                                message.getText().toString()),
                        new UseCase.UseCaseCallback<CreateOrSendBroadcastMessage.ResponseValues>() {
                            @Override public void onSuccess(CreateOrSendBroadcastMessage.ResponseValues responseValues) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                creatingMessageSuccess(recipient);
                            }
                            @Override public void onError(CreateOrSendBroadcastMessage.ResponseValues responseValues) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                errorCreatingMessage(responseValues.errorMessage);
                            }
                        });
            }
            @Override public String tag() {
                return "CreateOrSendBroadcastMessageNewMessage";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    /**
     * Maps each selected section's status to an id string through RecipientUtils, in the manager's
     * section order; the same list supplies the names joined for display in onClickedSendMessage.
     */
    private List<String> getGroupIdsForGroupMessage() {
        List<String> idsFromGroups = new ArrayList<>();
        for (SectionItem section : Poply.getMultipleMessagesManager().getSelectedSections()) {
            idsFromGroups.add(RecipientUtils.getSectionId(getContext(), section.getSectionStatus()));
        }
        return idsFromGroups;
    }

    /**
     * Checks run in order, and the first failure shows its own message and returns false: no
     * section and no name, then a typed name that is not an exact key of nameToId (for example a
     * partly typed name), then empty message text, which is flagged on the field.
     */
    private boolean isValid() {
        if (Poply.getMultipleMessagesManager().getSelectedSections().isEmpty() && TextUtils.isEmpty(sendTo.getText())) {
            Toast.makeText(getActivity(), getString(R.string.new_message_error_no_recipients), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!TextUtils.isEmpty(sendTo.getText()) && !nameToId.containsKey(sendTo.getText().toString())) {
            Toast.makeText(getContext(), R.string.new_message_email_does_not_match, Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(message.getText().toString())) {
            message.setError(getString(R.string.new_message_error_empty_message));
            return false;
        }
        return true;
    }

    @Override
    public void onKeyboardShown(int action, int height) {
        // The root view's parent must give it FrameLayout.LayoutParams, or this cast fails; the
        // first argument, not height, becomes the bottom margin.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        layoutParams.bottomMargin = action;
        rootView.setLayoutParams(layoutParams);
    }

    @Override public void onKeyboardHidden() {
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        // Setting the margin back to 0 returns the layout to its full height.
        layoutParams.bottomMargin = 0;
        rootView.setLayoutParams(layoutParams);
    }
}
