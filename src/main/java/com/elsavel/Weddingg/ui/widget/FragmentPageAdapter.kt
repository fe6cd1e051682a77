/*
 * Pages a fixed list of fragments in a ViewPager by position and forces every page to be rebuilt
 * whenever the adapter is notified of changes.
 */
package com.elsavel.Weddingg.ui.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentPageAdapter(fm: FragmentManager, fragmentList: List<Fragment>) :
    FragmentStatePagerAdapter(fm) {
    private val list: List<Fragment>
    private val mFragmentManager: FragmentManager

    override fun getCount(): Int {
        return list.size
    }

    /**
     * position must lie between 0 and list.size - 1, or indexing throws.
     */
    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    /**
     * Returning POSITION_NONE makes the pager treat every existing page as removed on
     * notifyDataSetChanged. Pages are then destroyed and fetched again from list.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    init {
        list = fragmentList
        mFragmentManager = fm
    }
}
