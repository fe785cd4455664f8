/*
 * Acts as the app's single data gateway. It answers UI requests by routing each call either to the
 * in-memory event, event-type and member caches or to the remote webservice, with the stock-video
 * and cloud-upload services as extra sources. Most remote calls are wrapped in one of three inner
 * callback adapters. On a 401 the adapter starts a session logout; on a 500 it substitutes a
 * general error message. After mutations, the success lambdas decide which caches to mark dirty
 * and which observers to notify, usually before or after handing the result to the caller. Session
 * state flows through resumeWithUser, which gives the token to the remote source and, for a
 * non-empty token, schedules a delayed subscription query.
 */
package com.brasator.poply.data;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melvitra.push.PushWebservice;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.PlainLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;
import com.brasator.poply.R;
import com.brasator.poply.application.CloudinaryWebserviceConfiguration;
import com.brasator.poply.application.PixabayWebserviceConfiguration;
import com.brasator.poply.application.Poply;
import com.brasator.poply.application.WebserviceConfiguration;
import com.brasator.poply.common.FirebaseAnalyticsUtils;
import com.brasator.poply.data.source.VideoDataSource;
import com.brasator.poply.data.source.cache.EventTypesCacheDataSource;
import com.brasator.poply.data.source.cache.EventsCacheDataSource;
import com.brasator.poply.data.source.cache.MemberCacheDataSource;
import com.brasator.poply.data.source.cloudinary.CloudinaryWebserviceDataSource;
import com.brasator.poply.data.source.pixabay.PixabayWebserviceDataSource;
import com.brasator.poply.data.source.remote.PoplyWebserviceDataSource;
import com.brasator.poply.data.source.remote.SendMessage;
import com.brasator.poply.data.source.remote.UploadPhotoEntity;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.AppleLoginDataKey;
import com.brasator.poply.domain.AppleLoginStat;
import com.brasator.poply.domain.ConsentItem;
import com.brasator.poply.domain.ContactCreateMultipleItem;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.ContactListItem;
import com.brasator.poply.domain.ConversationItem;
import com.brasator.poply.domain.EmailItem;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.EventTypeItem;
import com.brasator.poply.domain.MemberItem;
import com.brasator.poply.domain.MessageItem;
import com.brasator.poply.domain.MessageStatsItem;
import com.brasator.poply.domain.PaymentSettingItem;
import com.brasator.poply.domain.PhotoItem;
import com.brasator.poply.domain.PurchaseHistoryItem;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.SocialConnectionItem;
import com.brasator.poply.domain.SubscriptionStateItem;
import com.brasator.poply.domain.ThemeItem;
import com.brasator.poply.domain.videos.HitItem;
import com.brasator.poply.domain.videos.SignatureItem;
import com.brasator.poply.feature.onboarding.OnboardingActivity;
import com.brasator.poply.old_structure.config.AppConfig;
import com.brasator.poply.old_structure.enums.LoginType;
import com.brasator.poply.old_structure.util.responses.DetailResponseInfoBuilder;
import com.brasator.poply.old_structure.util.responses.ListResponseInfoBuilder;
import com.brasator.poply.old_structure.util.responses.PlainResponseInfoBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no lock. Callbacks from the sources read and write the caches and the first-load flag
 * directly, so they run on whatever thread those sources call back on.
 */
public class PoplyDataRepositoryImpl implements PoplyDataRepository {

    private static final String TAG = PoplyDataRepositoryImpl.class.getSimpleName();
    /**
     * Keeps upcoming, past and draft event lists apart, each with a dirty flag that this class
     * sets before any event mutation so the next getEvents goes to the server.
     */
    private final EventsCacheDataSource eventsCacheDataSource;
    private final EventTypesCacheDataSource eventTypesCacheDataSource;
    private final MemberCacheDataSource memberCacheDataSource;
    /**
     * Also carries the session token and is returned as the push webservice, so it must stay the
     * instance that resumeWithUser updates.
     */
    private final PoplyWebserviceDataSource remoteDataSource;
    /**
     * Both observers are built with this repository before the constructor has finished, so they
     * must not call back into fields assigned after them during construction.
     */
    private final EventDataObserver eventDataObserver;
    private final UserDataObserver userDataObserver;
    private final PixabayWebserviceDataSource pixabayWebserviceDataSource;
    private final CloudinaryWebserviceDataSource cloudinaryWebserviceDataSource;
    /**
     * Forces the first getMember after construction to hit the server even when the member cache
     * was seeded from settings. Only loadMemberFromRemoteDataSource changes it, and only to false
     * after a successful load.
     */
    private boolean needsToReloadTheUserForTheFirstTime = true;

    PoplyDataRepositoryImpl(final Context context) {
        this.remoteDataSource = new PoplyWebserviceDataSource(new WebserviceConfiguration(context.getResources().getString(R.string.webservice_url)));
        this.eventsCacheDataSource = new EventsCacheDataSource();
        this.eventTypesCacheDataSource = new EventTypesCacheDataSource();
        // Seeds the member cache from the member persisted in user settings, so getMember() can
        // return a value before any network call.
        this.memberCacheDataSource = new MemberCacheDataSource(UserSettings.getMemberFromUserSettings(context));

        // Restores the persisted token into the remote source. This must come after
        // remoteDataSource is assigned, because resumeWithUser dereferences it immediately.
        resumeWithUser(UserSettings.getToken(context));

        this.eventDataObserver = new EventDataObserverImpl(this);
        this.userDataObserver = new UserDataObserverImpl(this);
        // Both the base URL and the API key for the video search service come from string
        // resources.
        this.pixabayWebserviceDataSource = new PixabayWebserviceDataSource(new PixabayWebserviceConfiguration(context.getResources().getString(R.string.pixabay_webservice_url), context.getResources().getString(R.string.pixabay_key)));
        this.cloudinaryWebserviceDataSource = new CloudinaryWebserviceDataSource(new CloudinaryWebserviceConfiguration(context.getResources().getString(R.string.cloudinary_webservice_url)));
    }

