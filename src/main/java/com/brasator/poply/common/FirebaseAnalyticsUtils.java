/*
 * Sends app analytics events to Firebase Analytics and, for some of them, a matching Facebook
 * event through Poply.get().facebookAnalyticsUtil(). Each logging method builds a new Bundle of
 * parameters and logs it under a fixed event name through Poply.getFirebaseAnalytics(). Where a
 * Facebook event follows, it gets either its own bundle or the same one with extra keys. Every
 * method except setUserId first checks isNotRelease. The class holds no state, and event names
 * come from the Events interface or from string literals.
 */
package com.brasator.poply.common;

import android.os.Bundle;

import com.brasator.poply.application.Poply;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

/**
 * Firebase analytics related constants and util methods.
 */
public final class FirebaseAnalyticsUtils {

    private FirebaseAnalyticsUtils() {}

    /**
     * Custom Firebase event names. The interface is package-private, so only code in
     * com.brasator.poply.common can refer to it; standard events are named with literals instead.
     */
    interface Events {
        String CREATE_EVENT = "create_event";
        String EDIT_CUSTOM_PHOTO = "edit_custom_photo";
        String UPLOAD_CUSTOM_PHOTO = "upload_custom_photo";
        String SERVER_ERROR = "server_error";
        String CREATE_EVENT_FROM_LIST = "create_event_from_list";
        String SAVE_DRAFT = "save_draft";
        String COPY_MAGIC_LINK = "copy_magic_link";
        String SHARE_MAGIC_LINK = "share_magic_link";
        String SEND_INVITATION = "send_invitation";
    }

    /**
     * Public step-name constants. Any of them can be passed to trackCustomizeEventStep, which
     * forwards the value unchanged as checkout_step.
     */
    public interface EventCreationSteps {
        String ABOUT = "about";
        String WHERE = "where";
        String WHEN = "when";
        String SETTING = "settings";
        String PHOTOS = "photos";
        String GUESTS = "guests";
        String REVIEW = "review";
        String PREVIEW = "preview";
        String COMPLETE = "complete";
    }

    /**
     * Set user id to analytics
     * @param email user id
     */
    public static void setUserId(String email) {
        // Unlike every other method here, it has no isNotRelease check, so the id is set whenever
        // this is called.
        Poply.getFirebaseAnalytics()
                .setUserId(email);
    }

    public static void createEvent() {
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        // Logs create_event to Firebase with an empty bundle, then puts value 1 and currency USD
        // into that same bundle and passes it to Facebook as CreateEvent.
        Poply.getFirebaseAnalytics()
                .logEvent(Events.CREATE_EVENT, params);

        // Custom facebook event
        params.putInt("value", 1);
        params.putString("currency", "USD");
        Poply.get().facebookAnalyticsUtil().logEventWithParameters("CreateEvent", params);
    }

    public static void viewItemList(String category) {
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        params.putString("item_category", category);
        Poply.getFirebaseAnalytics()
                .logEvent("view_item_list", params);
    }

    public static void contentSelected(String contentId, String variation, String category) {
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        params.putString("content_type", category);
        // item_id joins the two values with a hyphen, so contentId "12" and variation "b" give
        // "12-b"; a null operand appears as the text "null".
        params.putString("item_id", contentId + "-" + variation);
        Poply.getFirebaseAnalytics()
                .logEvent("select_content", params);
    }

    public static void trackCustomizeEventStep(String step) {
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        // The step goes unchanged to Firebase checkout_progress and, in a separate bundle, to
        // Facebook CheckoutProgress.
        params.putString("checkout_step", step);
        Poply.getFirebaseAnalytics()
                .logEvent("checkout_progress", params);

        // Custom facebook event
        Bundle params_fb = new Bundle();
        params_fb.putString("checkout_step", step);
        Poply.get().facebookAnalyticsUtil().logEventWithParameters("CheckoutProgress", params_fb);
    }

