/*
 * Backs the add-guests screen: it loads the user's contacts, narrows them by the chosen contact
 * lists and a name search, and turns the user's taps into add or remove calls for this event's
 * guests. Data moves from contacts to filteredList (list filter), then through the search term
 * into currentlyDisplayedDataSet, which the view shows and select-all acts on. Guest changes come
 * back through guestsObserver, which sets the selection flags and the counts used for the
 * recipient limit. Non-premium events stop at that limit and store the blocked action in
 * actionAfterGoingPremium, which runs again after a successful premium purchase. The single
 * instance outlives dropView, so takeView can show cached data again, and only destroyMe resets
 * it; setup must come before takeView because eventType keys the observers and every guest call.
 */
package com.brasator.poply.feature.recipient.add;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.ScreenshotUtils;
import com.brasator.poply.data.source.remote.Recipient;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.ContactListItem;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.RelationItem;
import com.brasator.poply.domain.contacts.GetContacts;
import com.brasator.poply.feature.premium.GoPremiumActivity;
import com.brasator.poply.old_structure.activity.ImportContactsActivity;
import com.brasator.poply.old_structure.activity.OverlayActivity;
import com.brasator.poply.old_structure.fragment.contacts.ContactListsFilterFragment;
import com.brasator.poply.old_structure.util.ContactUtils;
import com.brasator.poply.old_structure.util.DateConversionUtil;
import com.brasator.poply.old_structure.util.RecipientUtils;
import com.brasator.poply.old_structure.util.RelationUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AddGuestsPresenter implements AddGuestsContract.Presenter {

  /**
   * Request codes tell handleActivityResult which screen answered: the contact-list filter overlay
   * or the premium screen.
   */
  private static final String TAG = "AddGuestsPresenter";
  private static final int RC_FILTER_CONTACTS = 703;
  private static final int RC_GO_PREMIUM = 98012;

  /**
   * Created lazily by get() and set to null by destroyMe, so the next get() after a destroy starts
   * with empty lists and counters.
   */
  private static AddGuestsPresenter Instance;
  private int inviteId;

  private AddGuestsPresenter() {
  }

  static AddGuestsPresenter get() {
    if (Instance == null)
      Instance = new AddGuestsPresenter();
    return Instance;
  }

  private String eventType;
  private AddGuestsContract.View view;

  /**
   * Contacts as loaded, minus the account owner; it is rebuilt on each load, so items held
   * elsewhere must be looked up again by contactId.
   */
  private final List<AddGuestAdapterItem> contacts = new ArrayList<>();
  private final List<AddGuestAdapterItem> filteredList = new ArrayList<>();
  /**
   * Set when a limit check blocks an action; handleActivityResult calls it once the premium screen
   * returns RESULT_OK.
   */
  private Function0<Unit> actionAfterGoingPremium = null;
  /**
   * A private copy of the items last sent to the view, so later clearing of filteredList cannot
   * change what the view holds.
   */
  private final List<AddGuestAdapterItem> currentlyDisplayedDataSet = new ArrayList<>();
  private RelationSelectionBottomSheetDialogFragment relationSelectionBottomSheetDialogFragment;
  /**
   * The contact shown in the relation bottom sheet; guestsObserver swaps in the freshly loaded
   * instance with the same contactId before pushing it to the sheet.
   */
  private ContactItem itemForRelationSelection = null;

  private boolean isRegistered = false;
  private boolean searchEnabled = false;

  /**
   * Any contact change reloads the list with reload set to true, through the same path as a fresh
   * load.
   */
  private final ListLoadedCallback<ContactItem> contactsObserver = (contacts, info) -> this.handleLoadedContacts(contacts, true);

  /**
   * The limit checks use numberOfPremiumNeedingContacts + numberOfInvitedContacts; the first is
   * recomputed from guest lists, the second from loaded contacts.
   */
  private int numberOfReadyToSendRecipients = 0;
  private int numberOfInvitedContacts = 0;
  private int numberOfPremiumNeedingContacts = 0;
  /**
   * Example: three ready-to-send recipients, one whose first relation is a parent, give
   * numberOfReadyToSendRecipients 3 and numberOfPremiumNeedingContacts 2.
   */
  private void countReadyToSendRecipients(List<RecipientItem> recipients) {
    numberOfReadyToSendRecipients = 0;
    numberOfPremiumNeedingContacts = 0;
    for (RecipientItem recipientItem : recipients) {
      if (RecipientUtils.isReadyToSend(recipientItem.inviteStatus())) {
        numberOfReadyToSendRecipients++;
        // Recipients whose first relation is a parent don't count towards the premium limit
        if (recipientItem.relations() == null || recipientItem.relations().isEmpty() || !RelationUtils.isParent(recipientItem.relations().get(0))) {
          numberOfPremiumNeedingContacts++;
        }
      }
    }
  }

  /**
   * Runs on each guest-list change for this event type and marks every loaded contact and each of
   * its relation details as checked when it appears in the current guest list.
   */
  private final ListLoadedCallback guestsObserver = new ListLoadedCallback<RecipientItem>() {
    @Override
    public void onList(List<RecipientItem> current, ListResponseInfo info) {
      for (AddGuestAdapterItem adapterItem : contacts) {
        adapterItem.setSelected(current.contains(adapterItem.contact()));
        for (RelationItem relation : adapterItem.contact().relations()) {
          relation.contactDetail().setChecked(current.contains(relation.contactDetail()));
        }
        if (itemForRelationSelection != null && itemForRelationSelection.contactId() == adapterItem.contact().contactId()) {
          itemForRelationSelection = adapterItem.contact();
        }
      }
      countReadyToSendRecipients(current);
      // Counts are updated even with no view, so a view attached later by takeView shows the right
      // number.
      if (view != null) {
        view.setSelectedContactsCount(numberOfReadyToSendRecipients);
        view.notifyContactsChanged();
        updateSelectAllButton();
        if (relationSelectionBottomSheetDialogFragment != null && itemForRelationSelection != null) {
          relationSelectionBottomSheetDialogFragment.updateContact(itemForRelationSelection);
        }
      }
    }
  };

  private String searchTerm = null;

  private boolean doNotReloadListOnResume = false;
  private boolean showAsPremiumNecessary = false;

  @Override
  public void setup(String eventType, int inviteId) {
    this.eventType = eventType;
    this.inviteId = inviteId;
  }

  @Override
  public void importNewContacts(Fragment currentFragment) {
    // The import screen gets the invite id; its result comes back under RC_CREATE_CONTACT and the
    // imported contacts are then selected.
    Bundle args = new Bundle();
    args.putInt("inviteId", inviteId);
    Poply.get().navigator().startActivityForResult(currentFragment, args, ImportContactsActivity.RC_CREATE_CONTACT, ImportContactsActivity.class);
  }

  @Override
  public void loadContacts(final boolean reload) {
    clearSearch();

    //Reset contact lists filtering when reloading
    Poply.getContactListFilterManager().reset();
    view.updateFilterButton();

    view.showProgress();
    RequestAllowanceHandler.RequestListener listener = new RequestAllowanceHandler.RequestListener() {
      @Override
      public void execute(String tag) {
        UseCaseHandler.getInstance().execute(new GetContacts(), new GetContacts.RequestValues(inviteId),
            new UseCase.UseCaseCallback<GetContacts.ResponseValues>() {
              @Override
              public void onSuccess(GetContacts.ResponseValues response) {
                Poply.get().requestAllowanceHandler().done(tag);
                handleLoadedContacts(response.contacts, reload);
              }

              @Override
              public void onError(GetContacts.ResponseValues errorResponse) {
                Poply.get().requestAllowanceHandler().done(tag);
                Log.i(TAG, "[onListLoadError] " + errorResponse.errorCode + " - " + errorResponse.errorMessage);
                // The view may have been dropped while the request ran, so the error is only
                // logged then.
                if (view == null) return;
                view.hideProgress();
                if (!TextUtils.isEmpty(errorResponse.errorMessage)) {
                  view.showLoadContactsError(errorResponse.errorMessage);
                }
                view.updateFilterButton();
              }
            });
      }

      @Override
      public String tag() {
        // Identifies this request to the allowance handler; done is called with the tag passed to
        // execute.
        return "GetContactsAddGuests";
      }
    };
    Poply.get().requestAllowanceHandler().registerForRequest(listener);
  }

  /**
   * Rebuilds contacts and resets filteredList to the full list, so any contact-list filter is
   * dropped here. Selection flags on the new items are not set here; guestsObserver sets them when
   * the guest list arrives.
   */
  private void handleLoadedContacts(List<ContactItem> newContacts, boolean reload) {
    contacts.clear();
    numberOfInvitedContacts = 0;
    for (ContactItem contact : ContactUtils.getContactsWithoutAccountOwner(newContacts)) {
      contacts.add(new AddGuestDataItem(contact));
      // Invited contacts count towards the limit in the same way as ready-to-send recipients:
      // example, four invited with one whose first relation is a parent gives 3.
      if (contact.invited()) {
        // Invited contacts whose first relation is a parent don't count towards the premium limit
        if (contact.relations() == null || contact.relations().isEmpty() || !RelationUtils.isParent(contact.relations().get(0))) {
          numberOfInvitedContacts++;
        }
      }
    }

    filteredList.clear();
    filteredList.addAll(contacts);

    Poply.get().eventDetailData().startUpdatingGuests(eventType, reload);
    if (view != null) {
      view.hideProgress();
      if (contacts.isEmpty()) {
        view.showEmptyView();
      } else {
        view.hideEmptyView();
      }
      showTheseItems(contacts, false);
      view.updateFilterButton();
    }
  }

  private void showTheseItems(List<AddGuestAdapterItem> itemsToShow, boolean searching) {
    if (view != null) {
      // The general empty view appears only when nothing is shown and no search is active; an
      // empty search result is handled by search with its own empty view.
      if (!itemsToShow.isEmpty() || searching) {
        view.hideEmptyView();
      } else {
        view.showEmptyView();
      }
    }

    currentlyDisplayedDataSet.clear();
    currentlyDisplayedDataSet.addAll(itemsToShow);
    if (view != null) {
      view.showContacts(currentlyDisplayedDataSet);
    }
    updateSelectAllButton();
  }

  @Override
  public void doneAddingGuests() {
    Poply.get().navigator().finish();
  }

  @Override
  public void startSearchView() {
    // The flag keeps repeated taps from reopening the keyboard or showing the clear button again.
    if (!searchEnabled) {
      searchEnabled = true;
      view.openKeyboardForSearchView();
      view.showClearSearch();
    }
  }

  @Override
  public void searchFocusChanged(boolean hasFocus) {
    // Gaining focus turns search on without forcing the keyboard, because the field already has
    // it.
    if (hasFocus && !searchEnabled) {
      searchEnabled = true;
      if (view != null) {
        view.showClearSearch();
      }
    }
  }

  @Override
  public void clearSearch() {
    // Uses view without a null check while search is active, so it expects an attached view then.
    if (searchEnabled) {
      searchEnabled = false;
      view.hideKeyboardForSearchView();
      view.clearSearchView();
      view.hideClearSearch();
    }
  }

  @Override
  public void openFilterSelection(Fragment currentFragment) {
    // A screenshot of the current activity becomes the overlay background, so the filter fragment
    // appears on top of the current screen.
    OverlayActivity.setBackground(new BitmapDrawable(Poply.get().getResources(), ScreenshotUtils.getScreenshot(Poply.get().navigator().getCurrentActivity())));
    Bundle args = new Bundle();
    args.putString("fragment", ContactListsFilterFragment.class.getSimpleName());
    Poply.get().navigator().startActivityForResult(currentFragment, args, RC_FILTER_CONTACTS, OverlayActivity.class);
  }

  @Override
  public void search(String term) {
    // Stored so takeView can apply the same term again when the view returns.
    searchTerm = term;
    List<AddGuestAdapterItem> searchResults = getFilteredListConsideringSearchTerm();
    // A non-empty term counts as searching; example: term "zz" with no matches hides the general
    // empty view, and the search empty view is shown below.
    showTheseItems(searchResults, !TextUtils.isEmpty(term));
    if (view != null) {
      view.hideProgress();
      if (searchResults.isEmpty() && !TextUtils.isEmpty(term)) {
        view.showSearchEmptyView();
      } else {
        view.hideSearchEmptyView();
      }
    }
  }

  @Override
  public void takeView(AddGuestsContract.View view) {
    this.view = view;
    // A premium result that arrived while no view was attached is applied here once, then the flag
    // is cleared.
    if (showAsPremiumNecessary) {
      view.showAsPremium();
      showAsPremiumNecessary = false;
    }
    if (!isRegistered) {
      Poply.get().eventDetailData().registerGuestsChangedObserver(eventType, guestsObserver);
      Poply.get().data().dataObserver().registerContactsObserver(contactsObserver);
    }

    // Loads only when nothing is cached and avoidReload was not called; otherwise the cached lists
    // are shown again with the current filter and search.
    if (contacts.isEmpty() && !doNotReloadListOnResume) {
      loadContacts(false);
    } else {
      showTheseItems(getFilteredListConsideringSearchTerm(), searchEnabled);
      view.setSelectedContactsCount(numberOfReadyToSendRecipients);
      view.hideProgress();
      view.updateFilterButton();
    }
  }

  @Override
  public void startPremiumActivityForResult(Fragment fragment, GoPremiumActivity.StayFreeState stayFreeState, GoPremiumActivity.FeaturePriority featurePriority, String eventType) {
    Bundle args = new Bundle();
    args.putSerializable("key_openType", stayFreeState);
    args.putSerializable("key_featurePriority", featurePriority);
    args.putString("key_eventType", eventType);
    Poply.get().navigator().startActivityForResult(fragment, args, RC_GO_PREMIUM, GoPremiumActivity.class);
  }

  @Override
  public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == RC_GO_PREMIUM) {
      if (resultCode == Activity.RESULT_OK) {
        //Immediately execute the recently executed action
        if (actionAfterGoingPremium != null) {
          // Repeats the action that the limit blocked, such as a selection or a whole import.
          actionAfterGoingPremium.invoke();
        }
        if (this.view != null) {
          this.view.showAsPremium();
        } else {
          showAsPremiumNecessary = true;
        }
      }
    } else if (requestCode == ImportContactsActivity.RC_CREATE_CONTACT) {
      // Imported contacts are selected one at a time with the limit checked before each; when the
      // limit is hit, the whole result is stored for replay and the loop stops, so after premium
      // every imported contact goes through setContactSelected again.
      List<ContactItem> contactsForEvent = Poply.getImportContactManager().getSelectedContactIds();
      if (contactsForEvent != null && !contactsForEvent.isEmpty()) {
        for (ContactItem contactItem : contactsForEvent) {
          if (!Poply.get().eventDetailData().getDetail(eventType).isPremium() && numberOfPremiumNeedingContacts + numberOfInvitedContacts >= UserSettings.getMaxRecipientLimit(Poply.get())) {
            actionAfterGoingPremium = () -> {
              handleActivityResult(requestCode, resultCode, data);
              return null;
            };
            view.showContactImportSelectionNeedsPremium();
            return;
          }
          setContactSelected(contactItem, true);
        }
      }
    } else if (requestCode == RC_FILTER_CONTACTS) {
      if (resultCode != Activity.RESULT_OK) {
        // Cancelling the filter overlay tells the filter manager to undo the pending list
        // selection; RESULT_OK applies the chosen lists.
        Poply.getContactListFilterManager().resetSelectionOnCancel();
      } else {
        filterContactsBySelectedContactLists();
      }
    }
  }

  @Override
  public void setRelationSelected(int currentRelationContactId, boolean selected, int contextContactId) {
    // Only selecting is gated; deselecting always goes through. Example: limit 5 with 3
    // premium-needing recipients and 2 invited contacts gives 5 >= 5, so the premium prompt
    // appears.
    if (!Poply.get().eventDetailData().getDetail(eventType).isPremium() && selected && numberOfPremiumNeedingContacts + numberOfInvitedContacts >= UserSettings.getMaxRecipientLimit(Poply.get())) {
      if (view == null) {
        return;
      }
      actionAfterGoingPremium = () -> {
        setRelationSelected(currentRelationContactId, selected, contextContactId);
        return null;
      };
      view.showRelationSelectionNeedsPremium();
      return;
    }
    // Finds the loaded contact by id, stamps the selection time and the context contact before
    // adding or removing; an unknown id changes nothing.
    for (AddGuestAdapterItem contact : contacts) {
      if (contact.contact().contactId() == currentRelationContactId) {
        Calendar selectedDttm = Calendar.getInstance();
        selectedDttm.setTimeInMillis(System.currentTimeMillis());
        contact.contact().selectedDttm(DateConversionUtil.getServerFormat(selectedDttm));
        contact.contact().contextContactId(contextContactId);
        if (selected) {
          Poply.get().eventDetailData().addGuest(eventType, Recipient.fromContact(contact.contact()));
        } else {
          Poply.get().eventDetailData().removeGuest(eventType, Recipient.fromContact(contact.contact()));
        }
        break;
      }
    }
  }

  @Override
  public void setContactSelected(final ContactItem contact, boolean selected) {
    // Same gate as setRelationSelected, but it acts on the passed contact object itself rather
    // than looking it up.
    if (!Poply.get().eventDetailData().getDetail(eventType).isPremium() && selected && numberOfPremiumNeedingContacts + numberOfInvitedContacts >= UserSettings.getMaxRecipientLimit(Poply.get())) {
      if (view == null) {
        return;
      }
      actionAfterGoingPremium = () -> {
        setContactSelected(contact, selected);
        return null;
      };
      view.showContactSelectionNeedsPremium();
      return;
    }
    Calendar selectedDttm = Calendar.getInstance();
    selectedDttm.setTimeInMillis(System.currentTimeMillis());
    contact.selectedDttm(DateConversionUtil.getServerFormat(selectedDttm));
    if (selected) {
      Poply.get().eventDetailData().addGuest(eventType, Recipient.fromContact(contact));
    } else {
      Poply.get().eventDetailData().removeGuest(eventType, Recipient.fromContact(contact));
    }
  }

  @Override
  public void openRelationsSelection(ContactItem contact) {
    // Remembered so guestsObserver can push updated selection state into the open sheet.
    itemForRelationSelection = contact;
    relationSelectionBottomSheetDialogFragment = RelationSelectionBottomSheetDialogFragment.newInstance(eventType, itemForRelationSelection, new RelationSelectionBottomSheetDialogFragment.RelationSelectionInteractionListener() {

      @Override
      public void onContactSelectionStateChanged(ContactItem c, boolean wasSelected) {
        // Resolves the sheet's contact by id to the presenter's own instance so the timestamp
        // lands on the loaded item.
        for (AddGuestAdapterItem contactItem : contacts) {
          if (contactItem.contact().contactId() == c.contactId()) {
            setContactSelected(contactItem.contact(), wasSelected);
            break;
          }
        }
      }

      @Override
      public void onRelationSelected(int currentRelationContactId, boolean selected, int contextContactId) {
        setRelationSelected(currentRelationContactId, selected, contextContactId);
      }

      @Override
      public void onDismissed() {
        // Clearing both stops guestsObserver from updating a sheet that is gone.
        relationSelectionBottomSheetDialogFragment = null;
        itemForRelationSelection = null;
      }
    });
    Poply.get().navigator().showDialog(relationSelectionBottomSheetDialogFragment);
  }

  @Override
  public void selectAll() {
    if (isAtLeastOneContactSelected()) {
      for (AddGuestAdapterItem contact : currentlyDisplayedDataSet) {
        if (contact.contact().invited()) continue;
        Poply.get().eventDetailData().removeGuest(eventType, Recipient.fromContact(contact.contact()));
      }
    } else {
      Calendar selectedDttm = Calendar.getInstance();
      selectedDttm.setTimeInMillis(System.currentTimeMillis());
      // Compares the displayed count, invited contacts included, with a strict greater-than and
      // stores no replay action; example: limit 10 with 11 displayed shows the prompt, 10 does
      // not.
      if (!Poply.get().eventDetailData().getDetail(eventType).isPremium() && currentlyDisplayedDataSet.size() > UserSettings.getMaxRecipientLimit(Poply.get())) {
        if (view == null) {
          return;
        }
        view.showSelectAllNeedsPremium();
        return;
      }
      for (AddGuestAdapterItem contact : currentlyDisplayedDataSet) {
        // Invited contacts are skipped in both directions, and one timestamp is shared by the
        // whole batch.
        if (contact.contact().invited()) continue;
        contact.contact().selectedDttm(DateConversionUtil.getServerFormat(selectedDttm));
        Poply.get().eventDetailData().addGuest(eventType, Recipient.fromContact(contact.contact()));
      }
    }
  }

  private void updateSelectAllButton() {
    if (view != null) {
      if (isAtLeastOneContactSelected()) {
        view.updateSelectAllButton("Deselect all");
      } else {
        view.updateSelectAllButton("Select all");
      }
    }
  }

  private boolean isAtLeastOneContactSelected() {
    for (AddGuestAdapterItem item : currentlyDisplayedDataSet) {
      // Invited contacts are ignored, so their checked state never makes the button read "Deselect
      // all".
      if (!item.contact().invited() && item.contact().isChecked()) return true;
    }
    return false;
  }

  private void filterContactsBySelectedContactLists() {
    filteredList.clear();
    // An empty list selection means no filter, and the full list is used.
    if (Poply.getContactListFilterManager().getSelectedContactLists().isEmpty()) {
      filteredList.addAll(contacts);
    } else {
      for (AddGuestAdapterItem contact : contacts) {
        for (ContactListItem contactList : Poply.getContactListFilterManager().getSelectedContactLists()) {
          if (contactList.getContacts().contains(contact.contact())) {
            filteredList.add(contact);
          }
        }
      }
    }
    if (view != null) {
      showTheseItems(filteredList, false);
      view.hideProgress();
      view.updateFilterButton();
    }
  }

  /**
   * When the term is empty it returns filteredList itself rather than a copy, which is why
   * showTheseItems copies into its own list.
   */
  private List<AddGuestAdapterItem> getFilteredListConsideringSearchTerm() {
    if (TextUtils.isEmpty(searchTerm)) {
      return filteredList;
    }
    List<AddGuestAdapterItem> searchResults = new ArrayList<>();
    for (AddGuestAdapterItem item : filteredList) {
      StringBuilder completeName = new StringBuilder();
      if (!TextUtils.isEmpty(item.contact().firstName())) {
        completeName.append(item.contact().firstName());
      }
      if (!TextUtils.isEmpty(item.contact().lastName())) {
        if (!TextUtils.isEmpty(completeName.toString()))
          completeName.append(" ");
        completeName.append(item.contact().lastName());
      }
      // Case-insensitive substring match on "first last": example, "Anna" and "Berg" give "anna
      // berg", which matches "a b"; with only a last name there is no leading space.
      if (completeName.toString().toLowerCase().contains(searchTerm.toLowerCase())) {
        searchResults.add(item);
      }
    }
    return searchResults;
  }

  @Override
  public void dropView() {
    // Keeps all lists and counters, so the next takeView can show them again without loading.
    this.view = null;
  }

  @Override
  public void destroyMe() {
    relationSelectionBottomSheetDialogFragment = null;
    itemForRelationSelection = null;
    contacts.clear();
    filteredList.clear();
    currentlyDisplayedDataSet.clear();
    searchTerm = null;
    isRegistered = false;
    Poply.get().eventDetailData().unregisterGuestsChangedObserver("edit", guestsObserver);
    Poply.get().data().dataObserver().unregisterContactsObserver(contactsObserver);
    Instance = null;
  }

  @Override
  public void avoidReload() {
    doNotReloadListOnResume = true;
  }
}
