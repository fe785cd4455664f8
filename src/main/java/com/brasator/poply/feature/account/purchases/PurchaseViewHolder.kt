/*
 * Binds one purchase-history item into a list row, showing its invitation title and formatted
 * creation date, and reports row taps to the owner's callback.
 */
package com.brasator.poply.feature.account.purchases

import androidx.recyclerview.widget.RecyclerView
import com.brasator.poply.databinding.AdapterPurchaseBinding
import com.brasator.poply.domain.PurchaseHistoryItem
import com.brasator.poply.old_structure.util.DateFormatUtil

class PurchaseViewHolder(private val binding: AdapterPurchaseBinding,
                         val onPurchaseClicked: (purchaseHistoryItem: PurchaseHistoryItem) -> Unit)
    : RecyclerView.ViewHolder(binding.root) {

    fun setData(purchaseHistoryItem: PurchaseHistoryItem) {
        binding.outInviteTitle.text = purchaseHistoryItem.inviteTitleTx
        binding.outPaymentDate.text = DateFormatUtil.getFormattedPurchaseListDate(purchaseHistoryItem.createDttm)
        // The listener is set again on every bind, so a recycled row reports the item it was last
        // bound to.
        binding.containerPurchase.setOnClickListener {
            onPurchaseClicked(purchaseHistoryItem)
        }
    }
}
