/*
 * Turns purchase items into rows, giving each view holder the same click callback. The list is
 * public and mutable, so whoever changes it must notify the adapter afterwards.
 */
package com.brasator.poply.feature.account.purchases

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brasator.poply.databinding.AdapterPurchaseBinding
import com.brasator.poply.domain.PurchaseHistoryItem

class PurchaseAdapter(
        val data: MutableList<PurchaseHistoryItem> = mutableListOf(),
        val onPurchaseClicked: (PurchaseHistoryItem) -> Unit
) : RecyclerView.Adapter<PurchaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseViewHolder {
        val binding = AdapterPurchaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PurchaseViewHolder(binding, onPurchaseClicked)
    }

    override fun onBindViewHolder(holder: PurchaseViewHolder, position: Int) {
        // Reads the list at this position, so the list must not shrink without a notify call.
        holder.setData(data[position])
    }

    override fun getItemCount() = data.size

}
