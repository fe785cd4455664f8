/*
 * Feeds a fixed list of fragments to a ViewPager. set replaces the whole list and notifies the
 * pager, and BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen.
 */
package com.brasator.poply.feature.premium

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PremiumFeaturePagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments: MutableList<Fragment> = mutableListOf()

    override fun getCount(): Int = fragments.size
    /**
     * position must be below getCount, or the list access throws.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * Clears first, so repeated calls replace the pages instead of adding to them.
     */
    fun set(fragments: List<Fragment>) {
        this.fragments.clear()
        this.fragments.addAll(fragments)
        notifyDataSetChanged()
    }
}