    @Override
    public void getEvents(String filter, final String timeframe, final ListLoadedCallback<EventItem> callback) {
        // timeframe must not be null, because a switch on a null String throws
        // NullPointerException. An empty or null filter always skips the cache and goes to the
        // server.
        boolean hasValues = false;

        // The cache is consulted only for a non-empty filter. For example, filter "bir" with
        // timeframe "past" and cached past events is answered from the cache, and no request is
        // made.
        if (!TextUtils.isEmpty(filter)) {
            // Any timeframe other than the two cases leaves hasValues false, so it always falls
            // through to a remote fetch.
            switch (timeframe) {
                case "upcoming_and_draft":
                    hasValues = this.eventsCacheDataSource.hasUpcomingEvents();
                    break;

                case "past":
                    hasValues = this.eventsCacheDataSource.hasPastEvents();
                    break;
            }

            if (hasValues) {
                this.eventsCacheDataSource.getEvents(filter, timeframe, callback);
                return;
            }
        }

        // Marks the matching list dirty before the request, so an interrupted fetch leaves the
        // cache stale rather than looking fresh. An unknown timeframe dirties nothing.
        switch (timeframe) {
            case "upcoming_and_draft":
                this.eventsCacheDataSource.setUpcomingEventsCacheDirty();
                break;

            case "past":
                this.eventsCacheDataSource.setPastEventsCacheDirty();
                break;
        }

        // Repeats the PoplyListLoadedCallback status handling inline instead of wrapping the
        // callback, because the lambda also needs the raw events to fill the cache and filter.
        this.remoteDataSource.getEvents(filter, timeframe, (events, listResponseInfo) -> {

            ListLoadedCallback.ListResponseInfo tmpResponseInfo = null;

            // A 401 starts logout, but the callback below still runs with the original response
            // info.
            if (listResponseInfo.httpStatusCode() == 401 || listResponseInfo.melvitraStatusCode() == 401) {
                logout();
            } else if (listResponseInfo.httpStatusCode() == 500 || listResponseInfo.melvitraStatusCode() == 500) {
                tmpResponseInfo = new ListResponseInfoBuilder().fromListResponseInfo(listResponseInfo)
                        .setErrorMessage(Poply.get().getString(R.string.general_error_message))
                        .build();
            }

            // Success is read from the original info, not from the rebuilt 500 info. Only a
            // successful response refreshes the cache, and only for the two known timeframes.
            if (listResponseInfo.isSuccessful()) {
                switch (timeframe) {
                    case "upcoming_and_draft":
                        this.eventsCacheDataSource.setUpcomingEvents(events);
                        break;

                    case "past":
                        this.eventsCacheDataSource.setPastEvents(events);
                        break;
                }

                // Filtering is a case-insensitive substring match on titleTx. With filter "bir",
                // "Birthday" is kept and "Wedding" dropped. The cache above still receives the
                // unfiltered list.
                if (!TextUtils.isEmpty(filter)) {
                    List<EventItem> newEvents = new ArrayList<>();
                    for (EventItem event : events) {
                        if (event.titleTx().toLowerCase().contains(filter.toLowerCase())) {
                            newEvents.add(event);
                        }
                    }

                    if (tmpResponseInfo != null) {
                        callback.onList(newEvents, tmpResponseInfo);
                    } else {
                        callback.onList(newEvents, listResponseInfo);
                    }
                    return;
                }
            }

            // Reached for an empty filter or an unsuccessful response. In both cases the list is
            // passed on unfiltered.
            if (tmpResponseInfo != null) {
                callback.onList(events, tmpResponseInfo);
            } else {
                callback.onList(events, listResponseInfo);
            }
        });
    }

    @Override
    public void createEvent(EventItem event, DetailLoadedCallback<EventItem> callback) {
        // All three caches are dirtied before the request, so even a failed create forces the next
        // list load to go remote.
        setAllCachedEventListsDirty();

        this.remoteDataSource.createEvent(event, new PoplyDetailLoadedCallback<>((item, detailResponseInfo) -> {
            callback.onItem(item, detailResponseInfo);
            // Observers are notified after the caller's callback and regardless of success; drafts
            // observers are not included.
            notifyAllEventsListObservers();
        }));
    }

    @Override
    public void updateEvent(EventItem event, DetailLoadedCallback<EventItem> callback) {
        // Same ordering as createEvent: dirty first, then callback, then notify upcoming and past
        // observers whatever the outcome.
        setAllCachedEventListsDirty();

        this.remoteDataSource.updateEvent(event, new PoplyDetailLoadedCallback<>((item, detailResponseInfo) -> {
            callback.onItem(item, detailResponseInfo);
            notifyAllEventsListObservers();
        }));
    }

    /**
     * The timeframe is passed to the remote data source, which does not send it, and to the
     * observer notification. Caches for all three lists are dirtied before the request.
     */
    @Override
    public void deleteEvent(int eventId, String timeframe, PlainLoadedCallback callback) {
        // Dirties every list, although the notification afterwards depends on the timeframe.
        setAllCachedEventListsDirty();

        this.remoteDataSource.deleteEvent(eventId, timeframe, new PoplyPlainLoadedCallback(plainResponseInfo -> {
            callback.onLoaded(plainResponseInfo);
            // Runs whether or not the delete succeeded. A null timeframe would throw inside the
            // helper's equals call.
            notifyEventsListObserversDependingOnEventState(timeframe);
        }));
    }

