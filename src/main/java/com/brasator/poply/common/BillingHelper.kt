/*
 * Wraps the Play Billing client for one in-app product and one subscription, and records completed
 * purchases with the app backend. connect loads product details for both kinds, the launch methods
 * open the purchase dialog, and the purchases listener passes each new purchase to the callbacks
 * registered by getProductsForPurchaseFlow. storePurchase takes such a purchase, saves it through
 * a CreateInvitePayment use case queued on the app's request allowance handler, then consumes a
 * one-time purchase or acknowledges a subscription with Play. Finalized purchase tokens are
 * remembered in default shared preferences so later deliveries of the same purchase are skipped.
 * Most billing callbacks are reposted to the main looper before they touch state or callers.
 */
package com.brasator.poply.common

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.preference.PreferenceManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melvitra.support.domain.UseCase
import com.melvitra.support.domain.UseCaseHandler
import com.brasator.poply.application.Poply
import com.brasator.poply.data.source.settings.UserSettings
import com.brasator.poply.domain.EventItem
import com.brasator.poply.domain.SubscriptionStateItem
import com.brasator.poply.domain.payment.CreateInvitePayment
import com.brasator.poply.domain.payment.GetSubscriptionState
import com.brasator.poply.requesthandler.RequestAllowanceHandler

/**
 * Holds one purchase session at a time: each getProductsForPurchaseFlow call replaces the three
 * callback fields, and stopPurchaseFlow clears them, so only the latest caller hears purchase
 * results.
 */
class BillingHelper(val context: Context) {
    companion object {
        const val TAG = "BillingHelper"
    }

    /**
     * Last state returned by the backend through querySubscriptionState; null while logged out or
     * before the first reply.
     */
    private var subscriptionState: SubscriptionStateItem? = null

    /**
     * Filled only by queryOneTimeProductDetails on an OK reply; emptied by endConnection.
     */
    private val oneTimeProductDetails: MutableList<ProductDetails> = mutableListOf()
    /**
     * Filled only by querySubProductDetails on an OK reply; emptied by endConnection.
     */
    private val subProductDetails: MutableList<ProductDetails> = mutableListOf()
    private val billingClient: BillingClient

    /**
     * True only after the latest one-time details query succeeded; launchOneTimePurchaseFlow
     * refuses to start without it.
     */
    private var oneTimeInitialized = false
    /**
     * True only after the latest subscription details query succeeded; also set false when billing
     * setup fails.
     */
    private var subsInitialized = false
    /**
     * Formatted price of the offer most recently launched, handed to purchaseReadyCallback so the
     * caller can store it with the purchase.
     */
    private var latestPrice: String? = null
    private var purchaseReadyCallback: ((String, Purchase) -> Unit)? = null
    private var onPurchaseCancelled: (() -> Unit)? = null
    private var onPurchaseError: ((Int, String) -> Unit)? = null

    /**
     * Play calls this for every purchase update; the body is posted to the main looper so the
     * callbacks and latestPrice are read on the main thread.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, list ->
            Handler(Looper.getMainLooper()).post {
                if (billingResult.responseCode == BillingResponseCode.OK && list != null) {
                    for (purchase in list) {
                        // A token already consumed or acknowledged by this helper is skipped, so a
                        // purchase Play delivers again is not passed on for storing twice.
                        if (!isPurchaseConsumed(purchase.purchaseToken)) {
                            // Uses the price captured at launch, with a fixed text only when
                            // latestPrice is null.
                            purchaseReadyCallback?.invoke(
                                if (latestPrice != null) {
                                    latestPrice!!
                                } else {
                                    "$ 9.99"
                                },
                                purchase,
                            )
                        }
                    }
                } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
                    // The user closing the dialog is reported separately from errors so callers
                    // can dismiss quietly.
                    onPurchaseCancelled?.invoke()
                } else {
                    // Every other response code, including OK with a null list, ends here with
                    // Play's code and debug message.
                    onPurchaseError?.invoke(
                        billingResult.responseCode,
                        billingResult.debugMessage,
                    )
                }
            }
        }

    /**
     * Kotlin runs initializers in declaration order, so purchasesUpdatedListener, declared above,
     * is already set when the builder receives it. Pending purchases are accepted by the client;
     * storePurchase only proceeds once a purchase reaches PURCHASED.
     */
    init {
        billingClient =
            BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
    }

