/*
 * Defines the two sides of an event list screen. The presenter loads, searches, opens, deletes and
 * updates events for one event state. The view shows progress, event pages, empty, error and
 * search states, and can ask for every list to reload.
 */
package com.brasator.poply.feature.event.list;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;
import com.brasator.poply.domain.EventItem;

import java.util.List;

public interface EventsListContract {

    interface Presenter extends BasePresenter<View> {
        void loadEvents();
        void search(String searchTerm);
        void deleteDraft(Fragment fragment, EventItem eventItem);
        void openEvent(EventItem eventItem, Fragment fragment);
        void navigateToEventMessages(EventItem eventItem);

        void resetSearchAndLoadEvents();

        /**
         * Chooses which list the presenter loads, as a state string.
         */
        void setEventState(String eventState);

        void destroy();

        /**
         * The presenter handles results of screens it opens through openEvent or deleteDraft.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void updateEventInList(String eventId);
    }

    interface View extends BaseView<Presenter> {
        void showProgress();

        void hideProgress();

        /**
         * lastPage tells the view that no more events follow this batch.
         */
        void displayEvents(List<EventItem> eventItems, boolean lastPage);

        void displayDeleteError(String deleteErrorMessage);

        void displayLoadingEventsError(String errorLoadingDraftsMessage);

        void showEmptyView(String eventState);
        void showErrorView(String eventState);

        void restSearch();

        void updateInviteItem(EventItem eventItem, int position);

        /**
         * Lets the view tell an empty search result apart from an empty list for the given state.
         */
        void handleSearchViewEmptyView(boolean emptySearchResult, String eventState);

        void reloadAllLists(String eventState);

        void hideEmptyView();
    }
}
