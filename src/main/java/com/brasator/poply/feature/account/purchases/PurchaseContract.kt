/*
 * Pairs the purchase screen's view and presenter: the presenter pushes items, progress and empty
 * state to the view, and the view sends reloads and taps back.
 */
package com.brasator.poply.feature.account.purchases

import com.melvitra.support.architecture.BasePresenter
import com.melvitra.support.architecture.BaseView
import com.brasator.poply.domain.PurchaseHistoryItem

interface PurchaseContract {

    interface View : BaseView<Presenter> {
        fun purchaseLoaded(purchases: List<PurchaseHistoryItem>)
        fun showProgress(show: Boolean)
        fun showPurchaseEmpty(showEmpty: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun loadPurchases()
        fun openPurchase(purchase: PurchaseHistoryItem)
    }

}