    /**
     * Purchase tokens are stored as boolean keys in the app's default preferences file, beside any
     * other settings kept there.
     */
    private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun oneTimePurchaseOffer(): ProductDetails.OneTimePurchaseOfferDetails? {
        // Returns the offer of the first one-time product that has one; null before details have
        // loaded or after endConnection.
        return (oneTimeProductDetails.find { it.oneTimePurchaseOfferDetails != null })?.oneTimePurchaseOfferDetails
    }

    fun subscriptionOffer(): List<ProductDetails.SubscriptionOfferDetails> {
        // Takes the first subscription product whose offer list is non-empty; an empty list means
        // no offer can be launched yet.
        return (
            subProductDetails.find {
                it.subscriptionOfferDetails != null &&
                    it.subscriptionOfferDetails!!
                        .isNotEmpty()
            }
        )?.subscriptionOfferDetails ?: emptyList()
    }

    fun subscriptionState(): SubscriptionStateItem? {
        return subscriptionState
    }

    fun hasSubscription(): Boolean {
        // Unknown state counts as no subscription.
        return subscriptionState?.hasSubscription() ?: false
    }

    /**
     * Must be called before any query or launch; the launch methods fail with "Initialization
     * failed" until the matching details query has succeeded.
     */
    fun connect() {
        billingClient.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Both detail queries start only after setup succeeds; each sets its own
                    // initialized flag when it returns.
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        // The BillingClient is ready, load the product details.
                        queryOneTimeProductDetails()
                        querySubProductDetails()
                    } else {
                        // On setup failure only the subscription flag is cleared here; the
                        // one-time flag keeps its earlier value.
                        Handler(Looper.getMainLooper()).post {
                            Log.e(TAG, "[init.onBillingSetupFinished] ${billingResult.debugMessage}")
                            subsInitialized = false
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // Reconnects with the same listener, so every disconnect retries at once and a
                    // successful reconnect reloads both product lists.
                    billingClient.startConnection(this)
                }
            },
        )
    }

    /**
     * Requests details for a single INAPP product id; the reply replaces oneTimeProductDetails.
     */
    fun queryOneTimeProductDetails() {
        val queryProductDetailParams =
            QueryProductDetailsParams.newBuilder().setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(
                            "zuno.poply.premium_invitation",
                        )
                        .setProductType(
                            BillingClient.ProductType.INAPP,
                        )
                        .build(),
                ),
            )

        billingClient.queryProductDetailsAsync(queryProductDetailParams.build()) {
                billingResult,
                productDetailList,
            ->
            oneTimeInitialized = false
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                oneTimeInitialized = true
                // Clearing before adding keeps repeated queries from duplicating entries.
                oneTimeProductDetails.clear()
                oneTimeProductDetails.addAll(productDetailList)
            }
        }
    }

    /**
     * Same pattern as queryOneTimeProductDetails, for a single SUBS product id.
     */
    fun querySubProductDetails() {
        val queryProductDetailParams =
            QueryProductDetailsParams.newBuilder().setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(
                            "zuno.poply.premium_subscription",
                        )
                        .setProductType(
                            BillingClient.ProductType.SUBS,
                        )
                        .build(),
                ),
            )

        billingClient.queryProductDetailsAsync(queryProductDetailParams.build()) {
                billingResult,
                productDetailList,
            ->
            subsInitialized = false
            // On an OK reply the list is rebuilt from scratch; on any other code it keeps its
            // previous contents while subsInitialized stays false.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                subsInitialized = true
                subProductDetails.clear()
                subProductDetails.addAll(productDetailList)
            }
        }
    }

    fun querySubscriptionState() {
        // Logged-out users get a null state with no backend request.
        if (!UserSettings.isLoggedIn(context)) {
            subscriptionState = null
            return
        }

        val tag = "getSubscriptionState"
        // The request runs when the allowance handler calls execute with this tag; both outcomes
        // report done(tag) back to the handler before updating state.
        Poply.get().requestAllowanceHandler().registerForRequest(
            object : RequestAllowanceHandler.RequestListener {
                override fun tag(): String {
                    return tag
                }

                override fun execute(tag: String) {
                    UseCaseHandler.getInstance().execute(
                        GetSubscriptionState(),
                        GetSubscriptionState.RequestValues(),
                        object :
                            UseCase.UseCaseCallback<GetSubscriptionState.ResponseValues> {
                            override fun onSuccess(response: GetSubscriptionState.ResponseValues) {
                                Poply.get().requestAllowanceHandler().done(tag)
                                subscriptionState = response.subscriptionStateItem
                            }

                            override fun onError(response: GetSubscriptionState.ResponseValues) {
                                Poply.get().requestAllowanceHandler().done(tag)
                                Log.e(
                                    TAG,
                                    "[querySubscriptionState] cannot query subscription state because of: ${response.errorCode} - ${response.errorMessage}",
                                )
                                // Even on error the state is replaced with whatever item the
                                // response carries.
                                subscriptionState = response.subscriptionStateItem
                            }
                        },
                    )
                }
            },
        )
    }

    fun endConnection() {
        // Only the product lists are cleared here; the initialized flags and purchase callbacks
        // keep their values.
        billingClient.endConnection()
        subProductDetails.clear()
        oneTimeProductDetails.clear()
    }

    fun getProductsForPurchaseFlow(
        purchaseReadyCallback: (String, Purchase) -> Unit,
        onPurchaseCancelled: () -> Unit,
        onPurchaseError: (Int, String) -> Unit,
    ): List<ProductDetails> {
        // Resets the captured price so a price from an earlier flow is not reused for the next
        // purchase.
        latestPrice = ""
        this.purchaseReadyCallback = purchaseReadyCallback
        this.onPurchaseCancelled = onPurchaseCancelled
        this.onPurchaseError = onPurchaseError
        // Returns a new list, one-time products first, then subscriptions; it is empty if no
        // details have loaded.
        val products = mutableListOf<ProductDetails>()
        products.addAll(oneTimeProductDetails)
        products.addAll(subProductDetails)
        return products
    }

    fun launchOneTimePurchaseFlow(
        activity: Activity,
        selectedProduct: ProductDetails,
        onLaunchPurchaseFailed: (Int, String) -> Unit,
    ) {
        // Checks run in order: loaded details, then product type, then offer presence; each
        // failure reports code -1 and returns without calling Play.
        if (!oneTimeInitialized) {
            onLaunchPurchaseFailed(-1, "Initialization failed")
            return
        } else if (selectedProduct.isSubscription) {
            onLaunchPurchaseFailed(-1, "launched OneTimePurchase Flow on Subscription, abort")
            return
        }

        // Only a one-time product carries oneTimePurchaseOfferDetails; without it there is no
        // offer token to launch.
        val selectedProductOffer = selectedProduct.oneTimePurchaseOfferDetails
        if (selectedProductOffer == null) {
            onLaunchPurchaseFailed(
                -1,
                "Retrieve offer token failed, oneTimePurchaseOfferDetail is null",
            )
            return
        }

        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(selectedProduct)
                    .setOfferToken(
                        selectedProductOffer.zza(),
                    )
                    .build(),
            )
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
        // Captured before launching so the purchases listener can attach this price to the
        // purchase it reports.
        latestPrice = selectedProductOffer.formattedPrice

        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        // OK only means the dialog opened; the purchase result arrives later through
        // purchasesUpdatedListener.
        if (billingResult.responseCode != BillingResponseCode.OK) {
            Log.e(TAG, "[launchPurchaseFlow] ${billingResult.debugMessage}")
            onLaunchPurchaseFailed(billingResult.responseCode, billingResult.debugMessage)
        }
    }

    /**
     * The caller picks the offer, typically one returned by subscriptionOffer; it is not checked
     * against selectedProduct here.
     */
    fun launchSubscriptionPurchaseFlow(
        activity: Activity,
        selectedProduct: ProductDetails,
        selectedProductOffer: ProductDetails.SubscriptionOfferDetails,
        onLaunchPurchaseFailed: (Int, String) -> Unit,
    ) {
        if (!subsInitialized) {
            onLaunchPurchaseFailed(-1, "Initialization failed")
            return
        } else if (!selectedProduct.isSubscription) {
            onLaunchPurchaseFailed(-1, "launched SubscriptionPurchase Flow on Subscription, abort")
            return
        }

        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(selectedProduct)
                    .setOfferToken(
                        selectedProductOffer.offerToken,
                    )
                    .build(),
            )
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
        // Uses the last pricing phase of the offer. For phases ["Free", "$ 4.99"] the captured
        // price is "$ 4.99"; a fixed text is used only when the phase list is empty.
        latestPrice =
            selectedProductOffer.pricingPhases.pricingPhaseList.lastOrNull()?.formattedPrice ?: "$ 8.99"

        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
        // As with one-time purchases, the outcome of the dialog itself comes through the purchases
        // listener.
        if (billingResult.responseCode != BillingResponseCode.OK) {
            Log.e(TAG, "[launchPurchaseFlow] ${billingResult.debugMessage}")
            onLaunchPurchaseFailed(billingResult.responseCode, billingResult.debugMessage)
        }
    }

    /**
     * Records a purchase with the backend and then finalizes it with Play; onStored receives the
     * backend response only after consume or acknowledge succeeds.
     */
    fun storePurchase(
        event: EventItem?,
        price: String,
        purchase: Purchase,
        isSubscription: Boolean,
        onStored: (CreateInvitePayment.ResponseValues) -> Unit,
        onStoreError: (Int, String) -> Unit,
    ) {
        // Only PURCHASED purchases are stored; PENDING and UNSPECIFIED go to the else branch and
        // are reported with code -1.
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                // A one-time purchase must belong to an event; a subscription may have none.
                if (event == null && !isSubscription) {
                    Log.e(TAG, "Couldn't process Purchase properly, eventItem is null for oneTime Purchase")
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.log("Couldn't process Purchase properly, eventItem is null for oneTime Purchase")
                    crashlytics.recordException(
                        Exception("Google Billing Purchase Failed - Cannot store purchase to Backend"),
                    )

                    onStoreError(-1, "")
                } else if (event != null && event.inviteId() < 0) {
                    Log.e(TAG, "Couldn't process Purchase properly, invite id ${event.inviteId()}")
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.log("Couldn't process Purchase properly, invite id ${event.inviteId()}")
                    crashlytics.recordException(
                        Exception("Google Billing Purchase Failed - Cannot store purchase to Backend"),
                    )

                    onStoreError(-1, "")
                } else {
                    val tag = "storePurchase"
                    // The backend call is queued on the allowance handler under a fixed tag and
                    // runs when execute is called.
                    Poply.get().requestAllowanceHandler().registerForRequest(
                        object : RequestAllowanceHandler.RequestListener {
                            override fun tag(): String {
                                return tag
                            }

                            override fun execute(tag: String) {
                                // A purchase with no product ids only reports done to the handler
                                // and goes no further.
                                if (purchase.products.isEmpty()) {
                                    Poply.get().requestAllowanceHandler().done(tag)
                                } else {
                                    UseCaseHandler.getInstance().execute(
                                        CreateInvitePayment(),
                                        CreateInvitePayment.RequestValues(
                                            event,
                                            purchase.orderId,
                                            purchase.products[0],
                                            purchase.purchaseToken,
                                            price,
                                        ),
                                        object :
                                            UseCase.UseCaseCallback<CreateInvitePayment.ResponseValues> {
                                            override fun onSuccess(response: CreateInvitePayment.ResponseValues) {
                                                Poply.get().requestAllowanceHandler().done(tag)
                                                // The backend stores the purchase before Play is
                                                // told it is finalized; the flag picks acknowledge
                                                // for subscriptions and consume for one-time
                                                // products.
                                                if (isSubscription) {
                                                    acknowledgeSubscription(
                                                        purchase,
                                                        response,
                                                        onStored,
                                                        onStoreError,
                                                    )
                                                } else {
                                                    consumePurchase(
                                                        purchase,
                                                        response,
                                                        onStored,
                                                        onStoreError,
                                                    )
                                                }
                                            }

                                            override fun onError(response: CreateInvitePayment.ResponseValues) {
                                                Poply.get().requestAllowanceHandler().done(tag)
                                                Log.e(
                                                    TAG,
                                                    "Couldn't process Purchase properly:${response.errorCode()} - ${response.errorMessage()}",
                                                )
                                                // Backend failures are logged to Crashlytics along
                                                // with the backend's error code and message, which
                                                // are also passed to onStoreError.
                                                val crashlytics = FirebaseCrashlytics.getInstance()
                                                crashlytics.log(
                                                    "Couldn't process Purchase properly:${response.errorCode()} - ${response.errorMessage()}",
                                                )
                                                crashlytics.recordException(
                                                    Exception("Google Billing Purchase Failed - Store in Backend Failed"),
                                                )

                                                onStoreError(
                                                    response.errorCode(),
                                                    response.errorMessage(),
                                                )
                                            }
                                        },
                                    )
                                }
                            }
                        },
                    )
                }
            }

            else -> {
                // Pending and unspecified purchases are logged and reported, never stored.
                Log.e(TAG, "Unable to handle Purchase with Pending or Unspecified State")
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log("Unable to handle Purchase with Pending or Unspecified State")
                crashlytics.recordException(
                    Exception("Google Billing Purchase Failed - Unspecified Purchase State"),
                )

                onStoreError(-1, "")
            }
        }
    }

    /**
     * Consuming a one-time purchase lets the same product be bought again; on success the token is
     * remembered before onConsumed runs.
     */
    private fun consumePurchase(
        purchase: Purchase,
        response: CreateInvitePayment.ResponseValues,
        onConsumed: (CreateInvitePayment.ResponseValues) -> Unit,
        onConsumeError: (Int, String) -> Unit,
    ) {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(
                    purchase.purchaseToken,
                )
                .build()
        // The result is posted to the main looper before touching preferences or calling back.
        billingClient.consumeAsync(consumeParams) { billingResult, purchaseToken ->
            Handler(Looper.getMainLooper()).post {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    // Remembering the token makes the purchases listener ignore this purchase if
                    // Play delivers it again.
                    storeConsumedPurchase(purchaseToken)
                    onConsumed(response)
                } else {
                    onConsumeError(billingResult.responseCode, billingResult.debugMessage)
                }
            }
        }
    }

    /**
     * Acknowledges a subscription with Play unless this helper has already recorded the token, and
     * refreshes the subscription state either way.
     */
    private fun acknowledgeSubscription(
        purchase: Purchase,
        response: CreateInvitePayment.ResponseValues,
        onAcknowledged: (CreateInvitePayment.ResponseValues) -> Unit,
        onAcknowledgeError: (Int, String) -> Unit,
    ) {
        // An already recorded token skips the Play call and reports success straight away.
        if (isPurchaseConsumed(purchase.purchaseToken)) {
            onAcknowledged(response)
            querySubscriptionState()
        } else {
            val acknowledgedPurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(
                        purchase.purchaseToken,
                    )
                    .build()
            billingClient.acknowledgePurchase(acknowledgedPurchaseParams) { billingResult ->
                Handler(Looper.getMainLooper()).post {
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        storeConsumedPurchase(purchase.purchaseToken)
                        onAcknowledged(response)
                    } else {
                        onAcknowledgeError(billingResult.responseCode, billingResult.debugMessage)
                    }
                    // The backend state is refreshed whether or not acknowledgement succeeded.
                    querySubscriptionState()
                }
            }
        }
    }

    private fun storeConsumedPurchase(purchaseToken: String) {
        // apply writes asynchronously; the in-memory preferences already return true for
        // isPurchaseConsumed right after this call.
        sharedPreferences.edit().putBoolean(purchaseToken, true).apply()
    }

    private fun isPurchaseConsumed(purchaseToken: String): Boolean {
        // Tokens never stored read as false, so every new purchase counts as unconsumed.
        return sharedPreferences.getBoolean(purchaseToken, false)
    }

    /**
     * After this call the listener's null-safe invokes drop any later purchase results until
     * getProductsForPurchaseFlow registers new callbacks.
     */
    fun stopPurchaseFlow() {
        purchaseReadyCallback = null
        onPurchaseError = null
        onPurchaseCancelled = null
    }

    /**
     * Product type decides which launch method accepts a product.
     */
    private val ProductDetails.isSubscription
        get() = productType == BillingClient.ProductType.SUBS
}
