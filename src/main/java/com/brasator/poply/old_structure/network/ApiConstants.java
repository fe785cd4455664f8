/*
 * Groups the string constants that the Retrofit interface in this package uses for endpoint paths,
 * path and query parameter names, and request header names. Methods holds relative endpoint paths,
 * Params holds placeholder and query keys, and Headers holds header names. Every value is a static
 * final String literal, which makes it a compile-time constant. That is what lets ApiInterface put
 * these values, and concatenations of them, inside annotation arguments. Members without the
 * public modifier are visible only within this package, which is enough for ApiInterface.
 */
package com.brasator.poply.old_structure.network;

public class ApiConstants {

    /**
     * Paths carry no leading slash, so Retrofit resolves them relative to the base URL's path
     * instead of replacing it. Entries such as RECIPIENT or MEMBER_RELATIONS are joined with a
     * /{name} segment in ApiInterface to form templated paths.
     */
    public static class Methods {
        //General Methods
        public static final String PREVIEW = "preview";

        // Members
        public static final String MEMBER = "member";
        static final String MEMBER_RESET_PASSWORD = "member/passwordrequest";
        public static final String MEMBER_REGISTER = "member/register";
        public static final String MEMBER_LOGIN = "member/login";
        public static final String MEMBER_APPLE_LOGIN = "member/social_apple_login";
        public static final String MEMBER_LOGOUT = "member/logout";
        public static final String MEMBER_SUBSCRIPTION = "member/subscription";
        static final String MEMBER_PASSWORD = "member/password";
        public static final String MEMBER_SOCIAL = "member/social";
        public static final String MEMBER_SOCIAL_APPLE = "member/social/apple";
        public static final String MEMBER_VERIFY = "member/verify";
        public static final String MEMBER_RESEND_VERIFY_EMAIL = "member/resend_verify_email";
        public static final String EMAIL_RESEND_VERIFY_EMAIL = "email/resend_verify_email";
        public static final String EMAIL_VERIFY = "email/verify";

        // Messages
        public static final String MESSAGE = "message";
        public static final String MESSAGES_CONVERSATION = "messages/conversation";
        public static final String MESSAGES_CONVERSATIONS = "messages/conversations";
        public static final String MESSAGES_STATS = "messages/stats";
        public static final String MESSAGES = "messages";
        static final String LEAVE_FEEDBACK = "leave-feedback";

        // Events
        static final String EVENT_TYPE = "eventtype";
        public static final String THEMES_BY_EVENT_TYPE = "theme/event_type_template";
        public static final String VIDEO_CLOUDINARY_SIGNATURE = "video/cloudinary/signature";
        /**
         * The value differs from the constant name; the request path built in getInvitedTo is
         * invited_to/{recipient_id}.
         */
        static final String INVITE_TO = "invited_to";

        // Invites, Recipients, Email
        public static final String INVITES = "invites";
        public static final String RECIPIENT = "recipient";
        public static final String RECIPIENT_STATUS = "recipient/status";
        public static final String EMAIL = "email";

        // Contacts
        public static final String CONTACT = "contact";
        public static final String CONTACT_CREATE_MULTIPLE = "contact/create/multiple";
        public static final String CONTACTLIST = "contactlist";
        public static final String LIST = "list";
        public static final String CANCEL = "cancel";
        static final String CONTACT_CSV_IMPORT = "csv/contacts";
        static final String CONTACT_CSV_EMAIL_LAST_FAILED = "csv/contacts/email-last-failed";

        // Notifications
        public static final String GDPR = "member/privacy/do_not_track";
        static final String NOTIFICATIONS = "notifications";

        // Payments
        public static final String PAYMENT_HISTORY = "payment/history";
        public static final String PAYMENT_INVITE = "payment/invite";
        public static final String PAYMENT_SETTINGS = "payment/settings";

        // Photos and relations
        public static final String PHOTOS_UPLOAD = "photo";
        static final String RELATIONCONTACT = "relationcontact";
        /**
         * Combined with two path placeholders in ApiInterface, giving
         * relation/delete/{contact_id_1}/{contact_id_2}.
         */
        static final String RELATION_DELETE = "relation/delete";
        static final String MEMBER_RELATIONS = "member/relations";

        // PUSH NOTIFICATIONS
        public static final String PUSHDEVICE_CREATE = "pushdevice";
    }

    public static class Params {
        public static final String EVENT_TYPE_TEMPLATE_ID = "event_type_template_id";
        public static final String RECIPIENT_ID = "recipient_id";
        static final String USER_ID = "user_id";
        public static final String CONTACT_ID = "contact_id";
        public static final String PAYMENT_INVITE_ID = "invite_id";
        static final String CONTACT_ID_1 = "contact_id_1";
        static final String CONTACT_ID_2 = "contact_id_2";
        static final String ACCOUNT_CONTACT_ID = "account_contact_id";
        public static final String SOCIAL_CONNECTION_ID = "social_connection_id";
        public static final String MEMBER_ID = "member_id";
        public static final String FILTER_INVITE_ID = "filter_invite_id";
        public static final String INVITE_ID = "inviteId";
        public static final String CONTACT_LIST_ID = "contact_list_id";
        public static final String FILTER = "filter_by";
        public static final String IDENTIFIER = "identifier";
        public static final String SET_READ = "set_read";
        public static final String ORDER_ID = "google_order_id";
        public static final String PRODUCT_ID = "google_product_id";
        public static final String PAYMENT_TOKEN = "google_payment_token";
        public static final String PAYMENT_PRICE = "payment_price_tx";
        public static final String MESSAGE_ID = "message_id";
        public static final String EMAIL_ID = "email_id";
        public static final String EMAIL_VERIFY_TOKEN = "e";
        public static final String EMAIL_TRACKING_ID = "t";
        public static final String APPLE_LOGIN_DATA_KEY = "apple_login_data_key";

        public static final String CONVERSATION_ID = "conversation_id";
    }

    public static class Headers {

        public static final String AUTH_TOKEN = "Authorization-Token";
        public static final String APP_IDENTIFIER = "X-Poply-App-Identifier";
        public static final String CLIENT = "X-Poply-Client";
        public static final String APP_VERSION = "X-Poply-App-Version";
        public static final String BUILD = "X-Poply-Build";
    }
}
