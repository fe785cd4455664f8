/*
 * Data-binding adapters that let layout XML set a RecyclerView's adapter, map booleans to
 * visibility and choose a TextView's text from a StayFreeState. Each is a static method, so the
 * generated binding code calls it directly whenever the bound expression changes value.
 */
package com.brasator.poply.common.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brasator.poply.R
import com.brasator.poply.feature.premium.GoPremiumActivity.StayFreeState

object BindingAdapters {
    /**
     * [RecyclerView.setAdapter] wrapper
     */
    @BindingAdapter("app:adapter")
    @JvmStatic
    fun setAdapter(rv: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        rv.adapter = adapter
        // Asks the adapter just assigned to rebind every item.
        rv.adapter?.notifyDataSetChanged()
    }

    /**
     * For [View.setVisibility] with boolean
     */
    @BindingAdapter("android:visibility")
    @JvmStatic
    fun setVisibility(view: View, isVisible: Boolean) {
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * For [View.setVisibility] with boolean, hiding as invisible
     */
    @BindingAdapter("android:invisibility")
    @JvmStatic
    fun setInvisibility(view: View, isVisible: Boolean) {
        // Unlike setVisibility, INVISIBLE keeps the view's space in the layout while hiding it.
        view.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    @BindingAdapter("app:stayFreeState")
    @JvmStatic
    fun setStayFreeState(tv: TextView, state: StayFreeState?) {
        // Null hides the view. The other branches set the text on a visible view.
        tv.visibility = View.VISIBLE
        // Visibility is reset to VISIBLE first so that a view hidden by an earlier null state
        // reappears once a non-null state is bound. For example, PHOTOS shows
        // go_premium_stay_free_image.
        when (state) {
            StayFreeState.DEFAULT -> tv.setText(R.string.go_premium_stay_free)
            StayFreeState.PHOTOS -> tv.setText(R.string.go_premium_stay_free_image)
            StayFreeState.GUESTS -> tv.setText(R.string.go_premium_stay_free_guests)
            StayFreeState.THEMES -> tv.setText(R.string.go_premium_stay_free_theme)
            StayFreeState.RESET_INVITE -> tv.setText(R.string.go_premium_stay_free_image_theme)
            else -> tv.visibility = View.GONE
        }
    }
}
