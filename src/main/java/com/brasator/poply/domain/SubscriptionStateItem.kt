/*
 * Describes the subscription state of a user as read-only queries for status flags, trial
 * availability, payment and billing text, provider and a limit count, and is both an Item and
 * Serializable.
 */
package com.brasator.poply.domain

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item
import java.io.Serializable

interface SubscriptionStateItem : Item, Serializable {

    /**
     * Each provider has a fixed Int code in value, while subscriptionProvider() returns a plain
     * Int rather than this enum.
     */
    enum class SubscriptionProvider(val value: Int) {

        IOS(0),
        ANDROID(1),
        STRIPE(2)
    }

    fun hasSubscription(): Boolean
    fun isCancelled(): Boolean
    fun isStripeManaged(): Boolean
    fun paymentMethod(): String?
    fun stripeUrl(): String?
    fun subscriptionProvider(): Int
    fun isTrialAvailable(): Boolean
    fun currentlyOnTrial(): Boolean
    fun providerId(): String?
    fun price(): String?
    fun automaticRenewal(): String?
    fun nextBillingDate(): String?
    fun expireDttm(): String?
    fun limitCount(): Int
}
