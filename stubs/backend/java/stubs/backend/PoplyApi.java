/*
 * Stand-in for the Poply backend, the app's own REST server, which can't be had. It answers the
 * endpoints both client stacks call (data/source/remote/PoplyWebserviceDataSource.ApiInterface and
 * old_structure/network/ApiInterface) under /api/, with the envelopes their callbacks read, and the
 * web side the backend owns (invitation pages with RSVP, verification and password links, the
 * e-mail outbox, the Apple sign-in redirect). Everything is kept in memory.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubs.backend.Json.Fail;
import static stubs.backend.Json.arrayOf;
import static stubs.backend.Json.array;
import static stubs.backend.Json.empty;
import static stubs.backend.Json.fail;
import static stubs.backend.Json.intOf;
import static stubs.backend.Json.lower;
import static stubs.backend.Json.now;
import static stubs.backend.Json.objectOf;
import static stubs.backend.Json.obj;
import static stubs.backend.Json.put;
import static stubs.backend.Json.stringOf;

final class PoplyApi {

    private static final int NONE = 0;
    private static final int OPTIONAL = 1;
    private static final int REQUIRED = 2;

    /** Client-side fields (Android Uris, UI flags, uploads) that are never stored or sent back. */
    private static final Set<String> LOCAL = Set.of("localFilePath", "customVideoUri", "base64_content", "isChecked",
            "isAutoSelected", "thumbnail", "eventTypeChanged", "selected", "isSectionHeader", "topLocal", "leftLocal",
            "widthLocal", "heightLocal", "videoUrl", "videoPreviewImagePublicId");

    /** Invite fields the server owns; the client's copies are ignored. */
    private static final Set<String> SERVER_OWNED = Set.of("invite_id", "member_id", "object_type", "id", "premium_ind",
            "attending_nbr", "not_attending_nbr", "not_replied_nbr", "preview_link", "magic_link_url",
            "magic_link_qrcode", "host_name", "host_first_name", "host_last_name", "conversation_id",
            "unread_messages_nbr", "recipients", "start_dttm", "end_dttm", "event_type_template_image_url",
            "schematic_images", "locked_dttm", "create_dttm");

    private static final Set<String> IMAGE_KEYS = Set.of("invite_image_id", "original_img_url", "thumbnail_img_url",
            "thumbnail_video_url", "width", "height", "top", "left", "rotation", "file_size", "file_ext", "source_id",
            "base_file_id", "base_image_url", "cloudinary_public_id");

    private static final String[] RELATION_TEXT = {"", "Partner", "Guest", "Child", "Parent", "Sibling"};

    private interface Handler {
        Object handle(Call c, Member m, String[] p);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final int auth;
        final boolean httpMode;
        final Handler handler;

        Route(String method, String path, int auth, boolean httpMode, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.auth = auth;
            this.httpMode = httpMode;
            this.handler = handler;
        }
    }

    /** An answer that is already a whole envelope. */
    private static final class Raw {
        final JsonObject envelope;

        Raw(JsonObject envelope) {
            this.envelope = envelope;
        }
    }

    static final class Member {
        int id;
        String password;
        String provider;
        String verifyToken;
        String resetToken;
        int verified;
        int doNotTrack;
        Integer consent;
        int newUser;
        int owner;
        String subscriptionEnd;
        String subscriptionProduct;
        String subscriptionPrice;
        /** first/last/full name, gender, time zone, country, marketing flag, picture, option lists. */
        final JsonObject profile = new JsonObject();
        final List<JsonObject> emails = new ArrayList<>();
        final Map<String, String> emailTokens = new HashMap<>();
        final List<JsonObject> socials = new ArrayList<>();
        final List<JsonObject> notifications = new ArrayList<>();
    }

    private static final class Relation {
        int id;
        int reverse;
        int src;
        int dst;
        int type;
        String created;
    }

    private static final class ContactListRecord {
        int owner;
        JsonObject json;
        final List<Integer> contactIds = new ArrayList<>();
    }

    private static final class Conversation {
        String id;
        int invite;
        int recipient;
        List<String> groups;
        String created;
        final List<Message> messages = new ArrayList<>();
    }

    private static final class Message {
        int id;
        String text;
        String created;
        boolean fromHost;
        String readAt;
    }

    private static final class Photo {
        final byte[] data;
        final String extension;

        Photo(byte[] data, String extension) {
            this.data = data;
            this.extension = extension;
        }
    }

    private final String base;
    private final Outside outside;
    private final List<Route> routes = new ArrayList<>();
    private int sequence = 100;

    private final Map<Integer, Member> members = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<Integer, JsonObject> contacts = new LinkedHashMap<>();
    private final List<Relation> relations = new ArrayList<>();
    private final Map<Integer, ContactListRecord> contactLists = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> invites = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> recipients = new LinkedHashMap<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<Integer, Photo> photos = new HashMap<>();
    private final Map<String, JsonObject> pushDevices = new LinkedHashMap<>();
    private final List<JsonObject> purchases = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> outbox = new ArrayList<>();
    private final Map<Integer, List<JsonObject>> csvFailures = new HashMap<>();
    /** Apple sign-in: data key -> {identifier, result}; issued Apple tokens -> {token_userid, email}. */
    private final Map<String, JsonObject> appleLogins = new LinkedHashMap<>();
    private final Map<String, JsonObject> appleTokens = new HashMap<>();

    PoplyApi(String base, Outside outside) {
        this.base = base;
        this.outside = outside;

        // member and session
        on("POST", "member/login", NONE, this::login);
        on("POST", "member/register", NONE, this::register);
        on("GET", "member/logout", OPTIONAL, this::logout);
        on("POST", "member/verify", OPTIONAL, this::verifyMember);
        on("POST", "member/resend_verify_email", REQUIRED, this::resendVerifyMember);
        on("GET", "member/{member_id}", REQUIRED, this::getMember);
        on("PUT", "member/{member_id}", REQUIRED, this::updateMember);
        on("DELETE", "member", REQUIRED, this::deleteAccount);
        on("POST", "member/passwordrequest", NONE, this::passwordRequest);
        on("PUT", "member/password", REQUIRED, this::changePassword);
        on("POST", "member/password", REQUIRED, this::createPassword);
        // e-mail addresses
        on("POST", "email", REQUIRED, this::addEmail);
        on("DELETE", "email/{email_id}", REQUIRED, this::deleteEmail);
        on("POST", "email/resend_verify_email", REQUIRED, this::resendVerifyEmail);
        on("POST", "email/verify", REQUIRED, this::verifyEmail);
        // social connections and Apple sign-in
        on("GET", "member/social", REQUIRED, this::socialConnections);
        on("POST", "member/social", REQUIRED, this::addSocialConnection);
        on("DELETE", "member/social/{social_connection_id}", REQUIRED, this::deleteSocialConnection);
        on("GET", "member/social/apple", REQUIRED, this::appleConnection);
        on("POST", "member/social_apple_login", NONE, this::appleLoginKey);
        on("GET", "member/social_apple_login/{apple_login_data_key}", NONE, this::appleLoginStatus);
        // events
        on("GET", "invites", REQUIRED, this::events);
        on("POST", "invites", REQUIRED, this::createEvent);
        on("PUT", "invites/{inviteId}", REQUIRED, this::updateEvent);
        on("DELETE", "invites/{inviteId}", REQUIRED, this::deleteEvent);
        on("POST", "invites/{inviteId}/cancel", REQUIRED, this::cancelEvent);
        on("GET", "invites/{inviteId}/preview", REQUIRED, this::sendTest);
        on("GET", "invites/{inviteId}", REQUIRED, this::getEvent);
        on("GET", "invited_to/{recipient_id}", REQUIRED, this::invitedTo);
        on("GET", "eventtype", NONE, (c, m, p) -> Catalog.eventTypes(base));
        on("GET", "theme/event_type_template/{event_type_template_id}", REQUIRED, this::themes);
        // recipients
        on("GET", "recipient/{id}", REQUIRED, this::recipientOrRecipients);
        on("POST", "recipient/{recipient_id}", REQUIRED, this::resendInvitation);
        on("PUT", "recipient/{inviteId}/{recipient_id}", REQUIRED, this::updateRecipient);
        onHttp("PUT", "recipient/{inviteId}", REQUIRED, this::syncRecipients);
        on("PUT", "recipient/status/{inviteId}/{recipient_id}", REQUIRED, this::updateRecipientStatus);
        on("DELETE", "recipient/{inviteId}/{recipient_id}", REQUIRED, this::removeRecipient);
        // contacts
        on("GET", "contact", REQUIRED, this::getContacts);
        on("POST", "contact", REQUIRED, this::createContacts);
        on("PUT", "contact/{contact_id}", REQUIRED, this::updateContact);
        on("DELETE", "contact/{contact_id}", REQUIRED, this::deleteContact);
        on("POST", "csv/contacts", REQUIRED, this::importCsv);
        on("POST", "csv/contacts/email-last-failed", REQUIRED, this::emailLastFailed);
        // relations
        on("GET", "member/relations", REQUIRED, this::myRelations);
        on("POST", "member/relations", REQUIRED, this::createMyRelation);
        on("PUT", "member/relations/{account_contact_id}", REQUIRED, this::editMyRelation);
        on("DELETE", "member/relations/{account_contact_id}", REQUIRED, this::deleteMyRelation);
        on("GET", "relationcontact/{contact_id}", REQUIRED, this::contactRelations);
        on("GET", "relation/delete/{contact_id_1}/{contact_id_2}", REQUIRED, this::unlink);
        // contact lists
        on("GET", "contactlist", REQUIRED, this::contactLists);
        on("POST", "contactlist", REQUIRED, this::createContactList);
        on("PUT", "contactlist/{contact_list_id}", REQUIRED, this::updateContactList);
        on("GET", "contactlist/{contact_list_id}/contact", REQUIRED, this::contactsOfList);
        on("DELETE", "contactlist/{contact_list_id}", REQUIRED, this::deleteContactList);
        on("POST", "contactlist/contact/{contact_id}/{contact_list_id}", REQUIRED, this::addToList);
        on("DELETE", "contactlist/contact/{contact_id}/{contact_list_id}", REQUIRED, this::removeFromList);
        // messaging
        on("GET", "messages/conversations/{inviteId}", REQUIRED, this::conversations);
        on("GET", "messages/conversation/{inviteId}/{conversation_id}", REQUIRED, this::conversation);
        on("GET", "messages/conversations/{inviteId}/{conversation_id}", REQUIRED, this::messages);
        on("POST", "messages/{inviteId}", REQUIRED, this::broadcast);
        on("POST", "messages/{inviteId}/{recipient_id}", REQUIRED, this::messageToRecipient);
        on("POST", "messages/conversations/{inviteId}/{conversation_id}", REQUIRED, this::reply);
        on("GET", "messages/stats/{inviteId}", REQUIRED, this::messageStats);
        on("GET", "message/{inviteId}/{message_id}", REQUIRED, this::message);
        // notifications, consent, push, feedback
        on("GET", "notifications", REQUIRED, this::notifications);
        on("GET", "member/privacy/do_not_track", REQUIRED, this::consent);
        on("POST", "member/privacy/do_not_track", REQUIRED, this::saveConsent);
        on("POST", "pushdevice", OPTIONAL, this::registerPush);
        on("POST", "leave-feedback", REQUIRED, this::leaveFeedback);
        // payments, photos, video upload signature
        onHttp("POST", "payment/invite/{invite_id}", REQUIRED, this::payInvite);
        on("GET", "payment/history", REQUIRED, this::paymentHistory);
        on("GET", "payment/settings", OPTIONAL, (c, m, p) -> Catalog.paymentSettings());
        on("GET", "member/subscription", REQUIRED, (c, m, p) -> subscription(m));
        onHttp("POST", "photo", REQUIRED, this::uploadPhoto);
        onHttp("GET", "video/cloudinary/signature", NONE, (c, m, p) ->
                outside.sign(empty(c.query("upload_preset")) ? "android_pixabay" : c.query("upload_preset")));
    }

    private void on(String method, String path, int auth, Handler handler) {
        routes.add(new Route(method, path, auth, false, handler));
    }

    /** An endpoint whose callback judges by HTTP status only: errors must be non-2xx there. */
    private void onHttp(String method, String path, int auth, Handler handler) {
        routes.add(new Route(method, path, auth, true, handler));
    }

    // =============================================================================================
    // dispatch and envelopes

    /** Answers a request to the API; path is relative to /api/. */
    @SuppressWarnings("unchecked")
    void handle(Call c, String path) throws IOException {
        // The legacy client keeps cookies and sends them back; the v2 client never does. See
        // recipientOrRecipients for why that matters.
        c.exchange.getResponseHeaders().add("Set-Cookie", "poply_client=legacy; Path=/");
        String[] segments = path.replaceAll("^/+|/+$", "").split("/");
        Route best = null;
        int bestLiterals = -1;
        for (Route route : routes) {
            if (!route.method.equals(c.method) || route.parts.length != segments.length) {
                continue;
            }
            int literals = 0;
            boolean match = true;
            for (int n = 0; n < segments.length && match; n++) {
                if (route.parts[n].startsWith("{")) {
                    continue;
                }
                match = route.parts[n].equals(segments[n]);
                literals++;
            }
            if (match && literals > bestLiterals) {
                best = route;
                bestLiterals = literals;
            }
        }
        if (best == null) {
            c.json(404, envelope(404, "Unknown endpoint " + c.method + " " + path));
            return;
        }
        List<String> params = new ArrayList<>();
        for (int n = 0; n < segments.length; n++) {
            if (best.parts[n].startsWith("{")) {
                params.add(segments[n]);
            }
        }
        String token = c.header("Authorization-Token");
        Integer memberId = token == null ? null : sessions.get(token);
        Member m = memberId == null ? null : members.get(memberId);
        if (m == null && best.auth == REQUIRED) {
            c.json(401, envelope(401, "Your session has expired. Please log in again."));
            return;
        }
        Object out;
        try {
            out = best.handler.handle(c, m, params.toArray(new String[0]));
        } catch (Fail f) {
            c.json(f.code == 401 || best.httpMode ? f.code : 200, envelope(f.code, f.getMessage()));
            return;
        }
        JsonObject envelope;
        if (out instanceof Raw) {
            envelope = ((Raw) out).envelope;
        } else if (out instanceof JsonArray || out instanceof Collection) {
            envelope = list(out instanceof JsonArray ? (JsonArray) out : array((Collection<JsonObject>) out));
        } else {
            envelope = envelope(200, null);
            if (out != null) {
                envelope.add("detailresponse", (JsonElement) out);
            }
        }
        c.json(200, envelope);
    }

    private static JsonObject envelope(int code, String message) {
        return obj("statuscode", code, "response_type", 0, "errormessage", message, "message", message);
    }

    /** A list envelope carrying the list under both keys the client parsers read. */
    private static JsonObject list(JsonArray items) {
        JsonObject envelope = envelope(200, null);
        envelope.add("listresponse", items);
        envelope.add("hits", items);
        put(envelope, "total", 0);
        put(envelope, "totalHits", items.size());
        put(envelope, "overallsize", items.size());
        return envelope;
    }

    private static int id(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw fail(404, "Not found: " + value);
        }
    }

    /** A copy without the client-only fields. */
    private static JsonObject clean(JsonObject o) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (LOCAL.contains(e.getKey())) {
                continue;
            }
            JsonElement v = e.getValue();
            if (v.isJsonObject()) {
                v = clean(v.getAsJsonObject());
            } else if (v.isJsonArray()) {
                JsonArray a = new JsonArray();
                for (JsonElement item : v.getAsJsonArray()) {
                    a.add(item.isJsonObject() ? clean(item.getAsJsonObject()) : item);
                }
                v = a;
            }
            copy.add(e.getKey(), v);
        }
        return copy;
    }

    private int next() {
        return ++sequence;
    }

    // =============================================================================================
    // members

    private JsonObject member(Member m, String token) {
        JsonObject o = m.profile.deepCopy();
        put(o, "object_type", 10);
        put(o, "member_id", String.valueOf(m.id));
        put(o, "user_id", String.valueOf(m.id));
        put(o, "email", primary(m));
        JsonArray emails = new JsonArray();
        m.emails.forEach(e -> emails.add(e.deepCopy()));
        o.add("emails", emails);
        put(o, "token_tx", token);
        put(o, "token_provider", m.provider);
        put(o, "verified_ind", m.verified);
        put(o, "privacy_do_not_track_ind", m.doNotTrack);
        put(o, "password_ind", m.password == null ? 0 : 1);
        put(o, "newuser_ind", m.newUser);
        put(o, "is_admin", 0);
        return o;
    }

    private static String primary(Member m) {
        for (JsonObject e : m.emails) {
            if (intOf(e, "primary_ind") == 1) {
                return stringOf(e, "email");
            }
        }
        return null;
    }

    /** The member's primary address and its verified ones. */
    private static Set<String> addresses(Member m) {
        Set<String> set = new HashSet<>();
        for (JsonObject e : m.emails) {
            if (intOf(e, "primary_ind") == 1 || stringOf(e, "verify_dttm") != null) {
                set.add(lower(stringOf(e, "email")));
            }
        }
        return set;
    }

    private Member memberByEmail(String email) {
        for (Member m : members.values()) {
            for (JsonObject e : m.emails) {
                if (lower(stringOf(e, "email")).equals(lower(email))) {
                    return m;
                }
            }
        }
        return null;
    }

    private Member socialOwner(String provider, String userId) {
        for (Member m : members.values()) {
            for (JsonObject social : m.socials) {
                if (lower(provider).equals(lower(stringOf(social, "token_provider"))) && userId != null
                        && userId.equals(stringOf(social, "token_userid"))) {
                    return m;
                }
            }
        }
        return null;
    }

    private String session(Member m) {
        String token = Json.token();
        sessions.put(token, m.id);
        return token;
    }

    /** Copies the name fields, filling the missing ones from the others. */
    private static void names(JsonObject target, JsonObject body) {
        String first = stringOf(body, "first_name");
        String last = stringOf(body, "last_name");
        String full = stringOf(body, "full_name");
        if (empty(first) && empty(last) && !empty(full)) {
            String[] split = full.trim().split("\\s+", 2);
            first = split[0];
            last = split.length > 1 ? split[1] : "";
        }
        if (empty(full)) {
            full = ((first == null ? "" : first.trim()) + " " + (last == null ? "" : last.trim())).trim();
        }
        put(target, "first_name", first == null ? "" : first.trim());
        put(target, "last_name", last == null ? "" : last.trim());
        put(target, "full_name", full.trim());
    }

    private void mail(String to, String subject, String text, String link) {
        outbox.add(obj("to", to, "subject", subject, "text", text, "link", link, "create_dttm", now()));
        System.out.println("[poply-backend] mail to " + to + ": " + subject + (link == null ? "" : " " + link));
    }

    private void notify(Member to, int type, int inviteId, int recipientId, String conversationId, String text) {
        to.notifications.add(0, obj("object_type", 130, "notification_id", String.valueOf(next()),
                "notification_type_id", type, "invite_id", inviteId, "recipient_id", recipientId,
                "conversation_id", conversationId, "message_tx", text, "message_html", Json.html(text), "read_ind", 0,
                "create_dttm", now()));
        for (JsonObject device : pushDevices.values()) {
            if (intOf(device, "member_id") == to.id) {
                System.out.println("[poply-backend] push to " + stringOf(device, "token") + ": type " + type + " " + text);
            }
        }
    }

    private Object register(Call c, Member none, String[] p) {
        JsonObject b = c.json();
        String provider = lower(stringOf(b, "token_provider"));
        boolean social = !empty(provider);
        String custom = lower(stringOf(b, "email_custom"));
        String email = empty(custom) ? lower(stringOf(b, "email")) : custom;
        if (empty(email) || !email.contains("@")) {
            throw fail(400, "Please enter a valid e-mail address.");
        }
        if (memberByEmail(email) != null) {
            throw fail(409, "This e-mail address is already registered.");
        }
        if (social) {
            if (empty(stringOf(b, "token_userid")) || empty(stringOf(b, "token_tx"))) {
                throw fail(400, "The " + provider + " sign-in did not complete.");
            }
            checkAppleToken(provider, b);
            if (socialOwner(provider, stringOf(b, "token_userid")) != null) {
                throw fail(409, "This " + provider + " account is already registered.");
            }
        } else if (empty(stringOf(b, "password"))) {
            throw fail(400, "Please enter a password.");
        }
        Member m = new Member();
        m.id = next();
        names(m.profile, b);
        for (String key : new String[]{"gender_cd", "timezone_id", "country_cd"}) {
            put(m.profile, key, stringOf(b, key));
        }
        put(m.profile, "marketing_email_ind", intOf(b, "marketing_email_ind"));
        put(m.profile, "profile_picture", obj("medium_url", null, "small_url", null));
        m.profile.add("email_notification_options", Catalog.options(true));
        m.profile.add("push_notification_options", Catalog.options(false));
        m.password = empty(stringOf(b, "password")) ? null : stringOf(b, "password");
        m.provider = social ? provider : "email";
        m.verified = social && empty(custom) ? 1 : 0;
        m.doNotTrack = intOf(b, "privacy_do_not_track_ind");
        m.consent = m.doNotTrack;
        m.newUser = 1;
        m.emails.add(obj("email", email, "email_id", String.valueOf(next()), "primary_ind", 1,
                "verify_dttm", m.verified == 1 ? now() : null));
        if (social) {
            m.socials.add(obj("object_type", 140, "social_connect_id", next(), "token_provider", provider,
                    "token_tx", stringOf(b, "token_tx"), "token_userid", stringOf(b, "token_userid"), "token_email", email));
        }
        m.owner = next();
        JsonObject owner = obj("object_type", 23, "contact_id", m.owner, "member_id", m.id,
                "phone_or_email", email, "user_identifier", email, "import_error", false, "invited", false,
                "update_dttm", now(), "update_timestamp", System.currentTimeMillis());
        names(owner, m.profile);
        contacts.put(m.owner, owner);
        members.put(m.id, m);
        if (m.verified == 0) {
            m.verifyToken = Json.token();
            mail(email, "Please verify your e-mail address", "Welcome to Poply! Please confirm your address.",
                    base + "verify_email/" + m.id + "/" + m.verifyToken);
        }
        return member(m, session(m));
    }

    private void checkAppleToken(String provider, JsonObject b) {
        if ("apple".equals(provider)) {
            JsonObject issued = appleTokens.get(stringOf(b, "token_tx"));
            if (issued == null || !stringOf(issued, "token_userid").equals(stringOf(b, "token_userid"))) {
                throw fail(403, "The Apple sign-in could not be confirmed. Please try again.");
            }
        }
    }

    private Object login(Call c, Member none, String[] p) {
        JsonObject b = c.json();
        String provider = lower(stringOf(b, "token_provider"));
        Member m;
        if (!empty(provider)) {
            checkAppleToken(provider, b);
            m = socialOwner(provider, stringOf(b, "token_userid"));
            if (m == null) {
                throw fail(404, "There is no Poply account for this " + provider + " login yet. Please sign up first.");
            }
        } else {
            m = memberByEmail(stringOf(b, "email"));
            if (m == null || m.password == null || !m.password.equals(stringOf(b, "password"))
                    || !addresses(m).contains(lower(stringOf(b, "email")))) {
                throw fail(403, "The e-mail address or the password is not correct.");
            }
        }
        JsonObject out = member(m, session(m));
        m.newUser = 0;
        return out;
    }

    private Object logout(Call c, Member m, String[] p) {
        String token = c.header("Authorization-Token");
        if (token != null) {
            sessions.remove(token);
        }
        return null;
    }

    private Object verifyMember(Call c, Member caller, String[] p) {
        JsonObject b = c.json();
        Member m = verify(stringOf(b, "verify_data"), stringOf(b, "verify_token"));
        return member(m, session(m));
    }

    private Member verify(String memberId, String token) {
        Member m = members.get(memberId == null ? -1 : parseOr(memberId));
        if (m == null || m.verifyToken == null || !m.verifyToken.equals(token)) {
            throw fail(400, "This verification link is not valid.");
        }
        if (m.verified == 0) {
            m.verified = 1;
            for (JsonObject e : m.emails) {
                if (intOf(e, "primary_ind") == 1) {
                    put(e, "verify_dttm", now());
                }
            }
            notify(m, 16, 0, 0, null, "Your e-mail address is verified.");
        }
        return m;
    }

    private static int parseOr(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Object resendVerifyMember(Call c, Member m, String[] p) {
        if (m.verified == 1) {
            throw fail(400, "Your e-mail address is already verified.");
        }
        if (m.verifyToken == null) {
            m.verifyToken = Json.token();
        }
        mail(primary(m), "Please verify your e-mail address", "Please confirm your address.",
                base + "verify_email/" + m.id + "/" + m.verifyToken);
        return null;
    }

    private Member self(Member m, String memberId) {
        if (!String.valueOf(m.id).equals(memberId)) {
            throw fail(403, "You can only see your own account.");
        }
        return m;
    }

    private Object getMember(Call c, Member m, String[] p) {
        return member(self(m, p[0]), c.header("Authorization-Token"));
    }

    private Object updateMember(Call c, Member m, String[] p) {
        self(m, p[0]);
        JsonObject b = c.json();
        if (b.has("first_name") || b.has("last_name") || b.has("full_name")) {
            names(m.profile, b);
            names(contacts.get(m.owner), m.profile);
        }
        for (String key : new String[]{"gender_cd", "timezone_id", "country_cd"}) {
            if (b.has(key)) {
                put(m.profile, key, stringOf(b, key));
            }
        }
        if (b.has("marketing_email_ind")) {
            put(m.profile, "marketing_email_ind", intOf(b, "marketing_email_ind"));
        }
        for (String list : new String[]{"email_notification_options", "push_notification_options"}) {
            for (JsonElement sent : arrayOf(b, list)) {
                for (JsonElement kept : arrayOf(m.profile, list)) {
                    String id = stringOf(sent.getAsJsonObject(), "option_type_id");
                    if (id != null && id.equals(stringOf(kept.getAsJsonObject(), "option_type_id"))
                            && stringOf(sent.getAsJsonObject(), "value") != null) {
                        put(kept.getAsJsonObject(), "value", stringOf(sent.getAsJsonObject(), "value"));
                    }
                }
            }
        }
        JsonObject picture = picture(objectOf(b, "profile_picture"));
        if (picture != null) {
            m.profile.add("profile_picture", picture);
            contacts.get(m.owner).add("contact_picture", picture.deepCopy());
        }
        put(m.profile, "update_timestamp", String.valueOf(System.currentTimeMillis()));
        return member(m, c.header("Authorization-Token"));
    }

    private Object deleteAccount(Call c, Member m, String[] p) {
        sessions.values().removeIf(id -> id == m.id);
        for (JsonObject inv : new ArrayList<>(invites.values())) {
            if (intOf(inv, "member_id") == m.id) {
                removeInvite(intOf(inv, "invite_id"));
            }
        }
        for (JsonObject contact : new ArrayList<>(contacts.values())) {
            if (intOf(contact, "member_id") == m.id) {
                removeContact(intOf(contact, "contact_id"));
            }
        }
        contactLists.values().removeIf(l -> l.owner == m.id);
        pushDevices.values().removeIf(d -> intOf(d, "member_id") == m.id);
        members.remove(m.id);
        return null;
    }

    private Object passwordRequest(Call c, Member none, String[] p) {
        Member m = memberByEmail(stringOf(c.json(), "email"));
        if (m != null) {
            m.resetToken = Json.token();
            mail(stringOf(c.json(), "email"), "Reset your Poply password", "Choose a new password with this link.",
                    base + "reset_password/" + m.resetToken);
        }
        return null;
    }

    private static String newPassword(JsonObject b) {
        String password = stringOf(b, "password");
        if (empty(password)) {
            throw fail(400, "Please enter a new password.");
        }
        if (!password.equals(stringOf(b, "password_confirm"))) {
            throw fail(400, "The two passwords do not match.");
        }
        return password;
    }

    private Object changePassword(Call c, Member m, String[] p) {
        JsonObject b = c.json();
        if (m.password != null && !m.password.equals(stringOf(b, "password_current"))) {
            throw fail(403, "The current password is not correct.");
        }
        m.password = newPassword(b);
        return null;
    }

    private Object createPassword(Call c, Member m, String[] p) {
        if (m.password != null) {
            throw fail(400, "You already have a password. Please change it instead.");
        }
        m.password = newPassword(c.json());
        return null;
    }

    // ---- e-mail addresses

    private Object addEmail(Call c, Member m, String[] p) {
        String email = lower(stringOf(c.json(), "email"));
        if (empty(email) || !email.contains("@")) {
            throw fail(400, "Please enter a valid e-mail address.");
        }
        if (memberByEmail(email) != null) {
            throw fail(409, "This e-mail address is already in use.");
        }
        JsonObject e = obj("email", email, "email_id", String.valueOf(next()), "primary_ind", 0, "verify_dttm", null);
        m.emails.add(e);
        String token = Json.token();
        m.emailTokens.put(stringOf(e, "email_id"), token);
        mail(email, "Please verify your new e-mail address", "Please confirm your new address.",
                base + "verify_new_email/" + stringOf(e, "email_id") + "/" + token);
        return e.deepCopy();
    }

    private JsonObject emailOf(Member m, String emailId) {
        for (JsonObject e : m.emails) {
            if (stringOf(e, "email_id").equals(emailId)) {
                return e;
            }
        }
        throw fail(404, "This e-mail address could not be found.");
    }

    private Object deleteEmail(Call c, Member m, String[] p) {
        JsonObject e = emailOf(m, p[0]);
        if (intOf(e, "primary_ind") == 1) {
            throw fail(400, "Your primary e-mail address can't be removed.");
        }
        m.emails.remove(e);
        m.emailTokens.remove(p[0]);
        return null;
    }

    private Object resendVerifyEmail(Call c, Member m, String[] p) {
        String email = lower(stringOf(c.json(), "email"));
        for (JsonObject e : m.emails) {
            String token = m.emailTokens.get(stringOf(e, "email_id"));
            if (lower(stringOf(e, "email")).equals(email) && token != null) {
                mail(email, "Please verify your new e-mail address", "Please confirm your new address.",
                        base + "verify_new_email/" + stringOf(e, "email_id") + "/" + token);
                return null;
            }
        }
        throw fail(404, "There is no address waiting for verification.");
    }

    private Object verifyEmail(Call c, Member m, String[] p) {
        JsonObject b = c.json();
        return confirmEmail(m, stringOf(b, "verify_data"), stringOf(b, "verify_token")).deepCopy();
    }

    /** Verifies an added address, which becomes the primary one. */
    private JsonObject confirmEmail(Member m, String emailId, String token) {
        JsonObject e = emailOf(m, emailId);
        if (token == null || !token.equals(m.emailTokens.get(emailId))) {
            throw fail(400, "This verification link is not valid.");
        }
        m.emailTokens.remove(emailId);
        m.emails.forEach(other -> put(other, "primary_ind", 0));
        put(e, "primary_ind", 1);
        put(e, "verify_dttm", now());
        put(contacts.get(m.owner), "phone_or_email", stringOf(e, "email"));
        return e;
    }

    // ---- social connections, Apple sign-in

    private Object socialConnections(Call c, Member m, String[] p) {
        List<JsonObject> rows = new ArrayList<>();
        for (String provider : new String[]{"facebook", "google", "apple"}) {
            JsonObject row = obj("object_type", 140, "social_connect_id", 0, "token_provider", provider,
                    "token_tx", "", "token_userid", provider.equals("apple") ? "m" + m.id : "", "token_email", "");
            for (JsonObject social : m.socials) {
                if (provider.equals(stringOf(social, "token_provider"))) {
                    row = social.deepCopy();
                }
            }
            rows.add(row);
        }
        return rows;
    }

    private Object addSocialConnection(Call c, Member m, String[] p) {
        JsonObject b = c.json();
        String provider = lower(stringOf(b, "token_provider"));
        if (empty(provider) || empty(stringOf(b, "token_userid"))) {
            throw fail(400, "The sign-in did not complete.");
        }
        Member owner = socialOwner(provider, stringOf(b, "token_userid"));
        if (owner != null && owner != m) {
            throw fail(409, "This " + provider + " account is linked to another Poply account.");
        }
        m.socials.removeIf(social -> provider.equals(stringOf(social, "token_provider")));
        JsonObject social = obj("object_type", 140, "social_connect_id", next(), "token_provider", provider,
                "token_tx", empty(stringOf(b, "token_tx")) ? Json.token() : stringOf(b, "token_tx"),
                "token_userid", stringOf(b, "token_userid"), "token_email", stringOf(b, "token_email"));
        m.socials.add(social);
        return social.deepCopy();
    }

    private Object deleteSocialConnection(Call c, Member m, String[] p) {
        if (!m.socials.removeIf(social -> p[0].equals(stringOf(social, "social_connect_id")))) {
            throw fail(404, "This connection could not be found.");
        }
        return null;
    }

    private Object appleConnection(Call c, Member m, String[] p) {
        for (JsonObject social : m.socials) {
            if ("apple".equals(stringOf(social, "token_provider"))) {
                return social.deepCopy();
            }
        }
        return null;
    }

    private Object appleLoginKey(Call c, Member none, String[] p) {
        String key = Json.token();
        appleLogins.put(key, obj("identifier", c.query("identifier"), "result", null));
        return obj("token_tx", key);
    }

    private Object appleLoginStatus(Call c, Member none, String[] p) {
        JsonObject login = appleLogins.get(p[0]);
        if (login == null) {
            throw fail(404, "This Apple sign-in is unknown.");
        }
        return objectOf(login, "result");
    }

    /**
     * Where Apple would post the sign-in result: nonce is the app's identifier (sign-in) or the
     * Apple row's token_userid "m{member id}" (linking an account).
     */
    private String appleRedirect(Map<String, String> q) {
        String nonce = q.getOrDefault("nonce", "");
        String email = lower(q.getOrDefault("email", ""));
        String userId = q.getOrDefault("sub", "apple-" + (empty(email) ? nonce : email));
        String token = Json.token();
        appleTokens.put(token, obj("token_userid", userId, "email", email));
        JsonObject social = obj("object_type", 140, "social_connect_id", next(), "token_provider", "apple",
                "token_tx", token, "token_userid", userId, "token_email", email);
        if (nonce.startsWith("m") && members.containsKey(parseOr(nonce.substring(1)))) {
            Member m = members.get(parseOr(nonce.substring(1)));
            m.socials.removeIf(s -> "apple".equals(stringOf(s, "token_provider")));
            m.socials.add(social);
            return "Your Apple ID is now linked.";
        }
        for (JsonObject login : appleLogins.values()) {
            if (nonce.equals(stringOf(login, "identifier")) && objectOf(login, "result") == null) {
                login.add("result", obj("email", email, "token_tx", token, "token_userid", userId,
                        "token_provider", "apple"));
                return "You are signed in with Apple. You can return to the app.";
            }
        }
        throw fail(404, "There is no Apple sign-in waiting for this device.");
    }

    // =============================================================================================
    // events

    private JsonObject hosted(Member m, String inviteId) {
        JsonObject inv = invites.get(id(inviteId));
        if (inv == null || intOf(inv, "member_id") != m.id) {
            throw fail(404, "This event could not be found.");
        }
        return inv;
    }

    private static boolean isHost(Member m, JsonObject inv) {
        return intOf(inv, "member_id") == m.id;
    }

    private List<JsonObject> recipientsOf(int inviteId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : recipients.values()) {
            if (intOf(r, "invite_id") == inviteId) {
                list.add(r);
            }
        }
        return list;
    }

    /** Whether the member is this (already invited) guest, matched by e-mail address. */
    private static boolean isGuest(Member m, JsonObject r) {
        return r != null && !"N".equals(stringOf(r, "status_cd")) && addresses(m).contains(lower(stringOf(r, "phone_or_email")));
    }

    private JsonObject guestRecipient(Member m, JsonObject inv) {
        for (JsonObject r : recipientsOf(intOf(inv, "invite_id"))) {
            if (isGuest(m, r)) {
                return r;
            }
        }
        return null;
    }

    private static boolean isPast(JsonObject inv) {
        String zone = stringOf(inv, "timezone_name");
        Instant end = Json.instant(stringOf(inv, "client_end_dttm"), zone);
        if (end == null) {
            end = Json.instant(stringOf(inv, "client_start_dttm"), zone);
        }
        return end != null && end.isBefore(Instant.now());
    }

    private static boolean inFilter(JsonObject inv, String filter) {
        boolean draft = "D".equals(stringOf(inv, "status_cd"));
        if ("past".equals(filter)) {
            return !draft && isPast(inv);
        } else if ("upcoming_and_draft".equals(filter)) {
            return draft || !isPast(inv);
        }
        return true;
    }

    private JsonObject guestView(JsonObject inv, JsonObject r) {
        JsonObject o = inv.deepCopy();
        int rid = intOf(r, "recipient_id");
        put(o, "status_cd", stringOf(r, "status_cd"));
        put(o, "preview_link", stringOf(inv, "preview_link") + "?r=" + rid);
        put(o, "conversation_id", "c" + rid);
        Conversation cv = conversations.get("c" + rid);
        put(o, "unread_messages_nbr", cv == null ? 0 : unread(cv, false));
        o.remove("message_tx");
        return o;
    }

    private Object events(Call c, Member m, String[] p) {
        String filter = c.query("filter_by");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject inv : invites.values()) {
            if (isHost(m, inv) && inFilter(inv, filter)) {
                out.add(inv.deepCopy());
            }
        }
        for (JsonObject r : recipients.values()) {
            JsonObject inv = invites.get(intOf(r, "invite_id"));
            if (inv != null && !isHost(m, inv) && isGuest(m, r) && inFilter(inv, filter)) {
                out.add(guestView(inv, r));
            }
        }
        return out;
    }

    private Object createEvent(Call c, Member m, String[] p) {
        JsonObject b = clean(c.json());
        if (empty(stringOf(b, "title_tx"))) {
            throw fail(400, "Please give your event a title.");
        }
        JsonObject inv = new JsonObject();
        int id = next();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (!SERVER_OWNED.contains(e.getKey())) {
                inv.add(e.getKey(), e.getValue());
            }
        }
        int templateId = intOf(inv, "event_type_template_id");
        JsonObject host = contacts.get(m.owner);
        put(inv, "object_type", 61);
        put(inv, "invite_id", id);
        put(inv, "member_id", m.id);
        put(inv, "status_cd", "D");
        put(inv, "premium_ind", 0);
        put(inv, "preview_link", base + "p/" + id);
        put(inv, "magic_link_url", base + "m/" + Json.token().substring(0, 12));
        put(inv, "magic_link_qrcode", base + "media/qr/" + id + ".png");
        put(inv, "host_name", stringOf(host, "full_name"));
        put(inv, "host_first_name", stringOf(host, "first_name"));
        put(inv, "host_last_name", stringOf(host, "last_name"));
        put(inv, "event_type_template_image_url", Catalog.templateImage(base, templateId));
        put(inv, "locked_dttm", null);
        put(inv, "create_dttm", now());
        JsonArray slots = arrayOf(b, "schematic_images");
        inv.add("schematic_images", slots.size() == 0 ? Catalog.slots(base, templateId) : slots);
        if (intOf(inv, "theme_id") == -1) {
            put(inv, "theme_id", null);
        }
        images(inv);
        times(inv);
        invites.put(id, inv);
        count(id);
        return inv.deepCopy();
    }

    private static void times(JsonObject inv) {
        String zone = stringOf(inv, "timezone_name");
        Instant start = Json.instant(stringOf(inv, "client_start_dttm"), zone);
        Instant end = Json.instant(stringOf(inv, "client_end_dttm"), zone);
        put(inv, "start_dttm", start == null ? null : Json.utc(start));
        put(inv, "end_dttm", end == null ? null : Json.utc(end));
    }

    /** Fills in the server side of each slot's image: its id and the URLs it is shown from. */
    private void images(JsonObject inv) {
        for (JsonElement slot : arrayOf(inv, "schematic_images")) {
            JsonObject sent = objectOf(slot.getAsJsonObject(), "invite_image");
            if (sent == null) {
                continue;
            }
            JsonObject image = new JsonObject();
            sent.entrySet().stream().filter(e -> IMAGE_KEYS.contains(e.getKey()))
                    .forEach(e -> image.add(e.getKey(), e.getValue()));
            if (intOf(image, "invite_image_id") <= 0) {
                put(image, "invite_image_id", next());
            }
            int fileId = intOf(image, "base_file_id");
            String url = null;
            if (fileId > 0 && photos.containsKey(fileId)) {
                url = photoUrl(fileId);
            } else if (!empty(stringOf(image, "base_image_url"))) {
                url = stringOf(image, "base_image_url");
            }
            String publicId = stringOf(image, "cloudinary_public_id");
            if (!empty(publicId)) {
                put(image, "thumbnail_video_url", outside.videoUrl(publicId));
                url = Catalog.image(base, "video-" + publicId);
            }
            if (url != null) {
                put(image, "original_img_url", url);
                put(image, "thumbnail_img_url", url);
            }
            slot.getAsJsonObject().add("invite_image", image);
        }
    }

    private Object updateEvent(Call c, Member m, String[] p) {
        JsonObject inv = hosted(m, p[0]);
        JsonObject b = clean(c.json());
        int id = intOf(inv, "invite_id");
        int oldTemplate = intOf(inv, "event_type_template_id");
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (!SERVER_OWNED.contains(e.getKey())) {
                inv.add(e.getKey(), e.getValue());
            }
        }
        int templateId = intOf(inv, "event_type_template_id");
        if (templateId != oldTemplate) {
            put(inv, "event_type_template_image_url", Catalog.templateImage(base, templateId));
            inv.add("schematic_images", Catalog.slots(base, templateId));
        }
        JsonArray slots = arrayOf(inv, "schematic_images");
        for (JsonElement sent : arrayOf(b, "schematic_images")) {
            JsonObject sentSlot = sent.getAsJsonObject();
            boolean found = false;
            for (JsonElement slot : slots) {
                if (intOf(slot.getAsJsonObject(), "container_id") == intOf(sentSlot, "container_id")) {
                    slot.getAsJsonObject().add("invite_image", objectOf(sentSlot, "invite_image") == null
                            ? com.google.gson.JsonNull.INSTANCE : objectOf(sentSlot, "invite_image"));
                    found = true;
                }
            }
            if (!found) {
                slots.add(sentSlot);
            }
        }
        inv.add("schematic_images", slots);
        if (intOf(inv, "theme_id") == -1) {
            put(inv, "theme_id", null);
        }
        images(inv);
        times(inv);
        // Recipients are processed at once, so nothing stays locked.
        put(inv, "locked_dttm", null);
        if ("S".equals(stringOf(inv, "status_cd")) && intOf(inv, "autosend_ind") == 1) {
            for (JsonObject r : recipientsOf(id)) {
                if ("N".equals(stringOf(r, "status_cd"))) {
                    send(inv, r);
                }
            }
        }
        if (intOf(b, "notify") == 1 && !empty(stringOf(b, "message_tx")) && !"D".equals(stringOf(inv, "status_cd"))) {
            tellGuests(inv, 9, "Update: " + stringOf(inv, "title_tx"), stringOf(b, "message_tx"));
        }
        put(inv, "notify", 0);
        count(id);
        return inv.deepCopy();
    }

    /** Sends the invitation to one guest: delivered when the address can be reached, else bounced. */
    private void send(JsonObject inv, JsonObject r) {
        String to = stringOf(r, "phone_or_email");
        int rid = intOf(r, "recipient_id");
        if (reachable(to)) {
            put(r, "status_cd", "S");
            put(r, "delivered_dttm", now());
            put(r, "bounce_dttm", null);
            put(r, "delivery_status_tx", "delivered");
            mail(to, "You are invited: " + stringOf(inv, "title_tx"), stringOf(inv, "host_name") + " invites you.",
                    stringOf(inv, "preview_link") + "?r=" + rid);
            for (Member guest : members.values()) {
                if (addresses(guest).contains(lower(to))) {
                    notify(guest, 7, intOf(inv, "invite_id"), rid, null,
                            stringOf(inv, "host_name") + " invited you to " + stringOf(inv, "title_tx"));
                }
            }
        } else {
            put(r, "status_cd", "E");
            put(r, "delivered_dttm", null);
            put(r, "bounce_dttm", now());
            put(r, "delivery_status_tx", "bounced");
            Member host = members.get(intOf(inv, "member_id"));
            notify(host, 4, intOf(inv, "invite_id"), rid, null,
                    "The invitation to " + stringOf(r, "full_name") + " could not be delivered.");
        }
    }

    private static boolean reachable(String address) {
        return address != null && (address.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
                || address.trim().matches("\\+?[0-9 ()/-]{6,}"));
    }

    /** Tells every guest who got the invitation (mail, and a notification for members). */
    private void tellGuests(JsonObject inv, int type, String subject, String text) {
        for (JsonObject r : recipientsOf(intOf(inv, "invite_id"))) {
            String status = stringOf(r, "status_cd");
            if ("N".equals(status) || "E".equals(status)) {
                continue;
            }
            mail(stringOf(r, "phone_or_email"), subject, text, stringOf(inv, "preview_link") + "?r=" + intOf(r, "recipient_id"));
            for (Member guest : members.values()) {
                if (isGuest(guest, r)) {
                    notify(guest, type, intOf(inv, "invite_id"), intOf(r, "recipient_id"), null, subject);
                }
            }
        }
    }

    /** Recounts the RSVP counters: attending A+P, not attending D, not replied S+M. */
    private void count(int inviteId) {
        JsonObject inv = invites.get(inviteId);
        int attending = 0;
        int notAttending = 0;
        int notReplied = 0;
        for (JsonObject r : recipientsOf(inviteId)) {
            switch (String.valueOf(stringOf(r, "status_cd"))) {
                case "A":
                case "P":
                    attending++;
                    break;
                case "D":
                    notAttending++;
                    break;
                case "S":
                case "M":
                    notReplied++;
                    break;
                default:
                    break;
            }
        }
        put(inv, "attending_nbr", attending);
        put(inv, "not_attending_nbr", notAttending);
        put(inv, "not_replied_nbr", notReplied);
    }

    private void removeInvite(int inviteId) {
        recipients.values().removeIf(r -> intOf(r, "invite_id") == inviteId);
        conversations.values().removeIf(cv -> cv.invite == inviteId);
        for (Member m : members.values()) {
            m.notifications.removeIf(n -> intOf(n, "invite_id") == inviteId);
        }
        invites.remove(inviteId);
    }

    private Object deleteEvent(Call c, Member m, String[] p) {
        removeInvite(intOf(hosted(m, p[0]), "invite_id"));
        return null;
    }

    private Object cancelEvent(Call c, Member m, String[] p) {
        JsonObject inv = hosted(m, p[0]);
        if ("D".equals(stringOf(inv, "status_cd"))) {
            throw fail(400, "A draft can't be cancelled. You can delete it instead.");
        }
        put(inv, "status_cd", "C");
        String message = stringOf(c.json(), "message_tx");
        tellGuests(inv, 10, "Cancelled: " + stringOf(inv, "title_tx"), empty(message) ? "The event is cancelled." : message);
        return null;
    }

    private Object sendTest(Call c, Member m, String[] p) {
        JsonObject inv = hosted(m, p[0]);
        mail(primary(m), "[Test] You are invited: " + stringOf(inv, "title_tx"), "This is how your guests see it.",
                stringOf(inv, "preview_link"));
        return null;
    }

    private Object getEvent(Call c, Member m, String[] p) {
        JsonObject inv = invites.get(id(p[0]));
        if (inv != null && isHost(m, inv)) {
            JsonObject o = inv.deepCopy();
            o.add("recipients", recipientsJson(intOf(inv, "invite_id")));
            return o;
        }
        JsonObject r = inv == null ? null : guestRecipient(m, inv);
        if (r == null) {
            throw fail(404, "This event could not be found.");
        }
        return guestView(inv, r);
    }

    private Object invitedTo(Call c, Member m, String[] p) {
        JsonObject r = recipients.get(id(p[0]));
        JsonObject inv = r == null ? null : invites.get(intOf(r, "invite_id"));
        if (inv == null || !(isGuest(m, r) || isHost(m, inv))) {
            throw fail(404, "This invitation could not be found.");
        }
        return guestView(inv, r);
    }

    private Object themes(Call c, Member m, String[] p) {
        int templateId = id(p[0]);
        if (!Catalog.isTemplate(templateId)) {
            throw fail(404, "This design has no themes.");
        }
        return Catalog.themes(base, templateId);
    }

    // =============================================================================================
    // recipients

    private JsonObject recipientJson(JsonObject r) {
        JsonObject o = r.deepCopy();
        int contactId = intOf(r, "contact_id");
        o.add("relations", relationsOf(contactId, false));
        o.add("reverse_relations", relationsOf(contactId, true));
        put(o, "object_type", 81);
        put(o, "invited", true);
        put(o, "import_error", false);
        return o;
    }

    private JsonArray recipientsJson(int inviteId) {
        JsonArray a = new JsonArray();
        recipientsOf(inviteId).forEach(r -> a.add(recipientJson(r)));
        return a;
    }

    /** A recipient of one of the member's events. */
    private JsonObject hostedRecipient(Member m, String recipientId, Integer inviteId) {
        JsonObject r = recipients.get(id(recipientId));
        JsonObject inv = r == null ? null : invites.get(intOf(r, "invite_id"));
        if (inv == null || !isHost(m, inv) || (inviteId != null && inviteId != intOf(inv, "invite_id"))) {
            throw fail(404, "This guest could not be found.");
        }
        return r;
    }

    /**
     * GET recipient/{n} means two things: the v2 client asks for the guests of invite n (a list),
     * the legacy client for recipient n (a detail). Ids are unique across all kinds, so n names
     * only one of them. The legacy client sends back the cookie this server sets; without it the
     * answer carries both keys and each parser reads its own.
     */
    private Object recipientOrRecipients(Call c, Member m, String[] p) {
        int n = id(p[0]);
        JsonObject detail = null;
        JsonObject r = recipients.get(n);
        if (r != null && isHost(m, invites.get(intOf(r, "invite_id")))) {
            detail = recipientJson(r);
        }
        boolean legacy = c.headers("Cookie").stream().anyMatch(v -> v.contains("poply_client=legacy"));
        if (legacy) {
            if (detail == null) {
                throw fail(404, "This guest could not be found.");
            }
            return detail;
        }
        JsonObject inv = invites.get(n);
        if (detail == null && (inv == null || !isHost(m, inv))) {
            throw fail(404, "This event could not be found.");
        }
        JsonObject envelope = list(inv == null ? new JsonArray() : recipientsJson(n));
        if (detail != null) {
            envelope.add("detailresponse", detail);
        }
        return new Raw(envelope);
    }

    private void copyGuestFields(JsonObject from, JsonObject r) {
        if (from.has("first_name") || from.has("last_name") || from.has("full_name")) {
            names(r, from);
        }
        if (!empty(stringOf(from, "phone_or_email"))) {
            put(r, "phone_or_email", stringOf(from, "phone_or_email").trim());
        }
        JsonObject contact = contacts.get(intOf(r, "contact_id"));
        if (contact != null) {
            for (String key : new String[]{"first_name", "last_name", "full_name", "phone_or_email"}) {
                put(contact, key, stringOf(r, key));
            }
        }
    }

    private Object resendInvitation(Call c, Member m, String[] p) {
        JsonObject r = hostedRecipient(m, p[0], null);
        JsonObject inv = invites.get(intOf(r, "invite_id"));
        String address = stringOf(c.json(), "email");
        if (!empty(address)) {
            copyGuestFields(obj("phone_or_email", address), r);
        }
        String status = stringOf(r, "status_cd");
        if ("D".equals(status) || "A".equals(status) || "P".equals(status)) {
            mail(stringOf(r, "phone_or_email"), "You are invited: " + stringOf(inv, "title_tx"), "A reminder of your invitation.",
                    stringOf(inv, "preview_link") + "?r=" + intOf(r, "recipient_id"));
        } else {
            send(inv, r);
        }
        count(intOf(inv, "invite_id"));
        return recipientJson(r);
    }

    private Object updateRecipient(Call c, Member m, String[] p) {
        JsonObject r = hostedRecipient(m, p[1], id(p[0]));
        copyGuestFields(c.json(), r);
        return recipientJson(r);
    }

    /** Creates the new guests of the whole working list and drops unsent ones no longer in it. */
    private Object syncRecipients(Call c, Member m, String[] p) {
        JsonObject inv = hosted(m, p[0]);
        int inviteId = intOf(inv, "invite_id");
        Set<Integer> kept = new HashSet<>();
        for (JsonElement e : arrayOf(c.json(), "recipients")) {
            JsonObject sent = clean(e.getAsJsonObject());
            JsonObject r = recipients.get(intOf(sent, "recipient_id"));
            if (r == null || intOf(r, "invite_id") != inviteId) {
                r = null;
                for (JsonObject existing : recipientsOf(inviteId)) {
                    if (intOf(sent, "contact_id") > 0 && intOf(existing, "contact_id") == intOf(sent, "contact_id")) {
                        r = existing;
                    }
                }
            }
            if (r == null) {
                JsonObject contact = contacts.get(intOf(sent, "contact_id"));
                if (contact != null && intOf(contact, "member_id") != m.id) {
                    throw fail(403, "This contact is not yours.");
                }
                r = new JsonObject();
                put(r, "contact_id", contact == null ? 0 : intOf(contact, "contact_id"));
                for (String key : new String[]{"user_identifier", "phone_number", "phone_country",
                        "selected_dttm", "context_contact_id", "contact_picture", "gender_cd"}) {
                    if (sent.has(key)) {
                        r.add(key, sent.get(key));
                    }
                }
                names(r, contact != null && empty(stringOf(sent, "full_name")) ? contact : sent);
                String address = !empty(stringOf(sent, "phone_or_email")) ? stringOf(sent, "phone_or_email")
                        : contact == null ? null : stringOf(contact, "phone_or_email");
                put(r, "phone_or_email", address);
                put(r, "recipient_id", next());
                put(r, "invite_id", inviteId);
                put(r, "status_cd", "N");
                put(r, "plus_one", 0);
                put(r, "plus_one_ind", 0);
                put(r, "invited_by_member_id", String.valueOf(m.id));
                put(r, "create_dttm", now());
                recipients.put(intOf(r, "recipient_id"), r);
            }
            kept.add(intOf(r, "recipient_id"));
        }
        recipients.values().removeIf(r -> intOf(r, "invite_id") == inviteId && "N".equals(stringOf(r, "status_cd"))
                && !kept.contains(intOf(r, "recipient_id")));
        count(inviteId);
        return recipientsJson(inviteId);
    }

    private Object updateRecipientStatus(Call c, Member m, String[] p) {
        JsonObject r = hostedRecipient(m, p[1], id(p[0]));
        JsonObject b = c.json();
        answer(r, stringOf(b, "status_cd"), intOf(b, "plus_one"));
        return recipientJson(r);
    }

    /** Records a guest's answer and recounts the event's counters. */
    private void answer(JsonObject r, String status, int plusOne) {
        if (status == null || !"NSMAPDE".contains(status) || status.length() != 1) {
            throw fail(400, "Unknown answer " + status + ".");
        }
        put(r, "status_cd", status);
        put(r, "plus_one", plusOne);
        put(r, "plus_one_ind", plusOne > 0 ? 1 : 0);
        put(r, "response_dttm", now());
        count(intOf(r, "invite_id"));
    }

    private Object removeRecipient(Call c, Member m, String[] p) {
        JsonObject r = hostedRecipient(m, p[1], id(p[0]));
        recipients.remove(intOf(r, "recipient_id"));
        conversations.remove("c" + intOf(r, "recipient_id"));
        count(id(p[0]));
        return recipientsJson(id(p[0]));
    }

    // =============================================================================================
    // contacts and relations

    private JsonObject ownContact(Member m, String contactId) {
        JsonObject contact = contacts.get(id(contactId));
        if (contact == null || intOf(contact, "member_id") != m.id) {
            throw fail(404, "This contact could not be found.");
        }
        return contact;
    }

    private JsonObject contactJson(JsonObject contact) {
        JsonObject o = contact.deepCopy();
        int id = intOf(contact, "contact_id");
        o.add("relations", relationsOf(id, false));
        o.add("reverse_relations", relationsOf(id, true));
        return o;
    }

    /** The relations starting at (or, reverse, ending at) a contact, each with the other contact. */
    private JsonArray relationsOf(int contactId, boolean reverse) {
        JsonArray a = new JsonArray();
        for (Relation rel : relations) {
            if ((reverse ? rel.dst : rel.src) == contactId) {
                a.add(relationJson(rel, reverse ? rel.src : rel.dst));
            }
        }
        return a;
    }

    private JsonObject relationJson(Relation rel, int other) {
        JsonObject contact = contacts.get(other);
        return obj("object_type", 91, "relation_id", String.valueOf(rel.id), "reverse_relation_id",
                String.valueOf(rel.reverse), "src_contact", rel.src, "dst_contact", rel.dst,
                "relation_type_id", rel.type, "relation_type_tx", RELATION_TEXT[rel.type], "create_dttm", rel.created,
                "update_dttm", rel.created, "contact", contact == null ? null : contact.deepCopy());
    }

    /** Relates two contacts both ways; the reverse of child is parent. */
    private void relate(int src, int dst, int type) {
        Relation there = new Relation();
        Relation back = new Relation();
        there.id = next();
        back.id = next();
        there.reverse = back.id;
        back.reverse = there.id;
        there.src = src;
        there.dst = dst;
        back.src = dst;
        back.dst = src;
        there.type = type;
        back.type = type == 3 ? 4 : type == 4 ? 3 : type;
        there.created = now();
        back.created = there.created;
        relations.add(there);
        relations.add(back);
    }

    private void unrelate(int a, int b) {
        relations.removeIf(rel -> (rel.src == a && rel.dst == b) || (rel.src == b && rel.dst == a));
    }

    private Object getContacts(Call c, Member m, String[] p) {
        String filter = c.query("filter_invite_id");
        Set<Integer> invited = new HashSet<>();
        JsonObject inv = filter == null ? null : invites.get(parseOr(filter));
        if (inv != null && isHost(m, inv)) {
            recipientsOf(intOf(inv, "invite_id")).forEach(r -> invited.add(intOf(r, "contact_id")));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject contact : contacts.values()) {
            if (intOf(contact, "member_id") == m.id) {
                JsonObject o = contactJson(contact);
                put(o, "invited", invited.contains(intOf(contact, "contact_id")));
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject newContact(Member m, JsonObject sent) {
        JsonObject b = clean(sent);
        String address = empty(stringOf(b, "phone_or_email")) ? null : stringOf(b, "phone_or_email").trim();
        if (address == null && empty(stringOf(b, "full_name")) && empty(stringOf(b, "first_name"))) {
            throw fail(400, "Please enter a name or an address.");
        }
        for (JsonObject contact : contacts.values()) {
            if (intOf(contact, "member_id") == m.id && address != null
                    && address.equalsIgnoreCase(stringOf(contact, "phone_or_email"))) {
                return contact;
            }
        }
        JsonObject contact = new JsonObject();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (!e.getKey().equals("relations") && !e.getKey().equals("reverse_relations")) {
                contact.add(e.getKey(), e.getValue());
            }
        }
        names(contact, b);
        int id = next();
        put(contact, "object_type", 20);
        put(contact, "contact_id", id);
        put(contact, "member_id", m.id);
        put(contact, "phone_or_email", address);
        put(contact, "import_error", false);
        put(contact, "invited", false);
        put(contact, "update_dttm", now());
        put(contact, "update_timestamp", System.currentTimeMillis());
        JsonObject picture = picture(objectOf(sent, "contact_picture"));
        if (picture != null) {
            contact.add("contact_picture", picture);
        }
        contacts.put(id, contact);
        return contact;
    }

    private Object createContacts(Call c, Member m, String[] p) {
        JsonObject b = c.json();
        if (b.has("contacts")) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : arrayOf(b, "contacts")) {
                out.add(contactJson(newContact(m, e.getAsJsonObject())));
            }
            return out;
        }
        return contactJson(newContact(m, b));
    }

    private Object updateContact(Call c, Member m, String[] p) {
        JsonObject contact = ownContact(m, p[0]);
        JsonObject b = c.json();
        if (b.has("first_name") || b.has("last_name") || b.has("full_name")) {
            names(contact, b);
        }
        for (String key : new String[]{"phone_or_email", "phone_number", "phone_country", "gender_cd"}) {
            if (b.has(key)) {
                put(contact, key, stringOf(b, key));
            }
        }
        JsonObject picture = picture(objectOf(b, "contact_picture"));
        if (picture != null) {
            contact.add("contact_picture", picture);
        }
        put(contact, "update_dttm", now());
        put(contact, "update_timestamp", System.currentTimeMillis());
        for (JsonObject r : recipients.values()) {
            if (intOf(r, "contact_id") == intOf(contact, "contact_id") && "N".equals(stringOf(r, "status_cd"))) {
                for (String key : new String[]{"first_name", "last_name", "full_name", "phone_or_email"}) {
                    put(r, key, stringOf(contact, key));
                }
            }
        }
        return contactJson(contact);
    }

    private void removeContact(int contactId) {
        contacts.remove(contactId);
        relations.removeIf(rel -> rel.src == contactId || rel.dst == contactId);
        contactLists.values().forEach(l -> l.contactIds.remove(Integer.valueOf(contactId)));
    }

    private Object deleteContact(Call c, Member m, String[] p) {
        JsonObject contact = ownContact(m, p[0]);
        if (intOf(contact, "contact_id") == m.owner) {
            throw fail(400, "Your own contact card can't be deleted.");
        }
        removeContact(intOf(contact, "contact_id"));
        return null;
    }

    /** Reads a CSV file (a header row naming first/last/full name, e-mail and phone columns). */
    private Object importCsv(Call c, Member m, String[] p) {
        List<Call.Part> parts = c.parts();
        if (parts.isEmpty()) {
            throw fail(400, "Please choose a CSV file.");
        }
        Call.Part file = parts.get(0);
        for (Call.Part part : parts) {
            if ("contacts".equals(part.name)) {
                file = part;
            }
        }
        String[] lines = new String(file.data, StandardCharsets.UTF_8).replace("\uFEFF", "").split("\\r?\\n");
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> failed = new ArrayList<>();
        if (lines.length == 0 || lines[0].trim().isEmpty()) {
            csvFailures.put(m.id, failed);
            return out;
        }
        char separator = lines[0].chars().filter(ch -> ch == ';').count() > lines[0].chars().filter(ch -> ch == ',').count() ? ';' : ',';
        List<String> header = csvRow(lines[0], separator);
        int first = -1;
        int last = -1;
        int full = -1;
        int email = -1;
        int phone = -1;
        for (int n = 0; n < header.size(); n++) {
            String h = header.get(n).toLowerCase(Locale.ROOT);
            if (h.contains("mail")) {
                email = n;
            } else if (h.contains("phone") || h.contains("mobile")) {
                phone = n;
            } else if (h.contains("first")) {
                first = n;
            } else if (h.contains("last") || h.contains("sur")) {
                last = n;
            } else if (h.contains("name")) {
                full = n;
            }
        }
        int start = 1;
        if (email < 0 && phone < 0 && first < 0 && full < 0) {
            start = 0;
            full = 0;
            email = 1;
        }
        for (int n = start; n < lines.length; n++) {
            if (lines[n].trim().isEmpty()) {
                continue;
            }
            List<String> row = csvRow(lines[n], separator);
            String address = cell(row, email);
            if (empty(address)) {
                address = cell(row, phone);
            }
            JsonObject contact = obj("object_type", 20, "contact_id", 0, "first_name", cell(row, first),
                    "last_name", cell(row, last), "full_name", cell(row, full), "phone_or_email", address,
                    "user_identifier", address, "invited", false);
            names(contact, contact);
            boolean error = !reachable(address);
            put(contact, "import_error", error);
            out.add(contact);
            if (error) {
                failed.add(contact);
            }
        }
        csvFailures.put(m.id, failed);
        return out;
    }

    private static String cell(List<String> row, int index) {
        return index < 0 || index >= row.size() || row.get(index).trim().isEmpty() ? null : row.get(index).trim();
    }

    private static List<String> csvRow(String line, char separator) {
        List<String> cells = new ArrayList<>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        for (int n = 0; n < line.length(); n++) {
            char ch = line.charAt(n);
            if (ch == '"') {
                if (quoted && n + 1 < line.length() && line.charAt(n + 1) == '"') {
                    cell.append('"');
                    n++;
                } else {
                    quoted = !quoted;
                }
            } else if (ch == separator && !quoted) {
                cells.add(cell.toString());
                cell.setLength(0);
            } else {
                cell.append(ch);
            }
        }
        cells.add(cell.toString());
        return cells;
    }

    private Object emailLastFailed(Call c, Member m, String[] p) {
        List<JsonObject> failed = csvFailures.getOrDefault(m.id, Collections.emptyList());
        if (failed.isEmpty()) {
            throw fail(404, "Your last import had no failed rows.");
        }
        StringBuilder text = new StringBuilder("These rows could not be imported:\n");
        failed.forEach(f -> text.append(stringOf(f, "full_name")).append(", ").append(stringOf(f, "phone_or_email")).append('\n'));
        mail(primary(m), "Contacts that could not be imported", text.toString(), null);
        return null;
    }

    private Object myRelations(Call c, Member m, String[] p) {
        List<JsonObject> out = new ArrayList<>();
        for (Relation rel : relations) {
            JsonObject contact = contacts.get(rel.dst);
            if (rel.src == m.owner && (rel.type == 1 || rel.type == 3) && contact != null) {
                out.add(obj("object_type", 92, "contact_id", rel.dst, "first_name", stringOf(contact, "first_name"),
                        "last_name", stringOf(contact, "last_name"), "full_name", stringOf(contact, "full_name"),
                        "email", stringOf(contact, "phone_or_email"), "relation_type_id", rel.type,
                        "relation_type_tx", RELATION_TEXT[rel.type]));
            }
        }
        return out;
    }

    private static int familyType(JsonObject b) {
        int type = intOf(b, "relation_type_id");
        if (type != 1 && type != 3) {
            throw fail(400, "Please choose partner or child.");
        }
        if (type == 1 && empty(stringOf(b, "email"))) {
            throw fail(400, "Please enter your partner's e-mail address.");
        }
        return type;
    }

    private Object createMyRelation(Call c, Member m, String[] p) {
        JsonObject b = c.json();
        int type = familyType(b);
        JsonObject sent = obj("first_name", stringOf(b, "first_name"), "last_name", stringOf(b, "last_name"),
                "full_name", stringOf(b, "full_name"), "phone_or_email", stringOf(b, "email"));
        JsonObject contact = empty(stringOf(b, "email")) ? null : newContact(m, sent);
        if (contact == null) {
            contact = newContact(m, sent);
        }
        unrelate(m.owner, intOf(contact, "contact_id"));
        relate(m.owner, intOf(contact, "contact_id"), type);
        return obj("object_type", 92, "contact_id", intOf(contact, "contact_id"), "first_name", stringOf(contact, "first_name"),
                "last_name", stringOf(contact, "last_name"), "full_name", stringOf(contact, "full_name"),
                "email", stringOf(contact, "phone_or_email"), "relation_type_id", type, "relation_type_tx", RELATION_TEXT[type]);
    }

    private Object editMyRelation(Call c, Member m, String[] p) {
        JsonObject contact = ownContact(m, p[0]);
        JsonObject b = c.json();
        int type = familyType(b);
        names(contact, obj("first_name", stringOf(b, "first_name"), "last_name", stringOf(b, "last_name"),
                "full_name", empty(stringOf(b, "first_name")) ? stringOf(b, "full_name") : null));
        put(contact, "phone_or_email", stringOf(b, "email"));
        unrelate(m.owner, intOf(contact, "contact_id"));
        relate(m.owner, intOf(contact, "contact_id"), type);
        return obj("object_type", 92, "contact_id", intOf(contact, "contact_id"), "first_name", stringOf(contact, "first_name"),
                "last_name", stringOf(contact, "last_name"), "full_name", stringOf(contact, "full_name"),
                "email", stringOf(contact, "phone_or_email"), "relation_type_id", type, "relation_type_tx", RELATION_TEXT[type]);
    }

    private Object deleteMyRelation(Call c, Member m, String[] p) {
        JsonObject contact = ownContact(m, p[0]);
        unrelate(m.owner, intOf(contact, "contact_id"));
        return null;
    }

    private Object contactRelations(Call c, Member m, String[] p) {
        return relationsOf(intOf(ownContact(m, p[0]), "contact_id"), false);
    }

    private Object unlink(Call c, Member m, String[] p) {
        unrelate(intOf(ownContact(m, p[0]), "contact_id"), intOf(ownContact(m, p[1]), "contact_id"));
        return null;
    }

    // ---- contact lists

    private ContactListRecord ownList(Member m, String listId) {
        ContactListRecord list = contactLists.get(id(listId));
        if (list == null || list.owner != m.id) {
            throw fail(404, "This list could not be found.");
        }
        return list;
    }

    private JsonObject listJson(ContactListRecord list) {
        JsonObject o = list.json.deepCopy();
        o.add("contacts", contactsJson(list));
        return o;
    }

    private JsonArray contactsJson(ContactListRecord list) {
        JsonArray a = new JsonArray();
        list.contactIds.stream().filter(contacts::containsKey).forEach(id -> a.add(contactJson(contacts.get(id))));
        return a;
    }

    private void listMembers(Member m, ContactListRecord list, JsonArray sent) {
        list.contactIds.clear();
        for (JsonElement e : sent) {
            JsonObject contact = contacts.get(intOf(e.getAsJsonObject(), "contact_id"));
            if (contact != null && intOf(contact, "member_id") == m.id && !list.contactIds.contains(intOf(contact, "contact_id"))) {
                list.contactIds.add(intOf(contact, "contact_id"));
            }
        }
    }

    private Object contactLists(Call c, Member m, String[] p) {
        List<JsonObject> out = new ArrayList<>();
        contactLists.values().stream().filter(l -> l.owner == m.id).forEach(l -> out.add(listJson(l)));
        return out;
    }

    private Object createContactList(Call c, Member m, String[] p) {
        JsonObject b = c.json();
        if (empty(stringOf(b, "title_tx"))) {
            throw fail(400, "Please give the list a name.");
        }
        ContactListRecord list = new ContactListRecord();
        list.owner = m.id;
        int id = next();
        list.json = obj("object_type", 30, "contact_list_id", String.valueOf(id), "title_tx", stringOf(b, "title_tx").trim(),
                "contact_list_type", "own", "image_url", null, "contact_list_picture", picture(objectOf(b, "contact_list_picture")));
        listMembers(m, list, arrayOf(b, "contacts"));
        contactLists.put(id, list);
        return listJson(list);
    }

    private Object updateContactList(Call c, Member m, String[] p) {
        ContactListRecord list = ownList(m, p[0]);
        JsonObject b = c.json();
        if (!empty(stringOf(b, "title_tx"))) {
            put(list.json, "title_tx", stringOf(b, "title_tx").trim());
        }
        JsonObject picture = picture(objectOf(b, "contact_list_picture"));
        if (picture != null) {
            list.json.add("contact_list_picture", picture);
        }
        if (b.has("contacts")) {
            listMembers(m, list, arrayOf(b, "contacts"));
        }
        return listJson(list);
    }

    private Object contactsOfList(Call c, Member m, String[] p) {
        return contactsJson(ownList(m, p[0]));
    }

    private Object deleteContactList(Call c, Member m, String[] p) {
        contactLists.remove(id(ownList(m, p[0]).json.get("contact_list_id").getAsString()));
        return null;
    }

    private Object addToList(Call c, Member m, String[] p) {
        int contactId = intOf(ownContact(m, p[0]), "contact_id");
        ContactListRecord list = ownList(m, p[1]);
        if (!list.contactIds.contains(contactId)) {
            list.contactIds.add(contactId);
        }
        return listJson(list);
    }

    private Object removeFromList(Call c, Member m, String[] p) {
        ContactListRecord list = ownList(m, p[1]);
        list.contactIds.remove(Integer.valueOf(id(p[0])));
        return listJson(list);
    }

    // =============================================================================================
    // messaging

    /** A conversation of the invite the member takes part in, as host or as the guest. */
    private Conversation conversationOf(Member m, String inviteId, String conversationId) {
        JsonObject inv = invites.get(id(inviteId));
        Conversation cv = conversations.get(conversationId);
        if (cv == null && inv != null && conversationId.matches("c\\d+")) {
            JsonObject r = recipients.get(parseOr(conversationId.substring(1)));
            if (r != null && intOf(r, "invite_id") == intOf(inv, "invite_id")) {
                cv = direct(r);
            }
        }
        if (inv == null || cv == null || cv.invite != intOf(inv, "invite_id")
                || !(isHost(m, inv) || (cv.recipient > 0 && isGuest(m, recipients.get(cv.recipient))))) {
            throw fail(404, "This conversation could not be found.");
        }
        return cv;
    }

    /** The host's conversation with one guest, made when first needed. */
    private Conversation direct(JsonObject r) {
        String id = "c" + intOf(r, "recipient_id");
        Conversation cv = conversations.get(id);
        if (cv == null) {
            cv = new Conversation();
            cv.id = id;
            cv.invite = intOf(r, "invite_id");
            cv.recipient = intOf(r, "recipient_id");
            cv.created = now();
            conversations.put(id, cv);
        }
        return cv;
    }

    private static int unread(Conversation cv, boolean host) {
        int count = 0;
        for (Message message : cv.messages) {
            if (message.fromHost != host && message.readAt == null) {
                count++;
            }
        }
        return count;
    }

    private JsonObject person(int contactId, String fullName, String firstName, String lastName) {
        return obj("contact_id", contactId, "full_name", fullName, "first_name", firstName, "last_name", lastName);
    }

    private JsonObject hostPerson(JsonObject inv) {
        return person(members.containsKey(intOf(inv, "member_id")) ? members.get(intOf(inv, "member_id")).owner : 0,
                stringOf(inv, "host_name"), stringOf(inv, "host_first_name"), stringOf(inv, "host_last_name"));
    }

    private JsonObject conversationJson(Conversation cv, boolean host) {
        JsonObject inv = invites.get(cv.invite);
        Message last = cv.messages.isEmpty() ? null : cv.messages.get(cv.messages.size() - 1);
        JsonObject o = obj("conversation_id", cv.id, "invite_id", cv.invite, "unread_messages_nbr", unread(cv, host),
                "broadcast_conversation_ind", cv.groups == null ? 0 : 1,
                "groups", Json.strings(cv.groups == null ? List.of() : cv.groups),
                "message_tx", last == null ? null : last.text, "subject_tx", null,
                "create_dttm", last == null ? cv.created : last.created, "sent_dttm", last == null ? null : last.created);
        if (cv.groups != null) {
            put(o, "conversation_with_full_name", cv.groups.isEmpty() ? "all" : cv.groups.get(0));
            put(o, "conversation_with_first_name", cv.groups.isEmpty() ? "all" : cv.groups.get(0));
        } else if (host) {
            JsonObject r = recipients.get(cv.recipient);
            put(o, "conversation_with_full_name", stringOf(r, "full_name"));
            put(o, "conversation_with_first_name", stringOf(r, "first_name"));
            put(o, "conversation_with_picture", objectOf(r, "contact_picture"));
        } else {
            put(o, "conversation_with_full_name", stringOf(inv, "host_name"));
            put(o, "conversation_with_first_name", stringOf(inv, "host_first_name"));
            Member hostMember = members.get(intOf(inv, "member_id"));
            put(o, "conversation_with_picture", hostMember == null ? null : objectOf(hostMember.profile, "profile_picture"));
        }
        return o;
    }

    private JsonObject messageJson(Conversation cv, Message message, boolean host) {
        JsonObject inv = invites.get(cv.invite);
        JsonObject guest;
        if (cv.groups != null) {
            guest = person(0, cv.groups.isEmpty() ? "all" : cv.groups.get(0), null, null);
        } else {
            JsonObject r = recipients.get(cv.recipient);
            guest = person(intOf(r, "contact_id"), stringOf(r, "full_name"), stringOf(r, "first_name"), stringOf(r, "last_name"));
        }
        JsonObject hostPerson = hostPerson(inv);
        return obj("object_type", 100, "message_id", String.valueOf(message.id), "conversation_id", cv.id,
                "invite_id", cv.invite, "subject_tx", null, "message_tx", message.text, "create_dttm", message.created,
                "sent_dttm", message.created, "read_dttm", message.readAt, "replied_dttm", null,
                "current_user_ind", message.fromHost == host ? 1 : 0, "broadcast_ind", cv.groups == null ? 0 : 1,
                "sender", message.fromHost ? hostPerson : guest, "target", message.fromHost ? guest : hostPerson,
                "reply_to_message_id", null);
    }

    /** Adds a message and tells the other side (type 8 host to guest, 12 guest to host). */
    private Message post(Conversation cv, boolean fromHost, String text) {
        if (empty(text)) {
            throw fail(400, "Please write a message.");
        }
        Message message = new Message();
        message.id = next();
        message.text = text;
        message.created = now();
        message.fromHost = fromHost;
        cv.messages.add(message);
        JsonObject inv = invites.get(cv.invite);
        List<JsonObject> to = new ArrayList<>();
        if (cv.groups != null) {
            for (JsonObject r : recipientsOf(cv.invite)) {
                if (inGroups(stringOf(r, "status_cd"), cv.groups)) {
                    to.add(r);
                }
            }
        } else if (fromHost) {
            to.add(recipients.get(cv.recipient));
        } else {
            JsonObject r = recipients.get(cv.recipient);
            notify(members.get(intOf(inv, "member_id")), 12, cv.invite, cv.recipient, cv.id,
                    stringOf(r, "full_name") + " sent you a message");
        }
        for (JsonObject r : to) {
            mail(stringOf(r, "phone_or_email"), "A message from " + stringOf(inv, "host_name"), text,
                    stringOf(inv, "preview_link") + "?r=" + intOf(r, "recipient_id"));
            for (Member guest : members.values()) {
                if (isGuest(guest, r)) {
                    notify(guest, 8, cv.invite, intOf(r, "recipient_id"), "c" + intOf(r, "recipient_id"),
                            stringOf(inv, "host_name") + " sent you a message");
                }
            }
        }
        return message;
    }

    /** Whether a guest's status is in one of the broadcast groups (named or as status letters). */
    private static boolean inGroups(String status, List<String> groups) {
        for (String group : groups) {
            String g = group.toLowerCase(Locale.ROOT);
            String statuses;
            if (g.contains("all")) {
                statuses = "SMAPD";
            } else if (g.contains("not_attending") || g.contains("declin")) {
                statuses = "D";
            } else if (g.contains("attending")) {
                statuses = "AP";
            } else if (g.contains("repl") || g.contains("maybe")) {
                statuses = "SM";
            } else if (g.contains("undeliver") || g.contains("bounce")) {
                statuses = "E";
            } else if (g.contains("ready")) {
                statuses = "N";
            } else {
                statuses = group.length() == 1 ? group.toUpperCase(Locale.ROOT) : "";
            }
            if (status != null && statuses.contains(status)) {
                return true;
            }
        }
        return false;
    }

    private Object conversations(Call c, Member m, String[] p) {
        JsonObject inv = invites.get(id(p[0]));
        if (inv == null) {
            throw fail(404, "This event could not be found.");
        }
        List<Conversation> mine = new ArrayList<>();
        if (isHost(m, inv)) {
            conversations.values().stream().filter(cv -> cv.invite == intOf(inv, "invite_id") && !cv.messages.isEmpty())
                    .forEach(mine::add);
        } else {
            JsonObject r = guestRecipient(m, inv);
            if (r == null) {
                throw fail(404, "This event could not be found.");
            }
            mine.add(direct(r));
        }
        mine.sort((a, b) -> conversationJson(b, true).get("create_dttm").getAsString()
                .compareTo(conversationJson(a, true).get("create_dttm").getAsString()));
        List<JsonObject> out = new ArrayList<>();
        mine.forEach(cv -> out.add(conversationJson(cv, isHost(m, inv))));
        return out;
    }

    private Object conversation(Call c, Member m, String[] p) {
        Conversation cv = conversationOf(m, p[0], p[1]);
        return conversationJson(cv, isHost(m, invites.get(cv.invite)));
    }

    private Object messages(Call c, Member m, String[] p) {
        Conversation cv = conversationOf(m, p[0], p[1]);
        boolean host = isHost(m, invites.get(cv.invite));
        List<JsonObject> out = new ArrayList<>();
        for (Message message : cv.messages) {
            out.add(messageJson(cv, message, host));
            if ("1".equals(c.query("set_read")) && message.fromHost != host && message.readAt == null) {
                message.readAt = now();
            }
        }
        return out;
    }

    private Object broadcast(Call c, Member m, String[] p) {
        JsonObject inv = hosted(m, p[0]);
        JsonObject b = c.json();
        List<String> groups = new ArrayList<>();
        arrayOf(b, "groups").forEach(g -> groups.add(g.getAsString()));
        if (groups.isEmpty()) {
            throw fail(400, "Please choose who gets the message.");
        }
        Collections.sort(groups);
        Conversation cv = null;
        for (Conversation existing : conversations.values()) {
            if (existing.invite == intOf(inv, "invite_id") && groups.equals(existing.groups)) {
                cv = existing;
            }
        }
        if (cv == null) {
            cv = new Conversation();
            cv.id = "b" + next();
            cv.invite = intOf(inv, "invite_id");
            cv.groups = groups;
            cv.created = now();
            conversations.put(cv.id, cv);
        }
        return messageJson(cv, post(cv, true, stringOf(b, "message_tx")), true);
    }

    private Object messageToRecipient(Call c, Member m, String[] p) {
        JsonObject r = hostedRecipient(m, p[1], id(p[0]));
        Conversation cv = direct(r);
        return messageJson(cv, post(cv, true, stringOf(c.json(), "message_tx")), true);
    }

    private Object reply(Call c, Member m, String[] p) {
        Conversation cv = conversationOf(m, p[0], p[1]);
        boolean host = isHost(m, invites.get(cv.invite));
        return messageJson(cv, post(cv, host, stringOf(c.json(), "message_tx")), host);
    }

    private Object messageStats(Call c, Member m, String[] p) {
        JsonObject inv = invites.get(id(p[0]));
        if (inv == null) {
            throw fail(404, "This event could not be found.");
        }
        int count = 0;
        if (isHost(m, inv)) {
            for (Conversation cv : conversations.values()) {
                count += cv.invite == intOf(inv, "invite_id") ? unread(cv, true) : 0;
            }
        } else {
            JsonObject r = guestRecipient(m, inv);
            Conversation cv = r == null ? null : conversations.get("c" + intOf(r, "recipient_id"));
            count = cv == null ? 0 : unread(cv, false);
        }
        return obj("unread_messages_nbr", count);
    }

    private Object message(Call c, Member m, String[] p) {
        int messageId = id(p[1]);
        for (Conversation cv : conversations.values()) {
            for (Message message : cv.messages) {
                if (message.id == messageId) {
                    conversationOf(m, p[0], cv.id);
                    boolean host = isHost(m, invites.get(cv.invite));
                    if (message.fromHost != host) {
                        message.readAt = "true".equals(c.query("set_read")) ? now() : null;
                    }
                    return messageJson(cv, message, host);
                }
            }
        }
        throw fail(404, "This message could not be found.");
    }

    // =============================================================================================
    // notifications, consent, push, feedback

    private Object notifications(Call c, Member m, String[] p) {
        List<JsonObject> out = new ArrayList<>();
        m.notifications.forEach(n -> out.add(n.deepCopy()));
        if ("1".equals(c.query("set_read"))) {
            m.notifications.forEach(n -> put(n, "read_ind", 1));
        }
        return out;
    }

    private Object consent(Call c, Member m, String[] p) {
        return obj("email", primary(m), "do_not_track", m.consent);
    }

    private Object saveConsent(Call c, Member m, String[] p) {
        JsonObject b = c.json();
        m.consent = intOf(b, "do_not_track");
        m.doNotTrack = m.consent;
        return obj("email", primary(m), "do_not_track", m.consent);
    }

    private Object registerPush(Call c, Member m, String[] p) {
        JsonObject b = c.json();
        if (empty(stringOf(b, "identifier"))) {
            throw fail(400, "The device has no identifier.");
        }
        pushDevices.put(stringOf(b, "identifier"), obj("identifier", stringOf(b, "identifier"), "token", stringOf(b, "token"),
                "member_id", m == null ? 0 : m.id, "os", stringOf(b, "os"), "active_ind", 1, "update_dttm", now()));
        return null;
    }

    private Object leaveFeedback(Call c, Member m, String[] p) {
        String text = stringOf(c.json(), "message_tx");
        if (empty(text)) {
            throw fail(400, "Please write your feedback.");
        }
        JsonObject entry = obj("object_type", 135, "id", String.valueOf(next()), "member_id", m.id,
                "message_tx", text, "create_dttm", now());
        feedback.add(entry);
        return entry.deepCopy();
    }

    // =============================================================================================
    // payments and photos

    private Object payInvite(Call c, Member m, String[] p) {
        // Invite id 0: a subscription bought without an event (the app sends 0 when it has none).
        JsonObject inv = "0".equals(p[0]) ? null : hosted(m, p[0]);
        JsonObject b = c.json();
        if (empty(stringOf(b, "google_payment_token")) || empty(stringOf(b, "google_product_id"))) {
            throw fail(400, "The purchase is incomplete.");
        }
        String priceText = stringOf(b, "payment_price_tx");
        double price = 0;
        try {
            price = Double.parseDouble(priceText == null ? "0" : priceText.replaceAll("[^0-9.,]", "").replace(',', '.'));
        } catch (NumberFormatException e) {
            price = 0;
        }
        purchases.add(0, obj("member_purchase_id", next(), "member_id", m.id, "price_id", 0, "provider_id", "google",
                "provider_tx", "Google Play", "product_name", stringOf(b, "google_product_id"),
                "invite_title_tx", stringOf(inv, "title_tx"), "event_type_template_image_url",
                stringOf(inv, "event_type_template_image_url"), "payment_price_tx", priceText, "price", price,
                "consumed_data", null, "consumend_cnt", 1, "consumed_dttm", now(), "refund_dttm", null,
                "payment_dttm", now(), "create_dttm", now(), "google_order_id", stringOf(b, "google_order_id")));
        if (inv != null) {
            put(inv, "premium_ind", 1);
        }
        if (stringOf(b, "google_product_id").toLowerCase(Locale.ROOT).contains("sub")) {
            m.subscriptionEnd = Json.utc(Instant.now().plusSeconds(365L * 24 * 3600));
            m.subscriptionProduct = stringOf(b, "google_product_id");
            m.subscriptionPrice = priceText;
        }
        return inv == null ? null : inv.deepCopy();
    }

    private Object paymentHistory(Call c, Member m, String[] p) {
        List<JsonObject> out = new ArrayList<>();
        purchases.stream().filter(x -> intOf(x, "member_id") == m.id).forEach(x -> out.add(x.deepCopy()));
        return out;
    }

    private JsonObject subscription(Member m) {
        boolean active = m.subscriptionEnd != null && m.subscriptionEnd.compareTo(now()) > 0;
        return obj("subscription_ind", active, "expire_dttm", active ? m.subscriptionEnd : "", "limit_cnt", 0,
                "canceled_ind", 0, "stripe_subscription_management_ind", false,
                "provider_id", m.subscriptionProduct == null ? "" : m.subscriptionProduct,
                "trial_available_ind", m.subscriptionProduct == null,
                "price_tx", m.subscriptionPrice == null ? "" : m.subscriptionPrice,
                "automatic_renewal", active ? "1" : "0", "payment_method", active ? "Google Play" : "",
                "trial_ind", false, "subscription_end_dttm", active ? m.subscriptionEnd : "",
                "subscription_provider", 1, "stripe_subscription_management_url", null);
    }

    /** Decodes base64 image data; only JPEG, PNG, GIF and WebP are taken. */
    private static byte[] image(String base64) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64);
        } catch (IllegalArgumentException e) {
            throw fail(400, "The image could not be decoded.");
        }
        boolean known = data.length > 4 && ((data[0] == (byte) 0xFF && data[1] == (byte) 0xD8)
                || (data[0] == (byte) 0x89 && data[1] == 'P') || (data[0] == 'G' && data[1] == 'I')
                || (data[0] == 'R' && data[1] == 'I'));
        if (!known) {
            throw fail(400, "The image could not be decoded.");
        }
        return data;
    }

    private int storePhoto(byte[] data, String extension) {
        int id = next();
        photos.put(id, new Photo(data, empty(extension) ? "jpeg" : extension.replace(".", "").toLowerCase(Locale.ROOT)));
        return id;
    }

    private String photoUrl(int id) {
        return base + "media/photo/" + id + "." + photos.get(id).extension;
    }

    /** A picture sent as base64 becomes a stored photo; answers its URLs, or null if none was sent. */
    private JsonObject picture(JsonObject sent) {
        if (sent == null || empty(stringOf(sent, "base64_content"))) {
            return null;
        }
        byte[] data = image(stringOf(sent, "base64_content"));
        int id = storePhoto(data, stringOf(sent, "file_ext"));
        return obj("medium_url", photoUrl(id), "small_url", photoUrl(id), "file_size", data.length,
                "file_ext", photos.get(id).extension, "rotation", 0);
    }

    private Object uploadPhoto(Call c, Member m, String[] p) {
        JsonObject b = c.json();
        if (empty(stringOf(b, "img"))) {
            throw fail(400, "No image was sent.");
        }
        byte[] data = image(stringOf(b, "img"));
        int id = storePhoto(data, stringOf(b, "img_extension"));
        String extension = photos.get(id).extension;
        return obj("file_id", id, "url", photoUrl(id), "file_name", id + "." + extension, "file_ext", extension,
                "file_size", (long) data.length, "folder", "invites/" + intOf(b, "containerId"), "resolution", null,
                "origin", "android", "member_id", String.valueOf(m.id), "create_dttm", now());
    }

    // =============================================================================================
    // the backend's web side

    /** Answers the web pages the backend owns; false when the path is not one of them. */
    boolean web(Call c) throws IOException {
        String[] s = c.path.replaceAll("^/+|/+$", "").split("/");
        try {
            if (s[0].equals("p") && s.length == 2) {
                invitationPage(c, invites.get(parseOr(s[1])));
            } else if (s[0].equals("m") && s.length == 2) {
                JsonObject found = null;
                for (JsonObject inv : invites.values()) {
                    found = (base + "m/" + s[1]).equals(stringOf(inv, "magic_link_url")) ? inv : found;
                }
                invitationPage(c, found);
            } else if (s[0].equals("t") && s.length == 2) {
                c.html(200, Json.page("Design " + s[1], "<img src=\"" + Catalog.image(base, "template-" + s[1]) + "\" width=\"100%\">"));
            } else if (s[0].equals("verify_email") && s.length == 3) {
                verify(s[1], s[2]);
                c.html(200, Json.page("Thank you", "<p>Your e-mail address is verified. You can return to the app.</p>"));
            } else if (s[0].equals("verify_new_email") && s.length == 3) {
                for (Member m : members.values()) {
                    if (m.emailTokens.containsKey(s[1])) {
                        confirmEmail(m, s[1], s[2]);
                    }
                }
                c.html(200, Json.page("Thank you", "<p>Your new e-mail address is verified.</p>"));
            } else if (s[0].equals("reset_password") && s.length == 2) {
                resetPassword(c, s[1]);
            } else if (s[0].equals("apple") && s.length == 2 && s[1].equals("redirect")) {
                Map<String, String> q = new HashMap<>(c.query);
                q.putAll(Call.form(c.text()));
                c.html(200, Json.page("Apple sign-in", "<p>" + Json.html(appleRedirect(q)) + "</p>"));
            } else if (s[0].equals("mail") && s.length == 1) {
                c.json(200, array(outbox));
            } else if (s[0].equals("media") && s.length == 3 && s[1].equals("photo")) {
                Photo photo = photos.get(parseOr(s[2].replaceAll("\\..*", "")));
                if (photo == null) {
                    c.html(404, Json.page("Not found", ""));
                } else {
                    c.send(200, "image/" + (photo.extension.equals("jpg") ? "jpeg" : photo.extension), photo.data);
                }
            } else {
                return false;
            }
        } catch (Fail f) {
            c.html(f.code, Json.page("Sorry", "<p>" + Json.html(f.getMessage()) + "</p>"));
        }
        return true;
    }

    /** The invitation page; with ?r= a guest's own view, where ?rsvp=A|P|M|D records the answer. */
    private void invitationPage(Call c, JsonObject inv) throws IOException {
        if (inv == null) {
            throw fail(404, "This invitation could not be found.");
        }
        JsonObject r = recipients.get(parseOr(String.valueOf(c.query("r"))));
        if (r != null && intOf(r, "invite_id") != intOf(inv, "invite_id")) {
            r = null;
        }
        StringBuilder body = new StringBuilder();
        body.append("<p>").append(Json.html(stringOf(inv, "host_name"))).append(" invites you.</p>");
        body.append("<p>When: ").append(Json.html(stringOf(inv, "client_start_dttm"))).append(" (")
                .append(Json.html(stringOf(inv, "timezone_name"))).append(")</p>");
        body.append("<p>Where: ").append(Json.html(stringOf(inv, "venue_name"))).append(' ').append(Json.html(stringOf(inv, "address")))
                .append(' ').append(Json.html(stringOf(inv, "city"))).append("</p>");
        body.append("<p>").append(Json.html(stringOf(inv, "desc_tx"))).append("</p>");
        if ("C".equals(stringOf(inv, "status_cd"))) {
            body.append("<p><b>This event is cancelled.</b></p>");
        } else if (r != null) {
            if (stringOf(r, "open_dttm") == null) {
                put(r, "open_dttm", now());
            }
            put(r, "viewed_dttm", now());
            put(r, "visit_dttm", now());
            String rsvp = c.query("rsvp");
            if (rsvp != null && !"N".equals(stringOf(r, "status_cd"))) {
                answer(r, rsvp, "P".equals(rsvp) ? 1 : 0);
                String word = "D".equals(rsvp) ? "can't come" : "M".equals(rsvp) ? "might come" : "is coming";
                notify(members.get(intOf(inv, "member_id")), 2, intOf(inv, "invite_id"), intOf(r, "recipient_id"), null,
                        stringOf(r, "full_name") + " " + word + " to " + stringOf(inv, "title_tx"));
            }
            String link = stringOf(inv, "preview_link") + "?r=" + intOf(r, "recipient_id") + "&rsvp=";
            body.append("<p>Hello ").append(Json.html(stringOf(r, "first_name"))).append(", your answer: ")
                    .append(Json.html(stringOf(r, "status_cd"))).append("</p><p><a href=\"").append(link).append("A\">Yes</a> | <a href=\"")
                    .append(link).append("P\">Yes, with a guest</a> | <a href=\"").append(link)
                    .append("M\">Maybe</a> | <a href=\"").append(link).append("D\">No</a></p>");
        }
        c.html(200, Json.page(stringOf(inv, "title_tx"), body.toString()));
    }

    private void resetPassword(Call c, String token) throws IOException {
        Member m = null;
        for (Member candidate : members.values()) {
            m = token.equals(candidate.resetToken) ? candidate : m;
        }
        if (m == null) {
            throw fail(404, "This link is not valid any more.");
        }
        String password = c.query("password");
        if (empty(password)) {
            c.html(200, Json.page("Choose a new password", "<form method=\"get\"><input type=\"password\" name=\"password\">"
                    + "<input type=\"submit\" value=\"Save\"></form>"));
            return;
        }
        m.password = password;
        m.resetToken = null;
        c.html(200, Json.page("Password saved", "<p>You can log in with your new password.</p>"));
    }
}
