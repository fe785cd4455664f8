package com.brasator.poply.premium;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brasator.poply.App;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.feature.account.manage_subscription.ManageSubscriptionActivity;
import com.brasator.poply.feature.account.manage_subscription.StripeWebviewFragment;
import com.brasator.poply.feature.event.detail.DetailActivity;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.premium.GoPremiumActivity;
import com.brasator.poply.feature.startup.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import static com.brasator.poply.premium.PremiumApp.follow;
import static com.brasator.poply.premium.PremiumApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P1 and P4: Play can't be reached (billing answers unpaid); a purchase only comes from Play's side, played here. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    private ActivityController<HomeActivity> home;
    private ActivityController<DetailActivity> detail;

    @Before
    public void setUp() throws ReflectiveOperationException {
        PremiumApp.enableClicks();
        PremiumApp.signUp();
    }

    private static ActivityController<HomeActivity> home() {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        return follow(HomeActivity.class);
    }

    /** Taps Buy: Play is not there, so the app shows its purchase error and nothing is bought. */
    private static void buy(GoPremiumActivity premium) {
        premium.findViewById(R.id.action_go_premium).performClick();
        assertEquals("There was an Error while processing your Purchase!", ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the app's purchase error: -1 is billing's answer (not connected) to the consume or acknowledge asked for. */
    private static void waitForBillingAsked(String answer) {
        waitFor("the purchase's error" + answer, () -> ShadowLog.getLogsForTag("GoPremiumPresenter").stream()
                .anyMatch(log -> log.msg.startsWith("Error while consuming the purchase" + answer)));
    }

    /** From the launcher to the event's detail, and its "Go premium" item; the screens left are stopped. */
    private ActivityController<GoPremiumActivity> goPremiumForEvent() {
        home = home();
        waitFor("the event in the list", () -> home.get().findViewById(R.id.my_event_root) != null);
        home.get().findViewById(R.id.my_event_root).performClick();
        detail = follow(DetailActivity.class);
        home.pause().stop();
        shadowOf(detail.get()).clickMenuItem(R.id.action_go_premium);
        ActivityController<GoPremiumActivity> premium = follow(GoPremiumActivity.class);
        detail.pause().stop();
        premium.get().findViewById(R.id.action_one_time_purchase).performClick();
        return premium;
    }

    @Test
    public void oneTimePurchaseMakesTheEventPremium() throws Exception {
        PremiumApp.createEvent("Garden party");
        ActivityController<GoPremiumActivity> premium = goPremiumForEvent();
        premium.get().findViewById(R.id.action_free_vs_premium).performClick();
        waitFor("free versus premium", () -> PremiumApp.find(premium.get().findViewById(R.id.root), "Up to 15 guests") != null);
        premium.get().findViewById(R.id.action_back).performClick();
        buy(premium.get());

        PremiumApp.playDelivers(PremiumApp.purchase("zuno.poply.premium_invitation", 0));
        waitForBillingAsked(": -1");
        // The stored payment also reloads the events lists (off the main thread); the stopped home screen keeps the result.
        Thread.sleep(300);
        premium.pause().stop().destroy();
        detail.destroy();
        home.restart().resume();
        waitFor("the event to show as premium", () -> home.get().findViewById(R.id.indicator_premium).getVisibility() == View.VISIBLE);
    }

    /** A pending purchase is not stored; one the backend refuses (its event was deleted meanwhile) is not consumed. */
    @Test
    public void pendingOrRefusedPurchasesAreNotStoredNorConsumed() throws Exception {
        EventItem event = PremiumApp.createEvent("Quiz night");
        goPremiumForEvent();
        PremiumApp.playDelivers(PremiumApp.purchase("zuno.poply.premium_invitation", 4));
        waitForBillingAsked(": -1");

        // The event is deleted meanwhile (as from another device), so the backend refuses the next payment.
        HttpURLConnection delete = (HttpURLConnection) new URL(App.server() + "api/invites/" + event.inviteId()).openConnection();
        delete.setRequestMethod("DELETE");
        delete.setRequestProperty("Authorization-Token", UserSettings.getToken(Poply.get()));
        assertEquals(200, delete.getResponseCode());
        PremiumApp.playDelivers(PremiumApp.purchase("zuno.poply.premium_invitation", 0));
        waitForBillingAsked(": 404");
        assertTrue(PremiumApp.history().isEmpty());
    }

    @Test
    public void subscriptionBoughtWithoutAnEventShowsInManageSubscription() throws Exception {
        home = home();
        PremiumApp.tap(home.get().findViewById(R.id.nav_view_list), "My account");
        waitFor("my account", () -> home.get().findViewById(R.id.btn_manage_subscription) != null);
        home.get().findViewById(R.id.btn_manage_subscription).performClick();
        ManageSubscriptionActivity manage = follow(ManageSubscriptionActivity.class).get();
        assertEquals(View.VISIBLE, manage.findViewById(R.id.label_no_subscription).getVisibility());
        manage.findViewById(R.id.action_subscribe_now).performClick();
        GoPremiumActivity premium = follow(GoPremiumActivity.class).get();
        buy(premium);

        PremiumApp.playDelivers(PremiumApp.purchase("zuno.poply.premium_subscription", 0));
        waitForBillingAsked(": -1");
        waitFor("the subscription state", () -> Poply.get().billingHelper().hasSubscription());
        home.get().findViewById(R.id.btn_manage_subscription).performClick();
        manage = follow(ManageSubscriptionActivity.class).get();
        assertEquals(View.GONE, manage.findViewById(R.id.label_no_subscription).getVisibility());
        assertEquals("Google Play", ((TextView) manage.findViewById(R.id.out_payment_method)).getText().toString());
        // "Manage" leads, once confirmed, to the store's subscriptions page.
        manage.findViewById(R.id.btn_manage_subscription).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = PremiumApp.started(Intent.ACTION_VIEW);
        assertTrue(store.getDataString().endsWith("?package=" + manage.getPackageName()));
    }

    /** Stripe's page for a web subscription, opened as Manage opens it, is loaded again once a rotation rebuilds the screen. */
    @Test
    public void stripesManagementPageComesBackAfterARotation() {
        ActivityController<ManageSubscriptionActivity> manage = Robolectric.buildActivity(ManageSubscriptionActivity.class).setup();
        String page = "https://stripe.test/manage";
        Poply.get().navigator().showFragment(StripeWebviewFragment.Companion.newInstance(page), R.id.container, true);
        shadowOf(Looper.getMainLooper()).idle();
        manage.recreate();
        WebView web = manage.get().findViewById(R.id.web_live_preview);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }
}
