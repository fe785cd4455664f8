/*
 * RecyclerView adapter for theme rows that inflates one binding per row and gives every holder the
 * same tap callback.
 */
package com.brasator.poply.feature.event.custom_themes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brasator.poply.databinding.AdapterCustomThemeBinding

/**
 * Defaults to an empty list, so the adapter shows no rows until the shared list is filled.
 */
class CustomThemeAdapter(private val data: MutableList<CustomThemeAdapterItem> = mutableListOf(),
                         private val onThemeClicked: (customThemeAdapterItem: CustomThemeAdapterItem) -> Unit)
    : RecyclerView.Adapter<CustomThemeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomThemeViewHolder {
        val binding = AdapterCustomThemeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustomThemeViewHolder(binding, onThemeClicked)
    }

    override fun onBindViewHolder(holder: CustomThemeViewHolder, position: Int) {
        holder.setData(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Returns the adapter's own list rather than a copy, so callers that change it must notify the
     * adapter themselves.
     */
    fun getData(): MutableList<CustomThemeAdapterItem> {
        return data
    }
}
