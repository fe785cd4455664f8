/*
 * Shows one conversation: a reversed message list, a text field with a send button, a loading
 * indicator and a description line, all driven by a presenter the fragment creates with itself.
 * The factory hands the conversation's ids and names to the presenter before any view exists. Each
 * onResume attaches the fragment as the presenter's view, which starts a reload, and each onPause
 * detaches it and hides the keyboard. The send button forwards the typed text to the presenter,
 * which calls back into the show and hide methods here. A global layout listener on the window's
 * decor view lives as long as this fragment's view, and onDestroy tears the presenter down.
 */
package com.brasator.poply.feature.messaging.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.common.KeyboardListener;

import java.util.List;

public class ConversationDetailFragment extends Fragment implements ConversationDetailContract.View, KeyboardListener.KeyboardListenerCallback {

    @BindView(R.id.list)
    protected RecyclerView messagesList;
    @BindView(R.id.out_message)
    protected EditText message;
    @BindView(R.id.progress_send)
    protected ProgressBar sendProgress;
    @BindView(R.id.action_send)
    protected View sendActionBtn;
    @BindView(R.id.progress_conversation)
    protected View progressConversation;
    @BindView(R.id.out_conversation_description)
    protected TextView conversationDescription;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    /**
     * Created with the fragment and kept for its whole life, so the ids from the factory survive
     * view recreation.
     */
    private final ConversationDetailContract.Presenter presenter = ConversationDetailPresenter.newInstance();
    private MessageAdapter adapter;
    /**
     * Kept so onDestroyView removes the listener from the same decor view it was added to.
     */
    private View keyboardListenerRoot;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    /**
     * The presenter must get its ids here, since takeView decides what to load from them; a
     * fragment made with the empty constructor gives it none.
     */
    public static ConversationDetailFragment newInstance(final int inviteId, final String conversationId, final String conversationFullName, final String firstName, final List<String> groupIds, final boolean isBroadcast) {

        final ConversationDetailFragment fragment = new ConversationDetailFragment();
        fragment.presenter.setIds(inviteId, conversationId, conversationFullName, isBroadcast, firstName, groupIds);

        return fragment;
    }

    public ConversationDetailFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_conversation_detail, container, false);
        ButterKnife.bind(this, root);
        // Needed so onPrepareOptionsMenu is called, which then empties the menu.
        setHasOptionsMenu(true);

        // Listens on the whole window rather than this fragment's root, with this fragment as the
        // listener's callback.
        final View activityRoot = getActivity().getWindow().getDecorView();
        final ViewTreeObserver tree = activityRoot.getViewTreeObserver();
        keyboardListenerRoot = activityRoot;
        keyboardListener = new KeyboardListener(activityRoot, this);
        tree.addOnGlobalLayoutListener(keyboardListener);

        setupView();

        return root;
    }

    @Override public void onPrepareOptionsMenu(final Menu menu) {
        // Removes every item that any other contributor added, so this screen shows only the
        // toolbar with its up arrow.
        menu.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching the view makes the presenter load names and messages again, so each return to
        // this screen starts a reload.
        presenter.takeView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // After this, presenter callbacks that arrive while paused find no view and skip their UI
        // updates.
        presenter.dropView();
        closeKeyboard();
    }

    private void closeKeyboard() {
        // Guards against running before attachment or after onDestroyView, when the context or
        // view is gone.
        if (getContext() == null || getView() == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
        // Hiding by the root's window token closes the keyboard whichever field holds focus;
        // clearing focus leaves no field focused.
        imm.hideSoftInputFromWindow(getView().getRootView().getWindowToken(), 0);
        getView().getRootView().clearFocus();
    }

    private void setupView() {
        setupAdapter();
        setupToolbar();
    }

    private void setupAdapter() {
        // Reused when the view is recreated, so the fragment keeps one adapter instance.
        if (adapter == null) {
            adapter = new MessageAdapter();
        }

        final LinearLayoutManager layout = new LinearLayoutManager(getContext());
        // With a reversed layout index 0 sits at the bottom, matching the presenter's newest-first
        // list, so a message it inserts at index 0 appears at the bottom.
        layout.setReverseLayout(true);
        layout.setStackFromEnd(false);
        messagesList.setLayoutManager(layout);
        messagesList.addItemDecoration(new MarginItemDecoration((int)getResources().getDimension(R.dimen.list_default_padding)));
        messagesList.setAdapter(adapter);
    }

    private void setupToolbar() {
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.action_send)
    protected void onClickedSend() {
        // Sends the text as typed; the presenter rejects null or empty text but not whitespace.
        presenter.sendMessage(message.getText().toString());
    }

    @Override
    public void setAdapterDataList(final List<MessageAdapterItem> messageAdapterItems, final boolean isBroadcast) {
        // Undoes showEmptyChatView, which hides the list with GONE.
        messagesList.setVisibility(View.VISIBLE);
        adapter.setData(messageAdapterItems, isBroadcast);
        // Position 0 is the newest item, drawn at the bottom of the reversed list.
        messagesList.scrollToPosition(0);
    }

    @Override
    public void showLoadingConversation() {
        progressConversation.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingConversation() {
        progressConversation.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingSending() {
        // The field is disabled and the button swapped for the spinner while a send is pending;
        // INVISIBLE keeps their space so the row does not shift.
        message.setEnabled(false);
        sendActionBtn.setVisibility(View.INVISIBLE);
        sendProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSendingSuccess() {
        message.setEnabled(true);
        // Text is cleared only on success; on error it stays in the field so the same message can
        // be sent again.
        message.getText().clear();
        sendActionBtn.setVisibility(View.VISIBLE);
        sendProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSendingNewMessageError() {
        Toast.makeText(getContext(), R.string.messaging_detail_error_sending, Toast.LENGTH_SHORT).show();
        message.setEnabled(true);
        sendActionBtn.setVisibility(View.VISIBLE);
        sendProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showDefaultLoadingError() {
        Toast.makeText(getContext(), R.string.messaging_detail_error_default, Toast.LENGTH_SHORT).show();
    }

    /**
     * Upper-cases the title with the device's default locale.
     */
    @Override
    public void setToolbarTitle(final String title) {
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(title.toUpperCase());
    }

    @Override
    public void showEmptyMessageError() {
        Toast.makeText(getContext(), R.string.messaging_detail_no_message_entered, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setHintOfNewMessage(final String hint) {
        message.setHint(hint);
    }

    @Override
    public void setConversationHintText(String text) {
        conversationDescription.setText(text);
    }

    @Override
    public void showEmptyChatView() {
        messagesList.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardShown(final int keyboardHeight, final int offset) {

    }

    @Override
    public void onKeyboardHidden() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both fields afterwards drops the references to the window's decor view once
        // this view is gone.
        if (keyboardListenerRoot != null && keyboardListener != null) {
            keyboardListenerRoot.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        keyboardListenerRoot = null;
        keyboardListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the presenter's reload receiver and clears its cached messages.
        presenter.destroyMe();
    }
}
