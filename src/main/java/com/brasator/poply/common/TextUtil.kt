/*
 * Builds a SpannableStringBuilder in which a placeholder substring is drawn as an image, falling
 * back to plain text with blanks when no context is available.
 */
package com.brasator.poply.common

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import com.brasator.poply.R
import com.brasator.poply.application.Poply

object TextUtil {

    @JvmStatic
    fun replaceTextWithImage(context: Context?, imageRes: Int, originalText: String, replacementText: String): SpannableStringBuilder {

        return if (context != null) {
            val builder = SpannableStringBuilder(originalText)
            // Only the first occurrence of replacementText gets the image. For example, in "Tap *
            // to add", "*" spans indices 4 to 5.
            builder.setSpan(
                ImageSpan(context, imageRes, DynamicDrawableSpan.ALIGN_BOTTOM),
                originalText.indexOf(replacementText),
                originalText.indexOf(replacementText) + replacementText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            builder
        } else {
            // Without a context the placeholder is replaced by a blank in the fullscreen description
            val description = Poply.get().getString(R.string.premium_overlay_description_fullscreen)
            // originalText and imageRes are ignored on this path, and String.replace swaps every
            // occurrence rather than just the first.
            SpannableStringBuilder(description.replace(replacementText, " "))
        }
    }

}
