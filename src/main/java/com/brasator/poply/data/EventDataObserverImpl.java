/*
 * Keeps one HashSet of callbacks per kind of data and fans changes out to them. Register and
 * unregister only add to or remove from the matching set, so a callback registered twice is stored
 * once and a single unregister removes it. Notifications for events, recipients, contacts and
 * contact lists first ask the shared PoplyDataRepository for a fresh list. Only when that request
 * succeeds is the list passed to every callback in the set as it stands when the reply arrives.
 * The sent-event and recipients-reloaded notifications call their listeners directly without
 * fetching.
 */
package com.brasator.poply.data;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.ContactListItem;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.feature.event.list.EventsListPresenter;
import com.brasator.poply.feature.recipient.list.RecipientsListPresenter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventDataObserverImpl implements EventDataObserver {

    /**
     * Supplies the fresh lists the notify methods send out, with results delivered through the
     * callback passed to each request.
     */
    private final PoplyDataRepository repository;

    /**
     * These sets rely on each callback's equals and hashCode, and iteration order is unspecified,
     * so listeners must not rely on being called in registration order. A listener must not
     * register or unregister inside a notification, because a HashSet iterator throws
     * ConcurrentModificationException if its set changes during the loop.
     */
    private final Set<ListLoadedCallback<EventItem>> upcomingEventsObservers = new HashSet<>();
    private final Set<EventsListPresenter.EventSentCallback> eventSentObservers = new HashSet<>();
    private final Set<ListLoadedCallback<EventItem>> pastEventsObservers = new HashSet<>();
    private final Set<ListLoadedCallback<EventItem>> draftsObservers = new HashSet<>();
    private final Set<RecipientsReloadedCallback> recipientObservers = new HashSet<>();
    private final Set<RecipientsListPresenter.ReloadRecipientsCallback> recipientsReloadedListener = new HashSet<>();
    private final Set<RecipientsReloadedCallback> eventDetailRecipientObservers = new HashSet<>();
    private final Set<ListLoadedCallback<ContactItem>> contactsObservers = new HashSet<>();
    private final Set<ListLoadedCallback<ContactListItem>> contactListsObservers = new HashSet<>();

    EventDataObserverImpl(PoplyDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public void registerUpcomingEventsObserver(ListLoadedCallback<EventItem> callback) {
        upcomingEventsObservers.add(callback);
    }

    @Override
    public void unregisterUpcomingEventsObserver(ListLoadedCallback callback) {
        upcomingEventsObservers.remove(callback);
    }

    @Override
    public void notifyUpcomingEventsObserver() {
        // Fetches with a null first argument and the "upcoming_and_draft" filter. When the request
        // fails, no observer is called, so a failure is never reported through this path.
        repository.getEvents(null, "upcoming_and_draft", (upcomingEvents, info) -> {
            if (info.isSuccessful())
                for (ListLoadedCallback<EventItem> listener : upcomingEventsObservers)
                    listener.onList(upcomingEvents, info);
        });
    }

    @Override
    public void registerEventSentObserver(EventsListPresenter.EventSentCallback callback) {
        eventSentObservers.add(callback);
    }

    @Override
    public void unregisterEventSentObserver(EventsListPresenter.EventSentCallback callback) {
        eventSentObservers.remove(callback);
    }

    @Override
    public void notifyEventSent() {
        // No fetch here: each listener is only told that an event was sent, and null entries,
        // which a HashSet accepts, are skipped.
        for (EventsListPresenter.EventSentCallback listener : eventSentObservers)
            if (listener != null) listener.newEventSent();
    }

    @Override
    public void registerPastEventsObserver(ListLoadedCallback<EventItem> callback) {
        pastEventsObservers.add(callback);
    }

    @Override
    public void unregisterPastEventsObserver(ListLoadedCallback callback) {
        pastEventsObservers.remove(callback);
    }

    @Override
    public void notifyPastEventsObserver() {
        // Same flow as the upcoming notification but with the "past" filter, feeding
        // pastEventsObservers.
        repository.getEvents(null, "past", (pastEvents, info) -> {
            if (info.isSuccessful())
                for (ListLoadedCallback<EventItem> listener : pastEventsObservers)
                    listener.onList(pastEvents, info);
        });

    }

    @Override
    public void registerDraftsObserver(ListLoadedCallback<EventItem> callback) {
        draftsObservers.add(callback);
    }

    @Override
    public void unregisterDraftsObserver(ListLoadedCallback callback) {
        draftsObservers.remove(callback);
    }

    @Override
    public void notifyDraftsObserver() {
    }

    @Override
    public void registerRecipientsObserver(RecipientsReloadedCallback callback) {
        recipientObservers.add(callback);
    }

    @Override
    public void unregisterRecipientsObserver(RecipientsReloadedCallback callback) {
        recipientObservers.remove(callback);
    }

    @Override
    public void notifyRecipientsObservers(Integer inviteId) {
        // The inviteId is passed back instead of the response info, so one listener shared by
        // several invites can tell which list arrived. For example, notifyRecipientsObservers(7)
        // fetches invite 7's recipients and calls onList(recipients, 7) on each observer.
        repository.getRecipientsByInviteId(inviteId, (recipients, info) -> {
            if (info.isSuccessful())
                for (RecipientsReloadedCallback listener : recipientObservers)
                    listener.onList(recipients, inviteId);
        });
    }

    @Override
    public void registerRecipientsReloadedObserver(RecipientsListPresenter.ReloadRecipientsCallback callback) {
        recipientsReloadedListener.add(callback);
    }

    @Override
    public void unregisterRecipientsReloadedObserver(RecipientsListPresenter.ReloadRecipientsCallback callback) {
        recipientsReloadedListener.remove(callback);
    }

    @Override
    public void notifyRecipientsReloadedObservers() {
        // No null check here, unlike notifyEventSent, so every registered entry must be non-null.
        for (RecipientsListPresenter.ReloadRecipientsCallback listener : recipientsReloadedListener)
            listener.recipientsListRefreshed();
    }

    @Override
    public void registerContactsObserver(ListLoadedCallback<ContactItem> callback) {
        contactsObservers.add(callback);
    }

    @Override
    public void unregisterContactsObserver(ListLoadedCallback callback) {
        contactsObservers.remove(callback);
    }

    @Override
    public void notifyContactsObservers(Integer contactListId) {
        // Listeners receive the contacts of the requested list together with the response info,
        // and only after a successful fetch.
        repository.getContacts(contactListId, (contacts, info) -> {
            if (info.isSuccessful())
                for (ListLoadedCallback<ContactItem> listener : contactsObservers)
                    listener.onList(contacts, info);
        });
    }

    @Override
    public void registerContactListsObserver(ListLoadedCallback<ContactListItem> callback) {
        contactListsObservers.add(callback);
    }

    @Override
    public void unregisterContactListsObserver(ListLoadedCallback callback) {
        contactListsObservers.remove(callback);
    }

    @Override
    public void notifyContactListsObservers() {
        // Takes no id: every contact list is requested, and a failed request reaches no observer.
        repository.getContactLists((contactLists, info) -> {
            if (info.isSuccessful())
                for (ListLoadedCallback<ContactListItem> listener : contactListsObservers)
                    listener.onList(contactLists, info);
        });
    }

    /**
     * Recipient-list callback keyed by invite id rather than by response info, so it only ever
     * sees successful fetches.
     */
    public interface RecipientsReloadedCallback {
        void onList(List<RecipientItem> recipients, Integer inviteId);
    }
}
