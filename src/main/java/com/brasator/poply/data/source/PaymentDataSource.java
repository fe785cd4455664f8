/*
 * Declares payment calls whose results come back only through callbacks: purchase history as a
 * list, subscription state and payment settings as single items, and invite payment answering with
 * the EventItem.
 */
package com.brasator.poply.data.source;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.PaymentSettingItem;
import com.brasator.poply.domain.PurchaseHistoryItem;
import com.brasator.poply.domain.SubscriptionStateItem;

public interface PaymentDataSource {


    public void purchaseHistory(ListLoadedCallback<PurchaseHistoryItem> callback);

    public void getSubscriptionState(DetailLoadedCallback<SubscriptionStateItem> callback);

    public void paymentSettings(DetailLoadedCallback<PaymentSettingItem> callback);

    /**
     * The coupon code, card token and two URLs are four positional Strings, so arguments in the
     * wrong order still compile.
     */
    public void createInvitePayment(EventItem eventItem, String couponCode, String stripeCardTokenId, String subscribe_url, String unsubscribe_url, DetailLoadedCallback<EventItem> callback);
}