    @Override
    public void cancelEvent(EventItem event, PlainLoadedCallback callback) {
        // Only the upcoming list is dirtied; past and draft caches are left as they are.
        this.eventsCacheDataSource.setUpcomingEventsCacheDirty();

        this.remoteDataSource.cancelEvent(event, new PoplyPlainLoadedCallback(plainResponseInfo -> {
            callback.onLoaded(plainResponseInfo);
            // Passing "upcoming_and_draft" makes the helper notify the upcoming observer twice,
            // and the past and drafts observers once each.
            notifyEventsListObserversDependingOnEventState("upcoming_and_draft");
        }));
    }

    @Override
    public void getEventById(int eventId, boolean forceRefresh, DetailLoadedCallback<EventItem> callback) {
        // The cache is used only when not forced and at least one of the three lists holds data.
        // For example, forceRefresh false, with drafts empty but upcoming events cached, reads
        // from the cache with a false refresh flag.
        if (forceRefresh || !(this.eventsCacheDataSource.hasDrafts() || this.eventsCacheDataSource.hasPastEvents() || this.eventsCacheDataSource.hasUpcomingEvents())) {
            // The remote lookup always passes true as its refresh flag, whatever forceRefresh was.
            this.remoteDataSource.getEventById(eventId, true, new PoplyDetailLoadedCallback<>(callback));
        } else {
            this.eventsCacheDataSource.getEventById(eventId, false, callback);
        }
    }

    @Override
    public void getThemesByTemplateId(int templateId, ListLoadedCallback<ThemeItem> callback) {
        // The callback is passed unwrapped, so a 401 here does not log out and a 500 keeps the
        // server's message.
        this.remoteDataSource.getThemesByTemplateId(templateId, callback);
    }

    @Override
    public void sendTest(int eventId, PlainLoadedCallback callback) {
        this.remoteDataSource.sendTest(eventId, new PoplyPlainLoadedCallback(callback));
    }

    @Override
    public void getContacts(Integer eventId, ListLoadedCallback<ContactItem> callback) {
        this.remoteDataSource.getContacts(eventId, new PoplyListLoadedCallback<>(callback));
    }

    @Override
    public void updateContact(int contactId, ContactItem contact, DetailLoadedCallback<ContactItem> callback) {
        this.remoteDataSource.updateContact(contactId, contact, new PoplyDetailLoadedCallback<>((item, detailResponseInfo) -> {
            // Observers and the shared event-detail holder are updated only on success, and before
            // the caller sees the result. The null event id is forwarded as is to the contacts
            // observers.
            if (detailResponseInfo.isSuccessful()) {
                notifyContactsObservers(null);
                notifyContactListsObservers();
                Poply.get().eventDetailData().updateContact(item);
            }
            callback.onItem(item, detailResponseInfo);
        }));
    }

    @Override
    public void deleteContact(int contactId, PlainLoadedCallback callback) {
        this.remoteDataSource.deleteContact(contactId, new PoplyPlainLoadedCallback(plainResponseInfo -> {
            // Notifies contacts observers even when the delete failed, then reports to the caller.
            notifyContactsObservers(null);
            callback.onLoaded(plainResponseInfo);
        }));
    }

    @Override
    public void createContact(Integer eventId, ContactItem contact, DetailLoadedCallback<ContactItem> callback) {
        this.remoteDataSource.createContact(eventId, contact, new PoplyDetailLoadedCallback<>((item, detailResponseInfo) -> {
            // Notifies with the given event id, which may be null, before the callback and
            // regardless of success.
            notifyContactsObservers(eventId);
            callback.onItem(item, detailResponseInfo);
        }));
    }

    @Override
    public void createMultipleContacts(Integer eventId, ContactCreateMultipleItem contact, ListLoadedCallback<ContactItem> callback) {
        this.remoteDataSource.createMultipleContacts(eventId, contact, new PoplyListLoadedCallback<>((items, listResponseInfo) -> {
            // Same pattern as createContact: notify for the event id whatever the outcome, then
            // deliver the created list.
            notifyContactsObservers(eventId);
            callback.onList(items, listResponseInfo);
        }));
    }

    @Override
    public void getRecipientsByInviteId(int inviteId, ListLoadedCallback<RecipientItem> callback) {
        this.remoteDataSource.getRecipientsByInviteId(inviteId, new PoplyListLoadedCallback<>(callback));
    }

    @Override
    public void createRecipients(int inviteId, List<RecipientItem> recipients, ListLoadedCallback<RecipientItem> callback) {
        this.remoteDataSource.createRecipients(inviteId, recipients, new PoplyListLoadedCallback<>((items, listResponseInfo) -> {
            // Recipient changes affect event lists, so only upcoming and past observers are
            // refreshed, and only on success.
            if (listResponseInfo.isSuccessful()) {
                notifyAllEventsListObservers();
            }
            callback.onList(items, listResponseInfo);
        }));
    }

    @Override
    public void removeRecipient(int inviteId, RecipientItem recipient, ListLoadedCallback<RecipientItem> callback) {
        this.remoteDataSource.removeRecipient(inviteId, recipient, new PoplyListLoadedCallback<>((items, listResponseInfo) -> {
            if (listResponseInfo.isSuccessful()) {
                notifyAllEventsListObservers();
            }
            callback.onList(items, listResponseInfo);
        }));
    }