    public static void trackEcommercePurchase(String eventId, boolean isPaid) {
        if (isNotRelease()) return;
        // A paid event is valued at 9.99f and a free one at 0. The float widens to double for both
        // putDouble and new BigDecimal, so the amount sent is the float's binary value, about
        // 9.98999977, not exactly 9.99.
        float value = isPaid ? 9.99f : 0.0f;
        Bundle params = new Bundle();
        params.putString("transaction_id", eventId);
        params.putDouble("value", value);
        params.putString("affiliation", "Poply Android");
        Poply.getFirebaseAnalytics()
                .logEvent("ecommerce_purchase", params);

        // Custom facebook event
        Bundle params_fb = new Bundle();
        // Facebook gets its own bundle keyed by fb_content_id, while the amount and the Locale.US
        // currency (USD) are passed to logPurchase as separate arguments.
        params_fb.putString("fb_content_id", eventId);
        params_fb.putString("affiliation", "Poply Android");
        Poply.get().facebookAnalyticsUtil().logPurchase(new BigDecimal(value),
                Currency.getInstance(Locale.US), params_fb);
    }

    public static void trackBeginPurchase() {
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        // begin_checkout goes to Firebase with an empty bundle; value 2 and currency USD are then
        // put into the same bundle for Facebook.
        Poply.getFirebaseAnalytics()
                .logEvent("begin_checkout", params);

        // Custom facebook event
        params.putInt("value", 2);
        params.putString("currency", "USD");
        Poply.get().facebookAnalyticsUtil().logEventWithParameters("fb_mobile_initiated_checkout",
                params);
    }

    public static void viewItem(String contentId, String variation, String templateName, String category) {
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        params.putString("item_category", category);
        // item_name joins category and template, so "Birthday" and "A" give "Birthday - Template
        // A". The Facebook bundle repeats these under fb_ keys and adds value 1.
        params.putString("item_name", category + " - Template " + templateName);
        params.putString("item_id", contentId + "-" + variation);
        Poply.getFirebaseAnalytics()
                .logEvent("view_item", params);

        // Custom facebook event
        Bundle params_fb = new Bundle();
        params_fb.putInt("value", 1);
        params_fb.putString("fb_content_type", category);
        params_fb.putString("fb_content", category + " - Template " + templateName);
        params_fb.putString("fb_content_id", contentId + "-" + variation);
        Poply.get().facebookAnalyticsUtil().logEventWithParameters("fb_mobile_content_view",
                params_fb);
    }

    /**
     * Shares its name with the no-argument createEvent but logs only the standard Firebase
     * add_to_cart event, with quantity 1, currency USD, and the same item_id and item_name formats
     * as viewItem.
     */
    public static void createEvent(String contentId, String variation, String event_category,
                                   String templateName) {
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        params.putString("item_id", contentId + "-" + variation);
        params.putString("item_name", event_category + " - Template "+ templateName);
        params.putString("item_category", event_category);
        params.putString("item_brand", "Poply");
        params.putString("currency", "USD");
        params.putLong("quantity", 1);
        Poply.getFirebaseAnalytics()
                .logEvent("add_to_cart", params);
    }

    public static void removeEvent(String contentId, String variation, String event_category,
                                   String templateName) {
        // Builds the same parameters as the four-argument createEvent but logs remove_from_cart.
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        params.putString("item_id", contentId + "-" + variation);
        params.putString("item_name", event_category + " - Template "+ templateName);
        params.putString("item_category", event_category);
        params.putString("item_brand", "Poply");
        params.putString("currency", "USD");
        params.putLong("quantity", 1);
        Poply.getFirebaseAnalytics()
                .logEvent("remove_from_cart", params);
    }

    /**
     * login and signUp differ only in event name; each records the caller's method string
     * unchanged.
     */
    public static void login(String method) {
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        params.putString("method", method);
        Poply.getFirebaseAnalytics()
                .logEvent("login", params);
    }

