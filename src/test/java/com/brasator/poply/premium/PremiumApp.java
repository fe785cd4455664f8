/*
 * Helpers for premium tests. They drive the app's use cases through UseCaseHandler and stand in
 * for Google Play's side of billing. Each use-case helper keeps its result in a one-element holder
 * filled by onSuccess and polls waitFor until it is set; onError fails the test. Screen helpers
 * take the next started intent and build its activity with Robolectric. playDelivers reaches
 * BillingHelper's private listener by reflection.
 */
package com.brasator.poply.premium;

import com.brasator.poply.App;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.BillingHelper;
import com.brasator.poply.data.source.remote.Member;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.PurchaseHistoryItem;
import com.brasator.poply.domain.event.Create;
import com.brasator.poply.domain.payment.CreateInvitePayment;
import com.brasator.poply.domain.payment.GetPaymentHistory;
import com.brasator.poply.domain.user.Register;
import com.brasator.poply.old_structure.enums.LoginType;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** A signed-up member with an event, made through the app's own use cases, and Play's side of a purchase. */
final class PremiumApp {

    private PremiumApp() {
    }

    static void waitFor(String what, BooleanSupplier condition) {
        App.waitFor(what, condition);
    }

    static <T extends Activity> ActivityController<T> follow(Class<T> screen) {
        // The controller is returned to the caller and is not added to Party's list, so
        // Party.closeAll does not destroy screens opened here.
        return Robolectric.buildActivity(screen, started(screen)).setup();
    }

    /** The next activity the app asked Android to start, once it is of the given class (or action). */
    static Intent started(Class<? extends Activity> screen) {
        // Matches by fully qualified class name, as an intent's component stores it.
        return started(screen.getName());
    }