    @Override
    public void updateRecipient(int inviteId, int recipientId, RecipientItem recipient, DetailLoadedCallback<RecipientItem> callback) {
        this.remoteDataSource.updateRecipient(inviteId, recipientId, recipient, new PoplyDetailLoadedCallback<>((item, detailResponseInfo) -> {
            // The invite id doubles as the event id for contacts observers. On success the event
            // lists, contacts, contact lists and the shared event-detail holder are all refreshed
            // before the callback.
            if (detailResponseInfo.isSuccessful()) {
                notifyAllEventsListObservers();
                notifyContactsObservers(inviteId);
                notifyContactListsObservers();
                Poply.get().eventDetailData().updateRecipient(item);
            }
            callback.onItem(item, detailResponseInfo);
        }));
    }

    @Override
    public void updateRecipientStatus(int inviteId, int recipientId, RecipientItem recipient, DetailLoadedCallback<RecipientItem> callback) {
        this.remoteDataSource.updateRecipientStatus(inviteId, recipientId, recipient, new PoplyDetailLoadedCallback<>((item, detailResponseInfo) -> {
            // The detail holder is updated before observers run, so observers reading it see the
            // new status.
            if (detailResponseInfo.isSuccessful()) {
                Poply.get().eventDetailData().updateRecipient(item);
                notifyRecipientsObservers(inviteId);
                notifyAllEventsListObservers();
            }
            callback.onItem(item, detailResponseInfo);
        }));
    }

    @Override
    public void resentInvite(int inviteId, int recipientId, String email, DetailLoadedCallback<RecipientItem> callback) {
        this.remoteDataSource.resentInvite(inviteId, recipientId, email, new PoplyDetailLoadedCallback<>((item, detailResponseInfo) -> {
            // Refreshes every observer family touched by a recipient, keyed by the invite id, and
            // only when the resend succeeded.
            if (detailResponseInfo.isSuccessful()) {
                notifyAllEventsListObservers();
                notifyContactsObservers(inviteId);
                notifyContactListsObservers();
                notifyRecipientsObservers(inviteId);
            }

            callback.onItem(item, detailResponseInfo);
        }));
    }

    @Override
    public void resumeWithUser(final String token) {
        // The token, including null or empty, is always handed to the remote source first, so
        // logout paths clear it by passing null.
        this.remoteDataSource.resumeWithUser(token);
        if (!TextUtils.isEmpty(token)) {
            // A non-empty token schedules a subscription state query on the main thread 1500 ms
            // later. Each call with a token schedules another query.
            new Handler(Looper.getMainLooper()).postDelayed(() -> Poply.get().billingHelper().querySubscriptionState(), 1500);
        }
    }

    @Override
    public EventDataObserver dataObserver() {
        return this.eventDataObserver;
    }

    @Override
    public UserDataObserver userDataObserver() {
        return this.userDataObserver;
    }

    @Override
    public PushWebservice getPushWebservice() {
        // Returns the remote source itself, which must therefore implement the push webservice
        // interface.
        return this.remoteDataSource;
    }

    /**
     * Both Apple login calls pass the callback unwrapped. Neither sends the session token.
     */
    @Override
    public void getAppleLoginDataKey(String deviceId, DetailLoadedCallback<AppleLoginDataKey> callback) {
        this.remoteDataSource.getAppleLoginDataKey(deviceId, callback);
    }

    @Override
    public void getUserAfterAppleLogin(String loginToken, DetailLoadedCallback<AppleLoginStat> callback) {
        this.remoteDataSource.getUserAfterAppleLogin(loginToken, callback);
    }

    private void notifyContactsObservers(Integer eventId) {
        // Every private notify helper goes through dataObserver() rather than the field directly.
        this.dataObserver().notifyContactsObservers(eventId);
    }

    private void notifyContactListsObservers() {
        this.dataObserver().notifyContactListsObservers();
    }

    private void notifyRecipientsObservers(int eventId) {
        this.dataObserver().notifyRecipientsObservers(eventId);
    }

    private void notifyAllEventsListObservers() {
        // Notifies upcoming and past observers but not drafts.
        this.dataObserver().notifyUpcomingEventsObserver();
        this.dataObserver().notifyPastEventsObserver();
    }

    private void notifyEventsListObserversDependingOnEventState(String timeframe) {
        // A timeframe other than the two known values falls through to the unconditional
        // notifications below, so all three observers are still notified.
        if (timeframe.equals("upcoming_and_draft")) {
            this.dataObserver().notifyUpcomingEventsObserver();
        } else if (timeframe.equals("past")) {
            this.dataObserver().notifyPastEventsObserver();
        }

        this.dataObserver().notifyUpcomingEventsObserver();
        this.dataObserver().notifyPastEventsObserver();
        this.dataObserver().notifyDraftsObserver();
    }

    private void setAllCachedEventListsDirty() {
        // Sets all three dirty flags, including drafts, which getEvents itself never dirties.
        this.eventsCacheDataSource.setUpcomingEventsCacheDirty();
        this.eventsCacheDataSource.setPastEventsCacheDirty();
        this.eventsCacheDataSource.setDraftsCacheDirty();
    }

    /**
     * This method and the following type and color methods up to setEventTypeColor only delegate
     * to the event types cache, with no network or observer work.
     */
    @Override
    public boolean typesLoaded() {
        return this.eventTypesCacheDataSource.typesLoaded();
    }

    @Override
    public void addType(EventTypeItem eventType) {
        this.eventTypesCacheDataSource.addType(eventType);
    }