    public static void signUp(String method) {
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        params.putString("method", method);
        Poply.getFirebaseAnalytics()
                .logEvent("sign_up", params);
    }

    public static void createEventFromList() {
        if (isNotRelease()) return;
        // Same pattern as the no-argument createEvent: an empty bundle goes to Firebase, then
        // value 1 and currency USD are added for Facebook CreateEventFromList.
        Bundle params = new Bundle();
        Poply.getFirebaseAnalytics()
                .logEvent(Events.CREATE_EVENT_FROM_LIST, params);

        // Custom facebook event
        params.putInt("value", 1);
        params.putString("currency", "USD");
        Poply.get().facebookAnalyticsUtil().logEventWithParameters("CreateEventFromList", params);
    }

    public static void saveForLater() {
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        // save_draft, like copy_magic_link and send_invitation below, carries no parameters.
        Poply.getFirebaseAnalytics()
                .logEvent(Events.SAVE_DRAFT, params);
    }

    public static void copyMagicLink() {
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        Poply.getFirebaseAnalytics()
                .logEvent(Events.COPY_MAGIC_LINK, params);
    }

    public static void shareMagicLink(String eventUrl, String method) {
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        // Logs the standard share event with content type fixed to Invitation and the event URL as
        // item id. The one-argument overload logs the custom share_magic_link event instead.
        params.putString("content_type", "Invitation");
        params.putString("item_id", eventUrl);
        params.putString("method", method);
        Poply.getFirebaseAnalytics()
                .logEvent("share", params);
    }

    /** Logs a magic link share together with its sharing source.
     **/
    public static void shareMagicLink(String from) {
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        params.putString("sharingsource", from);
        Poply.getFirebaseAnalytics()
                .logEvent(Events.SHARE_MAGIC_LINK, params);
    }

    public static void sendInvitation() {
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        Poply.getFirebaseAnalytics()
                .logEvent(Events.SEND_INVITATION, params);
    }

    public static void editCustomPhoto(int fileSize, int number, int width, int height) {
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        // editCustomPhoto and uploadCustomPhoto send the same four integers and differ only in
        // event name; number is stored under sequence_nbr.
        params.putInt("file_size", fileSize);
        params.putInt("sequence_nbr", number);
        params.putInt("width", width);
        params.putInt("height", height);
        Poply.getFirebaseAnalytics()
                .logEvent(Events.EDIT_CUSTOM_PHOTO, params);
    }

    public static void uploadCustomPhoto(int fileSize, int number, int width, int height) {
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        params.putInt("file_size", fileSize);
        params.putInt("sequence_nbr", number);
        params.putInt("width", width);
        params.putInt("height", height);
        Poply.getFirebaseAnalytics()
                .logEvent(Events.UPLOAD_CUSTOM_PHOTO, params);
    }

    public static void serverError(String message, String path) {
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        params.putString("message", message);
        // The path is stored under the key description.
        params.putString("description", path);
        Poply.getFirebaseAnalytics()
                .logEvent(Events.SERVER_ERROR, params);
    }

    public static void contactsImported(int contactsCount) {
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        params.putInt("contact_count", contactsCount);
        // The bundle holding contact_count is passed to both Firebase contacts_added and Facebook
        // ContactsAdded.
        Poply.getFirebaseAnalytics().logEvent("contacts_added", params);

        // Custom facebook event
        Poply.get().facebookAnalyticsUtil().logEventWithParameters("ContactsAdded", params);
    }

    public static void resentVerificationEmail() {
        if (isNotRelease()) return;
        Bundle params = new Bundle();
        Poply.getFirebaseAnalytics()
                .logEvent("resent_verification_email", params);

    }

    /**
     * Returns a constant false, so the early return in each method is never taken and events are
     * always logged.
     */
    private static boolean isNotRelease() {
        return false;
    }
}
