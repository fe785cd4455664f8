package com.brasator.poply.data.source.remote

import com.google.gson.annotations.SerializedName
import com.brasator.poply.domain.SubscriptionStateItem
import com.brasator.poply.old_structure.util.DateFormatUtil

/**
 * Gson fills these fields reflectively, so Kotlin non-null types are not checked against keys
 * missing from the response.
 */
data class SubscriptionStateEntity (

    /**
     * Has subscription
     */
    @SerializedName("subscription_ind")
    var hasSubscription: Boolean,

    /**
     * Expiration date
     */
    @SerializedName("expire_dttm")
    var expireDttm: String,

    /**
     * Limit count
     */
    @SerializedName("limit_cnt")
    var limitCount: Int,

    /**
     * 1 if the subscription is canceled
     */
    @SerializedName("canceled_ind")
    var isCancelled: Int,

    /**
     * If the subscription is managed through Stripe
     */
    @SerializedName("stripe_subscription_management_ind")
    var stripeSubscriptionManagement: Boolean,

    /**
     * Provider id
     */
    @SerializedName("provider_id")
    var providerId: String,

    /**
     * If the trial of this subscription is still available
     */
    @SerializedName("trial_available_ind")
    var trialAvailable: Boolean,

    /**
     * Providers price
     */
    @SerializedName("price_tx")
    var priceText: String,

    /**
     * Automatic renewal
     */
    @SerializedName("automatic_renewal")
    var automaticRenewal: String,

    /**
     * Current payment method
     */
    @SerializedName("payment_method")
    var paymentMethod: String,

    /**
     * If the subscription is currently on trial
     */
    @SerializedName("trial_ind")
    var isTrial: Boolean,

    /**
     * Date of next charge or subscription end
     */
    @SerializedName("subscription_end_dttm")
    var subscriptionEndDttm: String,

    /**
     * Subscription provider
     */
    @SerializedName("subscription_provider")
    var subscriptionProvider: Int,

/**
 * Stripe management URL
 */
@SerializedName("stripe_subscription_management_url")
var stripeUrl: String?

):PoplyApiModel(), SubscriptionStateItem {
    override fun hasSubscription(): Boolean = hasSubscription

    /**
     * Returns the formatted date, not the raw expire_dttm string.
     */
    override fun expireDttm(): String = DateFormatUtil.getFormattedPurchaseDetailDate(expireDttm)

    override fun limitCount(): Int = limitCount

    /**
     * Backed by stripe_subscription_management_ind. The interface name differs from the field
     * name.
     */
    override fun isStripeManaged(): Boolean = stripeSubscriptionManagement

    override fun providerId(): String = providerId

    override fun isTrialAvailable(): Boolean = trialAvailable

    /**
     * canceled_ind is numeric: only 1 counts as cancelled, and any other value counts as not
     * cancelled.
     */
    override fun isCancelled(): Boolean = isCancelled == 1

    override fun price(): String = priceText

    override fun automaticRenewal(): String = automaticRenewal

    override fun paymentMethod():String = paymentMethod

    override fun subscriptionProvider(): Int = subscriptionProvider

    /**
     * Formatted from subscription_end_dttm, which holds either the next charge or the subscription
     * end.
     */
    override fun nextBillingDate(): String = DateFormatUtil.getFormattedPurchaseDetailDate(subscriptionEndDttm)

    override fun currentlyOnTrial(): Boolean = isTrial

    override fun stripeUrl(): String? = stripeUrl
}