    @Override
    public void typesLoaded(boolean isLoaded) {
        this.eventTypesCacheDataSource.typesLoaded(isLoaded);
    }

    @Override
    public List<EventTypeItem> types() {
        return this.eventTypesCacheDataSource.types();
    }

    @Override
    public void clearTypes() {
        this.eventTypesCacheDataSource.clearTypes();
    }

    @Override
    public int getPositionOfSelectedType(int eventTypeId, int defaultEventTypeId) {
        return this.eventTypesCacheDataSource.getPositionOfSelectedType(eventTypeId, defaultEventTypeId);
    }

    @Override
    public int getPositionOfSelectedTemplate(int typePosition, int templateId) {
        return this.eventTypesCacheDataSource.getPositionOfSelectedTemplate(typePosition, templateId);
    }

    @Override
    public String getEventTypeColor() {
        return this.eventTypesCacheDataSource.getEventTypeColor();
    }

    @Override
    public void setEventTypeColor(String color) {
        this.eventTypesCacheDataSource.setEventTypeColor(color);
    }

    @Override
    public MemberItem getMember() {
        // Returns the cached member synchronously. It can be stale until getMember with a callback
        // has loaded from the server.
        return this.memberCacheDataSource.getMember();
    }

    @Override
    public void changeEmail(String email, DetailLoadedCallback<EmailItem> callback) {
        // The email calls below are wrapped, so a 401 logs out and a 500 reaches the caller with
        // the general error message.
        this.remoteDataSource.changeEmail(email, new PoplyDetailLoadedCallback<>(callback));
    }

    @Override
    public void deleteEmail(String emailId, String email, PlainLoadedCallback callback) {
        this.remoteDataSource.deleteEmail(emailId, email, new PoplyPlainLoadedCallback(callback));
    }

    @Override
    public void resendVerifyEmail(String emailId, PlainLoadedCallback callback) {
        this.remoteDataSource.resendVerifyEmail(emailId, new PoplyPlainLoadedCallback(callback));
    }

    @Override
    public void verifyEmail(String verifyToken, String emailId, DetailLoadedCallback<EmailItem> callback) {
        this.remoteDataSource.verifyEmail(verifyToken, emailId, new PoplyDetailLoadedCallback<>((item, detailResponseInfo) -> {
            // On success the member cache receives two nulls, as it does on logout, before the
            // caller's callback runs.
            if (detailResponseInfo.isSuccessful()) {
                this.memberCacheDataSource.updateMember(null, null);
            }
            callback.onItem(item, detailResponseInfo);
        }));
    }

    @Override
    public void getLinkedAccounts(ListLoadedCallback<SocialConnectionItem> callback) {
        // The social-connection calls that follow are plain pass-throughs wrapped for 401 and 500
        // handling.
        this.remoteDataSource.getLinkedAccounts(new PoplyListLoadedCallback<>(callback));
    }

    @Override
    public void deleteSocialConnection(int socialId, PlainLoadedCallback callback) {
        this.remoteDataSource.deleteSocialConnection(socialId, new PoplyPlainLoadedCallback(callback));
    }

    @Override
    public void addSocialConnection(SocialConnectionItem socialConnectionItem, DetailLoadedCallback<SocialConnectionItem> callback) {
        this.remoteDataSource.addSocialConnection(socialConnectionItem, new PoplyDetailLoadedCallback<>(callback));
    }

    @Override
    public void getSocialConnectionForApple(DetailLoadedCallback<SocialConnectionItem> callback) {
        this.remoteDataSource.getSocialConnectionForApple(new PoplyDetailLoadedCallback<>(callback));
    }

    @Override
    public void login(LoginType loginType, MemberItem member, DetailLoadedCallback<MemberItem> callback) {
        this.remoteDataSource.login(loginType, member, new PoplyDetailLoadedCallback<>((item, detailResponseInfo) -> {

            // On success the order is: cache the member, set the analytics user id, persist the
            // member with its login type, then resume with the new token, which schedules the
            // subscription query.
            if (detailResponseInfo.isSuccessful()) {
                this.memberCacheDataSource.updateMember(item, null);
                FirebaseAnalyticsUtils.setUserId(item.memberId());
                UserSettings.storeUserData(Poply.get(), item, loginType);
                resumeWithUser(item.tokenTx());
            }
            // Called for success and failure alike. On failure no session state changes.
            callback.onItem(item, detailResponseInfo);
        }));
    }

    @Override
    public void logout(PlainLoadedCallback callback) {
        // Unlike the wrappers' logout, this one uses a raw lambda. A 401 from the logout request
        // cannot trigger another logout, and local state is cleared whether the request succeeded
        // or not.
        this.remoteDataSource.logout(plainResponseInfo -> {
            this.memberCacheDataSource.updateMember(null, null);
            Poply.get().unregisterPush();
            resumeWithUser(null);
            FirebaseAnalyticsUtils.setUserId("");
            UserSettings.resetUserData(Poply.get());
            AppConfig.resetDynamicEndpoint();
            // The caller's callback runs last, after all local session data has been reset. No
            // navigation happens here.
            callback.onLoaded(plainResponseInfo);
        });
    }

    @Override
    public void registerMember(LoginType loginType, MemberItem member, DetailLoadedCallback<MemberItem> callback) {
        this.remoteDataSource.registerMember(loginType, member, new PoplyDetailLoadedCallback<>((item, detailResponseInfo) -> {

            if (detailResponseInfo.isSuccessful()) {
                // Same steps as login, but the token is resumed before the analytics id is set.
                this.memberCacheDataSource.updateMember(item, null);
                resumeWithUser(item.tokenTx());
                FirebaseAnalyticsUtils.setUserId(item.memberId());
                UserSettings.storeUserData(Poply.get(), item, loginType);
            }

            callback.onItem(item, detailResponseInfo);
        }));
    }

