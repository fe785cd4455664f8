/*
 * Process-wide singleton that caches one invite's conversations across view attachments. takeView
 * registers a local broadcast receiver once, then either starts a load or redisplays cached items.
 * Loads are queued through the request allowance handler and guarded by isLoading, so only one is
 * in flight at a time. Each result replaces the cache and updates the view only if one is still
 * attached. "reload conversations" and "message sent" broadcasts trigger reloads. destroyMe clears
 * the cache, unregisters the receiver and drops the singleton, so the next getInstance builds a
 * fresh presenter.
 */
package com.brasator.poply.feature.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ConversationItem;
import com.brasator.poply.domain.messaging.GetConversations;
import com.brasator.poply.feature.messaging.detail.ConversationDetailFragment;
import com.brasator.poply.feature.messaging.newmessage.NewMessageActivity;
import com.brasator.poply.old_structure.util.RecipientUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.ArrayList;
import java.util.List;

public class ConversationsPresenter implements ConversationsContract.Presenter {

    private static ConversationsPresenter Instance;
    private ConversationsContract.View view;
    private final List<ConversationItem> conversationItemList = new ArrayList<>();
    /**
     * Set when a load is queued and cleared in either callback; calls made in between return
     * early.
     */
    private boolean isLoading = false;
    private boolean isBroadcastReceiverRegistered = false;
    /**
     * Makes the automatic jump to the new-message screen happen only after the first empty result.
     */
    private boolean loadedOnce = false;
    private BroadcastReceiver reloadConversationsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadConversations();
        }
    };

    private Integer inviteID;
    private String eventName;

    public static ConversationsPresenter getInstance() {
        if (Instance == null) {
            Instance = new ConversationsPresenter();
        }
        return Instance;
    }

    @Override
    public void takeView(ConversationsContract.View view) {
        this.view = view;

        // Stops the same receiver from being registered again each time a view re-attaches.
        if (!isBroadcastReceiverRegistered) {
            LocalBroadcastManager.getInstance(Poply.get()).registerReceiver(reloadConversationsReceiver, new IntentFilter("reload conversations"));
            LocalBroadcastManager.getInstance(Poply.get()).registerReceiver(reloadConversationsReceiver, new IntentFilter("message sent"));
            isBroadcastReceiverRegistered = true;
        }

        // An empty cache triggers a load. This also holds after an empty result, so an empty list
        // is refetched on every attach.
        if (conversationItemList.isEmpty()) {
            loadConversations();
        } else {
            view.hideProgress();
            setItemsToView();
        }

        // The event name must be set before takeView for the title to appear on attach.
        if (!TextUtils.isEmpty(eventName)) {
            view.setSectionTitle(eventName);
        }
    }

    private void setItemsToView() {
        List<ConversationAdapterItem> conversationAdapterItems = new ArrayList<>();

        for (ConversationItem item : conversationItemList) {
            ConversationAdapterItem dataAdapterItem = new ConversationDataAdapterItem(item);
            conversationAdapterItems.add(dataAdapterItem);
        }
        view.setConversationItems(conversationAdapterItems);
    }

    @Override
    public void navigateToConversationDetail(ConversationItem item) {
        // inviteID is passed through as is, even when it is null.
        ConversationDetailFragment conversationDetailFragment = ConversationDetailFragment.newInstance(
                inviteID,
                item.conversationId(),
                item.conversationFullName(),
                item.firstName(),
                item.groups(),
                item.isBroadcast()
        );
        Poply.get().navigator().showFragment(conversationDetailFragment, R.id.container, true);
    }

    @Override
    public void navigateToNewConversation() {
        Bundle target = new Bundle();
        target.putString("fragment", "new_group_message");
        // putInt unboxes inviteID, so a null invite ID throws a NullPointerException here.
        target.putInt("invite id", inviteID);
        // Recipients are placed on the shared manager before the activity starts, so
        // NewMessageActivity can read them from there.
        Poply.getMultipleMessagesManager().setRecipients(RecipientUtils.addSectionHeaders(Poply.get(), Poply.get().eventDetailData().recipients("edit"), true));
        Poply.get().navigator().startActivity(NewMessageActivity.class, target);
    }

    @Override
    public void loadConversations() {

        // Progress is shown even when a load is already in flight, so a repeated call still gets a
        // spinner, which the pending callback later hides.
        if (view != null) {
            view.showProgress();
        }

        if (isLoading) {
            return;
        }
        isLoading = true;

        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(final String tag) {
                UseCaseHandler.getInstance().execute(new GetConversations(),
                        new GetConversations.RequestValues(inviteID),
                        new UseCase.UseCaseCallback<GetConversations.ResponseValues>() {
                            @Override
                            public void onSuccess(GetConversations.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                isLoading = false;
                                // The cache is replaced rather than merged, and it is updated even
                                // when no view is attached, so the next takeView shows the new
                                // data.
                                conversationItemList.clear();
                                conversationItemList.addAll(response.conversationItems);

                                if (view == null) {
                                    return;
                                }

                                view.hideProgress();
                                if (conversationItemList.isEmpty()) {
                                    view.showEmptyView();
                                    // On the first empty result with a view attached, the
                                    // new-message screen opens; later empty results only show the
                                    // empty view. For example, an initial empty load navigates and
                                    // sets loadedOnce, and a reload after "message sent" that is
                                    // still empty just shows the empty view. With no view
                                    // attached, loadedOnce stays unchanged.
                                    if (!loadedOnce) {
                                        navigateToNewConversation();
                                    }
                                    loadedOnce = true;
                                } else {
                                    loadedOnce = true;
                                    setItemsToView();
                                }
                            }

                            @Override
                            public void onError(GetConversations.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                isLoading = false;

                                if (view == null) {
                                    return;
                                }

                                view.hideProgress();

                                // A 404 is treated as having no conversations rather than as a
                                // failure; the cache is left untouched on every error.
                                if (response.errorCode == 404) {
                                    view.showEmptyView();
                                } else {
                                    view.showDefaultLoadingError();
                                }
                            }
                        });
            }

            @Override
            public String tag() {
                return "GetConversationsConversations";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    @Override
    public void setInviteID(Integer inviteID) {
        this.inviteID = inviteID;
    }

    @Override
    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    @Override
    public void destroyMe() {
        conversationItemList.clear();
        isBroadcastReceiverRegistered = false;
        LocalBroadcastManager.getInstance(Poply.get()).unregisterReceiver(reloadConversationsReceiver);
        // The next getInstance creates a new presenter, and this object's view field is not
        // cleared here.
        Instance = null;
    }
}
