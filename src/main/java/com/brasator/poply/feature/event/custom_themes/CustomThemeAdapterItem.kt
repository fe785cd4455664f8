/*
 * Pairs a theme with a mutable flag marking it selected.
 */
package com.brasator.poply.feature.event.custom_themes

import com.brasator.poply.domain.ThemeItem

data class CustomThemeAdapterItem(var selected: Boolean = false, val theme: ThemeItem)
