/*
 * Loads the user's payment history through a use case and pushes the result to the attached
 * purchase-list view as progress, an empty state or the loaded items. Attaching a view starts a
 * load at once. Callbacks read the view field when they run, so after dropView late results reach
 * nobody. Tapping an item opens the detail screen with that item.
 */
package com.brasator.poply.feature.account.purchases

import android.os.Bundle
import com.melvitra.support.domain.UseCase
import com.melvitra.support.domain.UseCaseHandler
import com.brasator.poply.application.Poply
import com.brasator.poply.domain.PurchaseHistoryItem
import com.brasator.poply.domain.payment.GetPaymentHistory
import com.brasator.poply.naviagtion.UINavigator

class PurchasePresenter : PurchaseContract.Presenter {

    var view: PurchaseContract.View? = null

    override fun takeView(view: PurchaseContract.View?) {
        this.view = view
        loadPurchases()
    }

    override fun loadPurchases() {
        view?.showProgress(true)
        UseCaseHandler.getInstance().execute(GetPaymentHistory(), GetPaymentHistory.RequestValues(), object : UseCase.UseCaseCallback<GetPaymentHistory.ResponseValues> {
            override fun onSuccess(response: GetPaymentHistory.ResponseValues?) {
                view?.showProgress(false)
                // A null response or null list is shown as empty, the same as an empty list.
                response?.purchaseHistoryItems()?.let {
                    if (it.isEmpty()) {
                        view?.showPurchaseEmpty(true)
                    } else {
                        view?.showPurchaseEmpty(false)
                        view?.purchaseLoaded(it)
                    }
                } ?: view?.showPurchaseEmpty(true)
            }

            // An error only hides progress and shows the empty state.
            override fun onError(response: GetPaymentHistory.ResponseValues?) {
                view?.showProgress(false)
                view?.showPurchaseEmpty(true)
            }
        })
    }

    override fun dropView() {
        view = null
    }

    override fun openPurchase(purchase: PurchaseHistoryItem) {
        val navigator: UINavigator = Poply.get().navigator()
        navigator.startActivity(PurchaseDetailActivity::class.java, Bundle().apply {
            // The detail screen has to read the item back under this same key.
            putSerializable("keyPayment", purchase)
        })
    }
}
