/*
 * Runs the go-premium screen: it reads prices and trial eligibility from the billing helper,
 * registers purchase callbacks once at construction, and starts a one-time or subscription
 * purchase flow when asked. takeView must come before takeInitData, because the pager pages are
 * only pushed to a view that is already attached. takeInitData stores the event used later when
 * the purchase is stored. Every purchase outcome callback clears isLoading, and a stored premium
 * event ends the activity with RESULT_OK.
 */
package com.brasator.poply.feature.premium

import android.app.Activity
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BaseObservable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brasator.poply.R
import com.brasator.poply.application.Poply
import com.brasator.poply.common.databinding.NotifyPropertyChangedDelegate
import com.brasator.poply.domain.EventItem
import com.brasator.poply.domain.payment.CreateInvitePayment
import com.brasator.poply.feature.premium.freevspremium.FreeVsPremiumFragment
import com.brasator.poply.feature.premium.payment_confirmation.PaymentConfirmationBottomSheetDialogFragment
import com.brasator.poply.naviagtion.UINavigator

/**
 * Bindable properties go through NotifyPropertyChangedDelegate, so each assignment to them is
 * meant to refresh the bound layout.
 */
class GoPremiumPresenter : BaseObservable(), GoPremiumContract.Presenter {

    companion object {
        const val TAG = "GoPremiumPresenter"
    }

    /**
     * Nullable so that callbacks arriving after dropView are silently skipped through view?.
     */
    var view: GoPremiumContract.View? = null
    private val navigator: UINavigator = Poply.get().navigator()
    private val billingHelper = Poply.get().billingHelper()

    override var subscriptionOnly: Boolean by NotifyPropertyChangedDelegate(defaultValue = false, 8)
    override var singleProductSelected: Boolean  by NotifyPropertyChangedDelegate(defaultValue = false, 6)
    override var isLoading: Boolean  by NotifyPropertyChangedDelegate(defaultValue = false, 4)
    override var stayFreeState: GoPremiumActivity.StayFreeState by NotifyPropertyChangedDelegate(
        defaultValue = GoPremiumActivity.StayFreeState.NAN,
        7
    )

    override var oneTimeProductPrice: String
    override var subscriptionProductPrice: String
    override var hasFreeTrial: Boolean

    /**
     * Set only by takeInitData and read later inside the purchase callback, so a purchase
     * finishing before takeInitData stores a null event.
     */
    private var eventItem: EventItem? = null
    private var eventType: String? = null

    init {
        // The fixed text is shown only when the helper has no one-time offer loaded.
        oneTimeProductPrice = billingHelper.oneTimePurchaseOffer()?.formattedPrice ?: "$ 14.99"
        // Uses the last pricing phase of the first subscription offer, so a trial phase placed
        // first does not become the displayed price.
        subscriptionProductPrice =
            billingHelper.subscriptionOffer().firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice ?: "$ 8.99"
        // elvis binds tighter than &&, so this reads offerTagged && (isTrialAvailable ?: true);
        // for example, a free-trial offer with a null subscription state gives true, while no
        // free-trial offer gives false whatever the state says.
        hasFreeTrial = billingHelper.subscriptionOffer().any {
            it.offerTags.contains("free-trial")
        } && billingHelper.subscriptionState()?.isTrialAvailable() ?: true
    }

    /**
     * Declared after the init block, so it is initialised after the prices; the three lambdas
     * handle purchase success, user cancel and failure in that order.
     */
    private val products = billingHelper.getProductsForPurchaseFlow(
        { latestPrice, purchases ->
            billingHelper.storePurchase(eventItem, latestPrice, purchases, !singleProductSelected, { responseValues ->
                storedPurchase(responseValues)
            }, { responseCode, debugMessage ->
                Log.e(TAG, "Error while consuming the purchase: $responseCode" +
                        "\n$debugMessage")
                with(FirebaseCrashlytics.getInstance()) {
                    log("Error while consuming the purchase: $responseCode" +
                            "\n$debugMessage")
                    recordException(Exception("Google Billing Purchase Failed - Couldn't consume Purchase"))
                }
                // Every outcome branch resets isLoading, since buyPremium sets it before
                // launching.
                isLoading = false
            })
        },
        {
            Log.v(TAG, "Billing cancelled by user")
            isLoading = false
        },
        { responseCode, debugMessage ->
            Log.e(TAG, "Billing failed. $responseCode - $debugMessage")
            with(FirebaseCrashlytics.getInstance()) {
                log("Billing failed. $responseCode - $debugMessage")
                recordException(Exception("Google Billing Purchase Failed"))
            }
            isLoading = false
            // Unlike the store-failure branch above, only this launch failure shows the error to
            // the user.
            view?.displayPurchaseError()
        }
    )

