/*
 * Defines the two sides of the conversation detail screen. The presenter takes the conversation's
 * identity, sends messages and is torn down, and the view is driven by it with message lists,
 * loading and error states, the toolbar title and input hints.
 */
package com.brasator.poply.feature.messaging.detail;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;

import java.util.List;

public interface ConversationDetailContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * The fragment calls this from its factory before any view is attached, so takeView
         * already knows which conversation to load.
         */
        void setIds(int inviteId, String conversationId, String fullName, boolean isBroadcast, String firstName, List<String> groupIds);
        void sendMessage(String message);
        void destroyMe();
    }
    interface View extends BaseView<Presenter> {
        void setAdapterDataList(List<MessageAdapterItem> messageAdapterItems, boolean isBroadcast);
        void showLoadingSending();
        void showSendingSuccess();
        void showEmptyMessageError();
        void showSendingNewMessageError();
        void showLoadingConversation();
        void hideLoadingConversation();
        void showDefaultLoadingError();
        void setToolbarTitle(String title);
        void setHintOfNewMessage(String hint);
        void setConversationHintText(String text);
        void showEmptyChatView();
    }
}
