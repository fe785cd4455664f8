/*
 * Connects the app's data-source interfaces for events, contacts, recipients, members, contact
 * lists, messages, push registration, privacy consent, payments, themes and photos to one REST
 * backend through Retrofit. A public method usually turns a domain item into a wire entity with a
 * fromItem or get factory, calls the matching ApiInterface method and enqueues it. A response
 * callback wrapper then feeds the caller's callback when the reply arrives. Most requests carry
 * the session token held in the token field, which only resumeWithUser sets, so it has to run
 * before any authenticated call. One Retrofit client is built in the constructor and shared, while
 * updateEvent and createInvitePayment build a fresh long-timeout client on every call.
 */
package com.brasator.poply.data.source.remote;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melvitra.push.Push;
import com.melvitra.push.PushContent;
import com.melvitra.push.PushWebservice;
import com.brasator.poply.data.source.pixabay.support.webservices.ApiDetailResponse;
import com.brasator.poply.data.source.pixabay.support.webservices.ApiListResponse;
import com.brasator.poply.data.source.pixabay.support.webservices.ApiResponse;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.PlainLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.data.DetailResponseCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.data.ListResponseCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.data.PlainResponseCallback;
import com.brasator.poply.application.PoplyPushRegistrationConfiguration;
import com.brasator.poply.data.source.ContactListDataSource;
import com.brasator.poply.data.source.ContactsDataSource;
import com.brasator.poply.data.source.EventsDataSource;
import com.brasator.poply.data.source.GDPRDataSource;
import com.brasator.poply.data.source.MessagingDataSource;
import com.brasator.poply.data.source.PaymentDataSource;
import com.brasator.poply.data.source.PhotosDataSource;
import com.brasator.poply.data.source.RecipientsDataSource;
import com.brasator.poply.data.source.ThemesDataSource;
import com.brasator.poply.data.source.TokenDataSource;
import com.brasator.poply.data.source.UserDataSource;
import com.brasator.poply.data.source.VideoDataSource;
import com.brasator.poply.domain.AppleLoginStat;
import com.brasator.poply.domain.ConsentItem;
import com.brasator.poply.domain.ContactCreateMultipleItem;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.ContactListItem;
import com.brasator.poply.domain.ConversationItem;
import com.brasator.poply.domain.EmailItem;
import com.brasator.poply.domain.EventItem;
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
import com.brasator.poply.old_structure.enums.LoginType;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Implements many data-source contracts with a single object, so they all share the same client,
 * base URL and session token. Nothing is cached here. A method that reaches the server returns as
 * soon as the call is enqueued, and its outcome arrives later through the callback passed in.
 */
