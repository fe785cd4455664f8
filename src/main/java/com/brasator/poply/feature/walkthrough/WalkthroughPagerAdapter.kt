/*
 * Serves a fixed list of fragments, built ahead of time, to a ViewPager; set replaces the whole
 * list and notifies the pager.
 */
package com.brasator.poply.feature.walkthrough

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * With this behaviour only the visible page reaches RESUMED, and its neighbours stop at STARTED.
 */
class WalkthroughPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val fragments: MutableList<Fragment> = mutableListOf()
    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    fun set(fragments: List<Fragment>) {
        this.fragments.clear()
        this.fragments.addAll(fragments)
        notifyDataSetChanged()
    }
}