    static Intent started(String screen) {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        waitFor(screen + " to be started", () -> {
            Intent intent;
            // getNextStartedActivity removes each intent it returns, so intents skipped on the way
            // are gone: with Home then Messaging queued, started for Messaging drops Home.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // An intent matches by its action or by its component's class name; && binds
                // tighter than ||, so the component is null-checked before use.
                if (screen.equals(intent.getAction()) || intent.getComponent() != null && intent.getComponent().getClassName().equals(screen)) {
                    next[0] = intent;
                    return true;
                }
            }
            // The queue is empty for now; waitFor polls again.
            return false;
        });
        return next[0];
    }

    /** ButterKnife's click debouncer may be left off by an earlier test: it is switched back on. */
    static void enableClicks() throws ReflectiveOperationException {
        App.enableClicks();
    }

    /** Taps the view showing the text, or the row around it that takes the tap. */
    static void tap(View root, String text) {
        View view = find(root, text);
        // Fails with the text in the message before walking up, instead of at the first parent
        // lookup.
        assertNotNull("nothing shows " + text, view);
        // Walks up until a view accepts taps, for rows whose text view is not clickable itself.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View find(View view, String text) {
        // Unlike Party.text, this also matches EditTexts and views that are not shown.
        return App.find(view, found -> found instanceof TextView && text.contentEquals(((TextView) found).getText()));
    }

    /** Signs up a new member with a Google account (verified by the server), as the sign-up screen does. */
    static void signUp() {
        // nanoTime makes the token, id and e-mail address unique for each sign-up.
        String id = String.valueOf(System.nanoTime());
        Object[] done = new Object[1];
        UseCaseHandler.getInstance().execute(new Register(), new Register.RequestValues(Member.getMemberForSocialRegistration(
                "google-token-" + id, id, LoginType.GOOGLE.getType(), "buyer" + id + "@example.com", "Pat Buyer", false),
                LoginType.GOOGLE), new UseCase.UseCaseCallback<Register.ResponseValues>() {
            @Override
            public void onSuccess(Register.ResponseValues response) {
                // Marks the settings verified only when the registered member comes back verified
                // from the server.
                if (Poply.get().data().getMember().isVerified()) {
                    UserSettings.setVerified(Poply.get());
                }
                done[0] = response;
            }

            @Override
            public void onError(Register.ResponseValues response) {
                fail(response.errorMessage);
            }
        });
        waitFor("sign-up", () -> done[0] != null);
    }

    /** Creates a draft event with the given title, as the event information screen does. */
    static EventItem createEvent(String title) {
        // The "create" slot holds the draft; setup readies it before the fields are set.
        Poply.get().eventDetailData().setup("create");
        Poply.get().eventDetailData().setTitleTx("create", title);
        Calendar start = Calendar.getInstance();
        // The event starts seven days ahead and lasts two hours.
        start.add(Calendar.DAY_OF_YEAR, 7);
        Poply.get().eventDetailData().setStartDttm("create", start);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR_OF_DAY, 2);
        Poply.get().eventDetailData().setEndDttm("create", end);
        EventItem[] made = new EventItem[1];
        UseCaseHandler.getInstance().execute(new Create(), new Create.RequestValues(Poply.get().eventDetailData().getDetail("create")),
                new UseCase.UseCaseCallback<Create.ResponseValues>() {
                    @Override
                    public void onSuccess(Create.ResponseValues response) {
                        // Clears the stored draft once the server has made the event, so a later
                        // createEvent starts from an empty slot.
                        Poply.get().eventDetailData().resetDataStored();
                        made[0] = response.event;
                    }

                    @Override
                    public void onError(Create.ResponseValues response) {
                        fail(response.errorMessage);
                    }
                });
        // Blocks until onSuccess has filled made; on error, fail ends the test first.
        waitFor("the event to be created", () -> made[0] != null);
        return made[0];
    }

    /** Stores a Play purchase for the event with the backend, as BillingHelper.storePurchase does. */
    static void pay(EventItem event, Purchase purchase, String price) {
        Object[] done = new Object[1];
        // Only the first product of the purchase is sent; price is passed to the backend as given.
        UseCaseHandler.getInstance().execute(new CreateInvitePayment(), new CreateInvitePayment.RequestValues(event,
                purchase.getOrderId(), purchase.getProducts().get(0), purchase.getPurchaseToken(), price),
                new UseCase.UseCaseCallback<CreateInvitePayment.ResponseValues>() {
                    @Override
                    public void onSuccess(CreateInvitePayment.ResponseValues response) {
                        done[0] = response;
                    }

                    @Override
                    public void onError(CreateInvitePayment.ResponseValues response) {
                        fail(response.errorMessage());
                    }
                });
        waitFor("the payment to be stored", () -> done[0] != null);
    }

    /** The member's purchases as the purchases screen reads them. */
    static List<PurchaseHistoryItem> history() {
        // A list rather than an array; the first answer delivered is the one returned.
        List<List<PurchaseHistoryItem>> read = new ArrayList<>();
        UseCaseHandler.getInstance().execute(new GetPaymentHistory(), new GetPaymentHistory.RequestValues(),
                new UseCase.UseCaseCallback<GetPaymentHistory.ResponseValues>() {
                    @Override
                    public void onSuccess(GetPaymentHistory.ResponseValues response) {
                        read.add(response.purchaseHistoryItems());
                    }

                    @Override
                    public void onError(GetPaymentHistory.ResponseValues response) {
                        fail("the purchase history could not be read");
                    }
                });
        waitFor("the purchase history", () -> !read.isEmpty());
        return read.get(0);
    }

    /** A purchase as Play hands it to the app: state 0 is PURCHASED, 4 is PENDING. */
    static Purchase purchase(String productId, int state) throws org.json.JSONException {
        // Order id and purchase token share one nanoTime value, so each purchase is distinct.
        String token = "token-" + System.nanoTime();
        // The second argument, the signature, is empty.
        return new Purchase("{\"orderId\":\"GPA." + token + "\",\"packageName\":\"com.brasator.poply\",\"productId\":\""
                + productId + "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":" + state
                + ",\"purchaseToken\":\"" + token + "\",\"acknowledged\":false}", "");
    }

    /** What Play does once the user has paid: it calls the listener the app registered with the billing client. */
    static void playDelivers(Purchase purchase) throws ReflectiveOperationException {
        // Looks up the private field by name; if it is renamed this throws NoSuchFieldException,
        // which the throws clause passes on.
        Field field = BillingHelper.class.getDeclaredField("purchasesUpdatedListener");
        // The listener gets an OK result and a list holding just this purchase, as after a
        // completed payment.
        field.setAccessible(true);
        ((PurchasesUpdatedListener) field.get(Poply.get().billingHelper())).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
    }
}