public class PoplyWebserviceDataSource implements EventsDataSource, ContactsDataSource, RecipientsDataSource,
                                                  UserDataSource, ContactListDataSource, MessagingDataSource,
                                                  PushWebservice, GDPRDataSource, TokenDataSource, VideoDataSource,
                                                  PaymentDataSource, ThemesDataSource, PhotosDataSource {

    private static final String TAG = PoplyWebserviceDataSource.class.getSimpleName();

    /**
     * Retrofit proxy built once by the constructor with OkHttp's default timeouts. Every network
     * call except updateEvent and createInvitePayment goes through it.
     */
    private final ApiInterface api;
    /**
     * Supplies the base URL. It is read again each time configureRetrofit runs, so a per-call
     * client uses whatever baseUrl() returns at that moment.
     */
    private final Configuration configuration;

    /**
     * Push token most recently handed to register, kept next to the session token.
     */
    private String pushToken;
    /**
     * Session token sent as the Authorization-Token header. It stays null until resumeWithUser is
     * called, and Retrofit leaves out a header whose value is null, so earlier requests go out
     * without it. The field is read when each request method runs, so a later change does not
     * touch calls already enqueued.
     */
    private String token;

    /**
     * Builds the shared standard-timeout client at once, so the configuration must already return
     * a usable base URL when this object is created.
     */
    public PoplyWebserviceDataSource(Configuration configuration) {
        this.configuration = configuration;
        this.api = configureRetrofit(false);
    }

    /**
     * Creates a new Retrofit instance and a new OkHttpClient on every call, with no caching. The
     * constructor calls it once, while the two long-running requests call it per request, each
     * time getting a client with its own connection pool. Retrofit.Builder.baseUrl throws
     * IllegalArgumentException when the URL has a path that does not end in a slash. Relative
     * paths such as invites are appended after that slash.
     */
    private ApiInterface configureRetrofit(boolean isUpload) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(configuration.baseUrl())
                .addConverterFactory(GsonConverterFactory.create(configureGson()))
                .client(configureOkHttpClient(isUpload))
                .build();
        // Retrofit generates the ApiInterface implementation from its annotations. Request bodies
        // and response envelopes both pass through the Gson converter added above.
        return retrofit.create(ApiInterface.class);
    }

    /**
     * Builds the HTTP client for one Retrofit instance. Application interceptors run in the order
     * they are added: the UTM header interceptor first, then the fixed identification headers,
     * then logging. With isUpload false the client keeps OkHttp's defaults, which are ten seconds
     * each for connect, read and write and no overall call limit.
     */
    private OkHttpClient configureOkHttpClient(boolean isUpload) {
        // Every request is rebuilt with four identifying headers naming the platform, build type,
        // app version and package. addHeader appends rather than replaces, so a header of the same
        // name set earlier in the chain would be sent twice. BASIC logging records only the
        // request line and the response status, size and duration, never headers or bodies.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new UtmHeaderInterceptor())
                .addInterceptor(chain -> chain.proceed(chain.request()
                        .newBuilder()
                        .addHeader("X-Poply-Client", "android")
                        .addHeader("X-Poply-Build", "release")
                        .addHeader("X-Poply-App-Version", "2.27")
                        .addHeader("X-Poply-App-Identifier", "com.brasator.poply")
                        .build()))
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC));

        // Long transfers get 250 seconds for each of the four limits. Because callTimeout covers
        // the whole exchange, connecting, writing the body and reading the reply together may take
        // just over four minutes before OkHttp cancels the call.
        if (isUpload) {
            clientBuilder.readTimeout(250, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(250, TimeUnit.SECONDS);
            clientBuilder.callTimeout(250, TimeUnit.SECONDS);
            clientBuilder.connectTimeout(250, TimeUnit.SECONDS);
        }

        return clientBuilder.build();
    }

    private Gson configureGson() {
        // Gson with default settings: there is no naming policy, so JSON names come from the
        // entity fields or their annotations. Null fields are left out of request bodies, so an
        // entity field that was never set is not sent at all.
        return new GsonBuilder().create();
    }

    /**
     * Lists invites and sends eventsType as the filter_by query. The filter argument is not sent.
     * If eventsType is null, Retrofit drops the query parameter and the request carries no
     * filter_by.
     */
    @Override
    public void getEvents(String filter, String eventsType, ListLoadedCallback<EventItem> callback) {
        api.getEvents(token, eventsType).enqueue(new ListResponseCallback<>(true, callback));
    }

    /**
     * Converts the event to an Invite body and POSTs it. The created invite comes back as a single
     * detail response.
     */
    @Override
    public void createEvent(EventItem eventItem, DetailLoadedCallback<EventItem> callback) {
        api.createEvent(token, Invite.fromItem(eventItem)).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * PUTs the full converted Invite to invites/{inviteId}, taking the id from the item itself. It
     * is one of the two calls that build a fresh client per call, so this request gets 250-second
     * limits instead of the shared client's defaults.
     */
    @Override
    public void updateEvent(EventItem eventItem, DetailLoadedCallback<EventItem> callback) {
        configureRetrofit(true).updateEvent(token, Invite.fromItem(eventItem), eventItem.inviteId()).enqueue(new DetailResponseCallback<>(true, callback));
    }

    @Override
    public void deleteEvent(int inviteID, String timeframe, PlainLoadedCallback callback) {
        // The invite id goes in the path. The timeframe argument is not sent.
        api.deleteEvent(token, inviteID).enqueue(new PlainResponseCallback(true, callback));
    }

    /**
     * POSTs the whole converted invite to the cancel path of the same invite id. The reply is a
     * plain ApiResponse with no event in it.
     */
    @Override
    public void cancelEvent(EventItem eventItem, PlainLoadedCallback callback) {
        api.cancelEvent(token, Invite.fromItem(eventItem), eventItem.inviteId()).enqueue(new PlainResponseCallback(true, callback));
    }

    /**
     * Fetches one invite by id. loadRecipients is not sent; getRecipientsByInviteId fetches
     * recipients separately.
     */
    @Override
    public void getEventById(int inviteId, boolean loadRecipients, DetailLoadedCallback<EventItem> callback) {
        api.getEvent(token, inviteId).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * Loads themes for an event type template, with the template id as the last path segment.
     */
    @Override
    public void getThemesByTemplateId(int templateId, ListLoadedCallback<ThemeItem> callback) {
        api.getThemesByEventTypeTemplateId(token, templateId).enqueue(new ListResponseCallback<>(true, callback));
    }

    /**
     * Issues a GET on the invite's preview path. The reply type is ApiResponse and carries no
     * entity.
     */
    @Override
    public void sendTest(int inviteId, PlainLoadedCallback callback) {
        api.sendMeATest(token, inviteId).enqueue(new PlainResponseCallback(true, callback));
    }

    /**
     * The invite id is an optional query filter. Passing null makes Retrofit omit
     * filter_invite_id, so the request goes out with no invite filter.
     */
    @Override
    public void getContacts(Integer inviteId, ListLoadedCallback<ContactItem> callback) {
        api.getContacts(token, inviteId).enqueue(new ListResponseCallback<>(true, callback));
    }

    /**
     * The id argument, not any id inside the item, fills the contact_id path. The converted item
     * is the body.
     */
    @Override
    public void updateContact(int id, ContactItem item, DetailLoadedCallback<ContactItem> callback) {
        api.updateContact(token, id, Contact.fromItem(item)).enqueue(new DetailResponseCallback<>(true, callback));
    }

    @Override
    public void deleteContact(int id, PlainLoadedCallback callback) {
        api.deleteContact(token, id).enqueue(new PlainResponseCallback(true, callback));
    }

    /**
     * eventId is not part of the request. Only the converted contact is posted.
     */
    @Override
    public void createContact(Integer eventId, ContactItem item, DetailLoadedCallback<ContactItem> callback) {
        api.createContact(token, Contact.fromItem(item)).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * Posts to the same contact endpoint as createContact, but with a ContactCreateMultiple body,
     * and expects a list back. eventId is not sent.
     */
    @Override
    public void createMultipleContacts(Integer eventId, ContactCreateMultipleItem item, ListLoadedCallback<ContactItem> callback) {
        api.createMultipleContacts(token, ContactCreateMultiple.fromItem(item)).enqueue(new ListResponseCallback<>(true, callback));
    }

    /**
     * Sets the session token for every later request that carries one. It also chooses the
     * authenticated branch in register. logout leaves this field unchanged, so a new value has to
     * come through here.
     */
    public void resumeWithUser(String userToken) {
        this.token = userToken;
    }

    /**
     * Lists the recipients of one invite. GET on recipient/{inviteId}, the same path that
     * createRecipients writes to with PUT.
     */
    @Override
    public void getRecipientsByInviteId(int inviteId, ListLoadedCallback<RecipientItem> callback) {
        api.getRecipientsByInviteId(token, inviteId).enqueue(new ListResponseCallback<>(true, callback));
    }

    /**
     * Wraps the list in a RecipientCreateMultiple, converts that wrapper again with fromItem and
     * sends it with PUT to recipient/{inviteId}. The reply is a list. Unlike the neighbouring
     * calls, it builds its ListResponseCallback with false as the first argument; keep that when
     * editing.
     */
    @Override
    public void createRecipients(int inviteId, List<RecipientItem> recipients, ListLoadedCallback<RecipientItem> callback) {
        RecipientCreateMultiple createMultiple = new RecipientCreateMultiple();
        createMultiple.setContacts(recipients);

        api.createMultipleRecipients(token, inviteId, RecipientCreateMultiple.fromItem(createMultiple)).enqueue(new ListResponseCallback<>(false, callback));
    }

    /**
     * Takes the recipient id from the item for the DELETE path. The reply is a list rather than a
     * plain status.
     */
    @Override
    public void removeRecipient(int inviteId, RecipientItem item, ListLoadedCallback<RecipientItem> callback) {
        api.removeRecipient(token, inviteId, item.recipientId()).enqueue(new ListResponseCallback<>(true, callback));
    }

    /**
     * PUT to recipient/{inviteId}/{recipientId} with the converted recipient.
     * updateRecipientStatus sends the same body to a status path instead.
     */
    @Override
    public void updateRecipient(int inviteId, int recipientId, RecipientItem item, DetailLoadedCallback<RecipientItem> callback) {
        Recipient recipient = Recipient.fromItem(item);
        api.updateRecipient(token, inviteId, recipientId, recipient).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * Same conversion and path ids as updateRecipient, but the path is under recipient/status.
     */
    @Override
    public void updateRecipientStatus(int inviteId, int recipientId, RecipientItem item, DetailLoadedCallback<RecipientItem> callback) {
        Recipient recipient = Recipient.fromItem(item);
        api.updateRecipientStatus(token, inviteId, recipientId, recipient).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * inviteId is not sent. It POSTs to recipient/{recipientId} with a NewEmail body built from
     * the given address.
     */
    @Override
    public void resentInvite(int inviteId, int recipientId, String email, DetailLoadedCallback<RecipientItem> callback) {
        api.resendInvitation(token, recipientId, NewEmail.get(email)).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * Posts the converted member without an Authorization-Token header. loginType is not sent, so
     * every login type uses the same endpoint and body shape.
     */
    @Override
    public void login(LoginType loginType, MemberItem member, DetailLoadedCallback<MemberItem> callback) {
        api.loginMember(Member.fromItem(member)).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * GET on member/logout with the current token. The token field is not cleared afterwards.
     */
    @Override
    public void logout(PlainLoadedCallback callback) {
        api.logout(token).enqueue(new PlainResponseCallback(true, callback));
    }

    /**
     * Like login: no session header, loginType not sent, member converted with the same
     * Member.fromItem.
     */
    @Override
    public void registerMember(LoginType loginType, MemberItem member, DetailLoadedCallback<MemberItem> callback) {
        api.registerMember(Member.fromItem(member)).enqueue(new DetailResponseCallback<>(true, callback));
    }

    @Override
    public void verify(String verifyToken, String memberId, DetailLoadedCallback<MemberItem> callback) {
        // The verification token and the member id travel together in the body, next to the token
        // header.
        api.verifyMember(token, new VerificationToken(verifyToken, memberId)).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * Sends the address in an Email body to the member resend path. resendVerifyEmail uses the
     * email path instead.
     */
    @Override
    public void resendVerifyMember(String email, PlainLoadedCallback callback) {
        api.resendVerifyMember(token, Email.get(email)).enqueue(new PlainResponseCallback(true, callback));
    }

    /**
     * The member id for the path comes from the item itself. The body uses the same Member
     * conversion as login and registration.
     */
    @Override
    public void updateMember(MemberItem memberItem, DetailLoadedCallback<MemberItem> callback) {
        api.updateMember(token, memberItem.memberId(), Member.fromItem(memberItem)).enqueue(new DetailResponseCallback<>(true, callback));
    }

    @Override
    public void getMember(boolean forceRefresh, String memberId, DetailLoadedCallback<MemberItem> callback) {
        // forceRefresh is not sent; every call here goes to the server.
        api.getMember(token, memberId).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * DELETE on member with no id in the path. Only the token header goes with it.
     */
    @Override
    public void deleteAccount(PlainLoadedCallback callback) {
        api.deleteAccount(token).enqueue(new PlainResponseCallback(true, callback));
    }

    @Override
    public MemberItem getMember() {
        throw new UnsupportedOperationException();
    }

    /**
     * POSTs an Email body to the email endpoint. The reply is one email entry.
     */
    @Override
    public void changeEmail(String email, DetailLoadedCallback<EmailItem> callback) {
        api.changeEmail(token, Email.get(email)).enqueue(new DetailResponseCallback<>(true, callback));
    }

    @Override
    public void deleteEmail(String emailAddressId, String email, PlainLoadedCallback callback) {
        // The email id goes in the path. The email argument is not sent.
        api.deleteEmail(token, emailAddressId).enqueue(new PlainResponseCallback(true, callback));
    }

    /**
     * Same Email body as resendVerifyMember, but posted under email/ rather than member/.
     */
    @Override
    public void resendVerifyEmail(String email, PlainLoadedCallback callback) {
        api.resendVerifyEmail(token, Email.get(email)).enqueue(new PlainResponseCallback(true, callback));
    }

    /**
     * Same VerificationToken shape as verify, with the email id in the place of the member id.
     */
    @Override
    public void verifyEmail(String verifyToken, String emailId, DetailLoadedCallback<EmailItem> callback) {
        api.verifyEmail(token, new VerificationToken(verifyToken, emailId)).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * GET on member/social, returning a list of linked accounts.
     */
    @Override
    public void getLinkedAccounts(ListLoadedCallback<SocialConnectionItem> callback) {
        api.getLinkedAccounts(token).enqueue(new ListResponseCallback<>(true, callback));
    }

    @Override
    public void deleteSocialConnection(int id, PlainLoadedCallback callback) {
        api.deleteSocialConnection(token, id).enqueue(new PlainResponseCallback(true, callback));
    }

    /**
     * Converts the item to a SocialConnection body and POSTs it to member/social.
     */
    @Override
    public void addSocialConnection(SocialConnectionItem item, DetailLoadedCallback<SocialConnectionItem> callback) {
        api.addSocialConnection(token, SocialConnection.fromItem(item)).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * GET on member/social/apple, returning a single connection.
     */
    @Override
    public void getSocialConnectionForApple(DetailLoadedCallback<SocialConnectionItem> callback) {
        api.getSocialConnectionForApple(token).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * Lists all contact lists of the session's member. No filter is sent.
     */
    @Override
    public void getContactLists(ListLoadedCallback<ContactListItem> callback) {
        api.getContactLists(token).enqueue(new ListResponseCallback<>(true, callback));
    }

    /**
     * ContactList.get takes the contacts first and the name second.
     */
    @Override
    public void createContactList(String name, List<ContactItem> contacts, DetailLoadedCallback<ContactListItem> callback) {
        api.createContactList(token, ContactList.get(contacts, name)).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * The list id for the path comes from the item's getContactListId. The body is the converted
     * list.
     */
    @Override
    public void updateContactList(ContactListItem contactList, DetailLoadedCallback<ContactListItem> callback) {
        api.updateContactList(token, contactList.getContactListId(), ContactList.fromItem(contactList)).enqueue(new DetailResponseCallback<>(true, callback));
    }

    @Override
    public void getContactsOfContactList(String id, ListLoadedCallback<ContactItem> callback) {
        api.getContactsInContactList(token, id).enqueue(new ListResponseCallback<>(true, callback));
    }

    @Override
    public void deleteContactList(String id, PlainLoadedCallback callback) {
        api.deleteContactList(token, id).enqueue(new PlainResponseCallback(true, callback));
    }

    /**
     * Both ids go in the POST path and there is no body. The reply is a contact list detail.
     */
    @Override
    public void addContactToList(int contactId, String contactListId, DetailLoadedCallback<ContactListItem> callback) {
        api.addContactToList(token, contactId, contactListId).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * Same path shape as addContactToList, but with DELETE. It also answers with a contact list
     * detail.
     */
    @Override
    public void deleteContactFromList(int contactId, String contactListId, DetailLoadedCallback<ContactListItem> callback) {
        api.deleteContactFromList(token, contactId, contactListId).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * inviteId fills a path segment. Retrofit refuses a null path value, so a null inviteId makes
     * this call fail instead of reaching the server. The same holds for the other conversation and
     * message methods.
     */
    @Override
    public void getConversations(Integer inviteId, ListLoadedCallback<ConversationItem> callback) {
        api.getConversations(token, inviteId).enqueue(new ListResponseCallback<>(true, callback));
    }

    /**
     * Uses the singular messages/conversation path, while the listing and the message methods use
     * messages/conversations.
     */
    @Override
    public void getConversation(Integer inviteId, String chatId, DetailLoadedCallback<ConversationItem> callback) {
        api.getConversation(token, inviteId, chatId).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * Always sends set_read=1 with the listing. The caller has no way to turn it off.
     */
    @Override
    public void getMessagesOfConversation(Integer inviteId, String conversationId, ListLoadedCallback<MessageItem> callback) {
        api.getMessagesOfConversation(token, inviteId, conversationId, 1).enqueue(new ListResponseCallback<>(true, callback));
    }

    /**
     * Forwards the caller-built SendMessage unchanged to messages/{inviteId}, with no recipient
     * segment.
     */
    @Override
    public void createBroadcastMessage(Integer inviteId, SendMessage sendMessage, DetailLoadedCallback<MessageItem> callback) {
        api.createGroupMessage(token, inviteId, sendMessage).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * Wraps the text with SendMessage.get and posts it to messages/{inviteId}/{recipientId}.
     */
    @Override
    public void createMessage(Integer inviteId, Integer recipientId, String message, DetailLoadedCallback<MessageItem> callback) {
        api.createMessage(token, inviteId, recipientId, SendMessage.get(message)).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * Posts to messages/conversations/{inviteId}/{chatId}, the same path the listing reads from.
     */
    @Override
    public void sendMessage(Integer inviteId, String chatId, String message, DetailLoadedCallback<MessageItem> callback) {
        api.sendMessage(token, inviteId, chatId, SendMessage.get(message)).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * GET on messages/stats/{inviteId}, returning one stats entity.
     */
    @Override
    public void getMessagesStats(Integer inviteId, DetailLoadedCallback<MessageStatsItem> callback) {
        api.getMessagesStats(token, inviteId).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * GET on message/{inviteId}/{messageId}. setReadFlag becomes the set_read query, which
     * Retrofit writes as the text true or false, unlike the 1 sent by getMessagesOfConversation.
     */
    @Override
    public void setMessageReadStat(Integer inviteId, Integer messageId, boolean setReadFlag, DetailLoadedCallback<MessageItem> callback) {
        api.getMessage(token, inviteId, messageId, setReadFlag).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * Records the push token, builds a PushInfo with or without a numeric user id and posts it to
     * pushdevice. It uses the token-header overload only when a session token exists, then reports
     * completion to the listener.
     */
    @Override
    public void register(String pushToken, Push.RegistrationConfiguration config, OnCompletionListener listener) {
        String userId = config.userIdentification();
        this.pushToken = pushToken;

        PushInfo info;

        // TextUtils.isEmpty is true for null or an empty string. A non-empty user id goes through
        // Integer.parseInt, so a non-numeric id throws NumberFormatException before any request.
        // Both branches cast config to PoplyPushRegistrationConfiguration to read the device id,
        // so any other configuration type throws ClassCastException.
        if (!TextUtils.isEmpty(userId)) {
            int id = Integer.parseInt(userId);
            info = PushInfo.get(id, ((PoplyPushRegistrationConfiguration) config).deviceId(), pushToken);
        } else {
            info = PushInfo.get(((PoplyPushRegistrationConfiguration) config).deviceId(), pushToken);
        }

        // With a session token, the device info is posted through the overload that adds
        // Authorization-Token. Without one, it goes through the overload that sends no header.
        if (!TextUtils.isEmpty(token)) {
            // Both branches call onComplete, so the listener learns only that a response came
            // back. It cannot tell a successful status from an error status.
            api.sendPushInfo(token, info).enqueue(new PlainResponseCallback(true, response -> {
                if (response.isSuccessful()) {
                    listener.onComplete();
                } else {
                    listener.onComplete();
                }
            }));
        } else {
            // Same handling as the authenticated branch: the listener is completed for success and
            // error responses alike.
            api.sendPushInfo(info).enqueue(new PlainResponseCallback(true, response -> {
                if (response.isSuccessful()) {
                    listener.onComplete();
                } else {
                    listener.onComplete();
                }
            }));
        }
    }

    @Override
    public void unregister(OnCompletionListener onCompletionListener) {

    }

    @Override
    public void update(String s, Push.RegistrationConfiguration registrationConfiguration, OnCompletionListener onCompletionListener) {

    }

    @Override
    public void enableSetting(String s, Push.RegistrationConfiguration registrationConfiguration, OnCompletionListener onCompletionListener) {

    }

    @Override
    public void getSettings(Push.RegistrationConfiguration registrationConfiguration, OnSettingsLoadedListener onSettingsLoadedListener) {

    }

    @Override
    public void disableSetting(String s, Push.RegistrationConfiguration registrationConfiguration, OnCompletionListener onCompletionListener) {

    }

    @Override
    public void trackNotification(String s, OnCompletionListener onCompletionListener) {

    }

    @Override
    public void promotions(OnPromotionsLoadedListener onPromotionsLoadedListener) {

    }

    @Override
    public void promotion(String s, OnPromotionLoadedListener onPromotionLoadedListener) {

    }

    @Override
    public void instantPromotion(PushContent.OnPromotionListener onPromotionListener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void markInstantPromotionAsRead(String promotionId, PushContent.OnCompletionListener onCompletionListener) {
        throw new UnsupportedOperationException();
    }

    /**
     * The consent argument is not sent. Only the token header goes to the do_not_track endpoint.
     */
    @Override
    public void getGDPR(ConsentItem consent, DetailLoadedCallback<ConsentItem> callback) {
        api.getConsent(token).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * Only email and doNotTrack from the item are copied into the ConsentEntity that is posted.
     */
    @Override
    public void postGDPR(ConsentItem consent, DetailLoadedCallback<ConsentItem> callback) {
        api.postConsent(token, new ConsentEntity(consent.email(), consent.doNotTrack())).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * Sends no session token, because this runs before a member is logged in. The identifier
     * travels as a query parameter on a POST without a body. The domain type is fully qualified
     * because the wire type in this package has the same simple name.
     */
    @Override
    public void getAppleLoginDataKey(String identifier, DetailLoadedCallback<com.brasator.poply.domain.AppleLoginDataKey> callback) {
        api.getAppleLoginToken(identifier).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * The key from getAppleLoginDataKey fills the path. No session header is sent.
     */
    @Override
    public void getUserAfterAppleLogin(String key, DetailLoadedCallback<AppleLoginStat> callback) {
        api.getUserAfterAppleLogin(key).enqueue(new DetailResponseCallback<>(true, callback));
    }

    @Override
    public void loadVideos(String query, int page, com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback<HitItem> callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Requests a signature with a fixed upload_preset query and no session header. It uses the
     * one-argument DetailResponseCallback constructor, unlike most calls here.
     */
    @Override
    public void getCloudinarySignature(DetailLoadedCallback<SignatureItem> callback) {
        api.getCloudinarySignature("android_pixabay").enqueue(new DetailResponseCallback<>(callback));
    }

    @Override
    public void uploadVideoToCloudinary(SignatureItem signature, String videoUrl, CloudinaryUploadCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void uploadCustomVideoToCloudinary(SignatureItem signatureItem, byte[] videoInBytes, CloudinaryUploadCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void createInvitePayment(EventItem eventItem,
                                    String orderId,
                                    String type,
                                    String country,
                                    String currency,
                                    DetailLoadedCallback<EventItem> callback) {
        // A subscription bought without an event is stored under invite id 0.
        Integer inviteId = eventItem != null ? eventItem.inviteId() : 0;
        // The four purchase values travel in the body. The invite id goes only in the path.
        CreateInvitePaymentRequestBody requestBody = new CreateInvitePaymentRequestBody(orderId, type, country, currency);

        // Builds a fresh 250-second client for this request and uses the one-argument callback
        // constructor.
        configureRetrofit(true).createInvitePayment(token, inviteId, requestBody).enqueue(new DetailResponseCallback<>(callback));
    }

    /**
     * GET on payment/history, returning a list.
     */
    @Override
    public void purchaseHistory(ListLoadedCallback<PurchaseHistoryItem> callback) {
        api.purchaseHistory(token).enqueue(new ListResponseCallback<>(true, callback));
    }

    /**
     * GET on payment/settings, returning one settings entity.
     */
    @Override
    public void paymentSettings(DetailLoadedCallback<PaymentSettingItem> callback) {
        api.paymentSettings(token).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * GET on member/subscription, returning the current subscription state.
     */
    @Override
    public void getSubscriptionState(DetailLoadedCallback<SubscriptionStateItem> callback) {
        api.getSubscriptionState(token).enqueue(new DetailResponseCallback<>(true, callback));
    }

    /**
     * Goes through the shared client, so OkHttp's default timeouts apply to this request. The
     * entity is serialized to JSON by Gson, and the reply uses the one-argument callback
     * constructor.
     */
    @Override
    public void uploadPhoto(UploadPhotoEntity photoEntity, DetailLoadedCallback<PhotoItem> callback) {
        api.uploadImage(token, photoEntity).enqueue(new DetailResponseCallback<>(callback));
    }

    /**
     * Supplies the server address. baseUrl is read each time configureRetrofit builds a Retrofit
     * instance, and the paths below are resolved against it.
     */
    public interface Configuration {

        String baseUrl();

        String getDynamicEndpoint();
    }

    /**
     * Retrofit service that describes each endpoint by HTTP verb, relative path and parameter
     * bindings. The return type picks the envelope: ApiListResponse for collections,
     * ApiDetailResponse for one entity, ApiResponse for status only. Entity types such as Invite
     * are wire shapes, and the response callbacks above bridge them to the domain items the
     * callers receive.
     */
    interface ApiInterface {

        /**
         * filter_by is left out when its value is null.
         */
        @GET("invites")
        Call<ApiListResponse<Invite>> getEvents(@Header("Authorization-Token") String authToken,
                                                @Query("filter_by") String filterBy);

        @Headers({"Content-Type: application/json"})
        @POST("invites")
        Call<ApiDetailResponse<Invite>> createEvent(@Header("Authorization-Token") String authToken, @Body Invite invite);

        /**
         * The body comes before the path parameter. Retrofit binds by annotation, not position, so
         * this order has no effect on the request.
         */
        @Headers({"Content-Type: application/json"})
        @PUT("invites/{inviteId}")
        Call<ApiDetailResponse<Invite>> updateEvent(@Header("Authorization-Token") String authToken,
                                                    @Body Invite invite,
                                                    @Path("inviteId") int inviteId);

        @Headers({"Content-Type: application/json"})
        @DELETE("invites/{inviteId}")
        Call<ApiResponse> deleteEvent(@Header("Authorization-Token") String authToken, @Path("inviteId") int inviteId);

        @Headers({"Content-Type: application/json"})
        @POST("invites/{inviteId}/cancel")
        Call<ApiResponse> cancelEvent(@Header("Authorization-Token") String authToken,
                                      @Body Invite invite,
                                      @Path("inviteId") int inviteId);

        /**
         * A GET on the preview path whose reply is a bare ApiResponse.
         */
        @GET("invites/{inviteId}/preview")
        Call<ApiResponse> sendMeATest(@Header("Authorization-Token") String authToken, @Path("inviteId") int inviteId);

        @Headers({"Content-Type: application/json"})
        @GET("invites/{inviteId}")
        Call<ApiDetailResponse<Invite>> getEvent(@Header("Authorization-Token") String authToken, @Path("inviteId") int id);

        @GET("theme/event_type_template/{event_type_template_id}")
        Call<ApiListResponse<Theme>> getThemesByEventTypeTemplateId(@Header("Authorization-Token") String authToken, @Path("event_type_template_id") int eventId);

        @GET("contact")
        Call<ApiListResponse<Contact>> getContacts(@Header("Authorization-Token") String authToken,
                                                   @Query("filter_invite_id") Integer filterInviteId);

        @PUT("contact/{contact_id}")
        Call<ApiDetailResponse<Contact>> updateContact(@Header("Authorization-Token") String authToken,
                                                       @Path("contact_id") int contactId,
                                                       @Body Contact contact);

        @DELETE("contact/{contact_id}")
        Call<ApiResponse> deleteContact(@Header("Authorization-Token") String authToken, @Path("contact_id") int contactId);

        @Headers({"Content-Type: application/json"})
        @POST("contact")
        Call<ApiDetailResponse<Contact>> createContact(@Header("Authorization-Token") String authToken, @Body Contact contact);

        /**
         * Same verb and path as createContact. Only the body type and the expected list reply
         * differ.
         */
        @Headers({"Content-Type: application/json"})
        @POST("contact")
        Call<ApiListResponse<Contact>> createMultipleContacts(@Header("Authorization-Token") String authToken,
                                                              @Body ContactCreateMultiple multipleContacts);

        /**
         * GET on this path lists recipients, and PUT on the same path creates several at once.
         */
        @GET("recipient/{inviteId}")
        Call<ApiListResponse<Recipient>> getRecipientsByInviteId(@Header("Authorization-Token") String authToken, @Path("inviteId") int eventId);

        /**
         * POST with a single recipient id segment. It shares the one-segment shape with the
         * invite-keyed paths, but the segment here is a recipient id.
         */
        @Headers({"Content-Type: application/json"})
        @POST("recipient/{recipient_id}")
        Call<ApiDetailResponse<Recipient>> resendInvitation(@Header("Authorization-Token") String authToken,
                                                            @Path("recipient_id") int recipientId,
                                                            @Body NewEmail body);

        @PUT("recipient/{inviteId}/{recipient_id}")
        Call<ApiDetailResponse<Recipient>> updateRecipient(@Header("Authorization-Token") String authToken,
                                                           @Path("inviteId") int inviteId,
                                                           @Path("recipient_id") int recipientId,
                                                           @Body Recipient recipient);

        @PUT("recipient/status/{inviteId}/{recipient_id}")
        Call<ApiDetailResponse<Recipient>> updateRecipientStatus(@Header("Authorization-Token") String authToken,
                                                                 @Path("inviteId") int inviteId,
                                                                 @Path("recipient_id") int recipientId,
                                                                 @Body Recipient recipient);

        /**
         * PUT on recipient/{inviteId} with a multi-recipient body, answering with a list.
         */
        @Headers({"Content-Type: application/json"})
        @PUT("recipient/{inviteId}")
        Call<ApiListResponse<Recipient>> createMultipleRecipients(@Header("Authorization-Token") String authToken,
                                                                  @Path("inviteId") int inviteId,
                                                                  @Body RecipientCreateMultiple multipleRecipient);

        /**
         * DELETE that returns a list rather than a bare status.
         */
        @DELETE("recipient/{inviteId}/{recipient_id}")
        Call<ApiListResponse<Recipient>> removeRecipient(@Header("Authorization-Token") String authToken,
                                                         @Path("inviteId") int inviteId,
                                                         @Path("recipient_id") int recipientId);

        /**
         * Login and registration are the member calls that take no Authorization-Token parameter.
         */
        @Headers({"Content-Type: application/json"})
        @POST("member/login")
        Call<ApiDetailResponse<Member>> loginMember(@Body Member member);

        @GET("member/logout")
        Call<ApiResponse> logout(@Header("Authorization-Token") String authToken);

        @Headers({"Content-Type: application/json"})
        @POST("member/register")
        Call<ApiDetailResponse<Member>> registerMember(@Body Member member);

        @Headers({"Content-Type: application/json"})
        @POST("member/verify")
        Call<ApiDetailResponse<Member>> verifyMember(@Header("Authorization-Token") String authToken,
                                                     @Body VerificationToken verificationToken);

        @Headers({"Content-Type: application/json"})
        @POST("member/resend_verify_email")
        Call<ApiResponse> resendVerifyMember(@Header("Authorization-Token") String token,
                                             @Body Email email);

        @Headers({"Content-Type: application/json"})
        @PUT("member/{member_id}")
        Call<ApiDetailResponse<Member>> updateMember(@Header("Authorization-Token") String authToken,
                                                     @Path("member_id") String memberId,
                                                     @Body Member member);

        @Headers({"Content-Type: application/json"})
        @GET("member/{member_id}")
        Call<ApiDetailResponse<Member>> getMember(@Header("Authorization-Token") String authToken,
                                                  @Path("member_id") String memberId);

        /**
         * No id in the path. The token header alone goes with the delete.
         */
        @DELETE("member")
        @Headers({"Content-Type: application/json"})
        Call<ApiResponse> deleteAccount(@Header("Authorization-Token") String authToken);

        @Headers({"Content-Type: application/json"})
        @POST("email")
        Call<ApiDetailResponse<Email>> changeEmail(@Header("Authorization-Token") String authToken,
                                                   @Body Email email);

        @DELETE("email/{email_id}")
        @Headers({"Content-Type: application/json"})
        Call<ApiResponse> deleteEmail(@Header("Authorization-Token") String authToken, @Path("email_id") String emailId);

        @Headers({"Content-Type: application/json"})
        @POST("email/resend_verify_email")
        Call<ApiResponse> resendVerifyEmail(@Header("Authorization-Token") String authToken,
                                            @Body Email email);

        @Headers({"Content-Type: application/json"})
        @POST("email/verify")
        Call<ApiDetailResponse<Email>> verifyEmail(@Header("Authorization-Token") String authToken,
                                                   @Body VerificationToken verificationToken);

        @GET("member/social")
        @Headers({"Content-Type: application/json"})
        Call<ApiListResponse<SocialConnection>> getLinkedAccounts(@Header("Authorization-Token") String authToken);

        @DELETE("member/social/{social_connection_id}")
        @Headers({"Content-Type: application/json"})
        Call<ApiResponse> deleteSocialConnection(@Header("Authorization-Token") String authToken,
                                                 @Path("social_connection_id") int id);

        @Headers({"Content-Type: application/json"})
        @POST("member/social")
        Call<ApiDetailResponse<SocialConnection>> addSocialConnection(@Header("Authorization-Token") String authToken, @Body SocialConnection socialConnection);

        @GET("member/social/apple")
        @Headers({"Content-Type: application/json"})
        Call<ApiDetailResponse<SocialConnection>> getSocialConnectionForApple(@Header("Authorization-Token") String authToken);

        @GET("contactlist")
        Call<ApiListResponse<ContactList>> getContactLists(@Header("Authorization-Token") String authToken);

        @Headers({"Content-Type: application/json"})
        @POST("contactlist")
        Call<ApiDetailResponse<ContactList>> createContactList(@Header("Authorization-Token") String authToken,
                                                               @Body ContactList contactList);

        @Headers({"Content-Type: application/json"})
        @PUT("contactlist/{contact_list_id}")
        Call<ApiDetailResponse<ContactList>> updateContactList(@Header("Authorization-Token") String authToken,
                                                               @Path("contact_list_id") String contactListId,
                                                               @Body ContactList contactList);

        @GET("contactlist/{contact_list_id}/contact")
        @Headers({"Content-Type: application/json"})
        Call<ApiListResponse<Contact>> getContactsInContactList(@Header("Authorization-Token") String authToken,
                                                                @Path("contact_list_id") String contactListId);

        @DELETE("contactlist/{contact_list_id}")
        @Headers({"Content-Type: application/json"})
        Call<ApiResponse> deleteContactList(@Header("Authorization-Token") String authToken,
                                            @Path("contact_list_id") String contactListId);

        /**
         * POST with both ids in the path and no body.
         */
        @POST("contactlist/contact/{contact_id}/{contact_list_id}")
        Call<ApiDetailResponse<ContactList>> addContactToList(@Header("Authorization-Token") String authToken,
                                                              @Path("contact_id") int contactId,
                                                              @Path("contact_list_id") String contactListId);

        @DELETE("contactlist/contact/{contact_id}/{contact_list_id}")
        Call<ApiDetailResponse<ContactList>> deleteContactFromList(@Header("Authorization-Token") String authToken,
                                                                   @Path("contact_id") int contactId,
                                                                   @Path("contact_list_id") String contactListId);

        /**
         * Plural conversations path with only the invite id. It lists conversations.
         */
        @Headers({"Content-Type: application/json"})
        @GET("messages/conversations/{inviteId}")
        Call<ApiListResponse<Conversation>> getConversations(@Header("Authorization-Token") String authToken,
                                                             @Path("inviteId") Integer inviteId);

        /**
         * Singular conversation path. It returns one conversation.
         */
        @Headers({"Content-Type: application/json"})
        @GET("messages/conversation/{inviteId}/{conversation_id}")
        Call<ApiDetailResponse<Conversation>> getConversation(@Header("Authorization-Token") String authToken,
                                                              @Path("inviteId") Integer inviteId,
                                                              @Path("conversation_id") String conversationId);

        /**
         * Plural path with both ids. GET lists messages, and POST on the same path sends one.
         */
        @Headers({"Content-Type: application/json"})
        @GET("messages/conversations/{inviteId}/{conversation_id}")
        Call<ApiListResponse<Message>> getMessagesOfConversation(@Header("Authorization-Token") String authToken,
                                                                 @Path("inviteId") Integer inviteId,
                                                                 @Path("conversation_id") String conversationId,
                                                                 @Query("set_read") int setRead);

        @Headers({"Content-Type: application/json"})
        @POST("messages/{inviteId}")
        Call<ApiDetailResponse<Message>> createGroupMessage(@Header("Authorization-Token") String authToken,
                                                            @Path("inviteId") Integer inviteId,
                                                            @Body SendMessage sendMessage);

        @Headers({"Content-Type: application/json"})
        @POST("messages/{inviteId}/{recipient_id}")
        Call<ApiDetailResponse<Message>> createMessage(@Header("Authorization-Token") String authToken,
                                                       @Path("inviteId") Integer inviteId,
                                                       @Path("recipient_id") Integer recipientId,
                                                       @Body SendMessage sendMessage);

        @Headers({"Content-Type: application/json"})
        @POST("messages/conversations/{inviteId}/{conversation_id}")
        Call<ApiDetailResponse<Message>> sendMessage(@Header("Authorization-Token") String authToken,
                                                     @Path("inviteId") Integer inviteId,
                                                     @Path("conversation_id") String conversationId,
                                                     @Body SendMessage sendMessage);

        @Headers({"Content-Type: application/json"})
        @GET("messages/stats/{inviteId}")
        Call<ApiDetailResponse<MessageStats>> getMessagesStats(@Header("Authorization-Token") String authToken,
                                                               @Path("inviteId") Integer inviteId);

        /**
         * The set_read query takes a boolean, serialized as true or false.
         */
        @Headers({"Content-Type: application/json"})
        @GET("message/{inviteId}/{message_id}")
        Call<ApiDetailResponse<Message>> getMessage(@Header("Authorization-Token") String authToken,
                                                    @Path("inviteId") Integer inviteId,
                                                    @Path("message_id") Integer messageId,
                                                    @Query("set_read") boolean setRead);

        /**
         * Two overloads share pushdevice. This one sends no session header, and the next adds it.
         */
        @Headers({"Content-Type: application/json"})
        @POST("pushdevice")
        Call<ApiResponse> sendPushInfo(@Body PushInfo pushInfo);

        @Headers({"Content-Type: application/json"})
        @POST("pushdevice")
        Call<ApiResponse> sendPushInfo(@Header("Authorization-Token") String authToken, @Body PushInfo pushInfo);

        @Headers({"Content-Type: application/json"})
        @GET("member/privacy/do_not_track")
        Call<ApiDetailResponse<ConsentEntity>> getConsent(@Header("Authorization-Token") String authToken);

        @Headers({"Content-Type: application/json"})
        @POST("member/privacy/do_not_track")
        Call<ApiDetailResponse<ConsentEntity>> postConsent(@Header("Authorization-Token") String authToken, @Body ConsentEntity consent);

        /**
         * POST whose only input is the identifier query. There is no body.
         */
        @POST("member/social_apple_login")
        Call<ApiDetailResponse<AppleLoginDataKey>> getAppleLoginToken(@Query("identifier") String identifier);

        @GET("member/social_apple_login/{apple_login_data_key}")
        Call<ApiDetailResponse<AppleLoginStatus>> getUserAfterAppleLogin(@Path("apple_login_data_key") String appleLoginDataKey);

        /**
         * Takes only the upload_preset query, with no session header.
         */
        @GET("video/cloudinary/signature")
        Call<ApiDetailResponse<SignatureEntity>> getCloudinarySignature(@Query("upload_preset") String uploadPreset);

        /**
         * The invite id is an Integer path value. createInvitePayment passes 0 when no event is
         * given.
         */
        @POST("payment/invite/{invite_id}")
        Call<ApiDetailResponse<Invite>> createInvitePayment(@Header("Authorization-Token") String authToken,
                                                            @Path("invite_id") Integer inviteId,
                                                            @Body CreateInvitePaymentRequestBody requestBody);

        @GET("payment/history")
        Call<ApiListResponse<PurchaseHistory>> purchaseHistory(@Header("Authorization-Token") String authToken);

        @GET("payment/settings")
        Call<ApiDetailResponse<PaymentSetting>> paymentSettings(@Header("Authorization-Token") String authToken);

        @GET("member/subscription")
        Call<ApiDetailResponse<SubscriptionStateEntity>> getSubscriptionState(@Header("Authorization-Token") String authToken);

        /**
         * POST with the photo entity as the JSON body. The reply is a single photo.
         */
        @POST("photo")
        Call<ApiDetailResponse<Photo>> uploadImage(@Header("Authorization-Token") String authToken,
                                                    @Body UploadPhotoEntity photoEntity);
    }
}