    private fun storedPurchase(responseValues: CreateInvitePayment.ResponseValues) {
        // Only a returned event that is already premium triggers the confirmation; otherwise the
        // screen stays open and just stops loading.
        responseValues.eventItem()?.let { event ->
            if (event.isPremium()) {
                // Marks the cached detail for eventType as premium, so other screens see the
                // upgrade without a reload.
                Poply.get().eventDetailData().getDetail(eventType).setPremium()
                Poply.get().navigator().showDialog(
                    PaymentConfirmationBottomSheetDialogFragment.newInstance(!singleProductSelected) {
                        // Runs when the confirmation dialog invokes its callback, so the activity
                        // closes only after that.
                        navigator.closeCurrentActivityWithResult(Activity.RESULT_OK, null)
                    }
                )
            }
        }
        isLoading = false
    }

    override fun stayFree() {
        billingHelper.stopPurchaseFlow()
        // 0 equals Activity.RESULT_CANCELED; the purchase flow is stopped first so no callback
        // arrives after the close.
        navigator.closeCurrentActivityWithResult(0, null)
    }

    override fun closePremium() {
        // 1 equals Activity.RESULT_FIRST_USER, which lets the caller tell a plain close apart from
        // stayFree.
        navigator.closeCurrentActivityWithResult(1, null)
    }

    override fun oneTimeSelected() {
        singleProductSelected = true
    }

    override fun subscriptionSelected() {
        singleProductSelected = false
    }

    override fun buyPremium(activity: AppCompatActivity) {
        if (singleProductSelected) {
            val singleProduct = products.firstOrNull {
                // Matches the product whose one-time offer gives the same zza() value as the
                // helper's current one-time offer; if the helper has no offer, both sides can be
                // null and the first product without one-time details matches.
                it.oneTimePurchaseOfferDetails?.zza() == billingHelper.oneTimePurchaseOffer()?.zza()
            }
            if (singleProduct != null) {
                isLoading = true
                billingHelper.launchOneTimePurchaseFlow(activity, singleProduct) { responseCode, debugMessage ->
                    view?.displayPurchaseError()
                }
            } else {
                Log.e(TAG, "[buyPremium] found singleProduct is null")
                view?.displayPurchaseError()
            }
        } else {
            // The product search and the offer search below use the same tag test, so a product
            // found here always yields a non-null offer unless its offer list changes in between.
            val subscriptionProduct = if (hasFreeTrial) {
                products.firstOrNull { productDetail ->
                    productDetail.subscriptionOfferDetails?.firstOrNull {
                        it.offerTags.contains("free-trial")
                    } != null
                }
            } else {
                products.firstOrNull { productDetail ->
                    productDetail.subscriptionOfferDetails?.firstOrNull {
                        // Without trial eligibility, any untagged offer qualifies, so a product
                        // holding both kinds is still chosen.
                        !it.offerTags.contains("free-trial")
                    } != null
                }
            }

            if (subscriptionProduct != null) {
                val offer = if (hasFreeTrial) {
                    subscriptionProduct.subscriptionOfferDetails?.firstOrNull {
                        it.offerTags.contains("free-trial")
                    }
                } else {
                    subscriptionProduct.subscriptionOfferDetails?.firstOrNull {
                        !it.offerTags.contains("free-trial")
                    }
                }

                // Both error paths below show the same error, so the user cannot tell a missing
                // product from a missing offer.
                if (offer != null) {
                    isLoading = true
                    billingHelper.launchSubscriptionPurchaseFlow(
                        activity,
                        subscriptionProduct,
                        offer
                    ) { responseCode, debugMessage ->
                        view?.displayPurchaseError()
                    }
                } else {
                    Log.e(TAG, "[buyPremium] found offer is null")
                    view?.displayPurchaseError()
                }
            } else {
                Log.e(TAG, "[buyPremium] found subscriptionProduct is null")
                view?.displayPurchaseError()
            }
        }
    }

