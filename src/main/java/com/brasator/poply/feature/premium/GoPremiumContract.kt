/*
 * Defines the two-way contract between the premium screen and its presenter. The view only fills
 * the pager and shows purchase errors, while the presenter handles purchasing, the button actions
 * and the screen state. Presenter extends Observable and marks its state getters Bindable, so the
 * data-bound layout can read them and react to change notifications. takeInitData supplies the
 * starting state once the view is attached.
 */
package com.brasator.poply.feature.premium

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Bindable
import androidx.databinding.Observable
import com.melvitra.support.architecture.BasePresenter
import com.melvitra.support.architecture.BaseView
import com.brasator.poply.domain.EventItem

interface GoPremiumContract {

    interface View : BaseView<Presenter> {

        fun setPagerItems(pagerFragments: List<PremiumFeatureFragment>)
        fun displayPurchaseError()
    }


    interface Presenter : BasePresenter<View>, Observable {

        fun buyPremium(activity: AppCompatActivity)
        @get:Bindable val stayFreeState: GoPremiumActivity.StayFreeState
        @get:Bindable val isLoading: Boolean
        @get:Bindable val oneTimeProductPrice: String
        @get:Bindable val subscriptionProductPrice: String
        @get:Bindable val hasFreeTrial: Boolean
        @get:Bindable val singleProductSelected: Boolean
        @get:Bindable val subscriptionOnly: Boolean

        /**
         * eventItem is null in subscription-only mode, and eventType may also be null there.
         */
        fun takeInitData(
            stayFreeState: GoPremiumActivity.StayFreeState,
            featurePriority: GoPremiumActivity.FeaturePriority,
            subscriptionOnly: Boolean, eventItem: EventItem?,
            eventType: String?
        )

        fun oneTimeSelected()
        fun subscriptionSelected()
        fun stayFree()
        fun openTermsOfUse()
        fun openPrivacyPolicy()
        fun openFreeVsPremium()
        fun closePremium()
    }

}
