/*
 * Binds one theme row by loading the theme's image with Picasso, cropped to fit the image view,
 * and reports taps on the image to the callback.
 */
package com.brasator.poply.feature.event.custom_themes

import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.brasator.poply.databinding.AdapterCustomThemeBinding

class CustomThemeViewHolder(val binding: AdapterCustomThemeBinding,
                            val onThemeClicked: (customThemeAdapterItem: CustomThemeAdapterItem) -> Unit)
    : RecyclerView.ViewHolder(binding.root) {

    fun setData(customThemeAdapterItem: CustomThemeAdapterItem) {
        // Selected themes show the selected icon and others the circle image, and the flag is read
        // only here, so changing it needs a rebind.
        Picasso.get()
                .load(if (customThemeAdapterItem.selected) customThemeAdapterItem.theme.schematic.iconSelectedUrl
                      else customThemeAdapterItem.theme.schematic.circleUrl)
                .noFade()
                .fit()
                .centerCrop()
                .into(binding.imageTheme)
        binding.imageTheme.setOnClickListener {
            onThemeClicked(customThemeAdapterItem)
        }
    }
}
