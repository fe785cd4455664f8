/*
 * MVP contract for the conversation list. The view is told when to show progress, items, an empty
 * state, a loading error or a section title. The presenter loads conversations, navigates, and
 * holds the invite ID and event name that are set on it before use.
 */
package com.brasator.poply.feature.messaging;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;
import com.brasator.poply.domain.ConversationItem;

import java.util.List;

public interface ConversationsContract {
    interface View extends BaseView<Presenter> {
        void setConversationItems(List<ConversationAdapterItem> conversationItems);

        void showEmptyView();

        void showProgress();

        void hideProgress();

        void showDefaultLoadingError();

        void setSectionTitle(String sectionTitle);
    }

    interface Presenter extends BasePresenter<View> {
        void loadConversations();
        void setInviteID(Integer inviteID);

        void navigateToConversationDetail(ConversationItem item);

        void navigateToNewConversation();
        /**
         * Goes further than dropView. In ConversationsPresenter it clears the cache, unregisters
         * the reload receiver and discards the singleton.
         */
        void destroyMe();

        void setEventName(String eventName);
    }
}