    @Override
    public void verify(String verifyToken, String memberId, DetailLoadedCallback<MemberItem> callback) {
        this.remoteDataSource.verify(verifyToken, memberId, new PoplyDetailLoadedCallback<>((item, detailResponseInfo) -> {
            if (detailResponseInfo.isSuccessful()) {
                this.memberCacheDataSource.updateMember(item, null);
                // Gives the token to the remote source directly instead of through resumeWithUser,
                // so no delayed subscription query is scheduled after verification.
                this.remoteDataSource.resumeWithUser(item.tokenTx());
                // The login type is fixed to EMAIL for a verified member, and the verified flag is
                // persisted after the user data.
                UserSettings.storeUserData(Poply.get(), item, LoginType.EMAIL);
                FirebaseAnalyticsUtils.setUserId(item.memberId());
                UserSettings.setVerified(Poply.get());
            }

            callback.onItem(item, detailResponseInfo);
        }));
    }

    @Override
    public void resendVerifyMember(String email, PlainLoadedCallback callback) {
        this.remoteDataSource.resendVerifyMember(email, new PoplyPlainLoadedCallback(callback));
    }

    @Override
    public void updateMember(MemberItem member, DetailLoadedCallback<MemberItem> callback) {
        this.remoteDataSource.updateMember(member, new PoplyDetailLoadedCallback<>((item, detailResponseInfo) -> {
            if (detailResponseInfo.isSuccessful()) {
                // On success the updated member replaces the cached one and is persisted to
                // settings; the token is not touched.
                this.memberCacheDataSource.updateMember(item, null);
                UserSettings.updateUserData(Poply.get(), item);
            }

            callback.onItem(item, detailResponseInfo);
        }));
    }

    @Override
    public void getMember(boolean forceRefresh, String memberId, DetailLoadedCallback<MemberItem> callback) {
        // Goes remote when forced or when no successful remote load has happened since
        // construction. Otherwise it tries the cache first.
        if (forceRefresh || this.needsToReloadTheUserForTheFirstTime) {
            loadMemberFromRemoteDataSource(forceRefresh, memberId, callback);

        } else {
            this.memberCacheDataSource.getMember(forceRefresh, memberId, (item, detailResponseInfo) -> {

                if (detailResponseInfo.isSuccessful()) {
                    callback.onItem(item, detailResponseInfo);

                } else {
                    // A cache miss or failure falls back to the server with the same arguments, so
                    // the caller gets exactly one callback from either path.
                    loadMemberFromRemoteDataSource(forceRefresh, memberId, callback);
                }
            });
        }
    }

    @Override
    public void deleteAccount(PlainLoadedCallback callback) {
        // The deleteAccount request uses a raw lambda, so its 401 and 500 responses are not
        // rewritten.
        this.remoteDataSource.deleteAccount(plainResponseInfo -> {
            if (plainResponseInfo.isSuccessful()) {
                // On success the caller's callback is handed to the member cache and is also
                // called at the end of this lambda.
                this.memberCacheDataSource.deleteAccount(callback);
                Poply.get().unregisterPush();
                resumeWithUser(null);
                FirebaseAnalyticsUtils.setUserId("");
                // clearAll is used here where logout uses resetUserData.
                UserSettings.clearAll(Poply.get());
                AppConfig.resetDynamicEndpoint();
            }

            // Always reached, so a failed deletion is reported without clearing any local state.
            callback.onLoaded(plainResponseInfo);
        });
    }

    private void loadMemberFromRemoteDataSource(boolean forceRefresh, String memberId, DetailLoadedCallback<MemberItem> callback) {
        this.remoteDataSource.getMember(forceRefresh, memberId, new PoplyDetailLoadedCallback<>((item, detailResponseInfo) -> {
            // Only success updates the cache and settings and clears the first-load flag. A failed
            // first load leaves the flag true, so the next getMember tries the server again.
            if (detailResponseInfo.isSuccessful()) {

                this.memberCacheDataSource.updateMember(item, null);
                UserSettings.updateUserData(Poply.get(), item);

                this.needsToReloadTheUserForTheFirstTime = false;
            }

            callback.onItem(item, detailResponseInfo);
        }));
    }

    @Override
    public void getContactLists(ListLoadedCallback<ContactListItem> callback) {
        // Contact-list reads and writes are wrapped pass-throughs; only deleteContactList notifies
        // observers.
        this.remoteDataSource.getContactLists(new PoplyListLoadedCallback<>(callback));
    }

    @Override
    public void createContactList(String name, List<ContactItem> contacts, DetailLoadedCallback<ContactListItem> callback) {
        this.remoteDataSource.createContactList(name, contacts, new PoplyDetailLoadedCallback<>(callback));
    }

    @Override
    public void updateContactList(ContactListItem contactList, DetailLoadedCallback<ContactListItem> callback) {
        this.remoteDataSource.updateContactList(contactList, new PoplyDetailLoadedCallback<>(callback));
    }

    @Override
    public void getContactsOfContactList(String id, ListLoadedCallback<ContactItem> callback) {
        this.remoteDataSource.getContactsOfContactList(id, new PoplyListLoadedCallback<>(callback));
    }

