/*
 * Contract for pushing data changes to screens, with a register, unregister and notify method for
 * each kind of data. A caller registers a callback, and a later notify delivers to every callback
 * registered at that time; unregister stops further delivery. The list-category unregister methods
 * take a raw ListLoadedCallback, so a callback typed for any element can be passed back.
 */
package com.brasator.poply.data;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.ContactListItem;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.feature.event.list.EventsListPresenter;
import com.brasator.poply.feature.recipient.list.RecipientsListPresenter;

public interface EventDataObserver {
    void registerUpcomingEventsObserver(ListLoadedCallback<EventItem> callback);

    void unregisterUpcomingEventsObserver(ListLoadedCallback callback);

    /**
     * In EventDataObserverImpl this notify takes no list: the current upcoming-and-draft events
     * are fetched first, and observers hear only if that fetch succeeds.
     */
    void notifyUpcomingEventsObserver();

    void registerEventSentObserver(EventsListPresenter.EventSentCallback callback);

    void unregisterEventSentObserver(EventsListPresenter.EventSentCallback callback);

    void notifyEventSent();

    void registerPastEventsObserver(ListLoadedCallback<EventItem> callback);

    void unregisterPastEventsObserver(ListLoadedCallback callback);

    void notifyPastEventsObserver();

    void registerDraftsObserver(ListLoadedCallback<EventItem> callback);

    void unregisterDraftsObserver(ListLoadedCallback callback);

    void notifyDraftsObserver();

    void registerRecipientsObserver(EventDataObserverImpl.RecipientsReloadedCallback callback);

    void unregisterRecipientsObserver(EventDataObserverImpl.RecipientsReloadedCallback callback);

    /**
     * inviteId selects whose recipients are fetched, and the same id is handed back to each
     * RecipientsReloadedCallback.
     */
    void notifyRecipientsObservers(Integer inviteId);

    void registerRecipientsReloadedObserver(RecipientsListPresenter.ReloadRecipientsCallback callback);

    void unregisterRecipientsReloadedObserver(RecipientsListPresenter.ReloadRecipientsCallback callback);

    /**
     * A bare signal with no data, so receivers must reload the recipients themselves.
     */
    void notifyRecipientsReloadedObservers();

    void registerContactsObserver(ListLoadedCallback<ContactItem> callback);

    void unregisterContactsObserver(ListLoadedCallback callback);

    /**
     * contactListId selects the contact list whose contacts are fetched for the observers.
     */
    void notifyContactsObservers(Integer contactListId);

    void registerContactListsObserver(ListLoadedCallback<ContactListItem> callback);

    void unregisterContactListsObserver(ListLoadedCallback callback);

    void notifyContactListsObservers();
}
