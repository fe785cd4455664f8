package com.brasator.poply.data.source.remote

import com.google.gson.annotations.SerializedName

/**
 * Data structure for creating payment for invite
 */
data class CreateInvitePaymentRequestBody(
    @SerializedName("google_order_id")
    val transactionId: String,
    @SerializedName("google_product_id")
    val productId: String,
    @SerializedName("google_payment_token")
    val paymentToken: String,
    @SerializedName("payment_price_tx")
    val paymentPrice: String
)