    @Override
    public void deleteContactList(String id, PlainLoadedCallback callback) {
        this.remoteDataSource.deleteContactList(id, new PoplyPlainLoadedCallback(plainResponseInfo -> {
            // Contact-list observers are notified even when the delete failed.
            notifyContactListsObservers();
            callback.onLoaded(plainResponseInfo);
        }));
    }

    @Override
    public void addContactToList(int contactId, String contactListId, DetailLoadedCallback<ContactListItem> callback) {
        this.remoteDataSource.addContactToList(contactId, contactListId, new PoplyDetailLoadedCallback<>(callback));
    }

    @Override
    public void deleteContactFromList(int contactId, String contactListId, DetailLoadedCallback<ContactListItem> callback) {
        this.remoteDataSource.deleteContactFromList(contactId, contactListId, new PoplyDetailLoadedCallback<>(callback));
    }

    @Override
    public void getConversations(Integer id, ListLoadedCallback<ConversationItem> callback) {
        // The messaging calls below pass their callback through the detail or list wrapper with no
        // cache or observer side effects.
        this.remoteDataSource.getConversations(id, new PoplyListLoadedCallback<>(callback));
    }

    @Override
    public void getConversation(Integer eventId, String conversationId, DetailLoadedCallback<ConversationItem> callback) {
        this.remoteDataSource.getConversation(eventId, conversationId, new PoplyDetailLoadedCallback<>(callback));
    }

    @Override
    public void getMessagesOfConversation(Integer eventId, String conversationId, ListLoadedCallback<MessageItem> callback) {
        this.remoteDataSource.getMessagesOfConversation(eventId, conversationId, new PoplyListLoadedCallback<>(callback));
    }

    @Override
    public void createBroadcastMessage(Integer eventId, SendMessage message, DetailLoadedCallback<MessageItem> callback) {
        this.remoteDataSource.createBroadcastMessage(eventId, message, new PoplyDetailLoadedCallback<>(callback));
    }

    @Override
    public void createMessage(Integer eventId, Integer recipientId, String message, DetailLoadedCallback<MessageItem> callback) {
        this.remoteDataSource.createMessage(eventId, recipientId, message, new PoplyDetailLoadedCallback<>(callback));
    }

    @Override
    public void sendMessage(Integer eventId, String conversationId, String message, DetailLoadedCallback<MessageItem> callback) {
        this.remoteDataSource.sendMessage(eventId, conversationId, message, new PoplyDetailLoadedCallback<>(callback));
    }

    @Override
    public void getMessagesStats(Integer eventId, DetailLoadedCallback<MessageStatsItem> callback) {
        this.remoteDataSource.getMessagesStats(eventId, new PoplyDetailLoadedCallback<>(callback));
    }

    @Override
    public void setMessageReadStat(Integer eventId, Integer messageId, boolean read, DetailLoadedCallback<MessageItem> callback) {
        this.remoteDataSource.setMessageReadStat(eventId, messageId, read, new PoplyDetailLoadedCallback<>(callback));
    }

    @Override
    public void getGDPR(ConsentItem consentItem, DetailLoadedCallback<ConsentItem> callback) {
        // Consent reads and writes share the same 401 and 500 handling as the other wrapped calls.
        this.remoteDataSource.getGDPR(consentItem, new PoplyDetailLoadedCallback<>(callback));
    }

    @Override
    public void postGDPR(ConsentItem consentItem, DetailLoadedCallback<ConsentItem> callback) {
        this.remoteDataSource.postGDPR(consentItem, new PoplyDetailLoadedCallback<>(callback));
    }

    @Override
    public void loadVideos(String query, int page, com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback<HitItem> callback) {
        // Uses the video service's own list callback type, unwrapped, so its responses skip this
        // class's status handling.
        this.pixabayWebserviceDataSource.loadVideos(query, page, callback);
    }

    @Override
    public void getCloudinarySignature(DetailLoadedCallback<SignatureItem> callback) {
        // The signature comes from the app's own server and is wrapped. The uploads below go
        // straight to the cloud service unwrapped.
        this.remoteDataSource.getCloudinarySignature(new PoplyDetailLoadedCallback<>(callback));
    }

    @Override
    public void uploadVideoToCloudinary(SignatureItem item, String video, VideoDataSource.CloudinaryUploadCallback callback) {
        this.cloudinaryWebserviceDataSource.uploadVideoToCloudinary(item, video, callback);
    }

    @Override
    public void uploadCustomVideoToCloudinary(SignatureItem item, byte[] video, VideoDataSource.CloudinaryUploadCallback callback) {
        this.cloudinaryWebserviceDataSource.uploadCustomVideoToCloudinary(item, video, callback);
    }

    @Override
    public void createInvitePayment(EventItem item, String remoteOrderId, String platformName, String remoteSessionId, String returnUrl, DetailLoadedCallback<EventItem> callback) {
        // The lambda parameter is named item1 because Java forbids a lambda parameter that shadows
        // the method's item parameter. The callback is unwrapped, and observers are notified
        // before it runs, whatever the outcome.
        this.remoteDataSource.createInvitePayment(item, remoteOrderId, platformName, remoteSessionId, returnUrl, (item1, detailResponseInfo) -> {
            notifyAllEventsListObservers();
            callback.onItem(item1, detailResponseInfo);
        });
    }

    @Override
    public void purchaseHistory(ListLoadedCallback<PurchaseHistoryItem> callback) {
        // These four calls pass the caller's callback straight through, so they get no 401 logout
        // or 500 message substitution.
        this.remoteDataSource.purchaseHistory(callback);
    }

    @Override
    public void paymentSettings(DetailLoadedCallback<PaymentSettingItem> callback) {
        this.remoteDataSource.paymentSettings(callback);
    }

