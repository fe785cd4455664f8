/*
 * Loads and sends messages for one conversation, identified by an invite id, a conversation id and
 * optional names and group ids given once through setIds. Attaching a view registers a local
 * broadcast receiver for "reload messages" and starts a load. If either name is known it sets the
 * title and hints and fetches messages; otherwise it first fetches the conversation to learn the
 * names. Every server call is registered with the request allowance handler as a tagged listener
 * whose callbacks call done(tag) and then update the view only if one is attached. Messages live
 * in a newest-first list mixed with date header items, which loads rebuild and sends prepend to.
 */
package com.brasator.poply.feature.messaging.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.MessageItem;
import com.brasator.poply.domain.messaging.CreateOrSendBroadcastMessage;
import com.brasator.poply.domain.messaging.GetConversation;
import com.brasator.poply.domain.messaging.GetMessages;
import com.brasator.poply.domain.messaging.SendSingleMessage;
import com.brasator.poply.old_structure.util.DateFormatUtil;
import com.brasator.poply.old_structure.util.RecipientUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationDetailPresenter implements ConversationDetailContract.Presenter {
    private String fullNameOfConversation;
    private String firstNameOfConversation;
    private int inviteId;
    private String conversationId;
    private boolean isBroadcastConversation;
    /**
     * Appended to by setIds; a broadcast conversation's sends use the group request only when this
     * is non-empty.
     */
    private final List<String> groupIds = new ArrayList<>();
    /**
     * Newest first, mixing message items and date header items; index 0 is the latest entry.
     */
    private final List<MessageAdapterItem> messageItems = new ArrayList<>();
    /**
     * Stops takeView from registering the receiver again on each resume; destroyMe resets it.
     */
    private boolean isBroadcastReceiverRegistered = false;
    /**
     * Create time of the last message passed to insertMessageToMessageItems, compared with the
     * next one to decide on a date header; reset to null at the start of each load result.
     */
    private String lastDate = null;

    private ConversationDetailContract.View view;

    public static ConversationDetailPresenter newInstance() {
        return new ConversationDetailPresenter();
    }

    /**
     * Runs on a "reload messages" local broadcast and repeats the load branch of takeView. It
     * stays registered between onPause and onDestroy, so loads can run with no view attached, and
     * their results then only empty the cached list.
     */
    private BroadcastReceiver reloadMessagesReceiver = new BroadcastReceiver() {
        @Override public void onReceive(final Context context, final Intent intent) {
            // if the names are already known, we don't need to load the conversation first
            if (!TextUtils.isEmpty(fullNameOfConversation) || !TextUtils.isEmpty(firstNameOfConversation)) {
                setToolbarTitleAndMessageInputHint();
                loadMessages();
            } else {
                loadConversation();
            }
        }
    };

    public ConversationDetailPresenter() {}

    @Override
    public void setIds(final int inviteId, final String conversationId, final String conversationFullName, final boolean isBroadcast, final String firstName, final List<String> groupIds) {
        fullNameOfConversation = conversationFullName;
        firstNameOfConversation = firstName;
        this.inviteId = inviteId;
        this.conversationId = conversationId;
        this.isBroadcastConversation = isBroadcast;
        // Null group ids leave the list as it is; ids are appended, so a second call adds to those
        // from the first.
        if (groupIds != null) {
            this.groupIds.addAll(groupIds);
        }
    }

    @Override
    public void takeView(final ConversationDetailContract.View view) {
        this.view = view;
        // Registered at most once per presenter until destroyMe resets the flag.
        if (!isBroadcastReceiverRegistered) {
            LocalBroadcastManager.getInstance(Poply.get()).registerReceiver(reloadMessagesReceiver, new IntentFilter("reload messages"));
            isBroadcastReceiverRegistered = true;
        }

        // if the names are already known, we don't need to load the conversation first
        if (!TextUtils.isEmpty(fullNameOfConversation) || !TextUtils.isEmpty(firstNameOfConversation)) {
            setToolbarTitleAndMessageInputHint();
            loadMessages();
        } else {
            loadConversation();
        }

    }

    /**
     * Fetches the conversation to learn its names. On success it broadcasts "reload
     * conversations", stores the names, sets the title and hints and loads messages; on error only
     * done(tag) is called, so no title or list is set.
     */
    private void loadConversation() {
        final RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                UseCaseHandler.getInstance().execute(new GetConversation(), new GetConversation.RequestValues(inviteId, conversationId), new UseCase.UseCaseCallback<GetConversation.ResponseValues>() {
                    @Override
                    public void onSuccess(final GetConversation.ResponseValues response) {
                        Poply.get().requestAllowanceHandler().done(tag);
                        sendReloadConversationsBroadcast();
                        firstNameOfConversation = response.conversationItem.firstName();
                        fullNameOfConversation = response.conversationItem.conversationFullName();
                        setToolbarTitleAndMessageInputHint();
                        loadMessages();
                    }

                    @Override
                    public void onError(final GetConversation.ResponseValues response) {
                        Poply.get().requestAllowanceHandler().done(tag);
                    }
                });
            }

            @Override
            public String tag() {
                return "GetConversationConversationDetail";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(listener);
    }

    private void loadMessages() {
        // Without a conversation id there is nothing to fetch, and no loading indicator is shown.
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        if (view != null) {
            view.showLoadingConversation();
        }

        final RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                UseCaseHandler.getInstance().execute(new GetMessages(),
                        new GetMessages.RequestValues(inviteId, conversationId),
                        new UseCase.UseCaseCallback<GetMessages.ResponseValues>() {

                    @Override
                    public void onSuccess(final GetMessages.ResponseValues response) {
                        Poply.get().requestAllowanceHandler().done(tag);
                        // The list and lastDate are reset before the view check, so a result that
                        // arrives with no view attached leaves the cache empty.
                        messageItems.clear();
                        lastDate = null;

                        if (view == null) {
                            return;
                        }
                        view.hideLoadingConversation();

                        // Each message is appended after its date header, if it has one. Example:
                        // m1 and m2 on day A and m3 on day B, with headers returned for m1 and m3
                        // only, give [hA, m1, m2, hB, m3].
                        for (MessageItem item : response.messages) {
                            insertMessageToMessageItems(item, false);
                        }

                        // Reversing makes the example [m3, hB, m2, m1, hA]: the last received
                        // message sits at index 0, the bottom of the reversed layout, and each
                        // header follows its messages in the list, so it is drawn above them.
                        Collections.reverse(messageItems);

                        // An empty response hides the list instead of handing the view an empty
                        // adapter.
                        if (messageItems.isEmpty()) {
                            view.showEmptyChatView();
                        } else {
                            view.setAdapterDataList(messageItems, isBroadcastConversation);
                        }
                    }

                    @Override
                    public void onError(final GetMessages.ResponseValues response) {
                        Poply.get().requestAllowanceHandler().done(tag);

                        if (view == null) {
                            return;
                        }
                        view.hideLoadingConversation();
                        view.showDefaultLoadingError();
                    }
                });
            }

            @Override
            public String tag() {
                return "GetMessagesConversationDetail";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(listener);
    }

    private void insertMessageToMessageItems(final MessageItem messageItem, final boolean isSentMessage) {
        // The header text is computed against the previously inserted message's time; an empty
        // result means no header item.
        final String dateHead = DateFormatUtil.getDateStringForConversation(messageItem.createTime(), lastDate);
        lastDate = messageItem.createTime();
        if (!TextUtils.isEmpty(dateHead)) {
            // For a sent message the header goes to index 0 first and the message is then inserted
            // in front of it, giving [message, header, ...]. For loaded messages both are
            // appended, header before message, and the later reverse flips them.
            messageItems.add(isSentMessage ? 0 : messageItems.size(), new MessageDateAdapterItem(dateHead));
        }
        if (isSentMessage) {
            messageItems.add(0, new MessageDataAdapterItem(messageItem));
        } else {
            messageItems.add(new MessageDataAdapterItem(messageItem));
        }
    }

    @Override
    public void sendMessage(final String message) {
        // Null and "" count as empty. A broadcast conversation with no group ids takes the single
        // route below when it has a conversation id.
        if (TextUtils.isEmpty(message)) {
            view.showEmptyMessageError();
            return;
        }
        // The group route needs group ids. The single route needs a conversation id; without one
        // nothing is sent and nothing is shown.
        if (isBroadcastConversation && !groupIds.isEmpty()) {
            // Case if this is a message to the broadcast group or conversation
            postGroupMessage(message);
        } else if (!TextUtils.isEmpty(conversationId)) {
            // Case if this is a message to a single user conversation
            postSingleMessage(message);
        }
    }

    /**
     * Sends to the group ids with the invite id. On success the spinner is replaced, "reload
     * conversations" is broadcast, and the returned message goes to index 0 before the whole list
     * is handed to the view again.
     */
    private void postGroupMessage(final String message) {
        view.showLoadingSending();

        final RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                UseCaseHandler.getInstance().execute(new CreateOrSendBroadcastMessage(),
                        new CreateOrSendBroadcastMessage.RequestValues(groupIds, inviteId, message),
                        new UseCase.UseCaseCallback<CreateOrSendBroadcastMessage.ResponseValues>() {

                    @Override
                    public void onSuccess(final CreateOrSendBroadcastMessage.ResponseValues response) {
                        // done(tag) comes before the view check, so it runs even when the view has
                        // been dropped and the sent message is not inserted.
                        Poply.get().requestAllowanceHandler().done(tag);
                        if (view == null) {
                            return;
                        }
                        view.showSendingSuccess();
                        sendReloadConversationsBroadcast();
                        insertMessageToMessageItems(response.messageItem, true);
                        view.setAdapterDataList(messageItems, isBroadcastConversation);
                    }

                    @Override
                    public void onError(final CreateOrSendBroadcastMessage.ResponseValues response) {
                        Poply.get().requestAllowanceHandler().done(tag);
                        if (view == null) {
                            return;
                        }
                        view.showSendingNewMessageError();
                    }
                });
            }

            @Override
            public String tag() {
                return "CreateOrSendBroadcastMessageConversationDetail";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(listener);
    }

    /**
     * Same flow as postGroupMessage, but addressed by the conversation id instead of the group
     * ids.
     */
    private void postSingleMessage(final String message) {
        view.showLoadingSending();

        final RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {

                UseCaseHandler.getInstance().execute(new SendSingleMessage(),
                        new SendSingleMessage.RequestValues(inviteId, conversationId, message),
                        new UseCase.UseCaseCallback<SendSingleMessage.ResponseValues>() {
                    @Override
                    public void onSuccess(final SendSingleMessage.ResponseValues response) {
                        Poply.get().requestAllowanceHandler().done(tag);
                        if (view == null) {
                            return;
                        }
                        view.showSendingSuccess();
                        sendReloadConversationsBroadcast();
                        insertMessageToMessageItems(response.messageItem, true);
                        view.setAdapterDataList(messageItems, isBroadcastConversation);
                    }

                    @Override
                    public void onError(final SendSingleMessage.ResponseValues response) {
                        Poply.get().requestAllowanceHandler().done(tag);
                        if (view == null) {
                            return;
                        }
                        view.showSendingNewMessageError();
                    }
                });
            }

            @Override
            public String tag() {
                return "SendSingleMessageConversationDetail";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(listener);
    }

    /**
     * Sent with no extras after a successful conversation load or send.
     */
    private void sendReloadConversationsBroadcast() {
        Intent intent = new Intent("reload conversations");
        LocalBroadcastManager.getInstance(Poply.get()).sendBroadcast(intent);
    }

    /**
     * Nothing is set unless the full name is non-empty, even when the first name is known. A
     * private chat's description uses the first name, or the formatted title when that is empty; a
     * broadcast chat gets a fixed input hint and a description built from the title.
     */
    private void setToolbarTitleAndMessageInputHint() {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(fullNameOfConversation)) {
            String title = RecipientUtils.getToolbarTitleFromServerString(fullNameOfConversation);
            view.setToolbarTitle(title);
            if (!isBroadcastConversation) {
                view.setHintOfNewMessage(Poply.get().getString(R.string.messaging_detail_sent_to_person, firstNameOfConversation));
                if (!TextUtils.isEmpty(firstNameOfConversation)) {
                    view.setConversationHintText(Poply.get().getString(R.string.messaging_detail_private_chat, firstNameOfConversation));
                } else {
                    view.setConversationHintText(Poply.get().getString(R.string.messaging_detail_private_chat, title));
                }
            } else {
                view.setHintOfNewMessage(Poply.get().getString(R.string.messaging_detail_sent_to_group));
                view.setConversationHintText(Poply.get().getString(R.string.messaging_detail_group_chat, title));
            }
        }
    }

    /**
     * Request callbacks check this field for null, so after this call their results update no UI.
     */
    @Override
    public void dropView() { this.view = null; }

    @Override
    public void destroyMe() {
        // Clearing the flag lets a later takeView register the receiver again.
        messageItems.clear();
        isBroadcastReceiverRegistered = false;
        LocalBroadcastManager.getInstance(Poply.get()).unregisterReceiver(reloadMessagesReceiver);
    }
}