    override fun openFreeVsPremium() {
        Poply.get().navigator().showFragment(
            FreeVsPremiumFragment.newInstance(),
            R.id.root,
            true
        )
    }

    override fun openPrivacyPolicy() {
        Poply.get().navigator().openCustomChromeTab(
            Poply.get().getString(R.string.go_premium_privacy_url),
            Poply.get().getString(R.string.go_premium_privacy)
        )
    }

    override fun openTermsOfUse() {
        Poply.get().navigator().openCustomChromeTab(
            Poply.get().getString(R.string.go_premium_terms_url),
            Poply.get().getString(R.string.go_premium_terms)
        )
    }

    /**
     * Expected once per screen, after takeView; featurePriority only orders the pager pages.
     */
    override fun takeInitData(
        stayFreeState: GoPremiumActivity.StayFreeState,
        featurePriority: GoPremiumActivity.FeaturePriority,
        subscriptionOnly: Boolean,
        eventItem: EventItem?,
        eventType: String?
    ) {
        this.stayFreeState = stayFreeState
        this.eventItem = eventItem
        this.eventType = eventType
        this.subscriptionOnly = subscriptionOnly
        createPagerFragments(featurePriority)
    }

    private fun createPagerFragments(featurePriority: GoPremiumActivity.FeaturePriority) {
        // Each branch lists all three features, with the prioritised one(s) first; for example,
        // PHOTOS_THEMES gives PHOTOS, THEMES, GUESTS.
        val pagerFragments = when (featurePriority) {
            GoPremiumActivity.FeaturePriority.PHOTOS -> listOf(
                PremiumFeatureFragment.newInstance(PremiumFeatureFragment.Feature.PHOTOS),
                PremiumFeatureFragment.newInstance(PremiumFeatureFragment.Feature.GUESTS),
                PremiumFeatureFragment.newInstance(PremiumFeatureFragment.Feature.THEMES)
            )
            GoPremiumActivity.FeaturePriority.GUESTS -> listOf(
                PremiumFeatureFragment.newInstance(PremiumFeatureFragment.Feature.GUESTS),
                PremiumFeatureFragment.newInstance(PremiumFeatureFragment.Feature.PHOTOS),
                PremiumFeatureFragment.newInstance(PremiumFeatureFragment.Feature.THEMES)
            )
            GoPremiumActivity.FeaturePriority.THEMES -> listOf(
                PremiumFeatureFragment.newInstance(PremiumFeatureFragment.Feature.THEMES),
                PremiumFeatureFragment.newInstance(PremiumFeatureFragment.Feature.PHOTOS),
                PremiumFeatureFragment.newInstance(PremiumFeatureFragment.Feature.GUESTS)
            )
            GoPremiumActivity.FeaturePriority.PHOTOS_THEMES -> listOf(
                PremiumFeatureFragment.newInstance(PremiumFeatureFragment.Feature.PHOTOS),
                PremiumFeatureFragment.newInstance(PremiumFeatureFragment.Feature.THEMES),
                PremiumFeatureFragment.newInstance(PremiumFeatureFragment.Feature.GUESTS)
            )
        }
        // A null view drops the pages, and nothing sends them again later.
        view?.setPagerItems(pagerFragments)
    }

    override fun takeView(view: GoPremiumContract.View) {
        this.view = view
    }

    override fun dropView() {
        // Callbacks registered in products can still fire after this; they only touch view through
        // ?. and update the bound properties.
        view = null
    }
}
