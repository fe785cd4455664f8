/*
 * Runs the app under Robolectric from the launcher into the account screens and the side menu's
 * premium sheet. Each test is signed up in setUp, then reaches HomeActivity through the splash
 * screen; follow hands back the next screen of the class asked for. The history test stores its
 * payment before home opens, so the purchases list has something to load. Loads that finish later
 * are polled with waitFor rather than asserted at once.
 */
package com.brasator.poply.premium;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brasator.poply.R;
import com.brasator.poply.feature.account.purchases.PurchaseActivity;
import com.brasator.poply.feature.account.purchases.PurchaseDetailActivity;
import com.brasator.poply.feature.event.management.CreateInviteActivity;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.startup.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.brasator.poply.premium.PremiumApp.follow;
import static com.brasator.poply.premium.PremiumApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** P2 and P3: premium information from the side menu, the purchase history and a purchase's detail. */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {

    /**
     * Set by openHome; each test taps its menus and buttons on it.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Must run before any activity is built, so that every click in the tests takes effect.
        PremiumApp.enableClicks();
        PremiumApp.signUp();
    }

    private void openHome() {
        // Starts the way the launcher would, so home is reached along the app's own start-up path.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        home = follow(HomeActivity.class).get();
    }

    @Test
    public void purchaseHistoryShowsThePurchaseAndItsDetail() throws Exception {
        // The payment exists before home is opened, so the history loads it on its first fetch; "$
        // 14.99" is the same one-time price the side-menu sheet shows.
        PremiumApp.pay(PremiumApp.createEvent("Summer BBQ"), PremiumApp.purchase("zuno.poply.premium_invitation", 0), "$ 14.99");
        openHome();
        PremiumApp.tap(home.findViewById(R.id.nav_view_list), "My account");
        // The account page appears only after the menu tap is handled, so the button is polled
        // for.
        waitFor("my account", () -> home.findViewById(R.id.btn_purchases) != null);
        home.findViewById(R.id.btn_purchases).performClick();
        PurchaseActivity purchases = follow(PurchaseActivity.class).get();
        // The list fills after its fetch returns, so the row is waited for before it is tapped.
        waitFor("the purchase in the list", () -> PremiumApp.find(purchases.findViewById(R.id.list_purchases), "Summer BBQ") != null);
        PremiumApp.tap(purchases.findViewById(R.id.list_purchases), "Summer BBQ");
        PurchaseDetailActivity detail = follow(PurchaseDetailActivity.class).get();
        assertNotNull(PremiumApp.find(detail.getWindow().getDecorView(), "Summer BBQ"));
        assertNotNull(PremiumApp.find(detail.getWindow().getDecorView(), "Google Play"));
    }

    @Test
    public void noPurchasesShowsTheEmptyHistory() {
        openHome();
        PremiumApp.tap(home.findViewById(R.id.nav_view_list), "My account");
        waitFor("my account", () -> home.findViewById(R.id.btn_purchases) != null);
        home.findViewById(R.id.btn_purchases).performClick();
        PurchaseActivity purchases = follow(PurchaseActivity.class).get();
        // Both the visible empty label and the hidden list are checked, so an empty list left on
        // screen would not pass.
        waitFor("the empty history", () -> purchases.findViewById(R.id.out_purchases_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, purchases.findViewById(R.id.list_purchases).getVisibility());
    }

    @Test
    public void sideMenuShowsPremiumPricesAndStartsAnInvitation() {
        openHome();
        PremiumApp.tap(home.findViewById(R.id.nav_view_list), "Poply Premium");
        // isShowing is checked as well, because the latest dialog may be one that was already
        // dismissed.
        waitFor("the premium sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Play has no offers here, so the app's own fallback prices are shown.
        assertEquals("Premium: $ 14.99 for this event, or $ 8.99 as a subscription",
                ((TextView) sheet.findViewById(R.id.out_premium_description_premium)).getText().toString());
        // The sheet's button is expected to open the invitation wizard, which started checks for.
        sheet.findViewById(R.id.action_go_premium).performClick();
        PremiumApp.started(CreateInviteActivity.class);
    }
}
