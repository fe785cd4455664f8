/*
 * Holds one purchase record read from JSON through Gson, whose @SerializedName keys map each
 * snake_case API field onto a private field. No constructor or setter is shown, so values arrive
 * only through deserialization and leave only through the PurchaseHistoryItem getters, each of
 * which returns its field unchanged. Timestamps stay as the server's strings and are not parsed
 * here. Serializable lets a whole record be written out as one object.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.PurchaseHistoryItem;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class PurchaseHistory extends PoplyApiModel implements PurchaseHistoryItem, Serializable {
    @SerializedName("event_type_template_image_url")
    private String eventTypeTemplateImageUrl;
    @SerializedName("invite_title_tx")
    private String inviteTitleTx;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("provider_tx")
    private String providerTx;
    /**
     * The JSON key payment_price_tx fills priceText, so the field name and the key differ here,
     * and getPriceText returns this formatted text.
     */
    @SerializedName("payment_price_tx")
    private String priceText;
    /**
     * The numeric price is kept alongside the formatted text. If the JSON has no price key, the
     * field keeps its default of 0.0.
     */
    @SerializedName("price")
    private double price;
    @SerializedName("consumed_data")
    private String consumedData;
    /**
     * Gson matches on the annotation string, not the field name, so changing consumend_cnt changes
     * which JSON key fills this count.
     */
    @SerializedName("consumend_cnt")
    private int consumendCnt;
    @SerializedName("consumed_dttm")
    private String consumedDttm;
    @SerializedName("refund_dttm")
    private String refundDttm;
    @SerializedName("payment_dttm")
    private String paymentDttm;
    @SerializedName("create_dttm")
    private String createDttm;
    @SerializedName("price_id")
    private int priceId;
    @SerializedName("member_id")
    private int memberId;
    @SerializedName("provider_id")
    private String providerId;
    @SerializedName("member_purchase_id")
    private int memberPurchaseId;

    @Override
    public String getEventTypeTemplateImageUrl() {
        return eventTypeTemplateImageUrl;
    }

    @Override
    public String getInviteTitleTx() {
        return inviteTitleTx;
    }

    @Override
    public String getProductName() {
        return productName;
    }

    @Override
    public String getProviderTx() {
        return providerTx;
    }

    @Override
    public String getPriceText() {
        return priceText;
    }

    @Override
    public double getPrice() {
        return price;
    }

    @Override
    public String getConsumedData() {
        return consumedData;
    }

    @Override
    public int getConsumendCnt() {
        return consumendCnt;
    }

    @Override
    public String getConsumedDttm() {
        return consumedDttm;
    }

    @Override
    public String getRefundDttm() {
        return refundDttm;
    }

    @Override
    public String getPaymentDttm() {
        return paymentDttm;
    }

    @Override
    public String getCreateDttm() {
        return createDttm;
    }

    @Override
    public int getPriceId() {
        return priceId;
    }

    @Override
    public int getMemberId() {
        return memberId;
    }

    @Override
    public String getProviderId() {
        return providerId;
    }

    @Override
    public int getMemberPurchaseId() {
        return memberPurchaseId;
    }
}
