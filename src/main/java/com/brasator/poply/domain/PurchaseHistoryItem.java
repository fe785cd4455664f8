/*
 * Read-only Serializable Item contract for one purchase record: member and price ids, price,
 * product, provider, consumption, payment, refund and creation fields.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

import java.io.Serializable;

public interface PurchaseHistoryItem extends Item, Serializable {

    String getEventTypeTemplateImageUrl();

    int getMemberId();

    int getMemberPurchaseId();
    int getPriceId();

    /**
     * getPrice is numeric, while getPriceText gives a separate string form.
     */
    double getPrice();

    String getProductName();

    String getProviderId();

    String getProviderTx();

    int getConsumendCnt();

    String getConsumedDttm();

    String getConsumedData();

    String getPaymentDttm();

    String getPriceText();
    
    String getCreateDttm();

    String getRefundDttm();

    String getInviteTitleTx();
}
