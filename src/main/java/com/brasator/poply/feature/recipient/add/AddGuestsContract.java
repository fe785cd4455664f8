/*
 * Declares the two sides of the add-guests screen. The view only shows states: progress, empty and
 * search-empty messages, premium prompts, the contact list and the selected count. The presenter
 * receives user actions such as searching, selecting contacts or relations, importing, filtering
 * and finishing. Several presenter actions take a Fragment to start other screens from, and
 * handleActivityResult receives activity results.
 */
package com.brasator.poply.feature.recipient.add;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.feature.premium.GoPremiumActivity;

import java.util.List;

interface AddGuestsContract {
    interface View extends BaseView<Presenter>
    {
        void showProgress();
        void hideProgress();

        void showEmptyView();
        void hideEmptyView();

        void showSearchEmptyView();
        void hideSearchEmptyView();

        void showLoadContactsError(String error);

        void showContactSelectionNeedsPremium();
        void showContactImportSelectionNeedsPremium();

        void showClearSearch();
        void hideClearSearch();

        /**
         * Items use AddGuestAdapterItem, the same type that AddGuestAdapter.setData takes.
         */
        void showContacts(List<AddGuestAdapterItem> guests);
        /**
         * Redraws the list already shown without passing new items.
         */
        void notifyContactsChanged();

        void openKeyboardForSearchView();
        void hideKeyboardForSearchView();
        void clearSearchView();

        void showSelectAllNeedsPremium();
        void updateSelectAllButton(String title);
        void updateFilterButton();

        void showAsPremium();
        void setSelectedContactsCount(int count);

        void showRelationSelectionNeedsPremium();
    }

    interface Presenter extends BasePresenter<View> {
        void setup(String eventType, int eventId);

        void searchFocusChanged(boolean hasFocus);
        void search(String query);
        void clearSearch();

        void loadContacts(boolean forceLoading);
        void startSearchView();
        void avoidReload();
        void setContactSelected(ContactItem contactItem, boolean checked);
        void setRelationSelected(int contactDetailId, boolean checked, int position);

        void importNewContacts(Fragment fragment);

        void handleActivityResult(int requestCode, int resultCode, Intent data);
        void startPremiumActivityForResult(Fragment fragment, GoPremiumActivity.StayFreeState freeState,
                GoPremiumActivity.FeaturePriority priority, String trigger);

        void doneAddingGuests();
        void destroyMe();

        void selectAll();

        void openFilterSelection(Fragment fragment);

        void openRelationsSelection(ContactItem contact);
    }
}