    @Override
    public void getSubscriptionState(DetailLoadedCallback<SubscriptionStateItem> callback) {
        this.remoteDataSource.getSubscriptionState(callback);
    }

    @Override
    public void uploadPhoto(UploadPhotoEntity photo, DetailLoadedCallback<PhotoItem> callback) {
        this.remoteDataSource.uploadPhoto(photo, callback);
    }

    // Clears the session after an authorization failure and sends the user back to onboarding.
    private void logout() {
        // Uses a raw callback, so a 401 on this request cannot start another logout. Local state
        // is cleared whatever the response.
        this.remoteDataSource.logout(plainResponseInfo -> {
            this.memberCacheDataSource.updateMember(null, null);
            Poply.get().unregisterPush();
            resumeWithUser(null);
            FirebaseAnalyticsUtils.setUserId("");
            UserSettings.resetUserData(Poply.get());
            AppConfig.resetDynamicEndpoint();

            // Navigation needs a current activity. When none is tracked, the session is cleared
            // but the screen is not changed.
            if (Poply.get().navigator().getCurrentActivity() != null) {
                Intent intentMain = new Intent(Poply.get().navigator().getCurrentActivity(), OnboardingActivity.class);
                // CLEAR_TOP removes activities above an existing OnboardingActivity, and NEW_TASK
                // is needed because the intent may start from a non-activity context.
                intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                Poply.get().navigator().startIntent(intentMain);
            }
        });
    }

    /**
     * Wraps a detail callback. A 401 in either httpStatusCode or melvitraStatusCode starts a logout,
     * but the wrapped callback still receives the original info. A 500 is passed on with the
     * general error message. Anything else is passed on unchanged.
     */
    class PoplyDetailLoadedCallback<T extends Item> implements DetailLoadedCallback<T> {

        private final DetailLoadedCallback<T> callback;

        PoplyDetailLoadedCallback(DetailLoadedCallback<T> callback) {

            this.callback = callback;
        }

        @Override
        public void onItem(T item, DetailResponseInfo detailResponseInfo) {

            DetailResponseInfo tmpResponseInfo = null;
            // Runs on every response this wrapper sees. Because it is an inner class, it calls the
            // repository's private logout.
            if (detailResponseInfo.httpStatusCode() == 401 || detailResponseInfo.melvitraStatusCode() == 401) {
                logout();
            } else if (detailResponseInfo.httpStatusCode() == 500 || detailResponseInfo.melvitraStatusCode() == 500) {
                tmpResponseInfo = new DetailResponseInfoBuilder().fromDetailResponseInfo(detailResponseInfo)
                        .setErrorMessage(Poply.get().getString(R.string.general_error_message))
                        .build();
            }

            // A null tmpResponseInfo means the status was neither 500 nor handled by rebuilding,
            // so the original info is passed through unchanged.
            if (tmpResponseInfo != null) {
                this.callback.onItem(item, tmpResponseInfo);
            } else {
                this.callback.onItem(item, detailResponseInfo);
            }
        }
    }

    /**
     * Wraps a plain callback with the same rules as the detail wrapper. On 401 it logs out and
     * still passes the original info; on 500 it passes a copy carrying the general error message;
     * otherwise it passes the info unchanged.
     */
    class PoplyPlainLoadedCallback implements PlainLoadedCallback {

        private final PlainLoadedCallback callback;

        PoplyPlainLoadedCallback(PlainLoadedCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLoaded(PlainResponseInfo plainResponseInfo) {

            PlainResponseInfo tmpResponseInfo = null;
            // Either the HTTP status or the server's own status code can trigger these branches.
            // For example, an HTTP 200 whose body reports 401 still logs out.
            if (plainResponseInfo.httpStatusCode() == 401 || plainResponseInfo.melvitraStatusCode() == 401) {
                logout();
            } else if (plainResponseInfo.httpStatusCode() == 500 || plainResponseInfo.melvitraStatusCode() == 500) {
                tmpResponseInfo = new PlainResponseInfoBuilder().fromPlainResponseInfo(plainResponseInfo)
                        .setErrorMessage(Poply.get().getString(R.string.general_error_message))
                        .build();
            }

            if (tmpResponseInfo != null) {
                this.callback.onLoaded(tmpResponseInfo);
            } else {
                this.callback.onLoaded(plainResponseInfo);
            }
        }
    }

    /**
     * Wraps a list callback with the same 401 and 500 rules as the other two wrappers. The list
     * itself is always forwarded untouched; only the response info may be replaced.
     */
    class PoplyListLoadedCallback<T extends Item> implements ListLoadedCallback<T> {

        private final ListLoadedCallback<T> callback;

        PoplyListLoadedCallback(final ListLoadedCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onList(List<T> list, ListResponseInfo listResponseInfo) {

            ListResponseInfo tmpResponseInfo = null;
            if (listResponseInfo.httpStatusCode() == 401 || listResponseInfo.melvitraStatusCode() == 401) {
                logout();
            } else if (listResponseInfo.httpStatusCode() == 500 || listResponseInfo.melvitraStatusCode() == 500) {
                // The rebuilt info copies every field of the original except the error message,
                // which is replaced by the localized general message.
                tmpResponseInfo = new ListResponseInfoBuilder().fromListResponseInfo(listResponseInfo)
                        .setErrorMessage(Poply.get().getString(R.string.general_error_message))
                        .build();
            }

            if (tmpResponseInfo != null) {
                this.callback.onList(list, tmpResponseInfo);
            } else {
                this.callback.onList(list, listResponseInfo);
            }
        }
    }

}
