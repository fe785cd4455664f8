/*
 * Builds a three-column comparison row (description, free, premium) from XML attributes, in one of
 * two modes. Header mode shows the three header labels on top-rounded cards. Item mode shows a
 * description text and check icons, and can hide the free column or round its corners. All styling
 * is set once in the constructor through initViews. The two public setters can later change the
 * description text or the corner backgrounds.
 */
package com.brasator.poply.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasator.poply.R
import com.brasator.poply.databinding.WidgetPremiumEnumerationBinding

class PoplyPremiumEnumeration : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The layout must be inflated into this view before binding is first used, because
        // bind(this) looks up the inflated children.
        View.inflate(context, R.layout.widget_premium_enumeration, this)
        initViews(context, attrs)
    }

    /**
     * This is resolved on its first access inside initViews, so the bind call happens after
     * inflation.
     */
    private val binding by lazy { WidgetPremiumEnumerationBinding.bind(this) }

    // Attributes are read by their index in R.styleable.PoplyPremiumEnumeration.
    private fun initViews(context: Context, attrs: AttributeSet?) {
        with(binding) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.PoplyPremiumEnumeration,
                0,
                0
            )

            // When the boolean at index 1 is true, the row becomes a header. The description, both
            // check icons and the item-mode attributes are all skipped.
            if (typedArray.getBoolean(1, false)) {
                outEnumerationDescription.visibility = View.GONE
                imageEnumerationFreeCheck.visibility = View.GONE
                imageEnumerationPremiumCheck.visibility = View.GONE
                labelEnumerationDescriptionHeader.visibility = View.VISIBLE
                labelEnumerationFreeHeader.visibility = View.VISIBLE
                labelEnumerationPremiumHeader.visibility = View.VISIBLE

                cardEnumerationDescription.setBackgroundResource(R.drawable.premium_enumeration_top_corner_44)
                cardEnumerationFree.setBackgroundResource(R.drawable.premium_enumeration_top_corner_70)
                cardEnumerationPremium.setBackgroundResource(R.drawable.premium_enumeration_top_corner_70)
            } else {
                // When the flag at index 7 is set, only the top margin of each card is set to
                // zero. The left, right and bottom margins are read back from the same params and
                // kept as they are.
                if (typedArray.getBoolean(
                        7,
                        false
                    )
                ) {
                    (cardEnumerationDescription.layoutParams as MarginLayoutParams).setMargins(
                        (cardEnumerationDescription.layoutParams as MarginLayoutParams).leftMargin,
                        0,
                        (cardEnumerationDescription.layoutParams as MarginLayoutParams).rightMargin,
                        (cardEnumerationDescription.layoutParams as MarginLayoutParams).bottomMargin
                    )
                    (cardEnumerationFree.layoutParams as MarginLayoutParams).setMargins(
                        (cardEnumerationFree.layoutParams as MarginLayoutParams).leftMargin,
                        0,
                        (cardEnumerationFree.layoutParams as MarginLayoutParams).rightMargin,
                        (cardEnumerationFree.layoutParams as MarginLayoutParams).bottomMargin
                    )
                    (cardEnumerationPremium.layoutParams as MarginLayoutParams).setMargins(
                        (cardEnumerationPremium.layoutParams as MarginLayoutParams).leftMargin,
                        0,
                        (cardEnumerationPremium.layoutParams as MarginLayoutParams).rightMargin,
                        (cardEnumerationPremium.layoutParams as MarginLayoutParams).bottomMargin
                    )
                }

                // The premium check set here is not final: the index 6 check further down always
                // decides its visibility.
                outEnumerationDescription.visibility = View.VISIBLE
                imageEnumerationPremiumCheck.visibility = View.VISIBLE
                labelEnumerationDescriptionHeader.visibility = View.GONE
                labelEnumerationFreeHeader.visibility = View.GONE
                labelEnumerationPremiumHeader.visibility = View.GONE

                // When the flag at index 4 is set, the free column is hidden. Corner backgrounds
                // are then chosen from index 3 (top) or, failing that, index 2 (bottom). Index 3
                // wins when both are set. If neither is set, the cards keep their backgrounds from
                // the layout.
                if (typedArray.getBoolean(
                        4,
                        false
                    )
                ) {
                    cardEnumerationFree.visibility = View.GONE

                    if (typedArray.getBoolean(
                            3,
                            false
                        )
                    ) {
                        cardEnumerationDescription.setBackgroundResource(R.drawable.premium_enumeration_top_left_corner_44)
                        cardEnumerationPremium.setBackgroundResource(R.drawable.premium_enumeration_top_right_corner_70)
                    } else if (typedArray.getBoolean(
                            2,
                            false
                        )
                    ) {
                        cardEnumerationDescription.setBackgroundResource(R.drawable.premium_enumeration_bottom_left_corner_44)
                        cardEnumerationPremium.setBackgroundResource(R.drawable.premium_enumeration_bottom_right_corner_70)
                    }
                } else {
                    // With the free column shown, its check icon follows index 5, which defaults
                    // to hidden.
                    cardEnumerationFree.visibility = View.VISIBLE
                    imageEnumerationFreeCheck.visibility =
                        if (typedArray.getBoolean(
                                5,
                                false
                            )
                        )
                            View.VISIBLE
                        else
                            View.GONE
                }

                // This text comes from index 0 and can be replaced later by setDescription.
                outEnumerationDescription.setText(typedArray.getText(0))

                // The premium check defaults to hidden unless index 6 is true, so a row missing
                // that attribute shows no premium check.
                imageEnumerationPremiumCheck.visibility =
                    if (typedArray.getBoolean(
                            6,
                            false
                        )
                    )
                        View.VISIBLE
                    else View.GONE
            }

            // The TypedArray is recycled only after every index has been read. It must not be used
            // after this call.
            typedArray.recycle()
        }
    }

    /**
     * Passing false changes nothing and does not restore the earlier backgrounds. Passing true
     * applies the same top-corner drawables that the index 3 case uses.
     */
    fun setHasTopRadius(hasTopRadius: Boolean) {
        with(binding) {
            if (hasTopRadius) {
                cardEnumerationDescription.setBackgroundResource(R.drawable.premium_enumeration_top_left_corner_44)
                cardEnumerationPremium.setBackgroundResource(R.drawable.premium_enumeration_top_right_corner_70)
            }
        }
    }

    /**
     * This replaces whatever text initViews set from the XML attribute.
     */
    fun setDescription(description: String) {
        binding.outEnumerationDescription.text = description
    }
}
